/*
 * Puts TwoFragment into the container once and wires three buttons: favourites and icons each get
 * a MainButtonListener built with this activity and 0 or 1 respectively, and the fab gets a
 * MainFabClickListener. The static handlers start FavoritesActivity, SwicIconActivity and
 * DownActivity, each taking the activity or view it acts on as a parameter.
 */
package com.app.mgrjk22.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.mgrjk22.R;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.databinding.ActivityMainBinding;
import com.app.mgrjk22.ui.fragment.TwoFragment;

/**
 * The main screen: TwoFragment's tabs, with buttons to the favourites, icon and download screens.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A recreated activity gets its TwoFragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new TwoFragment()).commit();
        }
        binding.favorites.setOnClickListener(new MainButtonListener(this, 0));
        binding.icons.setOnClickListener(new MainButtonListener(this, 1));
        binding.fab.setOnClickListener(new MainFabClickListener());
    }

    /**
     * 收藏
     */
    public static void onFavoritesClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, FavoritesActivity.class));
    }

    /**
     * 切换图标
     */
    public static void onIconsClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, SwicIconActivity.class));
    }

    /**
     * 下载
     */
    public static void onFabClick(View view) {
        // Only the view is given, so the view's context starts DownActivity.
        view.getContext().startActivity(new Intent(view.getContext(), DownActivity.class));
    }
}
