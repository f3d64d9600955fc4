/*
 * Builds a tabbed screen with one AppListFragment page per AppConfig.list entry. onInitView sets
 * the header text and parses the config on a single background thread. loadAppLists fills
 * mFragments and titles in step, then hands setupViewPager to the UI thread, which attaches the
 * adapter and the tab mediator. Tab titles come back through TwoFragmentCallback into
 * bindTabTitle, and two activity-scoped view models feed per-tab count badges.
 */
package com.app.mgrjk22.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.app.mgrjk22.adapter.viewpage.ViewPager2Adapter;
import com.app.mgrjk22.base.BaseFragment;
import com.app.mgrjk22.config.page.AppConfig;
import com.app.mgrjk22.databinding.FragmentTwoBinding;
import com.app.mgrjk22.ui.activity.DownActivity;
import com.app.mgrjk22.viewmodel.NetworkViewModel;
import com.app.mgrjk22.widget.SharedViewModel;
import com.app.mgrjk22.widget.TabLayoutBadgeHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;
    private NetworkViewModel networkViewModel;
    private SharedViewModel sharedViewModel;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both view models come from the activity's provider, so they are the same instances other
        // fragments of this activity get, which is how list sizes reach the badges here.
        networkViewModel = new ViewModelProvider(requireActivity()).get(NetworkViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding dataBinding, FragmentActivity context) {
        dataBinding.title.setText(AppConfig.title);
        dataBinding.subtitle.setText(AppConfig.subtitle);
        // The config list is parsed off the main thread. loadAppLists passes the view pager setup
        // back to the UI thread when it is done, and the thread then ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadAppLists(dataBinding));
        executor.shutdown();
        dataBinding.iconCard.setOnClickListener(this::openDownActivity);
    }

    @Override
    public void initLoad() {
    }

    void setupViewPager(FragmentTwoBinding dataBinding) {
        mAdapter = new ViewPager2Adapter(context, mFragments);
        dataBinding.viewpager.setAdapter(mAdapter);
        // A limit equal to the fragment count keeps every page loaded rather than recreating it
        // when swiped away.
        dataBinding.viewpager.setOffscreenPageLimit(mFragments.size());
        new TabLayoutMediator(dataBinding.tabs, dataBinding.viewpager, new TwoFragmentCallback(this)).attach();
        networkViewModel.getAppNewListLiveData().observe(getViewLifecycleOwner(),hashMaps -> {
            if (hashMaps != null) {
                // The stored position is offset by one, so a position of 3 badges tab 2; a missing
                // value counts as 0 and gives -1.
                int position=networkViewModel.getPosition().getValue()==null?0:networkViewModel.getPosition().getValue();
                TabLayoutBadgeHelper.setupTabBadge(dataBinding.tabs, position-1, hashMaps.size());
            }
        });
        sharedViewModel.getFragmentDataList().observe(getViewLifecycleOwner(), datas -> {
            for (SharedViewModel.FragmentData data : datas) {
                if (data.appList!=null){
                    // Each entry badges its own tab with its list size, e.g. position 1 holding 5
                    // apps passes 5 for the second tab.
                    TabLayoutBadgeHelper.setupTabBadge(dataBinding.tabs, data.position, data.appList.size());
                }
            }
        });
    }

    void loadAppLists(FragmentTwoBinding dataBinding) {
        for (int i = 0; i < AppConfig.list.size(); i++) {
            // The JSON round trip turns whatever object sits under the key into a typed ArrayList
            // of strings.
            ArrayList<String> links = new Gson().fromJson(new Gson().toJson(AppConfig.list.get(i).get("链接")), new TypeToken<ArrayList<String>>() {
            }.getType());
            // String.valueOf turns a missing key into the text "null"; the loop index i is passed
            // as the page's position.
            mFragments.add(new AppListFragment(links, String.valueOf(AppConfig.list.get(i).get("滚动栏标签")), String.valueOf(AppConfig.list.get(i).get("滚动栏内容")), String.valueOf(AppConfig.list.get(i).get("滚动栏显示")), i, new Gson().fromJson(new Gson().toJson(AppConfig.list.get(i).get("置顶")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType())));
            titles.add(String.valueOf(AppConfig.list.get(i).get("标题")));
        }
        // Views may only be touched on the UI thread, so the pager setup is posted back once both
        // lists are full.
        context.runOnUiThread(() -> setupViewPager(dataBinding));
    }

    protected void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    /**
     * 跳转下载界面，
     */
    void openDownActivity(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }
}
