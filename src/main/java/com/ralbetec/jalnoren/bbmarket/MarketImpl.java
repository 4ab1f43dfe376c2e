/*
 * Sends the user to an app store page for a package, picking the store from the app's distribution
 * channel. openDownloadMarket maps the channel code to one store when that store is installed.
 * Otherwise it hands off to openMarketWithWeight, which tries stores in a fixed priority. Huawei
 * and Oppo first ask a manager for a token asynchronously, and the static isRequestIngToken flag
 * is shared by both flows, so only one token request runs at a time across them. Channel A006
 * picks among secondary stores and remembers the last one opened in shared preferences, so later
 * calls prefer it.
 */
package com.ralbetec.jalnoren.bbmarket;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.bbmarket.base.Constants;
import com.ralbetec.jalnoren.bbmarket.base.MarketName;
import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;
import com.ralbetec.jalnoren.bbmarket.bean.JumpMarketData;
import com.ralbetec.jalnoren.bbmarket.bean.SupportHuaweiDownloadData;
import com.ralbetec.jalnoren.bbmarket.interfaces.IBBMarketSDK;
import com.ralbetec.jalnoren.bbmarket.interfaces.IMarket;
import com.ralbetec.jalnoren.bbmarket.interfaces.IRequestToken;
import com.ralbetec.jalnoren.bbmarket.manager.HuaweiOpenAppManager;
import com.ralbetec.jalnoren.bbmarket.manager.OppoMarketManager;
import com.ralbetec.jalnoren.bbmarket.util.ChannelUtil;
import com.ralbetec.jalnoren.bbmarket.util.MarketUtil;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;

import java.util.List;

public class MarketImpl implements IMarket, IBBMarketSDK {

    /**
     * Created eagerly when the class loads; getInstance and MarketManager both reach this same
     * object.
     */
    static MarketImpl INSTANCE = new MarketImpl();

    /**
     * 单例模式
     */
    public static MarketImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Set before a Huawei or Oppo token request and cleared only in that request's success or fail
     * callback. Each request manager must therefore end every request with one of them, or later
     * Huawei and Oppo jumps stay blocked.
     */
    private static boolean isRequestIngToken = false;

