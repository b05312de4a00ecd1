/*
 * Drives the two broadcast receivers under Robolectric by calling their onReceive directly with
 * hand-built intents. The network helper sets the shadow ConnectivityManager's active network
 * before each call, so a receiver sees either no network or a connected Wi-Fi one. BootReceiver is
 * judged by whether the ImService it is handed stops itself and by the NetworkChangeEvent posts
 * this test collects from the default EventBus. NetworkConnectChangedReceiver is judged by the
 * broadcasts the application records.
 */
package ltd.deepblue.eip.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ltd.deepblue.eip.push.ImService;
import ltd.deepblue.eip.vender.event.NetworkChangeEvent;

/** The boot and network receivers do what their broadcasts' actions say. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * Events delivered to onNetwork while this instance is registered on the default EventBus; the
     * counts asserted below are read from this list.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onNetwork(NetworkChangeEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Unregisters so the process-wide default EventBus stops delivering to this instance once
        // the test ends.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null type means no active network at all. Otherwise the network is a connected NetworkInfo
     * of that type, which is also stored under its type, so lookups by type find the same info.
     */
    private static void network(Integer type) {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo info = type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        if (type != null) shadowOf(cm).setNetworkInfo(type, info);
    }

    @Test
    public void theBootReceiverStopsTheImServiceAndReportsANetworkComingBack() {
        Application app = RuntimeEnvironment.getApplication();
        ImService service = Robolectric.buildService(ImService.class).create().get();
        new BootReceiver().onReceive(app, new Intent("ltd.deepblue.eip.closeImService"));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Registration comes only after the service check, so every collected event comes from the
        // two connectivity broadcasts that follow.
        EventBus.getDefault().register(this);
        network(null);
        new BootReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With no active network no event is posted; after Wi-Fi connects exactly one is.
        assertEquals(0, events.size());
        network(ConnectivityManager.TYPE_WIFI);
        new BootReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, events.size());
    }

    @Test
    public void theNetworkReceiverSaysWhetherTheNetworkIsUp() {
        Application app = RuntimeEnvironment.getApplication();
        network(null);
        new NetworkConnectChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        network(ConnectivityManager.TYPE_WIFI);
        new NetworkConnectChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last two recorded broadcasts are read: the disabled broadcast for no network,
        // then the enabled broadcast for Wi-Fi, in that order.
        assertEquals("com.vanvy.network_disabled", sent.get(sent.size() - 2).getAction());
        assertEquals("com.vanvy.network_enabled", sent.get(sent.size() - 1).getAction());
    }
}
