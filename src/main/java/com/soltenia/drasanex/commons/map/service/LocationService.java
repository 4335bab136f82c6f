package com.soltenia.drasanex.commons.map.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Positioning through Baidu's location client: one client per service, the listener registered
 * on it, fixes every scan span (with address and place description) between start and stop.
 */
public class LocationService {
    private final LocationClient client;
    private final Object lock = new Object();
    private int scanSpan = 3000;
    private BDAbstractLocationListener listener;

    public LocationService(Context context) {
        synchronized (lock) {
            client = new LocationClient(context);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Address and place description wanted, at the scan span set. */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        return option;
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) return false;
        if (client.isStarted()) client.stop();
        client.setLocOption(option);
        return true;
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) return false;
        this.listener = listener;
        client.registerLocationListener(listener);
        return true;
    }

    /** Removes the given listener, or (with null) the one registered last. */
    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener != null ? listener : this.listener);
    }

    public void start() {
        synchronized (lock) {
            client.start();
        }
    }

    public void stop() {
        synchronized (lock) {
            client.stop();
        }
    }
}
