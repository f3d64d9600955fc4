/*
 * Robolectric tests of the download path from the details screen. They cover the all-files
 * permission dialog and the folders a grant creates, how each link form resolves to the URL the
 * WebView loads, the WebView download that puts the served bytes in the software folder, and the
 * dialog's copy and open-outside buttons. setUp starts the share server and adds shared storage.
 * grantStorage supplies runtime permissions, the folder and its free space for tests that must get
 * past the permission check.
 */
package com.app.mgrjk22;

import static com.app.mgrjk22.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.mgrjk22.ui.activity.AppDetailsActivity;
import com.app.mgrjk22.ui.activity.BrowserActivity;
import com.app.mgrjk22.ui.activity.DownActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The 共享文件/软件 folder under shared storage, where downloaded files are expected.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        TestSupport.startShareServer();
        // the shared storage a device has, which Environment.isExternalStorageManager() reads
        ShadowEnvironment.addExternalDir("storage");
        folder = new File(Environment.getExternalStorageDirectory(), "共享文件/软件");
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Passes whether mkdirs created the folder or it already existed.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        // Registers the folder with 100,000 blocks, 90,000 of them free and available, so space
        // queries on it get an answer.
        ShadowStatFs.registerStats(folder, 100_000, 90_000, 90_000);
    }

    /**
     * What the all-files settings page sets (Robolectric allows every app op until told otherwise).
     */
    private void allFilesAccess(int mode) {
        // Sets the app op for this app's uid and package, as the settings page would.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * Taps download and then 直接下载, and gives the URL that the WebView is asked to load.
     */
    static String resolve(AppDetailsActivity activity) throws InterruptedException {
        // an2 is a button in the dialog that the download button opens. The URL is awaited because
        // the WebView is not asked to load it straight away.
        activity.findViewById(R.id.download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.an2).performClick();
        WebView web = activity.findViewById(R.id.webview);
        return await(() -> shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutThePermissionTheDialogAsksAndAGrantMakesTheFolders() throws Exception {
        // Denies all-files access, so the download button shows the permission dialog instead of
        // downloading.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        AppDetailsActivity notes = DetailsTest.open("Notes", "d/apps/Notes.apk");
        notes.findViewById(R.id.download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("储存权限", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The first pass returns from settings without a grant, which leaves the dialog up and
        // toasts a failure. The second pass grants first, so the result closes the dialog and
        // creates the four shared folders checked below. The failure toast is still the latest one
        // afterwards.
        for (boolean grant : new boolean[]{false, true}) {
            dialog.findViewById(R.id.button2).performClick();
            Intent settings = shadowOf(notes).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
            if (grant) {
                allFilesAccess(AppOpsManager.MODE_ALLOWED);
            }
            shadowOf(notes).receiveResult(settings, Activity.RESULT_OK, null);
            assertEquals(!grant, dialog.isShowing());
        }
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        for (String name : Arrays.asList("软件", "图片", "音频", "视频")) {
            assertTrue(name, new File(Environment.getExternalStorageDirectory(), "共享文件/" + name).isDirectory());
        }
    }

    @Test
    public void eachLinkFormResolvesToTheUrlTheWebViewLoads() throws Exception {
        grantStorage();
        // A d link resolves to the f link of the same path, nested folders included.
        assertEquals("http://share.example.com/f/apps/Notes.apk", resolve(DetailsTest.open("Notes", "d/apps/Notes.apk")));
        assertEquals("http://share.example.com/f/apps/Games/Chess.apk", resolve(DetailsTest.open("Chess", "d/apps/Games/Chess.apk")));

        // An s link is a folder, so it opens BrowserActivity on that link instead of loading a
        // file.
        AppDetailsActivity folder = DetailsTest.open("apps", "s/apps");
        folder.findViewById(R.id.download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.an2).performClick();
        Intent browser = await(() -> shadowOf(folder).getNextStartedActivity());
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://share.example.com/s/apps", browser.getStringExtra("网址"));
    }

    @Test
    public void theWebViewsDownloadLeavesTheFileWhereDownActivityListsIt() throws Exception {
        grantStorage();
        AppDetailsActivity notes = DetailsTest.open("Notes", "d/apps/Notes.apk");
        String url = resolve(notes);
        // Fires the WebView's download callback as a real download would. The details screen then
        // opens the downloads screen, and the file arrives with the stub's exact bytes.
        shadowOf((WebView) notes.findViewById(R.id.webview)).getDownloadListener()
                .onDownloadStart(url, "", "", "application/vnd.android.package-archive", 56);
        assertEquals(DownActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        File file = new File(folder, "Notes.apk");
        byte[] served = Files.readAllBytes(new File("stubs/share/apps/Notes.apk").toPath());
        TestSupport.awaitDownloads(folder, "Notes.apk");
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The downloads screen lists the file by name.
        DownActivity down = Robolectric.buildActivity(DownActivity.class).setup().get();
        assertTrue(AppListTest.names(down.findViewById(R.id.rv).getRootView()).contains("Notes.apk"));

        // A title starting with ../ would point the file above the folder. In that case the
        // callback starts no screen and nothing appears beside the folder.
        AppDetailsActivity outside = DetailsTest.open("../Notes", "d/apps/Notes.apk");
        shadowOf((WebView) outside.findViewById(R.id.webview)).getDownloadListener()
                .onDownloadStart(url, "", "", "application/vnd.android.package-archive", 56);
        assertNull(shadowOf(outside).getNextStartedActivity());
        assertFalse(new File(folder.getParentFile(), "Notes.apk").exists());
    }

    @Test
    public void theDialogCopiesOrOpensTheDetailsUrl() throws Exception {
        grantStorage();
        AppDetailsActivity notes = DetailsTest.open("Notes", "d/apps/Notes.apk");
        notes.findViewById(R.id.download).performClick();
        // fuz copies the details URL, and an1 opens the same URL in another app through a view
        // intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.fuz).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example.com/d/apps/Notes.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        notes.findViewById(R.id.download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.an1).performClick();
        Intent outside = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://share.example.com/d/apps/Notes.apk", outside.getDataString());
    }
}
