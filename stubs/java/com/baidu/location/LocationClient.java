// Stands in for Baidu location SDK's com.baidu.location.LocationClient (not served; its service
// cannot be reached). Positions come from the device (LocationManager's last fix of the GPS or
// network provider), the address from the platform Geocoder; a fix is reported at once on start
// and then every scan span (none when the span is under 1 s).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike Baidu's LocationClient, which works out a fix of its own, this stub only reads the
 * device's last known GPS fix, or else the network one, and takes the address from the platform
 * Geocoder. When there is no such fix or no location permission, listeners get nothing for that
 * round.
 */
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            if (location != null) {
                for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    @SuppressWarnings("MissingPermission")
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
        if (fix == null) return null;
        String address = "";
        String describe = "";
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    describe = a.getFeatureName() == null ? "" : a.getFeatureName();
                }
            } catch (Exception e) {
                // no address: the fix is reported without one
            }
        }
        return new BDLocation(fix.getLatitude(), fix.getLongitude(), option.needAddress ? address : "", option.needDescribe ? describe : "");
    }
}
