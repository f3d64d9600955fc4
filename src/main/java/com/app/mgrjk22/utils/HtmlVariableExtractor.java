package com.app.mgrjk22.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlVariableExtractor {

    /**
     * The quoted value assigned to a script variable in the page, as in var name = 'value';
     * null when the page assigns it none.
     */
    public static String extractVariableValue(String html, String name) {
        Matcher matcher = Pattern.compile("\\b" + Pattern.quote(name) + "\\s*=\\s*(['\"])(.*?)\\1").matcher(html);
        return matcher.find() ? matcher.group(2) : null;
    }
}
