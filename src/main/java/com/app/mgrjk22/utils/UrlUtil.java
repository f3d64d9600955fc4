package com.app.mgrjk22.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtil {
    private static final Pattern URL = Pattern.compile("https?://\\S+");

    /**
     * The first http or https URL in the text, up to the next white space; "" when there is none.
     */
    public static String getUrl(String text) {
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
