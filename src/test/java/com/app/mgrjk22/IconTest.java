/*
 * Robolectric tests of the icon switcher screen. Choosing an entry leaves exactly one of
 * FirstActivity and FirstActivity1..6 enabled in the PackageManager, marks that entry's state view
 * and shows the defaults button. A second, newly built SwicIconActivity reads that choice back.
 * Its defaults button returns the app to FirstActivity and hides itself.
 */
package com.app.mgrjk22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.mgrjk22.ui.activity.SwicIconActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IconTest {
    /**
     * Index i holds the state view of FirstActivity i. Slot 0 is never read, because the loop
     * checks views only for i > 0.
     */
    private static final int[] STATES = {0, R.id.state1, R.id.state2, R.id.state3, R.id.state4, R.id.state5, R.id.state6};

    /**
     * Exactly the chosen one of FirstActivity (0) and FirstActivity1..6 is enabled and marked.
     */
    private static void assertInUse(Activity activity, int chosen) {
        PackageManager packageManager = activity.getPackageManager();
        for (int i = 0; i <= 6; i++) {
            // For example, i = 0 gives ...FirstActivity and i = 3 gives ...FirstActivity3.
            String name = "com.app.mgrjk22.ui.activity.FirstActivity" + (i == 0 ? "" : i);
            // The component name is the failure message, so a failing check shows which entry is
            // wrong.
            assertEquals(name, i == chosen ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    packageManager.getComponentEnabledSetting(new ComponentName(activity, name)));
            if (i > 0) {
                assertEquals(name, i == chosen, activity.findViewById(STATES[i]).isSelected());
            }
        }
        // The defaults button is gone only while entry 0, the plain FirstActivity, is in use.
        assertEquals(chosen == 0 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.defaults).getVisibility());
    }

    @Test
    public void choosingAnIconLeavesExactlyItsEntryEnabled() {
        SwicIconActivity fresh = Robolectric.buildActivity(SwicIconActivity.class).setup().get();
        assertEquals(View.GONE, fresh.findViewById(R.id.defaults).getVisibility());
        fresh.findViewById(R.id.item3).performClick();
        assertInUse(fresh, 3);
        assertEquals("应用图标和名称已更改，请重启应用查看效果", ShadowToast.getTextOfLatestToast());

        SwicIconActivity again = Robolectric.buildActivity(SwicIconActivity.class).setup().get();
        // This instance was built after the click, so the selected state3 must come from stored
        // state, not from the first instance's views.
        assertTrue(again.findViewById(R.id.state3).isSelected());
        again.findViewById(R.id.defaults).performClick();
        assertInUse(again, 0);
        // The back button ends the screen without changing the choice.
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }
}
