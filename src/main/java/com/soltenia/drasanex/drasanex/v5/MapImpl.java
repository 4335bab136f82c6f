/*
 * Keeps at most one LocationService and sends location updates to one listener at a time. Each
 * registerListener call first stops and unregisters the current service. It then builds a new
 * service on the application context, applies the default client option and attaches the listener.
 * start must follow registration for updates to begin. Before the first registration, start, stop
 * and unregisterListener do nothing.
 */
package com.soltenia.drasanex.drasanex.v5;

import com.baidu.location.BDAbstractLocationListener;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.map.service.LocationService;

public class MapImpl {

    private LocationService locationService;

    public MapImpl() {
        super();
    }

    public void registerListener(BDAbstractLocationListener listener) {
        stop();
        unregisterListener();
        locationService = new LocationService(ContextHelper.getApplication());
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(listener);
    }
    /**
     * Same sequence as the one-argument form, except that frequency goes to setScanSpan on the new
     * service before the default option is applied.
     */
    public void registerListener(BDAbstractLocationListener listener, int frequency) {
        stop();
        unregisterListener();
        locationService = new LocationService(ContextHelper.getApplication());
        locationService.setScanSpan(frequency);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(listener);
    }
    public void unregisterListener() {
        if (locationService != null) locationService.unregisterListener(null);
    }

    public void start() {
        if (locationService != null) locationService.start();
    }
    public void stop() {
        if (locationService != null) locationService.stop();
    }
}
