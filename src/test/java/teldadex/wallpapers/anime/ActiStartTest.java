/*
 * Robolectric tests that start ActiStart against StubHost and check what the user sees: page
 * titles and Share, the wallpaper list with its ad rows and pull-to-refresh, the offline panel and
 * connect button, opening a wallpaper full screen, the more-apps grid and its store links, and the
 * share buttons. setUp starts the host and grants INTERNET, and after each test the ad count is
 * set back to zero. The main looper's clock moves only through pass, so helpers advance it before
 * awaiting the host's answers.
 */
package teldadex.wallpapers.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookActivity;
import com.facebook.ads.NativeAdsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubhost.StubHost;
import teldadex.wallpapers.anime.actvt.ActiStart;
import teldadex.wallpapers.anime.actvt.CuteWallpap;
import teldadex.wallpapers.anime.lemodell.GridImage;

/** The app as it starts: ActiStart built by Robolectric, the stub host serving the data. */
@RunWith(RobolectricTestRunner.class)
public class ActiStartTest {

    /**
     * The share tests only check that the sent text contains this string, so wording around the
     * link does not fail them.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=teldadex.wallpapers.anime";
    /**
     * The address the wallpaper list is fetched from; the refresh check counts requests equal to
     * it.
     */
    private static final String LIST = "http://wallpaper-host.example/urls_images/poke_wall32/url";
    /**
     * Big image URLs are this prefix plus n and ".png", so list index 2 holds the third image,
     * big3.png.
     */
    private static final String WALLPAPERS = "http://wallpaper-host.example/images/big";

    private ActiStart activity;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        // Calls after the first return at once, so every test can call this.
        StubHost.start();
        // Granted before any activity starts, as installing the app would grant it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @After
    public void noAds() {
        // Runs after every test, so ads one test asked for do not carry over into the next.
        NativeAdsManager.serveBlankAds(0);
    }

    private void start() {
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // its first page exist when it returns.
        activity = Robolectric.buildActivity(ActiStart.class).setup().get();
    }

