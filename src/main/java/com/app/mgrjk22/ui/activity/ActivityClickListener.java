/*
 * Routes a click to a static back-click handler on FavoritesActivity or LanzouFolderActivity. The
 * integer action, fixed at construction, picks the handler, and the stored activity is cast to
 * that handler's type.
 */
package com.app.mgrjk22.ui.activity;

import android.view.View;

import com.app.mgrjk22.base.BaseActivity;

/**
 * 通用Activity点击监听器
 * 按动作类型把点击转发给FavoritesActivity或LanzouFolderActivity
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * 动作类型
     * 0: FavoritesActivity
     * 其他: LanzouFolderActivity
     */
    public final int action;
    
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 needs a FavoritesActivity and any other value needs a LanzouFolderActivity, or
        // the cast throws ClassCastException when the view is clicked.
        switch (action) {
            case 0:
                FavoritesActivity.onBackClick((FavoritesActivity) activity, v);
                return;
            default:
                LanzouFolderActivity.onBackClick((LanzouFolderActivity) activity, v);
                return;
        }
    }
}
