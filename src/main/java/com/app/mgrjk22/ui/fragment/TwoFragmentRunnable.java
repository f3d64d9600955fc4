/*
 * Runs one of TwoFragment's two setup steps as a Runnable: kind 0 attaches the view pager, any
 * other kind parses the config lists on the calling thread.
 */
package com.app.mgrjk22.ui.fragment;

import com.app.mgrjk22.databinding.FragmentTwoBinding;

public final class TwoFragmentRunnable implements Runnable {

    public final int kind;
    public final FragmentTwoBinding binding;
    public final TwoFragment owner;

    public TwoFragmentRunnable(TwoFragment twoFragment, FragmentTwoBinding dataBinding, int i) {
        this.kind = i;
        this.owner = twoFragment;
        this.binding = dataBinding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.setupViewPager(this.binding);
                return;
            default:
                // loadAppLists already posts setupViewPager to the UI thread itself.
                this.owner.loadAppLists(this.binding);
                return;
        }
    }
}
