package com.app.mgrjk22;

import static org.junit.Assert.fail;

import com.app.mgrjk22.config.page.AppConfig;
import com.arialyy.aria.core.queue.DTaskQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowLooper;

import server.ShareServer;

/**
 * Shared by the tests: waits that run the main looper, and the file-share stand-in on
 * share.example.com:80 (stubs/hosts points the name here), started once for the whole run.
 */
final class TestSupport {
    private static ShareServer share;

    private TestSupport() {
    }

    static synchronized void startShareServer() throws Exception {
        if (share == null) {
            share = new ShareServer(new File("stubs/share"));
            share.start(InetAddress.getByName("127.0.0.1"), 80);
        }
    }

    static synchronized void stopShareServer() throws Exception {
        share.shutdown();
        share = null;
    }

    /**
     * Fills AppConfig from the mirrors' config file, as FirstActivity does with what they serve.
     */
    static void loadAppConfig() throws Exception {
        try (Reader json = new FileReader("stubs/config.json")) {
            AppConfig.init(new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
        }
    }

    /**
     * Runs the main looper until the supplier gives something other than null or false.
     */
    static <T> T await(Supplier<T> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }

    /**
     * Waits until each file in the folder is as long as the one that the share stand-in serves from
     * stubs/share/apps, and Aria's scheduler, which runs on the main looper, has taken the downloads
     * off its running pool: that pool outlives a test, and Aria runs two downloads at a time.
     */
    static void awaitDownloads(File folder, String... names) throws InterruptedException {
        await(() -> Arrays.stream(names).allMatch(name -> new File(folder, name).length() == new File("stubs/share/apps", name).length())
                && DTaskQueue.getInstance().getCurrentExePoolNum() == 0);
    }
}
