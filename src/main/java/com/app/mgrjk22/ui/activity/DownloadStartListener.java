/*
 * Adapts WebView download events to a static handler on AppDetailsActivity or BrowserActivity,
 * selected by an action value fixed at construction. All five download arguments are passed on
 * unchanged, together with the activity cast to the chosen type.
 */
package com.app.mgrjk22.ui.activity;

import android.webkit.DownloadListener;

import com.app.mgrjk22.base.BaseActivity;

/**
 * WebView下载监听器
 * 按动作类型把下载事件转发给AppDetailsActivity或BrowserActivity
 */
public final class DownloadStartListener implements DownloadListener {
    /**
     * 动作类型
     * 0: AppDetailsActivity
     * 其他: BrowserActivity
     */
    public final int action;
    
    /**
     * Held as BaseActivity so one listener type serves both screens; the cast in onDownloadStart
     * requires an AppDetailsActivity when action is 0 and a BrowserActivity otherwise.
     */
    public final BaseActivity activity;

    public DownloadStartListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        // Only 0 selects AppDetailsActivity; any other value, including unexpected ones, routes to
        // BrowserActivity.
        switch (action) {
            case 0:
                AppDetailsActivity.onDownloadStarted(
                    (AppDetailsActivity) activity, 
                    url, 
                    userAgent, 
                    contentDisposition, 
                    mimeType, 
                    contentLength
                );
                return;
            default:
                BrowserActivity.onDownloadStarted(
                    (BrowserActivity) activity, 
                    url, 
                    userAgent, 
                    contentDisposition, 
                    mimeType, 
                    contentLength
                );
                return;
        }
    }
}
