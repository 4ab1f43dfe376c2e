/*
 * Reports device network facts as plain values: an IP address string, a numeric network type code
 * and a numeric SIM operator code. getIpAddress(Context) reads the Wi-Fi connection address first
 * and falls back to scanning the network interfaces, with intToIp turning the Wi-Fi int into
 * dotted text. getNetworkType maps the NetState of NetworkUtils to fixed integers. The two
 * getProvider methods map the subscriber ID, or the SIM operator string when no ID is returned, to
 * small integer codes. The class keeps no state, so every call queries the system again.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ralbetec.android.util.NetworkUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.PermissionUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtil {

    /**
     * Walks the interfaces in enumeration order and returns the first address that is neither
     * loopback nor link-local. The result may be IPv4 or IPv6 text. It returns null when no
     * address qualifies or when a SocketException is caught.
     */
    private static String getIpAddress() {
        String address = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Loopback (127.x, ::1) and link-local (169.254.x, fe80::) addresses are
                    // passed over, so only an address outside those ranges can be returned.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            address = null;
        }
        return address;
    }

    /**
     * Prefers the address of the current Wi-Fi connection when Wi-Fi is enabled. WifiInfo reports
     * 0 when Wi-Fi is on but holds no address, and in that case the interface scan is used
     * instead, just as when Wi-Fi is off. Through that scan the result can be null.
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String address;
        // 判断wifi是否开启
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            address = ipAddress != 0 ? intToIp(ipAddress) : getIpAddress();
        } else {
            address = getIpAddress();
        }
        return address;
    }

    /**
     * Translates NetState into report codes: 0 for none, 2 to 5 for the mobile generations, 100
     * for Wi-Fi, 101 for Ethernet, and 1 for any other state. Because the checks use ==, a null
     * state also falls through to 1 without an exception.
     */
    public static int getNetworkType(Context context) {
        NetworkUtils.NetState netState = NetworkUtils.getNetState(context.getApplicationContext());
        int ret = 0;
        if (netState == NetworkUtils.NetState.NET_NO) {
            ret = 0;
        } else if (netState == NetworkUtils.NetState.NET_2G) {
            ret = 2;
        } else if (netState == NetworkUtils.NetState.NET_3G) {
            ret = 3;
        } else if (netState == NetworkUtils.NetState.NET_4G) {
            ret = 4;
        } else if (netState == NetworkUtils.NetState.NET_5G) {
            ret = 5;
        } else if (netState == NetworkUtils.NetState.NET_WIFI) {
            ret = 100;
        } else if (netState == NetworkUtils.NetState.NET_ETHER) {
            ret = 101;
        } else {
            ret = 1;
        }
        return ret;
    }

    /**
     * 1 移动
     * 3 联通
     * 2 电信
     * 99 其他
     * 0 无卡
     */
    public static int getProvider(Context context) {
        // Returns 0 when READ_PHONE_STATE is not granted, when the SIM is not ready, or when any
        // call throws. With a subscriber ID the code matches its prefix; with no ID but a ready
        // SIM it matches the exact SIM operator string. Here 46001 yields 3 and 46003 yields 2,
        // the reverse of getProvider2, and unmatched codes yield 99. Example: an ID starting with
        // 46007 gives 1.
        try {
            String ProvidersName = null;
            if (!PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                return 0;
            }
            // 返回唯一的用户ID;就是这张卡的编号神马的
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId may throw a SecurityException; the catch at the end turns any
            // exception into 0.
            String IMSI = telephonyManager.getSubscriberId();
            if (IMSI == null) {
                // A null ID alone is not read as "no card". The SIM state decides, and only a
                // READY SIM goes on to the operator check.
                if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
                    String simOperator = telephonyManager.getSimOperator();
                    if (simOperator != null) {
                        if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
                            ProvidersName = "1";
                        } else if (simOperator.equals("46001")) {
                            ProvidersName = "3";
                        } else if (simOperator.equals("46003")) {
                            ProvidersName = "2";
                        } else {
                            ProvidersName = "99";
                        }
                    } else {
                        ProvidersName = "0";
                    }
                } else {
                    ProvidersName = "0";
                }
            } else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
                ProvidersName = "1";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "3";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "2";
            } else {
                ProvidersName = "99";
            }
            // Every branch stores a string of digits, so Integer.valueOf cannot fail here.
            return Integer.valueOf(ProvidersName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 1 移动
     * 2 联通
     * 3 电信
     * 99 其他
     * 0 无卡
     */
    public static int getProvider2(Context context) {
        // Follows the same decision path as getProvider but keeps an int throughout. It returns 2
        // for 46001 and 3 for 46003. ReportUtil uses this variant to fill the __CA__ macro.
        try {
            int ProvidersName = 0;
            if (!PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                return ProvidersName;
            }
            // 返回唯一的用户ID;就是这张卡的编号神马的
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = telephonyManager.getSubscriberId();
            if (IMSI == null) {
                if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
                    String simOperator = telephonyManager.getSimOperator();
                    if (simOperator != null) {
                        if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
                            //中国移动
                            ProvidersName = 1;
                        } else if (simOperator.equals("46001")) {
                            //中国联通
                            ProvidersName = 2;
                        } else if (simOperator.equals("46003")) {
                            //中国电信
                            ProvidersName = 3;
                        } else {
                            ProvidersName = 99;
                        }
                    } else {
                        //手机没有SIM卡
                        ProvidersName = 0;
                    }
                } else {
                    //手机没有SIM卡
                    ProvidersName = 0;
                }
            } else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
                //中国移动
                ProvidersName = 1;
            } else if (IMSI.startsWith("46001")) {
                //中国联通
                ProvidersName = 2;
            } else if (IMSI.startsWith("46003")) {
                //中国电信
                ProvidersName = 3;
            } else {
                ProvidersName = 99;
            }
            return ProvidersName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the int as four bytes, lowest byte first, which is the order WifiInfo uses: 0x0100A8C0
     * becomes 192.168.0.1. Masking each byte with 0xFF also removes the sign bits that >> copies
     * in when the top byte is 128 or more.
     */
    private static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

}