    /**
     * 打开华为应用市场(华为联合应用下载)
     *
     * @param packageName
     */
    private static void openHuaweiMarket(final String packageName) {
        //原始的包不支持
        if (!MarketUtil.isSupportHuaweiUnionDownload(BBHelper.getPackageName())) {
            // When this app itself is not on the union-download list, the plain Huawei store page
            // opens with no token.
            MarketUtil.openHuaweiMarket(packageName);
            return;
        }

        //被打开的包不在支持列表中
        if (!MarketUtil.isSupportHuaweiUnionDownload(packageName)) {
            MarketUtil.openHuaweiMarket(packageName);
            return;
        }

        // A Huawei request already running makes this call return without opening anything and
        // without feedback, unlike the Oppo path, which shows a toast.
        if (isRequestIngToken) {
            return;
        }

        isRequestIngToken = true;

        //开始请求Token
        HuaweiOpenAppManager openAppManager = new HuaweiOpenAppManager();
        openAppManager.request(packageName, new IRequestToken() {
            @Override
            public void success(String token) {
                // An empty token falls back to the plain store page; otherwise the token itself is
                // parsed as the URI to view.
                if (TextUtils.isEmpty(token)) {
                    MarketUtil.openHuaweiMarket(packageName);
                } else {
                    try{
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(token));
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BBHelper.getAppContext().startActivity(intent);
                    } catch(Exception e) {
                        e.printStackTrace();
                        // If parsing or starting the token URI throws, for example because no
                        // activity handles it, the plain store page is the fallback.
                        MarketUtil.openHuaweiMarket(packageName);
                    }
                }

                isRequestIngToken = false;
            }

            @Override
            public void fail() {
                MarketUtil.openHuaweiMarket(packageName);
                isRequestIngToken = false;
            }

        });
    }

    /**
     * Reports whether the store tied to a channel code is installed; codes with no case, including
     * A006, give false. The channel must not be null, since a switch on a null String throws
     * NullPointerException. For C011 the ReadBoy store is checked only on a ReadBoy device.
     */
    @Override
    public boolean isMarketExistWithChannel(String channel) {
        boolean result = false;
        switch (channel) {
            case "A001":
                result = MarketUtil.checkBaiduMarket();
                break;
            case "A002":
                result = MarketUtil.checkQihooMarket();
                break;
            case "A003":
                result = MarketUtil.checkTencentMarket();
                break;
            case "C011":
                if(MarketUtil.isReadBoyDevice()){
                    result = MarketUtil.checkReadBoyMarket();
                }
                break;
            case "A016":
                result = MarketUtil.checkOppoMarket();
                break;
            case "A023":
            case "A023_SDK":
                result = MarketUtil.checkHuaweiMarket();
                break;
            case "A004":
                result = MarketUtil.checkXiaoMiMarket();
                break;
            case "C022":
                result = MarketUtil.checkBBGMarket();
                break;
            case "A006":
                result = MarketUtil.checkWandoujiaMarket();
                break;
            case "A017":
                result = MarketUtil.checkVivoMarket();
                break;
            case "A022":
                result = MarketUtil.checkSamsungMarket();
                break;
            case "A005":
            case "A030":
                result = MarketUtil.checkGoogleMarket();
                break;
        }
        return result;
    }

    @Override
    public boolean isSupportHuaweiUnionDownload(String packageName) {
        return MarketUtil.isSupportHuaweiUnionDownload(packageName);
    }

    @Override
    public void openOtherMarket(String packageName) {
        MarketUtil.openOtherMarket(packageName);
    }

    /**
     * Delegates with an empty source, which the Google path turns into the "其他" utm_source.
     */
    @Override
    public void openDownloadMarket(String packageName) {
        openDownloadMarket(packageName, "");
    }

    @Override
    public void openDownloadMarket(String packageName, String from) {
        // A null or empty package opens nothing; otherwise the name is trimmed before any store
        // sees it.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        packageName = packageName.trim();

        // The channel is reduced by ChannelUtil before matching, the same way getChannelMarket
        // reduces it.
        String channel = ChannelUtil.getChannelWithFullChannelStr(BBAppHelper.getChannel());

        //非A006渠道且当前渠道市场不存在时, 按权重打开
        if (!TextUtils.equals("A006", channel) && !isMarketExistWithChannel(channel)) {
            openMarketWithWeight(packageName);
            return;
        }

        switch (channel) {
            case "A001":
                MarketUtil.openBaiduMarket(packageName);
                break;
            case "A002":
                MarketUtil.openQihooMarket(packageName);
                break;
            case "A003":
                MarketUtil.openTencentMarket(packageName);
                break;
            case "C011":
                MarketUtil.openReadBoyMarket(packageName);
                break;
            case "A016":
                openOppoMarket(packageName);
                break;
            case "A023":
            case "A023_SDK":
                openHuaweiMarket(packageName);
                break;
            case "A004":
                MarketUtil.openXiaoMiMarket(packageName);
                break;
            case "C022":
                MarketUtil.openBBGMarket(packageName);
                break;
            case "A006":
                openSecondarysMarket(packageName);
                break;
            case "A017":
                MarketUtil.openVivoMarket(packageName);
                break;
            case "A022":
                MarketUtil.openSamsungMarket(packageName);
                break;
            case "A005":
            case "A030":
                openGoogleMarketWithUTM(packageName, from);
                break;

            default:
                openMarketWithWeight(packageName);
                break;
        }
    }

    @Override
    public void openGoogleMarketWithUTM(String packageName, String from) {
        openGoogleMarketWithUTM(packageName, from, null);
    }

    /**
     * Builds the package plus a referrer parameter whose inner pairs are percent-encoded (%3D for
     * =, %26 for &), so they stay one value inside the market URI. Example: package "com.a" with
     * empty from and campaign gives "com.a&referrer=utm_source%3D其他%26utm_medium%3D", then the
     * full channel, this app's package as utm_campaign and the version name as utm_term.
     */
    @Override
    public void openGoogleMarketWithUTM(String packageName, String from, String campaign) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(from)) {
            builder.append(packageName).append("&referrer=").append("utm_source%3D").append("其他");
        } else {
            builder.append(packageName).append("&referrer=").append("utm_source%3D").append(from);
        }
        if (TextUtils.isEmpty(campaign)) {
            campaign = BBHelper.getPackageName();
        }
        builder.append("%26").append("utm_medium%3D").append(BBAppHelper.getChannel())
                .append("%26").append("utm_campaign%3D").append(campaign)
                .append("%26").append("utm_term%3D").append(BBAppHelper.getVersionName());

        LogUtil.e("市场", "utm跟踪:" + builder.toString());
        // Without the Google store, the whole built string, referrer included, is passed to
        // openMarketWithWeight as the package name.
        if (MarketUtil.checkGoogleMarket()) {
            MarketUtil.openGoogleMarket(builder.toString());
        } else {
            openMarketWithWeight(builder.toString());
        }
    }

    private void openOppoMarket(String packageName) {
        try {
            // The m parameter carries the value from the analysis manager, or "other" when it has
            // none; caller is this app's own package.
            String oppoZmt = AiolosAnalysisManager.getInstance().getZmt();
            if (TextUtils.isEmpty(oppoZmt)) {
                oppoZmt = "other";
            }
            LogUtil.e("市场", "openMarketData oppoZmt = " + oppoZmt);
            Uri uri = Uri.parse("market://details?id=" + packageName + "&caller=" + BBHelper.getPackageName()
                    + "&m=" + oppoZmt);
            openOppoMarketWithToken(uri, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开Oppo市场
     */
    private void openOppoMarketWithToken(final Uri uri, String packageName) {
        // While any Huawei or Oppo token request is running, a second call only shows this toast.
        if (isRequestIngToken) {
            LogUtil.e("市场", "拼命加载中，请稍后~");
            ToastUtil.showToastShort("拼命加载中，请稍后~");
            return;
        }
        isRequestIngToken = true;

        OppoMarketManager oppoMarketManager = OppoMarketManager.get();

        oppoMarketManager.requestDynamicToken(packageName, new IRequestToken() {
            @Override
            public void success(String token) {
                LogUtil.e("市场", "Oppo请求token:" + token);
                Uri curUri = uri;
                // The trimmed token is appended as an extra query parameter. An empty token leaves
                // the base URI unchanged, so the Oppo store opens either way.
                if (!TextUtils.isEmpty(token)) {
                    curUri = Uri.parse(uri.toString() + "&token=" + token.trim());
                }
                LogUtil.e("市场", "openOppoMarketNew curUri= " + curUri);
                MarketUtil.openOppoMarket(curUri);

                isRequestIngToken = false;
            }

            @Override
            public void fail() {
                LogUtil.e("市场", "request fail");
                // On failure the URI without a token is opened.
                MarketUtil.openOppoMarket(uri);
                isRequestIngToken = false;
            }
        });
    }

    private void openSecondarysMarket(String packageName) {
        String separateChannel = CommonSpUtil.get().getString("USER_CHOOSE_A006_MARKET", "");
        // The stored tag is reused only while its store is still installed; otherwise the default
        // list is searched.
        if (!TextUtils.isEmpty(separateChannel)) {//用户之前选择过
            if (MarketUtil.checkMarketWithTag(separateChannel)) {
                openSecondarysMarketWithTag(separateChannel, packageName);
                return;
            }
        }

        // The first installed store in Constants.SecondarysMarketList order wins, and opening it
        // also saves it as the user's choice.
        boolean hasOpen = false;
        //先打开默认的
        for (String tag : Constants.SecondarysMarketList) {
            if (MarketUtil.checkMarketWithTag(tag)) {
                openSecondarysMarketWithTag(tag, packageName);
                hasOpen = true;
                break;
            }
        }
        if (hasOpen) {
            return;
        }

        //以上市场都没有
        AnalysisManager.aiolos().recordEvent("I7C1C3A8D_C833_FE80_78F8_A24432B282B1", "其他");
        openMarketWithWeight(packageName);
    }

    private void openSecondarysMarketWithTag(String tag, String packageName) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Saving happens before the switch, so the tag becomes the remembered choice even when it
        // matches no case. Such a tag opens nothing and records the event with an empty label.
        CommonSpUtil.get().putString("USER_CHOOSE_A006_MARKET", tag);
        String analysisTag = "";
        switch (tag) {
            case "WANDOUJIA":
                analysisTag = "豌豆荚";
                MarketUtil.openWandoujiaMarket(packageName);
                break;
            case "MEIZU":
                analysisTag = "魅族";
                MarketUtil.openMeizuMarket(packageName);
                break;
            case "PP":
                analysisTag = "pp助手";
                MarketUtil.openPPAssistantMarket(packageName);
                break;
            case "SOUGOU":
                analysisTag = "搜狗";
                MarketUtil.openSougouMarket(packageName);
                break;
            case "LENOVO":
                analysisTag = "乐商";
                MarketUtil.openLenovoMarket(packageName);
                break;
        }
        AnalysisManager.aiolos().recordEvent("I7C1C3A8D_C833_FE80_78F8_A24432B282B1", analysisTag);
    }

    /**
     * Tries stores in a fixed order: Huawei, Oppo, Vivo, Xiaomi, then the ReadBoy store on a
     * ReadBoy device, else openOtherMarket. Huawei and Oppo go through the token flows, so a
     * pending token request can leave this call with no store opened.
     */
    @Override
    public void openMarketWithWeight(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (MarketUtil.checkHuaweiMarket()) {
            openHuaweiMarket(packageName);
        } else if (MarketUtil.checkOppoMarket()) {
            openOppoMarket(packageName);
        } else if (MarketUtil.checkVivoMarket()) {
            MarketUtil.openVivoMarket(packageName);
        } else if (MarketUtil.checkXiaoMiMarket()) {
            MarketUtil.openXiaoMiMarket(packageName);
        } else if (MarketUtil.isReadBoyDevice()) {
            MarketUtil.openReadBoyMarket(packageName);
        } else {
            MarketUtil.openOtherMarket(packageName);
        }
    }

    @Override
    public void setSupportHuaweiDownloadList(List<String> list) {
        getSupportHuaweiDownloadData().setCurList(list);
    }

    /**
     * Created lazily on first use by getSupportHuaweiDownloadData; setSupportHuaweiDownloadList
     * writes its current list.
     */
    private SupportHuaweiDownloadData mSupportHuaweiDownloadData;

    public SupportHuaweiDownloadData getSupportHuaweiDownloadData() {
        if (mSupportHuaweiDownloadData == null) {
            mSupportHuaweiDownloadData = new SupportHuaweiDownloadData();
        }
        return mSupportHuaweiDownloadData;
    }

    private BBMarketConfig config;

    /**
     * Keeps the app's settings (ids, channel, domains) that the start hands over.
     */
    @Override
    public void init(BBMarketConfig config) {
        this.config = config;
    }

    /**
     * The market of the app's channel when it is one of the given markets (e.g. the markets an app
     * is not published in), else "".
     */
    @Override
    public String getMarketTag(String markets) {
        String tag = getChannelMarket();
        // markets is matched with contains, so it may hold several names in any delimited form. A
        // tag that is only a substring of a longer name in it also matches.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(markets) || !markets.contains(tag)) {
            return "";
        }
        return tag;
    }

    /**
     * True exactly when the channel maps to a store here and that store is installed; A006 and
     * unknown codes give false.
     */
    @Override
    public boolean isShowWeMediaWithInstalledRightMarket() {
        return !TextUtils.isEmpty(getChannelMarket());
    }

    @Override
    public void jumpMarket(String pkgName) {
        openDownloadMarket(pkgName);
    }

    /**
     * jumpMarketData must not be null. An empty market package routes by channel; otherwise
     * MarketUtil opens the package in the named store directly, skipping the channel and token
     * logic.
     */
    @Override
    public void jumpMarket(JumpMarketData jumpMarketData) {
        if (TextUtils.isEmpty(jumpMarketData.getMarketPkg())) {
            openDownloadMarket(jumpMarketData.getPkgName());
        } else {
            MarketUtil.openMarket(jumpMarketData.getPkgName(), jumpMarketData.getMarketPkg());
        }
    }

    /**
     * Bypasses channel routing and goes straight to openOtherMarket.
     */
    @Override
    public void jumpMarketWithDefaultMethod(String pkgName) {
        openOtherMarket(pkgName);
    }

    /**
     * The package of the channel's own market when it is on the device, else "".
     */
    private String getChannelMarket() {
        // Google is checked directly, and every other case reuses isMarketExistWithChannel with
        // the same code, so both switches must stay in step when a channel is added. A006 has no
        // case here and yields "".
        String channel = ChannelUtil.getChannelWithFullChannelStr(BBAppHelper.getChannel());
        switch (channel) {
            case "A005":
            case "A030":
                return MarketUtil.checkGoogleMarket() ? MarketName.GOOGLE : "";
            case "A001":
                return isMarketExistWithChannel(channel) ? MarketName.BAIDU : "";
            case "A002":
                return isMarketExistWithChannel(channel) ? MarketName.QIHOO : "";
            case "A003":
                return isMarketExistWithChannel(channel) ? MarketName.YINGYONGBAO : "";
            case "A004":
                return isMarketExistWithChannel(channel) ? MarketName.XIAOMI : "";
            case "A016":
                return isMarketExistWithChannel(channel) ? MarketName.OPPO : "";
            case "A017":
                return isMarketExistWithChannel(channel) ? MarketName.VIVO : "";
            case "A022":
                return isMarketExistWithChannel(channel) ? MarketName.SAMSUNG : "";
            case "A023":
            case "A023_SDK":
                return isMarketExistWithChannel(channel) ? MarketName.HUAWEI : "";
            case "C011":
                return isMarketExistWithChannel(channel) ? MarketName.READ_BOY : "";
            case "C022":
                return isMarketExistWithChannel(channel) ? MarketName.BBG : "";
            default:
                return "";
        }
    }
}
