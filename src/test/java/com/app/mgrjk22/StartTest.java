/*
 * Robolectric tests of FirstActivity's start screen, fed by a ConfigServer that serves
 * stubs/config.json on a free local port. A good config fills the texts, counts down and starts
 * MainActivity, whose tabs come from the same config. Failed fetches and bad configs bring the
 * picker back, and no activity is started. Leaving during the count prevents the start. A password
 * stored under AppLockManager's keys holds the count behind a dialog until the password is typed.
 * TestSupport.await drives the main looper between checks.
 */
package com.app.mgrjk22;

import static com.app.mgrjk22.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.mgrjk22.manager.AppLockManager;
import com.app.mgrjk22.ui.activity.FirstActivity;
import com.app.mgrjk22.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final ConfigServer mirror = new ConfigServer(new File("stubs/config.json"));
    private ActivityController<FirstActivity> controller;
    private FirstActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. This is why the tests pass mirror.url() rather
        // than a fixed address.
        mirror.start(InetAddress.getByName("127.0.0.1"), 0);
        // setup() takes the activity through create, start and resume before any request is made.
        controller = Robolectric.buildActivity(FirstActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit builds a new StartTest, and so a new server, for each test, so each test stops its
        // own.
        mirror.shutdown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goodConfigFillsTheStartScreenAndOpensTheMainTabs() throws Exception {
        activity.makeHttpRequest(mirror.url());
        // The date text holds the config's slogan only once the config has been applied, so this
        // marks the end of the fetch.
        await(() -> text(R.id.date).equals("软件与工具，随时下载"));
        assertEquals("共享文件", text(R.id.name));
        activity.findViewById(R.id.image).performClick();
        // getNextStartedActivity removes this intent from the queue, so the wait below sees only
        // what the count starts.
        assertEquals("https://www.example.com/", shadowOf(activity).getNextStartedActivity().getDataString());

        // Returns null until the count ends and MainActivity is started.
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The count button still reads 1秒 at the moment MainActivity is started.
        assertEquals("1秒", text(R.id.materialbutton1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tabs appear asynchronously; there are two, one per section of the config.
        await(() -> tabs.getTabCount() == 2);
        assertEquals("软件", tabs.getTabAt(0).getText().toString());
        assertEquals("工具", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void failedFetchOrBadConfigBringsThePickerBack() throws Exception {
        // The picker is the parent of the xl_an1 button; clicking that button hides it.
        View picker = (View) activity.findViewById(R.id.xl_an1).getParent();
        try (MockWebServer bad = new MockWebServer()) {
            // MockWebServer answers queued responses in order, whatever the path. The three
            // answers are: HTTP 500, which reaches the callback as an error; a body that is not a
            // config; and a correctly encoded config whose 启动页 section is empty.
            bad.enqueue(new MockResponse().setResponseCode(500));
            bad.enqueue(new MockResponse().setBody("not a config"));
            bad.enqueue(new MockResponse().setBody(ConfigServer.encrypt("{\"启动页\": {}}")));
            // Each round takes the next queued failure and must show the picker again.
            for (int i = 0; i < 3; i++) {
                activity.findViewById(R.id.xl_an1).performClick();
                assertEquals(View.GONE, picker.getVisibility());
                activity.makeHttpRequest(bad.url("/2.2.json").toString());
                await(() -> picker.getVisibility() == View.VISIBLE);
            }
            // With a stored password, the bad config below passes through the lock dialog first.
            activity.getSharedPreferences(AppLockManager.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(AppLockManager.KEY_PASSWORD, "1234").commit();
            String json = new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
            // A time of "x" is not a number, so the count cannot start.
            bad.enqueue(new MockResponse().setBody(ConfigServer.encrypt(json.replace("\"时间\": \"3\"", "\"时间\": \"x\""))));
            activity.findViewById(R.id.xl_an1).performClick();
            activity.makeHttpRequest(bad.url("/2.2.json").toString());
            ((TextView) await(ShadowDialog::getLatestDialog).findViewById(R.id.textInputEditText1)).setText("1234");
            // Typing the right password leads straight back to the picker, because the bad time is
            // found only after the unlock.
            assertEquals(View.VISIBLE, picker.getVisibility());
        }
        // None of the four failures started an activity.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void leavingDuringTheCountKeepsTheMainScreenClosed() throws Exception {
        activity.makeHttpRequest(mirror.url());
        // The config's time is 3, so 2秒 means the count is running and one tick has passed.
        await(() -> text(R.id.materialbutton1).equals("2秒"));
        controller.pause().stop().destroy();
        // Real time passes so that a pending tick would be due. The await below then runs the
        // looper once.
        Thread.sleep(1500);
        await(() -> true);
        // Null means that no tick after destroy started MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedPasswordHoldsTheCountUntilItIsTyped() throws Exception {
        activity.getSharedPreferences(AppLockManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppLockManager.KEY_PASSWORD, "1234").commit();
        activity.makeHttpRequest(mirror.url());
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        TextView password = dialog.findViewById(R.id.textInputEditText1);
        // A partial password must leave the dialog open.
        password.setText("12");
        Thread.sleep(1500);
        await(() -> true);
        assertTrue(dialog.isShowing());
        // 跳过 shows that the count has not started while the dialog is up.
        assertEquals("跳过", text(R.id.materialbutton1));
        password.setText("1234");
        // The right password closes the dialog at once, within the setText call.
        assertTrue(!dialog.isShowing());
        await(() -> text(R.id.materialbutton1).equals("2秒"));
        // Clicking the count button skips the rest of the count, starts MainActivity and finishes
        // this screen.
        activity.findViewById(R.id.materialbutton1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
