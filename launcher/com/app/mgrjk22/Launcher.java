/*
 * Drives the app inside Robolectric from a plain main method. main hands the single start method
 * to JUnit so the Robolectric runner builds the Android environment. start needs sslContext for
 * the mirror server's HTTPS socket factory before that server starts, and uses show, which walks
 * the screen with print, for both captures. Both servers are stopped in finally, after the second
 * capture.
 */
package com.app.mgrjk22;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.ConfigServer;
import server.ShareServer;

/**
 * Starts the app the way a user does, with Robolectric as the host: brings the stand-in servers of
 * stubs/ up on this machine (the mirrors on 443 over HTTPS, the share host on 80), starts the
 * manifest's launcher activity, prints the texts its screen shows and writes a PNG of it to
 * target/start-screen.png, then taps the first line and does the same once its config has loaded
 * (target/start-screen-line1.png), and stops the servers. start.sh runs it; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        // Running through JUnitCore rather than calling start directly is what lets the @RunWith
        // runner set up Robolectric's application, resources and looper; Request.method limits the
        // run to start alone.
        Result result = new JUnitCore().run(Request.method(Launcher.class, "start"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 0 only when start finished without a failure, so the calling script
        // can tell a broken launch.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        InetAddress here = InetAddress.getByName("127.0.0.1");
        ConfigServer mirrors = new ConfigServer(new File("stubs/config.json"));
        // The keystore path comes from the launcher.keystore system property, and the TLS socket
        // factory is set before start so the mirror server listens with HTTPS on 443.
        mirrors.useHttps(sslContext(System.getProperty("launcher.keystore")).getSocketFactory());
        mirrors.start(here, 443);
        ShareServer share = new ShareServer(new File("stubs/share"));
        share.start(here, 80);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // Runs the main looper's tasks that fall due within the next two seconds of
            // Robolectric's clock, so work posted from onCreate and onResume has run before the
            // first capture.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            show(activity.getWindow().getDecorView(), "target/start-screen.png");
            System.out.println("tapping 线路1");
            // Clicks the view with id xl_an1 directly; if the current layout has no such view,
            // findViewById returns null and this line throws.
            activity.findViewById(R.id.xl_an1).performClick();
            // Thirty rounds of 100 ms real sleep plus 100 ms of looper time, about 3 s each, give
            // background work such as the config load time to finish and post its results to the
            // main thread before the second capture.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            show(activity.getWindow().getDecorView(), "target/start-screen-line1.png");
        } finally {
            // Runs even when the launch or a capture throws.
            mirrors.shutdown();
            share.shutdown();
        }
    }

    private static void show(View screen, String file) throws Exception {
        print(screen);
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw. ARGB_8888 keeps transparency in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory has to exist, or FileOutputStream throws.
        try (OutputStream png = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen written to " + file);
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses are printed too, under their own class name; empty
        // texts are left out. Output runs depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        // The same password opens the PKCS12 store and then its key entry, since factory.init
        // needs it again.
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are supplied, so the context presents the store's certificate as a
        // server; the null trust managers and random source fall back to the platform defaults.
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }
}
