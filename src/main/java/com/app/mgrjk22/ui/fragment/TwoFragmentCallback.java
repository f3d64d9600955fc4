/*
 * Adapts one fragment to three listener interfaces; each method casts fragment to the type it
 * expects, so only the interface matching the wrapped fragment may be used, or ClassCastException
 * follows.
 */
package com.app.mgrjk22.ui.fragment;

import com.app.mgrjk22.adapter.recyclerview.FavoritesAppAdapter;
import com.app.mgrjk22.base.BaseFragment;
import com.app.mgrjk22.bean.AppBean;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class TwoFragmentCallback implements OnRefreshListener, FavoritesAppAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    public final BaseFragment fragment;

    public TwoFragmentCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AppBean appBean, int pos) {
        FavoritesAppFragment.handleItemClick((FavoritesAppFragment) fragment, appBean, pos);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        AppListFragment.loadCurrentLine((AppListFragment) fragment, refreshLayout);
    }

    /**
     * TwoFragment hands this to TabLayoutMediator, which calls it once per tab with that tab's
     * index into titles.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        ((TwoFragment) fragment).bindTabTitle(tab, position);
    }
}
