package com.app.mgrjk22.ui.fragment;

/**
 * Treats owner as an AppListFragment and calls requestPage with text, the page's URL.
 */
public final class AppListStringRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final String text;

    public AppListStringRunnable(Object owner, String text, int i) {
        this.kind = i;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                AppListFragment.requestPage((AppListFragment) this.owner, this.text);
                return;
        }
    }
}
