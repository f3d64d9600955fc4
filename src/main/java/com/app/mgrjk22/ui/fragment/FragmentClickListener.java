package com.app.mgrjk22.ui.fragment;

import android.view.View;

import com.app.mgrjk22.databinding.FragmentAppListBinding;

/**
 * The type of owner depends on kind. 1 is an AppListFragment, 2 a FragmentAppListBinding, and any
 * other value a TwoFragment. A mismatch throws ClassCastException on click.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public FragmentClickListener(int i, Object owner) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                AppListFragment.onLineButtonClick((AppListFragment) this.owner, view);
                return;
            case 2:
                AppListFragment.onRefreshButtonClick((FragmentAppListBinding) this.owner, view);
                return;
            default:
                ((TwoFragment) this.owner).openDownActivity(view);
        }
    }
}
