/*
 * Looks up the device's province and city from an IP service and stores them for ad targeting.
 * fetchIpInfo checks the network and shouldFetchIp, then requests the IP endpoint asynchronously.
 * On status 1, saveRegionFromList normalises the names, saves them through BusinessAdUtil and
 * records DateUtil.getCurDate() in both the keychain and shared preferences. shouldFetchIp allows
 * a request when no region is stored, when no date is stored, or when the stored date differs from
 * the current one.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;

import com.jalnoren.plugin.admanager.bean.IpBean;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UrlUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IpLocator {
    /**
     * Same key in the keychain and in shared preferences.
     */
    private static final String IP_REQUEST_TIME_KEY = "ip_request_time";
    /**
     * The service list must have exactly this many entries; index 1 is the province and index 2
     * the city.
     */
    private static final int MAX_REGION_COUNT = 5;

    /**
     * describe: 定位Ip
     */
    public static void fetchIpInfo() {
        if (!NetUtil.isNetActive()) {
            return;
        }

        if (!shouldFetchIp()) {
            return;
        }

        AdApi.getInstance()
                .getIpInfo(UrlUtil.getIpUrl())
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<IpBean>() {
                    @Override
                    public void onSuccess(IpBean ipInfo) {
                        super.onSuccess(ipInfo);
                        try {
                            BBLogUtil.e("IP = " + new Gson().toJson(ipInfo));

                            // Any other status stores nothing and leaves the date unchanged, so a
                            // later call asks again.
                            if (TextUtils.equals("1", ipInfo.getStatus() + "")) {
                                saveRegionFromList(ipInfo.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * describe:保存数据
     */
    private static void saveRegionFromList(List<String> ipData) {
        // -1 means an ordinary province that gets the generic suffixes below.
        int iCode = -1;
        if (ipData == null || ipData.size() != MAX_REGION_COUNT) {
            return;
        }

        String province = ipData.get(1);
        String city = ipData.get(2);
        // The short region name picks a special case; unmatched names keep iCode -1.
        switch (province) {
            case "西藏":
                iCode = 0;
                break;
            case "新疆":
                iCode = 1;
                break;
            case "内蒙古":
                iCode = 2;
                break;
            case "台湾":
                iCode = 3;
                break;
            case "香港":
                iCode = 4;
                break;
            case "澳门":
                iCode = 5;
                break;
            default:
                break;
        }

        // Codes 0 to 2 replace the province with its full name; codes 3 to 5 keep the province and
        // set the city to "undefine".
        switch (iCode) {
            case 0:
                province = "西藏自治区";
                break;
            case 1:
                province = "新疆维吾尔自治区";
                break;
            case 2:
                province = "内蒙古自治区";
                break;
            case 3:
            case 4:
            case 5:
                city = "undefine";
                break;
            default:
                // For example, "浙江" and "杭州" become "浙江省" and "杭州市"; empty names stay empty.
                if (!TextUtils.isEmpty(province)) {
                    province = province + "省";
                }
                if (!TextUtils.isEmpty(city)) {
                    city = city + "市";
                }
                break;
        }

        BusinessAdUtil.setProvinceData(province);
        BusinessAdUtil.setCityData(city);

        // The date is written only after a save, so a failed lookup never suppresses a retry.
        KeyChainUtil.get().setKeyChain(IP_REQUEST_TIME_KEY, DateUtil.getCurDate());
        SpUtil.putString(IP_REQUEST_TIME_KEY, DateUtil.getCurDate());
    }

    /**
     * describe: 是否请求Ip地址
     */
    private static boolean shouldFetchIp() {
        if (hasSavedRegion()) {
            // The keychain is read first, and shared preferences are used only when it is empty.
            String ipRequestTime = KeyChainUtil.get().getKeyChain(IP_REQUEST_TIME_KEY);
            if (TextUtils.isEmpty(ipRequestTime)) {
                ipRequestTime = SpUtil.getString(IP_REQUEST_TIME_KEY, "");
            }

            if (TextUtils.isEmpty(ipRequestTime)) {
                return true;
            }

            // A new request is made whenever the stored value differs from DateUtil.getCurDate(),
            // so there is at most one per distinct value of that string.
            return !TextUtils.equals(ipRequestTime, DateUtil.getCurDate());
        }

        return true;
    }

    /**
     * describe: 是否已经缓存了地址
     */
    private static boolean hasSavedRegion() {
        // A region counts as saved only when both the province and the city are non-empty.
        if (TextUtils.isEmpty(BusinessAdUtil.getProvinceData())) {
            return false;
        }

        if (TextUtils.isEmpty(BusinessAdUtil.getCityData())) {
            return false;
        }

        return true;
    }
}
