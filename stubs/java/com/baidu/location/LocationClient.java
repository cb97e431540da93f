// Stand-in for the Baidu location SDK: no positioning; start() and requestLocation() hand the location a test set with setTestLocation, else the one the setting norredor.location gives ("lat,lng[,district,street]"), to the registered listeners on the main looper, and hand nothing (no fix) while neither is set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The fix every client delivers from now on; null: none. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    /** The fix the setting norredor.location gives, or null. */
    private static BDLocation settingLocation() {
        String v = System.getProperty("norredor.location");
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        String[] p = v.split(",");
        BDLocation l = new BDLocation();
        l.setLocType(BDLocation.TypeGpsLocation);
        l.setLatitude(Double.parseDouble(p[0].trim()));
        l.setLongitude(Double.parseDouble(p[1].trim()));
        l.setDistrict(p.length > 2 ? p[2].trim() : null);
        l.setStreet(p.length > 3 ? p[3].trim() : null);
        return l;
    }

    private void deliver() {
        final BDLocation location = testLocation != null ? testLocation : settingLocation();
        if (location == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
