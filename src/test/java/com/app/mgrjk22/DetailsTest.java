/*
 * Robolectric tests of the file details screen, run against the local share server. details builds
 * the intent a list row sends, with title, size, time, image, URL and position extras, and open
 * starts AppDetailsActivity with it. The tests cover the text and image filled in from the served
 * page, the favourite toggle and the favourites screen, and the share text.
 */
package com.app.mgrjk22;

import static com.app.mgrjk22.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mgrjk22.ui.activity.AppDetailsActivity;
import com.app.mgrjk22.ui.activity.FavoritesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startShareServer();
    }

    /**
     * Size, time, image and position are fixed. Only the title and the path after the server root
     * vary between tests.
     */
    static Intent details(String title, String path) {
        return new Intent(Intent.ACTION_VIEW).setClassName("com.app.mgrjk22", AppDetailsActivity.class.getName())
                .putExtra("title", title).putExtra("size", "56 B").putExtra("time", "1 分钟前")
                .putExtra("image", "https://image.woozooo.com/image/ico/apk")
                .putExtra("url", "http://share.example.com/" + path).putExtra("position", 0);
    }

    static AppDetailsActivity open(String title, String path) {
        return Robolectric.buildActivity(AppDetailsActivity.class, details(title, path)).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void detailsShowTheTextAndImageOfTheFilesPage() throws Exception {
        // Name and content come straight from the extras. Info is filled in only once the file's
        // page has loaded, hence the wait.
        AppDetailsActivity notes = open("Notes", "d/apps/Notes.apk");
        assertEquals("Notes", text(notes.findViewById(R.id.name)));
        assertEquals("56 B", text(notes.findViewById(R.id.content)));
        await(() -> text(notes.findViewById(R.id.info)).startsWith("Notes.apk，大小 "));
        // Notes shows its image block and Clock hides it, although their intents differ only in
        // title and path.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.image_layout).getVisibility());

        AppDetailsActivity clock = open("Clock", "d/apps/Clock.apk");
        await(() -> text(clock.findViewById(R.id.info)).startsWith("Clock.apk，大小 "));
        assertEquals(View.GONE, clock.findViewById(R.id.image_layout).getVisibility());
        clock.findViewById(R.id.back).performClick();
        assertTrue(clock.isFinishing());
    }

    @Test
    public void favouriteTogglesAndTheKeptFileOpensFromTheFavouritesScreen() throws Exception {
        AppDetailsActivity clock = open("Clock", "d/apps/Clock.apk");
        ImageView icon = clock.findViewById(R.id.icon_sc);
        int grey = ContextCompat.getColor(clock, R.color.grey);
        // The outline icon marks a file that is not kept. Each tap swaps the drawable and the
        // tint: orange when kept, the grey colour resource when not.
        assertEquals(R.drawable.ic_app_avoritealt, shadowOf(icon.getDrawable()).getCreatedFromResId());
        clock.findViewById(R.id.sc).performClick();
        assertEquals(R.drawable.ic_app_avoriteale_s, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FB8C00"), PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        clock.findViewById(R.id.sc).performClick();
        assertEquals(R.drawable.ic_app_avoritealt, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(grey, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());

        // Clock was toggled back off, so after Notes is kept the favourites screen lists one row.
        // Tapping that row reopens details with Notes' title and URL.
        open("Notes", "d/apps/Notes.apk").findViewById(R.id.sc).performClick();
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(1, AppListTest.names(favorites.findViewById(R.id.rv).getRootView()).size());
        RecyclerView rv = favorites.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(favorites).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Notes", started.getStringExtra("title"));
        assertEquals("http://share.example.com/d/apps/Notes.apk", started.getStringExtra("url"));
        favorites.findViewById(R.id.back).performClick();
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void shareSendsTitleSizeAndUrlAsText() {
        // The share button starts a chooser wrapping a send intent whose text joins the title,
        // size and download URL.
        AppDetailsActivity clock = open("Clock", "d/apps/Clock.apk");
        clock.findViewById(R.id.fx).performClick();
        Intent chooser = shadowOf(clock).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享软件：Clock，大小：56 B，文件下载地址：http://share.example.com/d/apps/Clock.apk", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
