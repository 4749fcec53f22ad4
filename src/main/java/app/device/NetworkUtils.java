/*
 * Static network queries. Connection state comes from ConnectivityManager's active network, and a
 * local IPv4 address comes either by scanning every network interface or from WifiManager's
 * current connection. isIpv4Address is the filter getLocalIpAddress applies to each candidate
 * address. Each system service is fetched by a decoded name and cast to its manager type. No state
 * is kept between calls.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import strings.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {

    /**
     * 判断apk 连接着的网络是否是wifi
     *
     * @return true 是wifi
     */
    public  static boolean isWifiConnected(Context context) {
        // The active network is null when nothing is connected, which yields false.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, ""));
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mWiFiNetworkInfo != null) {
            return mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }

    /**
     * 判断apk 网络是否可用
     *
     * @return true 可用 false不可用
     */
    public  static boolean isNetworkAvailable(Context context) {

        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, ""));
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mWiFiNetworkInfo != null) {
           // Requires both flags, so a network that is available but still connecting reports
           // false.
           return mWiFiNetworkInfo.isAvailable() && mWiFiNetworkInfo.isConnected();

        }
        return false;

    }

    /**
     * 返回本地IP地址
     */
    public static String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in enumeration order and returns the first
            // non-loopback address that passes isIpv4Address. Null comes back when none matches or
            // when enumeration throws SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()&& isIpv4Address(inetAddress.getHostAddress()))
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 返回WIFI IPv4地址
     */
    public static String getWifiIpAddress(Context context){
        String ipaddress = null;
        // Looked up on the application context, so the manager is not bound to a shorter-lived
        // context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[] {}, ""));
        //判断wifi是否开启
        if (wm.isWifiEnabled()) {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            // WifiInfo packs the address with the first octet in the lowest byte. For example,
            // 0x0101A8C0 gives 192, 168, 1, 1, joined by the decoded separator.
            int ipAddress = wifiInfo.getIpAddress();
            ipaddress = (ipAddress & 0xFF) + StringDecoder.decode(new byte[] {}, "") +
                    ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[] {}, "") +
                    ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[] {}, "") +
                    ( ipAddress >> 24 & 0xFF) ;
        }
        // Null when Wi-Fi is disabled. When Wi-Fi is on but not connected, the packed int is 0,
        // giving four zero octets.
        return ipaddress;
    }

    /**
     * 判断此ip是否为ipv4地址
     */
    public static boolean isIpv4Address(String input){

        // The string is rejected if it contains the first decoded token or lacks the second. Only
        // then is it split on the third decoded token.
        if (input.contains(StringDecoder.decode(new byte[] {}, ""))) {
            return false;
        } else if (!input.contains(StringDecoder.decode(new byte[] {}, ""))) {
            return false;
        } else {
            // String.split treats its argument as a regular expression and drops trailing empty
            // parts.
            String[] str = input.split(StringDecoder.decode(new byte[] {}, ""));
            // Only the count of parts is checked, not whether each part is a number in range.
            if (str.length != 4) {
                return false;
            }
        }
        return true;
    }
}
