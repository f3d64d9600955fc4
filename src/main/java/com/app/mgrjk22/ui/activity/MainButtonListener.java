package com.app.mgrjk22.ui.activity;

import android.view.View;

/**
 * 按钮点击监听器
 * 按动作类型把点击转发给MainActivity
 */
public final class MainButtonListener implements View.OnClickListener {
    /**
     * 动作类型
     * 0: onFavoritesClick
     * 其他: onIconsClick
     */
    public final int action;

    public final MainActivity activity;

    public MainButtonListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0, including unexpected values, is handled as the icons
        // button.
        switch (action) {
            case 0:
                MainActivity.onFavoritesClick(activity, v);
                return;
            default:
                MainActivity.onIconsClick(activity, v);
                return;
        }
    }
}
