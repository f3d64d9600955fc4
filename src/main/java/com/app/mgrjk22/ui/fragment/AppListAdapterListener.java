package com.app.mgrjk22.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.mgrjk22.base.BaseAdapter;
import com.app.mgrjk22.databinding.FragmentAppListBinding;

import java.util.HashMap;

import listcallback.AdapterItemClickListener;
import listdata.AppListData;

/**
 * Serves two listener interfaces. For onClick, kind 0 expects an AppListFragment$2$1 owner and a
 * String extra. Any other kind expects a OneFragment owner and a FragmentActivity extra.
 */
public final class AppListAdapterListener implements BaseAdapter.OnItemClickListener, AdapterItemClickListener {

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
                AppListFragment$2$1.onItemClick((AppListFragment$2$1) this.owner, (String) this.extra, view, (HashMap) item, i);
                return;
            default:
                OneFragment.onItemClick((OneFragment) this.owner, (FragmentActivity) this.extra, view, (HashMap) item, i);
                return;
        }
    }

    /**
     * Ignores kind. owner must be an AppListFragment and extra a FragmentAppListBinding, or the
     * casts throw.
     */
    @Override
    public void onLoadMore(AppListData data) {
        AppListFragment.loadMore((AppListFragment) this.owner, (FragmentAppListBinding) this.extra, data);
    }
}
