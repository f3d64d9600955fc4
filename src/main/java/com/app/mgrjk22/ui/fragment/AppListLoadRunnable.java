package com.app.mgrjk22.ui.fragment;

/**
 * Picks its action by kind. 0 runs loadInitial on owner, and any other value runs loadNext.
 */
public final class AppListLoadRunnable implements Runnable {

    public final int kind;
    public final AppListFragment$2$1 owner;

    public AppListLoadRunnable(AppListFragment$2$1 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppListFragment$2$1.loadInitial(this.owner);
                return;
            default:
                AppListFragment$2$1.loadNext(this.owner);
                return;
        }
    }
}
