/*
 * Provides network helpers: the Wi-Fi IPv4 address as text, hex-to-byte conversion, and a check of
 * which of three data servers answers an HTTP HEAD request. pingURL reads the stored default
 * server from SdkPreferences and pings it through pingHttp. On each failure it stores the next
 * server id and pings again.
 */
package zalroria.ikara.ikarasdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtils {

    public static String getIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
    }

    /**
     * Expects an even-length string of hex digits; each pair becomes one byte, high digit first,
     * so "1fA0" gives 0x1F, 0xA0.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static boolean pingHttp(int serverId) {
        // The base URL comes from the ikara.data.url system property when set; the {defaultserver}
        // placeholder is replaced by the server id, so id 2 inserts "2".
        String pingUrlStr = System.getProperty("ikara.data.url", "http://data{defaultserver}.server.example").replace("{defaultserver}", "" + (serverId));
        try {
            URL url = new URL(pingUrlStr);
            HttpURLConnection urlc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Two-second connect and read timeouts bound how long an unreachable server blocks the
            // caller; being network I/O, this must not run on the Android main thread.
            urlc.setConnectTimeout(2000);
            urlc.setReadTimeout(2000);
            urlc.setRequestMethod("HEAD");
            int responseCode = urlc.getResponseCode();
            // Only HTTP 200 counts as reachable; any other status, like an IOException, returns
            // false.
            if (200 == responseCode) {
                return true;
            }
        } catch (IOException e) {

        }
        return false;
    }


    public static void pingURL(Context context) {
        SdkPreferences sdkPreferences = new SdkPreferences(context);

        // A stored id of 4 is replaced by 1 before the first ping.
        if (sdkPreferences.getDefaultServer() == 4) {
            sdkPreferences.setDefaultServer(1);
        }

        // If every attempt fails, the stored id is the last server tried: starting at 2, the pings
        // go to 2, 3 and 1, and 1 stays stored.
        boolean isReachable = pingHttp(sdkPreferences.getDefaultServer());
        // On failure, move to the next server (3 wraps to 1), store it, and ping again, trying each
        // server at most once.
        for (int attempt = 1; !isReachable && attempt < 3; attempt++) {
            if (sdkPreferences.getDefaultServer() == 3) {
                sdkPreferences.setDefaultServer(1);
            } else {
                sdkPreferences.setDefaultServer(sdkPreferences.getDefaultServer() + 1);
            }
            isReachable = pingHttp(sdkPreferences.getDefaultServer());
        }
    }
}
