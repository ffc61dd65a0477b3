package com.drasazo.arg.userhxtxandroid.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.drasazo.arg.userhxtxandroid.baidu.BaiduSDKUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * One location fix at start: takes the last known fix (network, then GPS) or asks for a single
 * update, stores the coordinates in Const.LONGITUDE / Const.LATITUDE as Baidu BD-09, and looks up
 * Const.CITY and Const.ADDRESS with the Geocoder. Returns at once; without permission or provider
 * nothing is set.
 */
public class BDLocation {

    /**
     * Order matters: the network fix is tried before GPS, both for the last known fix and for the
     * single update.
     */
    private static final String[] PROVIDERS = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BDLocation(Context context) {
        // The application context is kept because the listener and the Geocoder thread may outlive
        // the screen that created this.
        this.context = context.getApplicationContext();
        try {
            LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            // getAllProviders also lists disabled providers, so a last known fix may come from one
            // that is switched off.
            List<String> providers = locationManager.getAllProviders();
            for (String provider : PROVIDERS) {
                if (providers.contains(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        onLocation(last);
                        return;
                    }
                }
            }
            // Only the first enabled provider is asked; with none enabled, nothing is set.
            for (String provider : PROVIDERS) {
                if (providers.contains(provider) && locationManager.isProviderEnabled(provider)) {
                    // Updates arrive on the main looper, so onLocation and its writes to Const run
                    // on the main thread.
                    locationManager.requestSingleUpdate(provider, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            onLocation(location);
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
                    }, Looper.getMainLooper());
                    return;
                }
            }
        } catch (SecurityException e) {
            // No location permission: the position stays unknown.
            e.printStackTrace();
        }
    }

    private void onLocation(final Location location) {
        // Android's fix is GPS WGS-84; Const keeps Baidu BD-09, as Baidu's location SDK hands it.
        double[] gaoDe = BaiduSDKUtils.wgsToGaoDe(location.getLongitude(), location.getLatitude());
        double[] baidu = BaiduSDKUtils.gaoDeToBaidu(gaoDe[0], gaoDe[1]);
        Const.LONGITUDE = baidu[0];
        Const.LATITUDE = baidu[1];
        // The Geocoder may go to the network, so it runs off the main thread; the names are stored
        // back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Address address = lookUp(location);
                if (address == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setAddress(address);
                    }
                });
            }
        }).start();
    }

    private Address lookUp(Location location) {
        try {
            // The Geocoder is given the raw WGS-84 fix, latitude first. It throws IOException when
            // the lookup fails and IllegalArgumentException for out-of-range coordinates; both end
            // in null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setAddress(Address address) {
        // Without a locality the province-level admin area stands in as the city.
        String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        if (city != null) {
            // The city list names cities without the "市" suffix.
            if (city.endsWith("市")) {
                // For example, "北京市" becomes "北京".
                city = city.substring(0, city.length() - 1);
            }
            Const.CITY = city;
            // A city the user already picked is kept; only an empty pick takes the located city.
            if (Const.CHOOSED_CITY.equals("")) {
                Const.CHOOSED_CITY = city;
            }
        }
        // getMaxAddressLineIndex is -1 when the address has no lines.
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            Const.ADDRESS = address.getAddressLine(0);
        } else {
            // Without an address line, the parts are joined broad to narrow with no separator;
            // missing parts are skipped.
            StringBuilder line = new StringBuilder();
            for (String part : new String[]{address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                    address.getThoroughfare(), address.getFeatureName()}) {
                if (part != null) {
                    line.append(part);
                }
            }
            Const.ADDRESS = line.toString();
        }
    }
}