    private static void pass(long millis) {
        // Runs every main-looper task that falls due within millis; without this call the app's
        // delayed posts never run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the ad service answer, then waits for the wallpaper rows. */
    private RecyclerView awaitWallpapers() throws InterruptedException {
        pass(NativeAdsManager.ROUND_TRIP_MILLIS);
        RecyclerView list = activity.findViewById(R.id.rv_images);
        StubHost.await(() -> list.getChildCount() > 0);
        return list;
    }

    /** Pulls the list down, as a user does to refresh it, and lets the refresh's delay pass. */
    private void pullToRefresh() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.simpleSwipeRefreshLayoutGone);
        // SwipeRefreshLayout does not expose its listener, so the private mListener is read by
        // reflection and onRefresh is called directly instead of simulating a drag.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        pass(500);
    }

    private void tap(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first attaches the row, and the short pass lets the scroll's layout run before
        // waiting for its holder.
        list.scrollToPosition(position);
        pass(20);
        StubHost.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY are relative to the list, so this is the row's centre in the list's own
        // coordinates.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down followed 50 ms later by an up at the same point, well inside the long-press
        // timeout, reads as a single tap to RecyclerTouchListener's detector.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted before the caller checks for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        // A match must be a visible TextView with exactly this text; isShown also checks
        // ancestors, so a view under a hidden parent does not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The whole decor view is searched, so the message is found wherever in the activity's window
     * it appears.
     */
    private boolean showsOffline() {
        return shows(activity.getWindow().getDecorView(), "No Internet Connection");
    }

    // ---- Start and the wallpaper list

    @Test
    public void startShowsBothPagesAndShare() {
        start();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The titles come from string resources, so these expected values follow the default
        // resources.
        assertEquals("Wallpapers", pager.getAdapter().getPageTitle(0));
        assertEquals("More apps", pager.getAdapter().getPageTitle(1));
        assertEquals("Share", shadowOf(activity).getOptionsMenu().getItem(0).getTitle());
    }

    @Test
    public void listShowsOneRowPerValidWallpaperAndHidesLoading() throws Exception {
        start();
        RecyclerView list = awaitWallpapers();
        // 18 entries on the host, one without its url
        assertEquals(17, list.getAdapter().getItemCount());
        // Row 0 gaining a drawable shows that Glide fetched its small image through the host.
        StubHost.await(() -> ((ImageView) list.getChildAt(0)).getDrawable() != null);
        assertTrue(StubHost.requests.contains("http://wallpaper-host.example/images/small1.png"));
        // INVISIBLE after data arrives, whereas the offline start expects GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingPanel).getVisibility());

        // Pull to refresh asks the host again.
        long asked = StubHost.requests.stream().filter(LIST::equals).count();
        pullToRefresh();
        // Exactly one more list request, so a refresh asks the host once, not twice.
        StubHost.await(() -> StubHost.requests.stream().filter(LIST::equals).count() == asked + 1);
    }

    @Test
    public void offlineShowsConnectUntilOnlineAgain() throws Exception {
        // Saved so that the same network can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the app is offline from its very first check at start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        View offline = activity.findViewById(R.id.simpleSwipeRefreshLayoutGone2);
        RecyclerView list = activity.findViewById(R.id.rv_images);
        assertTrue(offline.isShown());
        assertTrue(activity.findViewById(R.id.connect_button).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingPanel).getVisibility());

        // A connect press while still offline leaves the panel showing and shows the offline
        // message.
        activity.findViewById(R.id.connect_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.isShown());
        assertTrue(showsOffline());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.connect_button).performClick();
        // Checked right after the click with no looper run, so the panel hides synchronously.
        assertEquals(View.INVISIBLE, offline.getVisibility());
        // Lets the reconnect's delayed reload run before waiting for rows.
        pass(500);
        assertTrue(awaitWallpapers().isShown());
        assertEquals(17, list.getAdapter().getItemCount());
    }

    // ---- Opening a wallpaper, and the ads in the list

    @Test
    public void tapOpensThatWallpaperOnlyWhenOnline() throws Exception {
        start();
        RecyclerView list = awaitWallpapers();
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is dropped only after the list has loaded, so there are rows to tap.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(list, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(showsOffline());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(list, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CuteWallpap.class.getName(), intent.getComponent().getClassName());
        // With no ads in the list, row 2 is wallpaper 2, so the id equals the tapped position.
        assertEquals(2, intent.getIntExtra("id", -1));
        ArrayList<String> key = intent.getStringArrayListExtra("key");
        assertEquals(17, key.size());
        // The intent carries every big URL, not only the tapped one, and the id picks among them.
        assertEquals(WALLPAPERS + "3.png", key.get(2));

        // The captured intent is replayed into CuteWallpap to check that it loads that big URL
        // through the host.
        CuteWallpap wallpaper = Robolectric.buildActivity(CuteWallpap.class, intent).setup().get();
        ImageView image = wallpaper.findViewById(R.id.wallpaper);
        StubHost.await(() -> image.getDrawable() != null);
        assertTrue(StubHost.requests.contains(WALLPAPERS + "3.png"));
    }

    @Test
    public void adsSitAtOneSixElevenSixteenAndTapsMapPastThemAfterARefreshToo() throws Exception {
        // Four ads make 17 wallpapers plus 4 ads, which gives the 21 rows checked below.
        NativeAdsManager.serveBlankAds(4);
        start();
        // First the wallpapers come before the ads; on the refresh below, after them.
        Object wallpapers = activity.getSupportFragmentManager().getFragments().get(0);
        // The fragment's images list, read by reflection, so rows.get(p) tells what row p is.
        List<?> rows = ReflectionHelpers.getField(wallpapers, "images");
        StubHost.await(() -> rows.size() == 17);
        RecyclerView list = awaitWallpapers();
        // Runs the same checks twice, on the first load and again after a refresh, so placement
        // and tap mapping must hold after a reload.
        for (int refresh = 0; refresh < 2; refresh++) {
            if (refresh > 0) {
                pullToRefresh();
                // Waits until the refresh has rebuilt bigImageUrls with all 17 entries before
                // tapping.
                StubHost.await(() -> ReflectionHelpers.<List<?>>getField(wallpapers, "bigImageUrls").size() == 17);
                // Taps read the list the adapter shows, even when the host's data has changed.
                assertSame(rows, ReflectionHelpers.getField(wallpapers, "images"));
            }
            assertEquals(21, list.getAdapter().getItemCount());
            for (int position = 0; position < 21; position++) {
                // Row 0 is a wallpaper and each ad is followed by four wallpapers: 1 ad, 2 to 5, 6
                // ad, 7 to 10, 11 ad, 12 to 15, 16 ad, 17 to 20, which is 17 wallpapers in all.
                boolean ad = position == 1 || position == 6 || position == 11 || position == 16;
                assertEquals("row " + position, ad, !(rows.get(position) instanceof GridImage));
            }

            // Each pair is a tapped position and the expected id, which is the position minus the
            // ads above it: 7 has ads at 1 and 6 above it, so 7 − 2 = 5, and 17 has four above it,
            // so 13.
            int[][] tapToWallpaper = {{0, 0}, {2, 1}, {7, 5}, {17, 13}};
            for (int[] pair : tapToWallpaper) {
                tap(list, pair[0]);
                assertEquals("tap at " + pair[0], pair[1], shadowOf(activity).getNextStartedActivity().getIntExtra("id", -1));
            }
            // A tap on an ad row starts no activity.
            tap(list, 1);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    // ---- More apps

    private GridView showMoreApps() throws InterruptedException {
        start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        GridView grid = activity.findViewById(R.id.promo_list);
        StubHost.await(() -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void moreAppsShowsValidEntriesAndOpensTheirStorePage() throws Exception {
        GridView grid = showMoreApps();
        // Three entries on the host, one without its store link
        assertEquals(2, grid.getAdapter().getCount());
        // Two columns at the default screen size; largeScreenGetsThreeColumns checks the wide
        // case.
        assertEquals(2, grid.getNumColumns());
        assertTrue(shows(grid, "Cat Wallpapers"));
        assertTrue(shows(grid, "Dog Wallpapers"));
        ImageView icon = grid.getChildAt(1).findViewById(R.id.ivProgramImgMAHAds);
        StubHost.await(() -> icon.getDrawable() != null);

        // The second cell is the dog entry, so its click sends that entry's package name to the
        // store.
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Getting the market: form back means startActivity did not throw, so showMarket's web
        // fallback was not used.
        assertEquals("market://details?id=com.example.dogs", store.getDataString());
    }

    /**
     * A 600dp-wide, 1024dp-tall configuration selects the resources that give three columns.
     */
    @Test
    @Config(qualifiers = "w600dp-h1024dp")
    public void largeScreenGetsThreeColumns() throws Exception {
        assertEquals(3, showMoreApps().getNumColumns());
    }

    // ---- Share

    private Intent share(int button) {
        start();
        // Calls the handler directly with the only menu item; any item would open the dialog.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must have dismissed itself after the button press.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Intent send) {
        // Share intents are plain-text ACTION_SEND, so the link travels in EXTRA_TEXT.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void facebookButtonShowsFacebooksShareDialog() {
        Intent intent = share(R.id.share_button_facebook);
        assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
        // Only the string form of the Facebook activity's extras is checked for the link, not
        // which extra carries it.
        assertTrue(intent.getExtras().toString().contains(STORE_LINK));
    }

    @Test
    public void twitterAndAllButtonsSendTheStoreLink() {
        assertTrue(text(share(R.id.share_button_twitter)).contains(STORE_LINK));
        Intent chooser = share(R.id.share_button_all);
        // The all button wraps the send intent in a chooser, so the text is checked on the inner
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(text(chooser.getParcelableExtra(Intent.EXTRA_INTENT)).contains(STORE_LINK));
    }
}
