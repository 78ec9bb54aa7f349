/*
 * Runs every screen of the app under Robolectric with the main looper paused, so posted and
 * delayed work happens only when idle() moves the clock. Each test builds fresh activities, while
 * network state set through the shadow ConnectivityManager lasts until that test ends, so the
 * order of steps inside a test decides which list is expected. Starts are read back from
 * Robolectric's queue of started intents, and the ad path is reached by reading and setting
 * private fields of the screen's InterstitialAd.
 */
package com.torbetix.stdia11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** One test a job of ../shared/PLAN.md, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Each lesson row and the page name it opens; rows 0 and 7 are headings. */
    private static final Object[][] LESSONS = {{1, "1"}, {2, "2"}, {3, "3"}, {4, "4"}, {5, "5"},
            {6, "ontap"}, {8, "6"}, {9, "7"}, {10, "8"}, {11, "9"}, {12, "10"}, {13, "11"},
            {14, "12"}};
    private static final String ASSETS = "file:///android_asset/";

    private static ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** An active Ethernet network, with Wi-Fi and mobile down. */
    private static void otherNetworkOnly() {
        // Tests that call this and then expect MainKhongMang hold the app to counting only
        // connected Wi-Fi or mobile as online, not any active network.
        network().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        network().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Masks one bit out of the display options: options 0x0C, title plus home-as-up, & 0x04 gives
     * 4, nonzero, so true.
     */
    private static boolean homeAsUp(AppCompatActivity screen) {
        return (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * The paused main looper runs posted work only when told, so this moves its clock by millis
     * and runs each task due by then; idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the oldest queued start, so a second call sees the next one, and gives null when none
     * is queued, which the tests use to prove nothing started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static List<AppCompatActivity> lists() {
        return Arrays.asList(Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(MainKhongMang.class).setup().get());
    }

    private static void click(Activity list, int row) {
        ListView rows = list.findViewById(R.id.danhsachnoidung);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    /**
     * URL must be the page's n file and URL2 its plain file, and the list must be finishing so it
     * is not left beneath Html.
     */
    private static void assertOpened(Activity list, String page) {
        Intent html = shadowOf(list).getNextStartedActivity();
        assertEquals(Html.class.getName(), html.getComponent().getClassName());
        assertEquals(ASSETS + page + "n.html", html.getStringExtra("URL"));
        assertEquals(ASSETS + page + ".html", html.getStringExtra("URL2"));
        assertTrue(list.isFinishing());
    }

    private static Html html() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html.class)
                .putExtra("URL", ASSETS + "1n.html").putExtra("URL2", ASSETS + "1.html");
        return Robolectric.buildActivity(Html.class, intent).setup().get();
    }

    /**
     * Pins the start to 2000 ms after creation: the subtraction absorbs any time setup used, so
     * with created at 500 the clock first stops at 2499 with nothing started, then one more ms
     * reaches 2500, when Open must finish having started a screen, whose class name is returned.
     */
    private static String launch() {
        long created = SystemClock.uptimeMillis();
        Open open = Robolectric.buildActivity(Open.class).setup().get();
        assertEquals("Ứng dụng Địa lý lớp 11", open.getSupportActionBar().getTitle());
        assertTrue(open.thongtin.getText().toString().endsWith("Chúc các bạn học và thi tốt"));
        idle(created + 1999 - SystemClock.uptimeMillis());
        assertNull(started(open));
        assertFalse(open.isFinishing());
        idle(1);
        assertTrue(open.isFinishing());
        return started(open);
    }

    @Test
    public void openShowsTextThenOpensListByNetworkAfterTwoSeconds() {
        assertEquals(MainActivity.class.getName(), launch());
        network().setActiveNetworkInfo(null);
        assertEquals(MainKhongMang.class.getName(), launch());
        otherNetworkOnly();
        assertEquals(MainKhongMang.class.getName(), launch());
    }

    @Test
    public void listsShowNoidungRowsWithCancelAsHome() {
        for (AppCompatActivity list : lists()) {
            String[] noidung = list instanceof MainActivity
                    ? ((MainActivity) list).noidung : ((MainKhongMang) list).noidung;
            ListView rows = list.findViewById(R.id.danhsachnoidung);
            // Count and text are checked index by index against the screen's own noidung, so the
            // order the click handlers rely on is held.
            assertEquals(15, rows.getAdapter().getCount());
            for (int i = 0; i < 15; i++) {
                TextView row = (TextView) rows.getAdapter().getView(i, null, rows);
                assertEquals(noidung[i], row.getText());
            }
            assertEquals("Chương trình Địa lý lớp 11", list.getSupportActionBar().getTitle());
            assertTrue(homeAsUp(list));
        }
    }

    @Test
    public void headingRowsOnlyToastHint() {
        for (AppCompatActivity list : lists()) {
            for (int row : new int[] {0, 7}) {
                // Cleared before each click so the toast checked below came from this row, not
                // from the heading tapped before it.
                ShadowToast.reset();
                click(list, row);
                idle(0);
                assertEquals("Bạn hãy chọn nội dung khác", ShadowToast.getTextOfLatestToast());
                assertNull(started(list));
                assertFalse(list.isFinishing());
            }
        }
    }

    @Test
    public void onlineLessonOpensHtmlWhenAdClosesOrFailsToLoad() {
        for (Object[] lesson : LESSONS) {
            MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(list, (Integer) lesson[0]);
            // Nothing started yet: the tap shows the ad, whose opened and closed callbacks are
            // posted, so the lesson opens only once idle(0) runs them.
            assertNull(started(list));
            idle(0);
            assertOpened(list, (String) lesson[1]);

            list = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(list, (Integer) lesson[0]);
            // Error path: the listener that the tap set hears that the ad failed to load.
            Object interstitial = ReflectionHelpers.getField(list, "interstitialAd");
            // The field names interstitialAd and listener are looked up by reflection, so renaming
            // either breaks this test at run time, not at compile time.
            AdListener ad = ReflectionHelpers.getField(interstitial, "listener");
            ad.onAdFailedToLoad(3);
            assertOpened(list, (String) lesson[1]);
            idle(0); // the blank ad still closes; drop what that starts
            // The started-intent queue is app-wide, so clearing it here keeps that extra Html
            // start from passing as the next lesson's start.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
        // No ad ready at the tap (still loading, or its load failed before): the lesson opens.
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With ready false, show() returns without posting anything, so the start seen after
        // idle(0) has to come from the app itself, not from an ad closing.
        ReflectionHelpers.setField(ReflectionHelpers.getField(list, "interstitialAd"), "ready", false);
        click(list, 2);
        idle(0);
        assertOpened(list, "2");
    }

    @Test
    public void offlineLessonOpensHtmlAtOnce() {
        for (Object[] lesson : LESSONS) {
            MainKhongMang list = Robolectric.buildActivity(MainKhongMang.class).setup().get();
            click(list, (Integer) lesson[0]);
            assertOpened(list, (String) lesson[1]);
        }
    }

    @Test
    public void htmlLoadsBothPagesUnderHeadingsAndEveryPageExists() throws Exception {
        Html html = html();
        assertEquals(ASSETS + "1n.html", shadowOf(html.web).getLastLoadedUrl());
        assertEquals(ASSETS + "1.html", shadowOf(html.web2).getLastLoadedUrl());
        assertEquals("NỘI DUNG LÝ THUYẾT", html.lt.getText());
        assertEquals("NỘI DUNG TRẮC NGHIỆM", html.tn.getText());
        assertEquals("Nội dung", html.getSupportActionBar().getTitle());
        assertTrue(homeAsUp(html));
        // AssetManager.open throws IOException for a name missing from assets, so this loop fails
        // the test for any lesson without both of its pages.
        for (Object[] lesson : LESSONS) {
            html.getAssets().open(lesson[1] + "n.html").close();
            html.getAssets().open(lesson[1] + ".html").close();
        }
    }

    /**
     * back chooses the back key, otherwise the up arrow, android.R.id.home; either way Html must
     * finish and start a list, whose class name is returned.
     */
    private static String leave(boolean back) {
        Html html = html();
        if (back) {
            html.onBackPressed();
        } else {
            shadowOf(html).clickMenuItem(android.R.id.home);
        }
        assertTrue(html.isFinishing());
        return started(html);
    }

    @Test
    public void backOrUpOnHtmlOpensListByNetwork() {
        assertEquals(MainActivity.class.getName(), leave(true));
        assertEquals(MainActivity.class.getName(), leave(false));
        network().setActiveNetworkInfo(null);
        assertEquals(MainKhongMang.class.getName(), leave(true));
        assertEquals(MainKhongMang.class.getName(), leave(false));
        otherNetworkOnly();
        assertEquals(MainKhongMang.class.getName(), leave(true));
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesList() {
        for (AppCompatActivity list : lists()) {
            list.onBackPressed();
            assertEquals("Nhấn thêm lần nữa để thoát.", ShadowToast.getTextOfLatestToast());
            assertFalse(list.isFinishing());
            // Worked times: the press at 0 only toasted; at 2000 its window has closed, so that
            // press only rearms it; at 3999, 1999 ms later, the list finishes.
            idle(2000);
            list.onBackPressed();
            assertFalse(list.isFinishing());
            idle(1999);
            list.onBackPressed();
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void homeLeavesListAtOnceAndMenusInflate() {
        for (AppCompatActivity list : lists()) {
            assertTrue(list.onCreateOptionsMenu(new RoboMenu(list)));
            shadowOf(list).clickMenuItem(android.R.id.home);
            assertTrue(list.isFinishing());
        }
        Html html = html();
        assertTrue(html.onCreateOptionsMenu(new RoboMenu(html)));
    }
}
