package com.app.mgrjk22.ui.fragment;

/**
 * Kinds 0 and 1 treat owner as an AppListFragment$2$1, calling setText or showToast with text. Any
 * other kind treats owner as an AppListFragment and calls requestPage.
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
            case 0:
                AppListFragment$2$1.setText((AppListFragment$2$1) this.owner, this.text);
                return;
            case 1:
                AppListFragment$2$1.showToast((AppListFragment$2$1) this.owner, this.text);
                return;
            default:
                AppListFragment.requestPage((AppListFragment) this.owner, this.text);
                return;
        }
    }
}
