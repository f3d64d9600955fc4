/*
 * Shows a page in a WebView with JavaScript on and turns its downloads into Aria tasks. A
 * DownloadStartListener built with this activity is registered for the page's downloads, and the
 * static onDownloadStarted forwards to the instance method. That method names the file after the
 * title shown in the bar, under the app's 软件 folder on external storage, and opens the download
 * screen once the task exists.
 */
package com.app.mgrjk22.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.app.mgrjk22.R;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.databinding.ActivityBrowserBinding;
import com.app.mgrjk22.utils.FileUtil;
import com.arialyy.aria.core.Aria;

/**
 * The in-app browser: shows the 网址 page titled 标题, and downloads what it is handed like the
 * details screen does.
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.title.setText(getIntent().getStringExtra("标题"));
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setDownloadListener(new DownloadStartListener(this, 1));
        binding.webview.loadUrl(getIntent().getStringExtra("网址"));
    }

    /**
     * 下载开始
     */
    public static void onDownloadStarted(BrowserActivity activity, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.onDownloadStarted(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    private void onDownloadStarted(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            String dir = FileUtil.getExternalStorageDir() + "/" + getString(R.string.app_name) + "/软件/";
            // The title text becomes the file name, e.g. the title Demo gives dir + Demo.apk; the
            // next check rejects any resulting path that is not inside dir.
            String filePath = dir + binding.title.getText() + ".apk";
            if (!AppDetailsActivity.isInsideDir(dir, filePath)) {
                throw new IllegalArgumentException("Invalid file name: " + binding.title.getText());
            }
            // Aria is told to skip its permission check and its check for a path already in use.
            Aria.download(context)
                    .load(url)
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setFilePath(filePath)
                    .create();
            startActivity(new Intent(context, DownActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
