package com.app.mgrjk22.ui.fragment;

/**
 * On owner, kind 0 runs prepare and 1 runs load. Every other value runs finish.
 */
public final class AppListFragment2Runnable implements Runnable {

    public final int kind;
    public final AppListFragment$2 owner;

    public AppListFragment2Runnable(AppListFragment$2 appListFragment2, int i) {
        this.kind = i;
        this.owner = appListFragment2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppListFragment$2.prepare(this.owner);
                return;
            case 1:
                AppListFragment$2.load(this.owner);
                return;
            default:
                AppListFragment$2.finish(this.owner);
                return;
        }
    }
}
