/*
 * Gives the external storage root's absolute path and creates directories along with any missing
 * parents.
 */
package com.app.mgrjk22.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean makeDir(String path) {
        // mkdirs returns false when the directory already exists, as well as when creation fails.
        return new File(path).mkdirs();
    }
}
