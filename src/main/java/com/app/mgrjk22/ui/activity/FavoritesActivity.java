/*
 * Hosts FavoritesAppFragment in the shared container layout. The back button gets an
 * ActivityClickListener built with this activity and 0, onBackClick goes back, and the fragment is
 * put into R.id.container on every initActivity call.
 */
package com.app.mgrjk22.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.app.mgrjk22.R;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.databinding.ActivityContainerBinding;
import com.app.mgrjk22.ui.fragment.FavoritesAppFragment;

/**
 * 收藏: the kept files, through FavoritesAppFragment.
 */
public class FavoritesActivity extends BaseActivity<ActivityContainerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(new ActivityClickListener(this, 0));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new FavoritesAppFragment()).commit();
    }

    /**
     * 返回
     */
    public static void onBackClick(FavoritesActivity activity, View view) {
        activity.onBackPressed();
    }
}
