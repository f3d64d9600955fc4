package com.app.mgrjk22.config;

import java.util.HashMap;

/**
 * A section of the config that no screen reads yet; FirstActivity hands it every config it loads.
 */
public class ApplicationConfig {

    public static void init(HashMap<String, Object> config) {
    }
}
