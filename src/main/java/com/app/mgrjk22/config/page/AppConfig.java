package com.app.mgrjk22.config.page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's section of the config: its texts and one entry per tab (标题, 链接, 置顶 and
 * the 滚动栏 banner).
 */
public class AppConfig {
    public static String title;
    public static String subtitle;
    public static ArrayList<Map<String, Object>> list = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static void init(HashMap<String, Object> config) {
        Map<String, Object> app = (Map<String, Object>) config.get("应用页");
        title = (String) app.get("标题");
        subtitle = (String) app.get("副标题");
        list = new ArrayList<>((List<Map<String, Object>>) app.get("列表"));
    }
}
