/*
 * Forwards a dialog button click to one of three static AppDetailsActivity handlers, chosen by an
 * action value fixed at construction. The owning activity, the dialog and the clicked view are
 * passed to the handler unchanged.
 */
package com.app.mgrjk22.ui.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog点击监听器
 * 把AppDetailsActivity中对话框按钮的点击按动作类型转发
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * 动作类型
     * 0: grantStoragePermission
     * 1: openInBrowser
     * 其他: copyUrl
     */
    public final int action;
    public final AlertDialog dialog;
    public final AppDetailsActivity activity;

    public DialogClickListener(AppDetailsActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 0 goes to grantStoragePermission and 1 to openInBrowser; every other value, negatives
        // included, falls through to copyUrl.
        switch (action) {
            case 0:
                AppDetailsActivity.grantStoragePermission(activity, dialog, v);
                return;
            case 1:
                AppDetailsActivity.openInBrowser(activity, dialog, v);
                return;
            default:
                AppDetailsActivity.copyUrl(activity, dialog, v);
                return;
        }
    }
}
