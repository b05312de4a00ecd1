/*
 * Delivers Android location fixes to a LocationCallback as ByteSource objects. startUpdates first
 * drops any earlier listener. It then registers one new listener on every enabled provider except
 * the passive one, on the given looper. Each fix goes through convertLocation, which turns
 * latitude and longitude into strings with a fixed coordinate type. stopUpdates removes that one
 * listener from all providers at once.
 */
package com.garvidor.didi.openapi.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.garvidor.didi.openapi.location.LocationClient.LocationCallback;

import java.util.List;

public class LocationProvider extends FloatRowConsumer {

    private LocationManager locationManager;
    private LocationListener listener;

    public LocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * an example of convert {@link android.location.Location} location to {@link ByteSource}
     * @param locationObj the location Object
     * @return ByteSource
     */
    protected ByteSource convertLocation(Object locationObj) {
        // The cast throws ClassCastException for anything other than a Location; the listener
        // below only ever passes a Location.
        Location location = (Location) locationObj;
        ByteSource source = new ByteSource();
        // Concatenation with "" uses Double.toString, so 39.9 becomes "39.9".
        source.setLatitude(location.getLatitude() + "");
        source.setLongitude(location.getLongitude() + "");
        // The coordinate type is a fixed label and is not read from the Location.
        source.setCoordType("wgs84");
        return source;
    }

    @Override
    public void stopUpdates() {
        // The listener is null until the first startUpdates, so calling this before then does
        // nothing.
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    @Override
    public void startUpdates(Looper looper, LocationCallback callback) {
        // The old listener is removed before the field is replaced; once overwritten, it could no
        // longer be unregistered.
        stopUpdates();
        listener = new LocationUpdateListener(callback);
        // getProviders(true) returns only enabled providers; isProviderEnabled checks this again
        // just before registering.
        List<String> providers = locationManager.getProviders(true);

        for (String provider : providers) {
            // The passive provider is skipped; it only relays fixes that other requests produce.
            if (!provider.equals(LocationManager.PASSIVE_PROVIDER)) {
                // The same listener goes on each provider, so one removeUpdates clears them all;
                // updates arrive at most every 1000 ms and 10 m.
                if (locationManager.isProviderEnabled(provider)) {
                    //minTime 指定报告间隔的最小值，如果需要连续更新设为0即可；
                    //minDistance：设置报告的最小距离差；
                    //listener 回调监听器
                    locationManager.requestLocationUpdates(provider, 1000L, 10.0F, listener, looper);
                }
            }
        }
    }

    /**
     * Inner class, so it can call the outer convertLocation.
     */
    class LocationUpdateListener implements LocationListener {

        private LocationCallback callback;

        public LocationUpdateListener(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            // With a null callback, fixes are received and dropped.
            if (callback != null) {
                callback.onLocation(convertLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
