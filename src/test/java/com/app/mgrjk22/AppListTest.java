/*
 * Robolectric tests of the main screen's tab lists, run against the local share server and the app
 * config that TestSupport sets up before each test. tab builds MainActivity on first use and waits
 * for the pager fragment of a position. names reads the row titles off a laid-out RecyclerView.
 * The tests cover row order and the tab badge, load-more after a failed attempt, moving to the
 * next line after an error, and which screen each kind of row opens.
 */
package com.app.mgrjk22;

import static com.app.mgrjk22.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mgrjk22.config.page.AppConfig;
import com.app.mgrjk22.ui.activity.AppDetailsActivity;
import com.app.mgrjk22.ui.activity.BrowserActivity;
import com.app.mgrjk22.ui.activity.LanzouFolderActivity;
import com.app.mgrjk22.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startShareServer();
        TestSupport.loadAppConfig();
    }

    /**
     * Builds the activity lazily so a test can change AppConfig first, as the line-switching test
     * does. The fragment is found by the "f" plus position tag that ViewPager2's
     * FragmentStateAdapter gives it, and its view is awaited because it is created after the
     * fragment.
     */
    private View tab(int position) throws InterruptedException {
        if (main == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
        }
        Fragment fragment = await(() -> main.getSupportFragmentManager().findFragmentByTag("f" + position));
        return await(fragment::getView);
    }

    static List<String> names(View list) {
        RecyclerView rv = list.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        // Lays the list out in a 1000 by 10000 pixel box so that view holders exist for the rows.
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, which would
        // fail here.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 10000);
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static List<String> namesWhenLoaded(View list, int count) throws InterruptedException {
        // Retries until exactly count rows are present, so a list that is still loading is not
        // read half-filled.
        return await(() -> names(list).size() == count ? names(list) : null);
    }

    @Test
    public void listShowsTopEntriesFoldersThenFilesAndLoadsMore() throws Exception {
        // Stamps the three stub files with the current time so they count as recent. The first
        // tab's badge is then expected to read 3.
        long now = System.currentTimeMillis();
        for (String name : Arrays.asList("Calculator", "Camera", "Clock")) {
            assertTrue(new File("stubs/share/apps/" + name + ".apk").setLastModified(now));
        }
        View list = tab(0);
        assertEquals(Arrays.asList("使用说明", "官网", "Games", "Calculator.apk", "Camera.apk", "Clock.apk"), namesWhenLoaded(list, 6));
        assertEquals(View.VISIBLE, list.findViewById(R.id.gdl).getVisibility());
        assertEquals("公告", ((TextView) list.findViewById(R.id.huashuo)).getText().toString());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, await(() -> tabs.getTabAt(0).getBadge()).getNumber());

        // Records adapter notifications, so the test can tell an appended page (a range insert)
        // from a full reload (onChanged).
        List<String> notices = new ArrayList<>();
        ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notices.add("changed");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notices.add("inserted " + start + "+" + count);
            }
        });
        SmartRefreshLayout srl = list.findViewById(R.id.srl);
        // With the server stopped, the first load-more must fail and return the layout to idle
        // without adding rows. The restarted server then serves the next page, which must arrive
        // as one insert of two rows at position 6.
        TestSupport.stopShareServer();
        assertTrue(srl.autoLoadMore());
        await(() -> srl.getState() == RefreshState.None);
        TestSupport.startShareServer();
        srl.autoLoadMore();
        assertEquals(Arrays.asList("Notes.apk", "Weather.apk"), namesWhenLoaded(list, 8).subList(6, 8));
        assertEquals(Arrays.asList("inserted 6+2"), notices);
        assertEquals(View.GONE, tab(1).findViewById(R.id.gdl).getVisibility());
        await(() -> srl.getState() == RefreshState.None);
        // Tapping this view reloads the whole list, which the adapter reports as a change.
        list.findViewById(R.id.sxs).performClick();
        await(() -> notices.contains("changed"));

        main = controller.recreate().get();
        assertEquals("Calculator.apk", namesWhenLoaded(tab(0), 6).get(3));
    }

    @Test
    public void failingLineShowsTheErrorViewAndTheNextRefreshUsesTheNextLine() throws Exception {
        // Gives the second tab two lines. The first line does not answer in this test, so the
        // error layout shows.
        AppConfig.list.get(1).put("链接", Arrays.asList("http://down.example.com/s/tools", "http://share.example.com/s/tools"));
        View list = tab(1);
        await(() -> list.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        SmartRefreshLayout srl = list.findViewById(R.id.srl);
        await(() -> srl.getState() == RefreshState.None);
        // Load-more is tried while the error shows. The refresh that follows uses the second line,
        // lists its two files and hides the error layout.
        assertTrue(srl.autoLoadMore());
        await(() -> srl.getState() == RefreshState.None);
        list.findViewById(R.id.sxs).performClick();
        assertEquals(Arrays.asList("Editor.apk", "Terminal.apk"), namesWhenLoaded(list, 2));
        assertEquals(View.GONE, list.findViewById(R.id.layout).getVisibility());

        await(() -> srl.getState() == RefreshState.None);
        // This view opens a chooser that lists both lines by number. Checking the first line and
        // confirming brings the error layout back.
        list.findViewById(R.id.sx).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lines = chooser.getListView();
        assertEquals(2, lines.getCount());
        assertEquals("线路2", lines.getAdapter().getItem(1));
        lines.setItemChecked(0, true);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tapOnEachKindOfRowStartsItsScreen() throws Exception {
        // Taps the first four rows. The first top entry opens BrowserActivity with its title and
        // link, the second sends an implicit view intent with no component, the folder opens
        // LanzouFolderActivity, and the file opens AppDetailsActivity.
        View list = tab(0);
        namesWhenLoaded(list, 6);
        RecyclerView rv = list.findViewById(R.id.rv);
        String[] expected = {BrowserActivity.class.getName(), null, LanzouFolderActivity.class.getName(), AppDetailsActivity.class.getName()};
        Intent[] started = new Intent[4];
        for (int i = 0; i < 4; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            started[i] = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i], started[i].getComponent() == null ? null : started[i].getComponent().getClassName());
        }
        // The file's title drops its extension, and its URL uses the d path where the folder's
        // uses s. The position extra is 0, not the row's index 3.
        assertEquals("使用说明", started[0].getStringExtra("标题"));
        assertEquals("http://share.example.com/s/tools", started[0].getStringExtra("网址"));
        assertEquals(Intent.ACTION_VIEW, started[1].getAction());
        assertEquals("https://www.example.com/", started[1].getDataString());
        assertEquals("http://share.example.com/s/apps/Games", started[2].getStringExtra("url"));
        assertEquals("Calculator", started[3].getStringExtra("title"));
        assertEquals("http://share.example.com/d/apps/Calculator.apk", started[3].getStringExtra("url"));
        assertEquals(0, started[3].getIntExtra("position", -1));

        // Opens the folder screen with the intent the tap produced. It lists the folder's two
        // files, and its back view finishes it.
        ActivityController<LanzouFolderActivity> folder = Robolectric.buildActivity(LanzouFolderActivity.class, started[2]).setup();
        assertEquals(Arrays.asList("Chess.apk", "Sudoku.apk"), namesWhenLoaded(folder.get().findViewById(R.id.srl).getRootView(), 2));
        folder.get().findViewById(R.id.back).performClick();
        assertTrue(folder.get().isFinishing());
    }
}
