/*
 * Forwards every click to the static MainActivity.onFabClick, passing only the clicked view and
 * holding no state of its own.
 */
package com.app.mgrjk22.ui.activity;

import android.view.View;

/**
 * 点击监听器，把点击转发给MainActivity.onFabClick
 */
public final class MainFabClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        MainActivity.onFabClick(v);
    }
}
