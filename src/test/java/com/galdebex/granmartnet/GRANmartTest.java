/*
 * Robolectric tests that drive the launcher activity GRANmart through its start, its retry button
 * and its two menu items. Between steps they switch the shadowed active network among the default
 * online info saved in setUp, null and a connecting Wi-Fi state. Each test starts a fresh activity
 * with start(), then checks whether the offline logo screen or the WebView is visible and which
 * URL the WebView loaded last. The network state is always set before the start or click whose
 * outcome is being checked.
 */
package com.galdebex.granmartnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GRANmartTest {
    static final String HOME = "https://www.shop.example";
    /**
     * A page distinct from HOME, so the reload test can tell reloading the current page apart from
     * returning home.
     */
    static final String OTHER = HOME + "/otra";

    Application app;
    ConnectivityManager connectivity;
    NetworkInfo online;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = app.getSystemService(ConnectivityManager.class);
        // Robolectric's default active network serves as the online state, kept so tests can
        // restore it after setting null.
        online = connectivity.getActiveNetworkInfo();
    }

    void network(NetworkInfo info) {
        shadowOf(connectivity).setActiveNetworkInfo(info);
    }

    /** Starts the activity that the manifest gives the launcher. */
    GRANmart start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GRANmart.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(GRANmart.class, launch).setup().get();
    }

    /**
     * The two views are exclusive: offline means the logo is VISIBLE and the WebView GONE, and
     * online the reverse.
     */
    static void assertScreen(GRANmart activity, boolean offline) {
        assertEquals(offline ? View.VISIBLE : View.GONE, activity.sv_logo.getVisibility());
        assertEquals(offline ? View.GONE : View.VISIBLE, activity.Wview.getVisibility());
    }

    static String loaded(GRANmart activity) {
        // Returns null when the WebView has loaded nothing, which the offline assertions rely on.
        return shadowOf(activity.Wview).getLastLoadedUrl();
    }

    @Test
    public void onlineStartLoadsHomePage() {
        GRANmart activity = start();
        assertScreen(activity, false);
        assertEquals(HOME, loaded(activity));
        assertTrue(activity.Wview.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(activity.Wview).getWebViewClient());
    }

    @Test
    public void offlineOrConnectingStartShowsOfflineScreen() {
        // A network that exists but is still CONNECTING must count as offline, just like no
        // network at all.
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
        for (NetworkInfo info : new NetworkInfo[] {null, connecting}) {
            network(info);
            GRANmart activity = start();
            assertScreen(activity, true);
            assertNull(loaded(activity));
        }
    }

    @Test
    public void retryButtonStaysOfflineThenLoadsHomePage() {
        network(null);
        GRANmart activity = start();
        // Clicked twice: first while still offline, to show nothing loads, then again after the
        // online network is restored.
        View retry = activity.findViewById(R.id.b_actualizar);
        retry.performClick();
        assertScreen(activity, true);
        assertNull(loaded(activity));
        network(online);
        retry.performClick();
        assertScreen(activity, false);
        assertEquals(HOME, loaded(activity));
    }

    /** The menu holds both items; offline the item shows the offline screen, online it loads {@code expected}. */
    void menuItem(int id, String expected) {
        GRANmart activity = start();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(2, menu.size());
        assertNotNull(menu.findItem(id));
        // Loading OTHER directly makes the current page differ from HOME before either item is
        // clicked.
        activity.Wview.loadUrl(OTHER);
        network(null);
        shadowOf(activity).clickMenuItem(id);
        assertScreen(activity, true);
        network(online);
        shadowOf(activity).clickMenuItem(id);
        assertScreen(activity, false);
        // For actualizar this is OTHER, which shows the current page was reloaded rather than
        // HOME.
        assertEquals(expected, loaded(activity));
    }

    @Test
    public void inicioLoadsHomePage() {
        menuItem(R.id.principal, HOME);
    }

    @Test
    public void actualizarReloadsCurrentPage() {
        menuItem(R.id.actualizar, OTHER);
    }

    @Test
    public void actualizarAfterOfflineStartLoadsHomePage() {
        // Starting offline means no page was ever loaded, so actualizar is expected to fall back
        // to HOME.
        network(null);
        GRANmart activity = start();
        network(online);
        shadowOf(activity).clickMenuItem(R.id.actualizar);
        assertScreen(activity, false);
        assertEquals(HOME, loaded(activity));
    }
}
