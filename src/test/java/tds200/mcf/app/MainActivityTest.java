/*
 * Robolectric tests for MainActivity that drive its left and right menu lists, key handling,
 * drawer and lifecycle, then read the results back from the WebView's shadow and the latest toast.
 * Each test first builds the activity through the shared controller, with either start() or
 * explicit lifecycle calls, because the helpers read the activity field, which is null until then.
 * JUnit makes a fresh instance per test, so every test gets a new controller and activity.
 */
package tds200.mcf.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Compared exactly with the last loaded URL, so the trailing slash must match what the
     * activity loads.
     */
    static final String HOME = "http://www.minecraftforum.net/";

    // Label and link arrays of left entries 1 to 7.
    static final int[][] EDITIONS = {
        {R.array.minecraftPC, R.array.minecraftPClist},
        {R.array.minecraftPE, R.array.minecraftPElist},
        {R.array.minecraftXbox360, R.array.minecraftXbox360list},
        {R.array.minecraftXbox1, R.array.minecraftXbox1list},
        {R.array.minecraftPS3, R.array.minecraftPS3list},
        {R.array.minecraftPS4, R.array.minecraftPS4list},
        {R.array.minecraftPSV, R.array.minecraftPSVlist},
    };

    /**
     * Only built here: no lifecycle step has run until a test calls one.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    MainActivity activity;

    /**
     * setup() runs create, start, resume and visible, so the activity ends resumed and shown.
     */
    void start() {
        activity = controller.setup().get();
    }

    /**
     * The shadow records what the activity did to its WebView: last URL, history, goBack calls and
     * pause/resume calls.
     */
    ShadowWebView web() {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    /**
     * The toast record is cleared first so the toast checked afterwards must come from this click;
     * a null view with the position as id imitates a tap on an undrawn row.
     */
    void click(int listId, int position) {
        ShadowToast.reset();
        list(listId).performItemClick(null, position, position);
    }

    void assertLoadedWithToast(String url) {
        assertEquals(url, web().getLastLoadedUrl());
        assertEquals("Loading Webpage Please Wait", ShadowToast.getTextOfLatestToast());
    }

    String[] strings(int arrayId) {
        return activity.getResources().getStringArray(arrayId);
    }

    /**
     * 100 frames of 16 ms give 1.6 s of simulated time, and computeScroll moves the drawer's slide
     * forward each frame, so it finishes opening or closing and its listener callbacks run.
     */
    void settle(DrawerLayout drawer) {
        for (int n = 0; n < 100; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void startLoadsHomePageInConfiguredWebView() {
        start();
        WebView webView = activity.findViewById(R.id.webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertFalse(webView.getSettings().getDisplayZoomControls());
        assertEquals(WebViewClient.class, web().getWebViewClient().getClass());
        assertLoadedWithToast(HOME);
        assertEquals(View.GONE, list(R.id.right_list).getVisibility());
    }

    @Test
    public void bannerIsHandedARequest() {
        start();
        assertTrue(activity.findViewById(R.id.adView).getTag() instanceof AdRequest);
    }

    @Test
    public void leftMenuHoldsEightEntriesAndHomeReloadsLeavingSubList() {
        start();
        // Eight entries: home at 0 plus the seven editions in EDITIONS.
        assertEquals(8, list(R.id.left_list).getCount());
        click(R.id.left_list, 0);
        assertLoadedWithToast(HOME);
        assertEquals(View.GONE, list(R.id.right_list).getVisibility());
        click(R.id.left_list, 1);
        ListAdapter subList = list(R.id.right_list).getAdapter();
        click(R.id.right_list, 1);
        // Home is chosen after an edition and one of its links, to show that home reloads the page
        // but neither hides nor rebuilds the right list.
        click(R.id.left_list, 0);
        assertLoadedWithToast(HOME);
        assertEquals(View.VISIBLE, list(R.id.right_list).getVisibility());
        assertSame(subList, list(R.id.right_list).getAdapter());
    }

    @Test
    public void eachEditionFillsAndShowsSubList() {
        start();
        for (int e = 0; e < EDITIONS.length; e++) {
            click(R.id.left_list, e + 1);
            ListView right = list(R.id.right_list);
            assertEquals(View.VISIBLE, right.getVisibility());
            assertTrue(right.getAdapter() instanceof MainActivity.SubListAdapter);
            String[] labels = strings(EDITIONS[e][0]);
            // Items must be the label strings themselves, in order, since getItemAtPosition is
            // compared with each label.
            assertEquals(labels.length, right.getCount());
            for (int i = 0; i < labels.length; i++) {
                assertEquals(labels[i], right.getItemAtPosition(i));
            }
        }
    }

    @Test
    public void eachSubListEntryOpensLinkAtSameIndex() {
        start();
        for (int e = 0; e < EDITIONS.length; e++) {
            String[] links = strings(EDITIONS[e][1]);
            assertTrue(links.length >= 2);
            assertEquals(strings(EDITIONS[e][0]).length, links.length);
            // Links must be distinct, otherwise a click that opened the wrong index could still
            // load the expected URL and pass.
            assertEquals(links.length, new HashSet<>(Arrays.asList(links)).size());
            click(R.id.left_list, e + 1);
            for (int i = 0; i < links.length; i++) {
                click(R.id.right_list, i);
                assertLoadedWithToast(links[i]);
            }
        }
    }

    @Test
    public void backWithHistoryGoesBackAndKeepsActivity() {
        start();
        // Two history entries leave a page to go back to.
        web().pushEntryToHistory(HOME);
        web().pushEntryToHistory(strings(R.array.minecraftPClist)[0]);
        ShadowToast.reset();
        // True means the activity consumed the back key instead of passing it on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web().getGoBackInvocations());
        assertEquals("Loading Webpage Please Wait", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithoutHistoryFinishesButOtherKeysDoNot() {
        start();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no history goBack is never called and the activity finishes instead.
        assertEquals(0, web().getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerPausesPageAndClosingHidesSubListAndResumes() {
        // Not setup(): resume is skipped, so any WebView resume seen later comes from closing the
        // drawer.
        activity = controller.create().start().visible().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertTrue(web().wasOnPauseCalled());
        assertFalse(web().wasOnResumeCalled());
        click(R.id.left_list, 1);
        drawer.closeDrawers();
        settle(drawer);
        // Closing must make the right list INVISIBLE, not GONE as at start.
        assertEquals(View.INVISIBLE, list(R.id.right_list).getVisibility());
        assertTrue(web().wasOnResumeCalled());
    }

    @Test
    public void activityPauseAndResumeReachWebView() {
        // Stopped short of resume so the first resume check can be false.
        activity = controller.create().start().get();
        assertFalse(web().wasOnResumeCalled());
        controller.resume();
        assertTrue(web().wasOnResumeCalled());
        assertFalse(web().wasOnPauseCalled());
        controller.pause();
        assertTrue(web().wasOnPauseCalled());
    }
}
