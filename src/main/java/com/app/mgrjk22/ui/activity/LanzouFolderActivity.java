/*
 * Shows one shared folder by giving its url extra, as the only line, to an AppListFragment in the
 * container layout; the back button gets an ActivityClickListener built with this activity and 1.
 */
package com.app.mgrjk22.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.app.mgrjk22.R;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.databinding.ActivityContainerBinding;
import com.app.mgrjk22.ui.fragment.AppListFragment;

import java.util.ArrayList;

/**
 * One shared folder: an AppListFragment with the folder's url as its only line.
 */
public class LanzouFolderActivity extends BaseActivity<ActivityContainerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(new ActivityClickListener(this, 1));
        ArrayList<String> lines = new ArrayList<>();
        // A missing url extra still goes in, as a null line.
        lines.add(getIntent().getStringExtra("url"));
        // position defaults to 0 when the intent has none.
        AppListFragment fragment = new AppListFragment(lines, "", "", "", getIntent().getIntExtra("position", 0), new ArrayList<>());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * 返回
     */
    public static void onBackClick(LanzouFolderActivity activity, View view) {
        activity.onBackPressed();
    }
}
