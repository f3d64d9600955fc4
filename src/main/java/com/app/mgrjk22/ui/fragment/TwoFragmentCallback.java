package com.app.mgrjk22.ui.fragment;

import com.app.mgrjk22.adapter.recyclerview.FavoritesAppAdapter;
import com.app.mgrjk22.base.BaseFragment;
import com.app.mgrjk22.bean.AppBean;

import listcallback.ItemClickHandler;
import listdata.AppListData;
import tabsupport.PageCallback;
import tabsupport.TabTitleHolder;

/**
 * Routes listener callbacks to one fragment. Each method casts fragment to the type it needs, so a
 * fragment of another type throws ClassCastException.
 */
public final class TwoFragmentCallback implements ItemClickHandler, FavoritesAppAdapter.OnItemClickListener, PageCallback {
    public final BaseFragment fragment;

    public TwoFragmentCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AppBean appBean, int pos) {
        FavoritesAppFragment.handleItemClick((FavoritesAppFragment) fragment, appBean, pos);
    }

    @Override
    public void onAppListClick(AppListData data) {
        AppListFragment.loadCurrentLine((AppListFragment) fragment, data);
    }

    @Override
    public void onBindTab(TabTitleHolder holder, int position) {
        ((TwoFragment) fragment).bindTabTitle(holder, position);
    }
}
