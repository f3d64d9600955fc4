/*
 * Robolectric tests that each listener and runnable class, built directly with its arguments,
 * reaches the behaviour it is wired to: starting activities, reloading or extending a tab's list,
 * showing and dismissing the line chooser, rebuilding the pager, and handling the details dialog
 * and WebView downloads. Both tests use the local share server, and the first also loads the app
 * config.
 */
package com.app.mgrjk22;

import static com.app.mgrjk22.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mgrjk22.databinding.FragmentAppListBinding;
import com.app.mgrjk22.databinding.FragmentTwoBinding;
import com.app.mgrjk22.ui.activity.AppDetailsActivity;
import com.app.mgrjk22.ui.activity.BrowserActivity;
import com.app.mgrjk22.ui.activity.DialogClickListener;
import com.app.mgrjk22.ui.activity.DownActivity;
import com.app.mgrjk22.ui.activity.DownloadStartListener;
import com.app.mgrjk22.ui.activity.FavoritesActivity;
import com.app.mgrjk22.ui.activity.MainActivity;
import com.app.mgrjk22.ui.activity.SwicIconActivity;
import com.app.mgrjk22.ui.fragment.AppListAdapterListener;
import com.app.mgrjk22.ui.fragment.AppListDialogClickListener;
import com.app.mgrjk22.ui.fragment.AppListFragment;
import com.app.mgrjk22.ui.fragment.AppListStringRunnable;
import com.app.mgrjk22.ui.fragment.FragmentClickListener;
import com.app.mgrjk22.ui.fragment.TwoFragment;
import com.app.mgrjk22.ui.fragment.TwoFragmentCallback;
import com.app.mgrjk22.ui.fragment.TwoFragmentRunnable;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {

    /**
     * Reads the component class of the next activity that the activity started. A started intent
     * without a component would throw here.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A reload installs a new adapter rather than updating the old one. The action therefore
     * counts as done once the list holds a different adapter instance.
     */
    private static void assertReloads(FragmentAppListBinding binding, Runnable action) throws InterruptedException {
        RecyclerView.Adapter<?> before = binding.rv.getAdapter();
        action.run();
        await(() -> binding.rv.getAdapter() != before);
    }

    @Test
    public void eachDispatcherReachesItsHandler() throws Exception {
        TestSupport.startShareServer();
        TestSupport.loadAppConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three main-screen buttons open favourites, the icon switcher and the downloads
        // screen.
        main.findViewById(R.id.favorites).performClick();
        assertEquals(FavoritesActivity.class.getName(), started(main));
        main.findViewById(R.id.icons).performClick();
        assertEquals(SwicIconActivity.class.getName(), started(main));
        main.findViewById(R.id.fab).performClick();
        assertEquals(DownActivity.class.getName(), started(main));

        // The container fragment hosts the pager whose first page is the tab tagged f0. That tab's
        // six rows must be loaded before the reload checks start.
        TwoFragment two = (TwoFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppListFragment list = await(() -> (AppListFragment) main.getSupportFragmentManager().findFragmentByTag("f0"));
        await(() -> AppListTest.names(list.getView()).size() == 6);
        FragmentAppListBinding binding = FragmentAppListBinding.bind(list.getView());
        // The runnable given a link and 2, the refresh callback, and the click listener with
        // action 2 each reload the list.
        assertReloads(binding, new AppListStringRunnable(list, "http://share.example.com/s/apps", 2));
        assertReloads(binding, () -> new TwoFragmentCallback(list).onRefresh(binding.srl));
        assertReloads(binding, () -> new FragmentClickListener(2, binding).onClick(binding.sxs));
        // Waits for the reloaded first page, so that load-more appends to six rows and gives
        // eight.
        await(() -> AppListTest.names(list.getView()).size() == 6);
        new AppListAdapterListener(1, list, binding).onLoadMore(binding.srl);
        await(() -> AppListTest.names(list.getView()).size() == 8);

        // Action 1 on the list opens the line chooser with the two configured lines. The dialog
        // listener dismisses it on the negative button.
        new FragmentClickListener(1, list).onClick(binding.sx);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
        new AppListDialogClickListener().onClick(chooser, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(chooser.isShowing());
        // Action 4, given the container fragment, starts the downloads screen.
        new FragmentClickListener(4, two).onClick(binding.sxs);
        assertEquals(DownActivity.class.getName(), started(main));
        RecyclerView.Adapter<?> pages = ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.viewpager)).getAdapter();
        FragmentTwoBinding twoBinding = FragmentTwoBinding.bind(two.getView());
        // The runnable with page 0 replaces the pager adapter and sets the tab titles, so the
        // second tab reads 工具.
        new TwoFragmentRunnable(two, twoBinding, 0).run();
        assertNotSame(pages, twoBinding.viewpager.getAdapter());
        assertEquals("工具", twoBinding.tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void detailsAndBrowserDispatchersReachTheirHandlers() throws Exception {
        TestSupport.startShareServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives Robolectric shared storage, under which the download folder lies.
        ShadowEnvironment.addExternalDir("storage");
        File folder = new File(Environment.getExternalStorageDirectory(), "共享文件/软件");
        AppDetailsActivity details = DetailsTest.open("Clock", "d/apps/Clock.apk");
        // Each of dialog actions 0, 1 and 2 dismisses the dialog. Between them they create the
        // download folder, start a view intent and copy the file's URL to the clipboard.
        for (int action = 0; action < 3; action++) {
            AlertDialog dialog = new AlertDialog.Builder(details).create();
            dialog.show();
            new DialogClickListener(details, dialog, action).onClick(details.findViewById(R.id.download));
            assertFalse(dialog.isShowing());
        }
        assertTrue(folder.isDirectory());
        assertEquals(Intent.ACTION_VIEW, shadowOf(details).getNextStartedActivity().getAction());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example.com/d/apps/Clock.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Registers the folder's storage as 90,000 free blocks out of 100,000 before any download
        // starts.
        ShadowStatFs.registerStats(folder, 100_000, 90_000, 90_000);
        // Resolves the file's direct URL through the details dialog. The listener for position 0
        // then starts the download and opens the downloads screen.
        String url = DownloadTest.resolve(details);
        new DownloadStartListener(details, 0).onDownloadStart(url, "", "", "", 56);
        assertEquals(DownActivity.class.getName(), started(details));
        // BrowserActivity loads the page given by its 网址 extra, and its WebView download listener
        // also hands off to the downloads screen.
        Intent open = new Intent(details, BrowserActivity.class).putExtra("标题", "Camera").putExtra("网址", "http://share.example.com/d/apps/Camera.apk");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        WebView web = browser.findViewById(R.id.webview);
        assertEquals("http://share.example.com/d/apps/Camera.apk", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getDownloadListener().onDownloadStart("http://share.example.com/f/apps/Camera.apk", "", "", "", 56);
        assertEquals(DownActivity.class.getName(), started(browser));
        // Waits until both files have arrived in the folder.
        TestSupport.awaitDownloads(folder, "Clock.apk", "Camera.apk");
    }
}
