/*
 * Routes utility calls from a caller-supplied request to the device or app: image scaling and
 * cropping, sharing, opening web pages or mini programs, album and camera actions, toasts,
 * permission checks, and memory, network, notch and environment queries. setRequest stores the
 * request in the base class and then switches on its method name to one private handler. Each
 * handler reads its parameters through the inherited getters and answers through setResponse or
 * one of the reply helpers. Most handlers check required parameters first and answer paramError
 * before doing any work. openWebView and imagePickAndCrop answer success at once while the rest of
 * their work waits on a callback, and share does all of its work inside a posted task.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.bean.ShareDataBean;
import com.jalnoren.interfaces.IAlbumPickListener;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.AppKeyManager;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.SaveImageToAlbumManager;
import com.jalnoren.plugins.pao.AlbumPao;
import com.jalnoren.plugins.pao.CameraPao;
import com.jalnoren.plugins.pao.ImageCropPao;
import com.jalnoren.plugins.pao.UmengSharePao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.MiniProgramUtils;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.utils.RxBus;

import java.io.IOException;

import org.json.JSONObject;

public class UtilRouteHandler extends BaseRouteHandler {

    // --------------------------------------------------------------------------------
    // Static fields
    // --------------------------------------------------------------------------------

    /**
     * 开发环境
     */
    private static final String DEV_CODE = "1";

    /**
     * 测试环境
     */
    private static final String DEBUG_CODE = "2";

    /**
     * 预发布环境
     */
    private static final String PRE_CODE = "3";

    /**
     * 正式环境
     */
    private static final String RELEASE_CODE = "4";

    // --------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------

    public UtilRouteHandler(String routeName) {
        super(routeName);
    }

    // --------------------------------------------------------------------------------
    // Override methods
    // --------------------------------------------------------------------------------

    @Override
    public void setRequest(RouteRequest request) {
        // This must run before the switch so that the inherited getters read the parameters of
        // this request and not of an earlier one.
        super.setRequest(request);
        // The match is exact and case-sensitive, and the names stand as callers send them, for
        // example "takePickture" and "closeWebClick". A method name with no case falls through, so
        // this class sets no response for it.
        switch (request.method) {
            case "imageScaleByPercentage":
                imageScaleByPercentage();
                break;
            case "imageScaleBySize":
                imageScaleBySize();
                break;
            case "share":
                share();
                break;
            case "getSDAvailableSizeByte":
                getSDAvailableSizeByte();
                break;
            case "closeWebClick":
                closeWebView();
                break;
            case "openWebView":
                openWebView();
                break;
            case "getNetworkType":
                getNetworkType();
                break;
            case "openMiniProgram":
                openMiniProgram();
                break;
            case "joinQQGroup":
                joinQQGroup();
                break;
            case "openAlbum":
                openAlbum();
                break;
            case "takePickture":
                takePicture();
                break;
            case "saveImageToAlbum":
                saveImageToAlbum();
                break;
            case "isCompletePng":
                isCompletePng();
                break;
            case "showToast":
                showToast();
                break;
            case "openBrowser":
                openBrowser();
                break;
            case "requestCameraPermission":
                requestCameraPermission();
                break;
            case "playBoxMovie":
                playBoxMovie();
                break;
            case "requestExternalStoragePermission":
                requestStoragePermission();
                break;
            case "supportBundle":
                supportBundle();
                break;
            case "isCurrentHaveSDCardPermission":
                isCurrentHaveSDCardPermission();
                break;
            case "hasCameraPermission":
                hasCameraPermission();
                break;
            case "giveMePraise":
                giveMePraise();
                break;
            case "imagePickAndCrop":
                imagePickAndCrop();
                break;
            case "imageCrop":
                imageCrop();
                break;
            case "needLimitMemoryUsage":
                needLimitMemoryUsage();
                break;
            case "hasSimCard":
                hasSimCard();
                break;
            case "setCrashTag":
                setCrashTag();
                break;
            case "addGameLog":
                addGameLog();
                break;
            case "shareOne": // 废弃的方法
                shareOne();
                break;
            case "getSystemVersion":
                getSystemVersion();
                break;
            case "getAvailMemory":
                getAvailMemory();
                break;
            case "getTotalMemory":
                getTotalMemory();
                break;
            case "getDomainState":
                getDomainState();
                break;
            case "hasNotch":
                hasNotch();
                break;
            case "getNotchSize":
                getNotchSize();
                break;
        }
    }

    // --------------------------------------------------------------------------------
    // Private methods
    // --------------------------------------------------------------------------------

    private void imageScaleByPercentage() {
        String pathIn = getString("pathIn");
        String pathOut = getString("pathOut");
        double scale = getDouble("scale");

        // Only a zero scale is rejected, so negative or very large values pass on to BitmapUtil
        // unchanged.
        if (TextUtils.isEmpty(pathIn) || TextUtils.isEmpty(pathOut) || scale == 0) {
            setResponse(RouteResult.paramError());
            return;
        }

        // An IOException from the scaler becomes a generic error response with the stack trace
        // printed, while a normal return answers success.
        try {
            BitmapUtil.scaleImage(App.get().getCurAct(), pathIn, pathOut, (float) scale);
            setResponse(RouteResult.success());
        } catch (IOException e) {
            setResponse(RouteResult.error());
            e.printStackTrace();
        }
    }

    private void imageScaleBySize() {
        String pathIn = getString("pathIn");
        String pathOut = getString("pathOut");
        double width = getDouble("width");
        double height = getDouble("height");

        // The zero checks run on the double values before the int casts that follow.
        if (TextUtils.isEmpty(pathIn) || TextUtils.isEmpty(pathOut) || width == 0 || height == 0) {
            setResponse(RouteResult.paramError());
            return;
        }

        try {
            // The casts drop the fractional part, so a width of 120.9 scales to 120 pixels.
            BitmapUtil.scaleImage(App.get().getCurAct(), pathIn, pathOut, (int) width, (int) height);
            setResponse(RouteResult.success());
        } catch (IOException e) {
            setResponse(RouteResult.error());
            e.printStackTrace();
        }
    }

    private void share() {
        // All parameter reading, validation and the response happen inside the posted task, so the
        // answer arrives only when that task runs and not before setRequest returns.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                String platform = getString("platform");
                String type = getString("type");
                String title = getString("title");
                String text = getString("text");
                String image = getString("image");
                String url = getString("url");
                String appletUserName = getString("appletUserName");
                String path = getString("path");
                String miniprogramType = getString("miniprogramType");

                ShareDataBean shareDataBean = new ShareDataBean();
                shareDataBean.setPlatform(platform);
                shareDataBean.setType(type);
                shareDataBean.setDescription(text);
                shareDataBean.setContentTitle(title);
                shareDataBean.setImageUrl(image);
                shareDataBean.setUrl(url);
                shareDataBean.setAppletUserName(appletUserName);
                shareDataBean.setPath(path);
                shareDataBean.setMiniProgramType(miniprogramType);

                // The bean's own check decides which combinations of platform, type and content
                // are valid. On failure nothing is shared.
                if (shareDataBean.isErrorParam()) {
                    setResponse(RouteResult.paramError());
                    return;
                }

                UmengSharePao.share(shareDataBean);
                setResponse(RouteResult.success());
            }
        });
    }

    private void closeWebView() {
        // The close is only broadcast as a bus event, and success is answered whether or not any
        // subscriber acts on it.
        RxBus.get().post("CLOSE_WEBVIEW", true);
        setResponse(RouteResult.success());
    }

    private void getSDAvailableSizeByte() {
        // Only the argument passed to SdUtil differs by build: 200000000 for international builds
        // and 300000000 for all others. The answer is a long.
        if (ApkUtil.isInternationalApp()) {
            replyLong(SdUtil.getGameSDAvailableSizeByte(200000000));
        } else {
            replyLong(SdUtil.getGameSDAvailableSizeByte(300000000));
        }
    }

    private void openWebView() {
        // Only the url is read in decoded form, and the other parameters are taken as sent.
        String url = getDecodedString("url");
        String external = getString("external");
        String title = getString("title");
        // A missing type defaults to "1", which openWebPage treats as a custom title.
        String openType = getStringOrDefault("type", "1");
        JSONObject parentCheckObj = getJsonObject("parentCheck");

        if (TextUtils.isEmpty(url)) {
            setResponse(RouteResult.paramError());
            return;
        }

        // With external equal to "1" the page goes to the system browser, and the parent check is
        // skipped entirely.
        if (TextUtils.equals("1", external)) {
            ApkUtil.openBrowser(url, 0);
            setResponse(RouteResult.success());
            return;
        }

        // Verification is required only when parentCheck is present and its "type" field is
        // non-empty. No other field of that object is read.
        boolean isVerify = parentCheckObj != null && !TextUtils.isEmpty(parentCheckObj.optString("type"));

        if (isVerify) {
            // If verification fails, nothing is opened and no further response is sent.
            VerifyPao.showVerify(0, 14001, "网页", new VerifyListener() {
                @Override
                public void verifySuccessful() {
                    openWebPage(url, title, openType);
                }

                @Override
                public void verifyFailure(boolean flag) {

                }
            });
        } else {
            openWebPage(url, title, openType);
        }

        // Success is set before any verification finishes, so it only means the request was
        // accepted and not that the page was opened.
        setResponse(RouteResult.success());
    }

    private void getNetworkType() {
        replyJson(NetUtil.getNetworkType());
    }

    private void openAlbum() {
        // A missing targetLength defaults to 1024, and no listener is passed, so no selection
        // result comes back through this handler.
        PlatformSystem.openAlbum(getBoolean("isScale"), getIntOrDefault("targetLength", 1024), null);
        setResponse(RouteResult.success());
    }

    private void openMiniProgram() {
        String wxAppIdKey = "A31";
        // The id is looked up through AppKeyManager with a fixed key, and that value is passed
        // through without any check.
        String wxid = AppKeyManager.getValueWithMetadate(AppKeyManager.get().mWxAppid, wxAppIdKey);
        String miniProgramId = getString("miniId");
        String jumpPath = getStringOrDefault("path", "");
        int type = getIntOrDefault("type", 0);
        // The reply is the boolean that MiniProgramUtils returns, so this handler never answers
        // paramError, not even when miniId is empty.
        replyBoolean(MiniProgramUtils.openMiniProgram(App.get(), type, wxid, miniProgramId, jumpPath));
    }

    private void joinQQGroup() {
        PlatformSystem.joinQQGroup();
        setResponse(RouteResult.success());
    }

    private void requestCameraPermission() {
        CameraPao.Companion.requestCameraPermission();
        setResponse(RouteResult.success());
    }

    private void requestStoragePermission() {
        AlbumPao.requestExternalStoragePermission();
        setResponse(RouteResult.success());
    }

    private void takePicture() {
        CameraPao.Companion.takePickture();
        setResponse(RouteResult.success());
    }

    private void imagePickAndCrop() {
        // Without outputX or outputY, the crop size defaults to 300 by 300.
        int outputX = getIntOrDefault("outputX", 300);
        int outputY = getIntOrDefault("outputY", 300);
        // The crop starts only after a pick succeeds, and a failed pick is ignored. Success is
        // answered as soon as the album is opened.
        AlbumPao.openAlbum(new IAlbumPickListener() {
            @Override
            public void onSucceed(String path) {
                ImageCropPao.Companion.crop(path, outputX, outputY);
            }

            @Override
            public void onFail() {

            }
        });
        setResponse(RouteResult.success());
    }

    private void imageCrop() {
        String cropPath = getString("cropPath");
        int outputX = getIntOrDefault("outputX", 300);
        int outputY = getIntOrDefault("outputY", 300);
        // cropPath is passed on without an emptiness check, unlike the path parameters of the
        // other handlers.
        ImageCropPao.Companion.crop(cropPath, outputX, outputY);
        setResponse(RouteResult.success());
    }

    private void saveImageToAlbum() {
        String filePath = getString("filePath");
        String url = getString("url");

        // If both filePath and url are given, the local file wins and the url is never read.
        if (!TextUtils.isEmpty(filePath)) {
            SaveImageToAlbumManager.get().saveImageToAlbumWithLocal(filePath, getPlatform());
            setResponse(RouteResult.success());
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            SaveImageToAlbumManager.get().saveImageToAlbumWithOnline(url, getPlatform());
            setResponse(RouteResult.success());
            return;
        }

        setResponse(RouteResult.paramError());
    }

    private void isCompletePng() {
        String filePath = getString("filePath");

        if (TextUtils.isEmpty(filePath)) {
            setResponse(RouteResult.paramError());
            return;
        }

        replyBoolean(PlatformSystem.isCompletePng(filePath));
    }

    private void showToast() {
        String toastStr = getString("toastStr");
        boolean isLong = getBoolean("isLongToast");
        boolean isForce = getBoolean("isForce");

        if (TextUtils.isEmpty(toastStr)) {
            setResponse(RouteResult.paramError());
            return;
        }

        // There are four cases. Long and forced, and short and forced, both call showToastLong.
        // Long alone calls toastLong, and short alone calls toastShort.
        if (isLong) {
            if (isForce) {
                ToastUtil.showToastLong(toastStr);
            } else {
                ToastUtil.toastLong(toastStr);
            }
        } else {
            if (isForce) {
                ToastUtil.showToastLong(toastStr);
            } else {
                ToastUtil.toastShort(toastStr);
            }
        }
        setResponse(RouteResult.success());
    }

    private void openBrowser() {
        String url = getString("url");

        if (TextUtils.isEmpty(url)) {
            setResponse(RouteResult.paramError());
            return;
        }

        PlatformSystem.openBrowser(url);
        setResponse(RouteResult.success());
    }

    private void playBoxMovie() {

        String filePath = getString("filePath");

        if (TextUtils.isEmpty(filePath)) {
            setResponse(RouteResult.paramError());
            return;
        }

        PlatformSystem.playBoxMovie(filePath);
        setResponse(RouteResult.success());
    }

    private void supportBundle() {
        // If the app metadata has no SUPPORT_BUNDLE entry, the reply is false.
        replyBoolean(App.getMetaData().getBoolean("SUPPORT_BUNDLE", false));
    }

    private void isCurrentHaveSDCardPermission() {
        replyBoolean(PlatformSystem.isCurrentHaveSDCardPermission());
    }

    private void hasCameraPermission() {
        replyBoolean(CameraPao.Companion.hasCameraPermission());
    }

    private void giveMePraise() {

        // The package name is taken from the "appKey" parameter.
        String packName = getString("appKey");

        if (TextUtils.isEmpty(packName)) {
            setResponse(RouteResult.paramError());
            return;
        }

        PlatformSystem.giveMePraise(packName);
        setResponse(RouteResult.success());
    }

    private void needLimitMemoryUsage() {
        replyBoolean(UIUtil.needLimitMemoryUsage());
    }

    private void hasSimCard() {
        replyBoolean(NetUtil.hasSimCard(App.get()));
    }

    private void setCrashTag() {
        String key = getString("key");
        String value = getString("value");

        // Both key and value must be non-empty, and nothing is recorded otherwise.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResponse(RouteResult.paramError());
            return;
        }

        CrashExtraInfoManager.INSTANCE.setExtraInfo(key, value);
        setResponse(RouteResult.success());
    }

    private void addGameLog() {
        String content = getString("msg");

        if (TextUtils.isEmpty(content)) {
            setResponse(RouteResult.paramError());
            return;
        }

        // The second argument is always the fixed string "0", and type comes from the request.
        PlatformSystem.addGameLog(content, "0", getInt("type"));
        setResponse(RouteResult.success());
    }

    @Deprecated
    private void shareOne() {
        int platform = getInt("platform");
        String shareTitle = getString("title");
        String shareImageTitle = getString("text");
        String sharePath = getString("imagePath");
        String url = getString("url");

        // All five values are required, and a platform of 0 counts as missing.
        if (platform == 0 || TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareImageTitle) || TextUtils.isEmpty(sharePath) || TextUtils.isEmpty(url)) {
            setResponse(RouteResult.paramError());
            return;
        }

        // The two trailing arguments are always fixed at 0.
        PlatformSystem.shareOne(platform, shareTitle, shareImageTitle, sharePath, url, 0, 0);
        setResponse(RouteResult.success());
    }

    private void getSystemVersion() {
        // The reply is the Android release string, such as "13", not the API level number.
        replyJson(Build.VERSION.RELEASE);
    }

    private void getAvailMemory() {
        ActivityManager activityManager = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // Without an ActivityManager the reply is the int 0 instead of a long byte count.
        if (activityManager == null) {
            replyInt(0);
            return;
        }
        activityManager.getMemoryInfo(outInfo);
        // availMem is the memory available to the system in bytes, as reported by
        // ActivityManager.MemoryInfo.
        replyLong(outInfo.availMem);
    }

    private void getTotalMemory() {
        ActivityManager activityManager = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        if (activityManager == null) {
            replyInt(0);
            return;
        }
        activityManager.getMemoryInfo(outInfo);
        // totalMem is the total memory reported by ActivityManager.MemoryInfo, in bytes.
        replyLong(outInfo.totalMem);
    }

    private void getDomainState() {
        String environment = BBNetWorkHelper.getDomainState();

        String environmentRstCode;
        // The four known environment names map one-to-one to the code constants, and any other
        // name goes to the default branch.
        switch (environment) {
            case "DEV":
                environmentRstCode = DEV_CODE;
                break;
            case "DEBUG":
                environmentRstCode = DEBUG_CODE;
                break;
            case "PRE":
                environmentRstCode = PRE_CODE;
                break;
            case "RELEASE":
                environmentRstCode = RELEASE_CODE;
                break;
            default:
                // 当对外发布包时，用release称号，而内部包则用debug
                if (BBHelper.isDebugApp()) {
                    environmentRstCode = DEBUG_CODE;
                } else {
                    environmentRstCode = RELEASE_CODE;
                }
                break;
        }
        // The code is sent as a string and not as an int.
        replyJson(environmentRstCode);
    }

    private void hasNotch() {
        replyBoolean(NotchScreenUtil.hasNotch(App.get()));
    }

    private void getNotchSize() {
        replyInt(NotchScreenUtil.getNotchSize(App.get()));
    }

    private void openWebPage(String url, String title, String openType) {

        // Only the exact string "1" gives a custom title, and any other value, such as "2", gives
        // false.
        boolean isCustomTitle = TextUtils.equals("1", openType);

        // The page is started from the app's current activity, which this class reads from App.
        BaseUnifyWebViewActivity.toActivity(App.get().curActivity, isCustomTitle, url, title);
    }

}
