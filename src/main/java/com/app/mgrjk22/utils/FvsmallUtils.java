package com.app.mgrjk22.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FvsmallUtils {

    /**
     * Opens the URL in an outside app, usually the browser.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
