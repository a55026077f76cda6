/*
 * Two static checks: whether the device has an active, connected network, and whether a VPN-style
 * interface is up. Both return false rather than throwing when nothing is found.
 */
package xp.shaders.mcpe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class ConnectivityUtil {

    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, which gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a VPN's network interface (tun, ppp, pptp) is up.
     */
    public static boolean isVpnActive() {
        try {
            // Any exception, including a null interface list, is caught below and gives false.
            for (NetworkInterface net : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = net.getName();
                // Prefix match: for example "tun0" or "ppp1" counts if it is up, and interfaces
                // that are down are ignored.
                if (net.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
