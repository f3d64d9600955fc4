package com.app.mgrjk22.widget;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutBadgeHelper {

    /**
     * Shows count on the tab at position, or takes its badge away when count is 0. A position
     * without a tab is left alone.
     */
    public static void setupTabBadge(TabLayout tabs, int position, int count) {
        TabLayout.Tab tab = tabs.getTabAt(position);
        if (tab == null) {
            return;
        }
        if (count > 0) {
            tab.getOrCreateBadge().setNumber(count);
        } else {
            tab.removeBadge();
        }
    }
}
