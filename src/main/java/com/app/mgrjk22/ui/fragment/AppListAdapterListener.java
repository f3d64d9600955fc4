/*
 * Routes list-item clicks and load-more events from an app list to static handlers on
 * AppListFragment, with owner and extra carried untyped and cast only at call time.
 */
package com.app.mgrjk22.ui.fragment;

import android.view.View;

import com.app.mgrjk22.base.BaseAdapter;
import com.app.mgrjk22.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;

/**
 * Serves two listener interfaces. For onClick, kind 0 expects an AppListFragment owner and the
 * String URL of its list as extra.
 */
public final class AppListAdapterListener implements BaseAdapter.OnItemClickListener, OnLoadMoreListener {

    /**
     * Selects the onClick branch; only 0 does anything, and onLoadMore ignores it entirely.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public AppListAdapterListener(int i, Object owner, Object extra) {
        this.kind = i;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onClick(View view, Object item, int i) {
        switch (this.kind) {
            case 0:
                AppListFragment.onItemClick((AppListFragment) this.owner, (String) this.extra, view, (HashMap) item, i);
                return;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Here extra must be a FragmentAppListBinding rather than the URL used for clicks, else
        // the cast throws ClassCastException.
        AppListFragment.loadMore((AppListFragment) this.owner, (FragmentAppListBinding) this.extra, refreshLayout);
    }
}
