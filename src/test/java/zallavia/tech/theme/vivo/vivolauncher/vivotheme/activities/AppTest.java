/*
 * Robolectric tests of each screen. In them, Ads draws its banner as a TextView reading "Ad" and
 * its interstitial as an AlertDialog, and NoNet pins a TextView banner to the content view. Delays
 * are covered by advancing the main looper's clock with idleFor rather than by sleeping.
 * Activities that a screen starts are read back from its shadow through the next helper.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import zallavia.tech.theme.vivo.vivolauncher.vivotheme.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void splashOpensStartScreenAfterItsWaitAndFinishes() throws Exception {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Joins the splash's exposed thread, so the check runs after the wait is over instead of
        // racing it.
        splash.thread.join();
        assertEquals(Start_Screen.class.getName(), next(splash));
        // Expects the splash to finish itself as well as start the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeItsWaitOpensNothing() throws Exception {
        ActivityController<Splash_Activity> controller = Robolectric.buildActivity(Splash_Activity.class).setup();
        // Leaves the splash before its thread ends; afterwards nothing must have been started.
        controller.pause().stop().destroy();
        controller.get().thread.join();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void startScreenButtonsOpenGridAndPreview() {
        Start_Screen start = Robolectric.buildActivity(Start_Screen.class).setup().get();
        // Each call to next removes the intent it reads, so every assertion sees the intent from
        // the click just before it.
        start.findViewById(R.id.wallpapers).performClick();
        assertEquals(MainActivity.class.getName(), next(start));
        start.findViewById(R.id.preview).performClick();
        assertEquals(Privew_Theme.class.getName(), next(start));
    }

    @Test
    public void gridShowsEveryFetchedUrlWithBannerAndInterstitialAfter50s() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Holds on to the list filled at start-up, then fetches again into a fresh static list so
        // the two results can be compared.
        ArrayList<String> shown = MainActivity.URLs;
        assertEquals(24, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        MainActivity.URLs = new ArrayList<>();
        main.fetchData();
        // Both lists are sorted first, so only the set of URLs must match, not the order of the
        // two fetches.
        Collections.sort(shown);
        Collections.sort(MainActivity.URLs);
        assertEquals(MainActivity.URLs, shown);
        // The first child of adView is expected to be the banner TextView that Ads adds.
        assertEquals("Ad", ((TextView) ((ViewGroup) main.findViewById(R.id.adView)).getChildAt(0)).getText().toString());
        // Advancing 49 s and then 1 s more places the interstitial exactly at 50 s: no dialog at
        // 49 s, and one showing at 50 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void gridLeftBefore50sShowsNoInterstitial() {
        // Destroys the grid before 50 s have passed; the interstitial scheduled for later must
        // then never appear.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(50));
        // Robolectric resets the latest dialog between tests, so null here refers only to this
        // test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tappingTileOpensDetailsWithThatTilesUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-thread work so the RecyclerView has children before one is clicked.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsImage.class.getName(), intent.getComponent().getClassName());
        assertEquals(MainActivity.URLs.get(1), intent.getStringExtra("url"));
    }

    @Test
    public void detailsAsksForItsUrl() throws Exception {
        final BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                asked.add(exchange.getRequestURI().getPath());
                // Replies 404 with no body (length -1); the test only records which path was
                // requested.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/wall.jpg";
            Robolectric.buildActivity(DetailsImage.class, new Intent().putExtra("url", url)).setup();
            // Picasso requests from its own threads, so this waits up to 10 s; poll returns null
            // on timeout and the assertion then fails.
            assertEquals("/wall.jpg", asked.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stops the server even when the assertion fails, so the port is freed.
            server.stop(0);
        }
    }

    @Test
    public void previewPagerHoldsThreePagesAndDropsFarOnes() {
        ViewPager pager = Robolectric.buildActivity(Privew_Theme.class).setup().get().findViewById(R.id.image);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to the last page without scrolling keeps pages 1 and 2 under the default
        // off-screen limit of one, so page 0 is destroyed and two children remain.
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void previewShowsBannerAndInterstitial() {
        Privew_Theme preview = Robolectric.buildActivity(Privew_Theme.class).setup().get();
        assertEquals(1, ((ViewGroup) preview.findViewById(R.id.adView)).getChildCount());
        // Unlike the grid's, this interstitial is expected during setup, with no clock advance.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void noInternetBannerFollowsConnectionWhileStarted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        ConnectivityManager connectivity = controller.get().getSystemService(ConnectivityManager.class);
        // Keeps the default connected network so it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // NoNet checks once per second, so each one-second idle runs exactly one check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The banner is added to the content view after the activity's layout, which makes it
        // child 1.
        assertEquals("No Internet Connection", ((TextView) content.getChildAt(1)).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, content.getChildCount());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Goes offline again, then stops the activity; the banner must be gone after stop, not
        // just while connected.
        controller.pause().stop();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void notificationTitleFollowsFlag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        // Both sends use id 101, so the second notification replaces the first and the lookup sees
        // the new title.
        main.sendNotification();
        Notification shown = shadowOf(manager).getNotification(101);
        assertEquals("my_channel_01", shown.getChannelId());
        assertEquals("Get More!", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        main.notification = true;
        main.sendNotification();
        assertEquals("Get More Apps...", shadowOf(manager).getNotification(101).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    private static String next(Activity activity) {
        // Takes the oldest intent the activity started and throws NullPointerException if there is
        // none.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
