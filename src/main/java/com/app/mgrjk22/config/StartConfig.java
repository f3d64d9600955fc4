package com.app.mgrjk22.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The start screen's section of the config: its image, the page the image opens, its texts and
 * the seconds counted down before the main screen.
 */
public class StartConfig {
    public static String image;
    public static String url;
    public static String title;
    public static String subtitle;
    public static String time;

    @SuppressWarnings("unchecked")
    public static void init(HashMap<String, Object> config) {
        Map<String, Object> start = (Map<String, Object>) config.get("启动页");
        image = (String) start.get("图片");
        url = (String) start.get("链接");
        title = (String) start.get("标题");
        subtitle = (String) start.get("副标题");
        time = (String) start.get("时间");
    }
}
