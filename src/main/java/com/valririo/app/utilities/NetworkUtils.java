/*
 * Reports whether the active network can reach the internet over Wi-Fi or cellular. It uses the
 * older NetworkInfo API below Android M and NetworkCapabilities from M on.
 */
package com.valririo.app.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (connMgr != null) {
            // Below M, a connected active network counts only if it is Wi-Fi or mobile, so
            // Ethernet and other types report false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    isAvailable = activeNetworkInfo.isConnected()&&(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI||
                            activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
                }
            } else {
                Network network = connMgr.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities nwc = connMgr.getNetworkCapabilities(network);

                    boolean isInternetCapable = nwc != null && nwc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    boolean isValid = nwc != null && nwc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    boolean isTransport = nwc != null &&
                            (nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));

                    // All three checks must hold. A network that claims internet access but is not
                    // validated, as behind a captive portal, reports false, and so does one that
                    // runs over Ethernet.
                    isAvailable = isInternetCapable && isValid && isTransport;
                }
            }
        }
        return isAvailable;
    }

    /**
     * Plain negation, so a missing ConnectivityManager counts as unavailable.
     */
    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }
}
