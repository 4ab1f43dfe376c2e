package com.ralbetec.jalnoren.bbmarket.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbmarket.MarketImpl;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

/**
 * 检测应用商店
 */
public class MarketUtil {

    /**
     * Returns at once for a null or empty key. Otherwise the launch runs later in a Runnable
     * posted through HandlerUtil, so the outer catch only covers the posting itself, not the
     * startActivity calls inside run().
     */
    public static void openOtherMarket(final String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        try {
            HandlerUtil.post(new Runnable() {
                public void run() {
                    // The key is trimmed so stray spaces do not end up in the id parameter; unlike
                    // openMarket, no caller parameter is added.
                    Uri uri = Uri.parse("market://details?id=" + appKey.trim());
                    if (MarketUtil.hasAnyMarketInstalled()) {
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BBHelper.getAppContext().startActivity(it);
                    } else {//在什么都没有
                        try {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_VIEW);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setData(uri);
                            BBHelper.getAppContext().startActivity(i);
                        } catch (Exception ex) {
                            ToastUtil.showToastLong(ResourceUtil.getString("bb_network_not_available"));
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean hasAnyMarketInstalled() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> resolveInfoList = BBHelper.getAppContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfoList.size() != 0;
    }


    /**
     * 检测百度市场
     */
    public static boolean checkBaiduMarket() {
        return ApkUtil.isInstalled("com.baidu.appsearch");
    }

    /**
     * 检测360市场
     */
    public static boolean checkQihooMarket() {
        return ApkUtil.isInstalled("com.qihoo.appstore");
    }

    /**
     * 检测腾讯市场
     */
    public static boolean checkTencentMarket() {
        return ApkUtil.isInstalled("com.tencent.android.qqdownloader");
    }

    /**
     * 检测小米市场
     */
    public static boolean checkXiaoMiMarket() {
        return ApkUtil.isInstalled("com.xiaomi.market");
    }

    /**
     * 检测Google Play
     */
    public static boolean checkGoogleMarket() {
        return ApkUtil.isInstalled("com.android.vending");
    }

    /**
     * 检测OPPO市场
     */
    public static boolean checkOppoMarket() {
        // Either of two package names counts as this market being installed; the second is only
        // checked when the first is missing.
        return ApkUtil.isInstalled("com.oppo.market") || ApkUtil.isInstalled("com.heytap.market");
    }

    /**
     * 检测步步高市场
     */
    public static boolean checkBBGMarket() {
        return ApkUtil.isInstalled("com.eebbk.bbkmiddlemarket");
    }

    /**
     * 检测VIVO市场
     */
    public static boolean checkVivoMarket() {
        return ApkUtil.isInstalled("com.bbk.appstore");
    }

    /**
     * 检测三星应用市场
     */
    public static boolean checkSamsungMarket() {
        return ApkUtil.isInstalled("com.sec.android.app.samsungapps");
    }

    /**
     * 检测华为应用市场
     */
    public static boolean checkHuaweiMarket() {
        return ApkUtil.isInstalled("com.huawei.appmarket");
    }


    /**
     * 检测豌豆荚应用商店
     */
    public static boolean checkWandoujiaMarket() {
        return ApkUtil.isInstalled("com.wandoujia.phoenix2");
    }

    /**
     * 检测读书郎应用市场
     */
    public static boolean checkReadBoyMarket() {
        return ApkUtil.isInstalled("cn.dream.android.appstore");
    }

    /**
     * @describe 检测魅族应用市场
     */
    public static boolean checkMeiZuMarket() {
        try {
            // Both conditions must hold. The build display string, lowercased with the English
            // locale so the match does not depend on the device language, must contain the marker,
            // and the market package must be installed. Any exception from either step gives
            // false.
            if(Build.DISPLAY.toLowerCase(Locale.ENGLISH).contains("flyme") && ApkUtil.isInstalled("com.meizu.mstore")){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测联想应用商店
     */
    public static boolean checkLenovoMarket() {
        return ApkUtil.isInstalled("com.lenovo.leos.appstore");
    }

    /**
     * 检测搜狗手机助手
     */
    public static boolean checkSouGouMarket() {
        return ApkUtil.isInstalled("com.sogou.androidtool");
    }

    /**
     * 检测PP手机助手
     */
    public static boolean checkPPAssistantMarket() {
        return ApkUtil.isInstalled("com.pp.assistant");
    }

    /**
     * 打开百度市场
     *
     * @param appKey 游戏的包名
     */
    public static void openBaiduMarket(String appKey) {
        // Each of these open wrappers passes the app package and one fixed market package to
        // openMarket.
        openMarket(appKey, "com.baidu.appsearch");
    }

    /**
     * 打开360 市场
     *
     * @param appKey 游戏的包名
     */
    public static void openQihooMarket(String appKey) {
        openMarket(appKey, "com.qihoo.appstore");
    }

    /**
     * 打开腾讯市场
     *
     * @param appKey 游戏的包名
     */
    public static void openTencentMarket(String appKey) {
        openMarket(appKey, "com.tencent.android.qqdownloader");
    }

    /**
     * 打开小米市场
     *
     * @param appKey 游戏的包名
     */
    public static void openXiaoMiMarket(String appKey) {
        openMarket(appKey, "com.xiaomi.market");
    }

    /**
     * 打开Google Play
     *
     * @param appKey 游戏的包名
     */
    public static void openGoogleMarket(String appKey) {
        openMarket(appKey, "com.android.vending");
    }


    /**
     * 打开联想应用商店
     *
     * @param appKey 游戏的包名
     */
    public static void openLenovoMarket(String appKey) {
        openMarket(appKey, "com.lenovo.leos.appstore");
    }

    /**
     * 打开搜狗手机助手
     *
     * @param appKey 游戏的包名
     */
    public static void openSougouMarket(String appKey) {
        openMarket(appKey, "com.sogou.androidtool");
    }


    /**
     * 打开PP手机助手
     *
     * @param appKey 游戏的包名
     */
    public static void openPPAssistantMarket(String appKey) {
        openMarket(appKey, "com.pp.assistant");
    }

    /**
     * 打开豌豆荚市场
     *
     * @param appKey 游戏的包名
     */
    public static void openWandoujiaMarket(String appKey) {
        openMarket(appKey, "com.wandoujia.phoenix2");
    }

    /**
     * @param appKey 游戏的包名
     * @describe 打开魅族市场
     */
    public static void openMeizuMarket(String appKey) {
        openMarket(appKey, "com.meizu.mstore");
    }

    /**
     * @param appKey 游戏的包名
     * @describe 打开VIVO市场
     */
    public static void openVivoMarket(String appKey) {
        openMarket(appKey, "com.bbk.appstore");
    }


    /**
     * 打开市场详情页
     *
     * @param appKey      游戏的包名
     * @param marketPkgs 市场包名
     */
    public static void openMarket(String appKey, String marketPkgs) {
        try {
            // The caller parameter carries this app's package name from BBHelper. A null appKey
            // throws on trim, lands in the catch, and nothing opens.
            Uri uri = Uri.parse("market://details?id=" + appKey.trim() + "&caller=" + BBHelper.getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setData(uri);
            // setPackage limits resolution to the given market. If that market is absent,
            // startActivity throws ActivityNotFoundException, which is caught and printed with no
            // fallback.
            it.setPackage(marketPkgs);
            BBHelper.getAppContext().startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开三星应用市场市场
     *
     * @param appKey 游戏的包名
     */
    public static void openSamsungMarket(String appKey) {
        try {
            Uri uri = Uri.parse("http://apps.samsung.com/appquery/appDetail.as?appId=" + appKey);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BBHelper.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开华为应用商店
     *
     * @param appKey 游戏的包名
     */
    public static void openHuaweiMarket(String appKey) {
        try {
            Intent intent = new Intent();
            // This market receives the app through a custom action and a string extra instead of a
            // URI, and the intent is limited to its package.
            intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            Bundle bundle = new Bundle();
            bundle.putString("APP_PACKAGENAME",appKey);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BBHelper.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a ready-made URI from the caller rather than an app key. The first of the two market
     * packages that is installed and enabled becomes the target. If neither qualifies, the intent
     * has no package, so any view handler for the URI may take it.
     */
    public static void openOppoMarket(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        PackageManager pm = BBHelper.getAppContext().getPackageManager();
        try {
            // getPackageInfo throws when the package is absent. Throwable is caught, so an absent
            // market just leaves the package unset.
            PackageInfo packageInfo = pm.getPackageInfo("com.oppo.market", 0);
            if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled) {
                intent.setPackage("com.oppo.market");
            }
        }catch (Throwable e){
        }
        // The second package is only tried when the first set none, so the first wins when both
        // are present and enabled.
        if (intent.getPackage() == null) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo("com.heytap.market", 0);
                if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled) {
                    intent.setPackage("com.heytap.market");
                }
            }catch (Throwable e2){

            }

        }
        // This start is outside any try, so a failure to resolve the intent reaches the caller
        // instead of being swallowed as in the other open methods.
        BBHelper.getAppContext().startActivity(intent);

    }

    /**
     * 步步高跳转到自己的应用市场
     */
    public static void openBBGMarket(String appKey) {
        try {
            String url ="market://details?id=" + appKey + "&caller=" + BBHelper.getAppContext().getPackageName() + "&th_name=is_auto_down";
            LogUtil.e("步步高跳转:"+ url);
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setPackage("com.eebbk.bbkmiddlemarket");
            BBHelper.getAppContext().startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as this market being absent, this falls back to
            // openOtherMarket, which lets the system choose a market.
            openOtherMarket(appKey);
        }
    }
    /**
     * 打开读书郎市场
     *
     * @param appKey 游戏的包名
     */
    public static void openReadBoyMarket(String appKey) {
        try {
            Intent it = new Intent();
            // Targets a fixed activity by its component name and passes the app package as the
            // "pkg" extra; no URI is set.
            it.setComponent(new ComponentName("cn.dream.android.appstore", "cn.dream.android.appstore.ui.activity.AppDetailActivity_"));
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("pkg",appKey);
            BBHelper.getAppContext().startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否是读书郎设备
     */
    public static boolean isReadBoyDevice() {
        try {
            // Lowercases the device model and returns true only when it contains the marker
            // string.
            return Build.MODEL.toLowerCase().contains("readboy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkMarketWithTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        // The switch compares exact strings, so tags are case-sensitive. "PP" runs
        // checkPPAssistantMarket, but "pp" falls to default and returns false, as does any tag not
        // listed.
        switch (tag) {
            case "WANDOUJIA":
                return checkWandoujiaMarket();
            case "MEIZU":
                return checkMeiZuMarket();
            case "PP":
                return checkPPAssistantMarket();
            case "SOUGOU":
                return checkSouGouMarket();
            case "LENOVO":
                return checkLenovoMarket();
            default:
                return false;
        }
    }


    /**
     * 根据下载的包名判断是否支持华为联运下载
     */
    public static boolean isSupportHuaweiUnionDownload(String packageName){
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isSupport = false;
        // The list comes from MarketImpl's support data. The loop stops at the first exact match,
        // so an empty list or no match gives false.
        List<String> list = MarketImpl.getInstance().getSupportHuaweiDownloadData().getCurList();
        for (String item: list) {
            if(TextUtils.equals(packageName,item)){
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }


}
