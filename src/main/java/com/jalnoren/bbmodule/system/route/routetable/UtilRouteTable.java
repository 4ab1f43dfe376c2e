/*
 * Dispatches system-utility requests by interface name to handlers that read named parameters,
 * call device, platform and plugin helpers, and report through setResult. The result is either a
 * raw value, such as a memory size, network type, flag or version string, or one of the
 * BBRouteConstant status results. Handlers that need input check it first and give the
 * parameter-error result, with no side effects, when a required value is empty. Several report
 * success before the work ends: openWebView may wait on a parental verification, and
 * imagePickAndCrop crops only when the album callback fires. share reads its parameters and sets
 * its result inside a posted task.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.ShareDataBean;
import com.jalnoren.interfaces.IAlbumPickListener;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.SaveImageToAlbumManager;
import com.jalnoren.plugins.pao.AlbumPao;
import com.jalnoren.plugins.pao.ImageCropPao;
import com.jalnoren.plugins.pao.UmengSharePao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.ManifestUtil;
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

/**
 * Description: 操作系统底层接口的路由
 */
public class UtilRouteTable extends BBRouteTable {
    /**
     * Codes that getDomainState returns for the four environments; the caller receives this digit
     * string, not the environment name.
     */
    private static final String DOMAINSTATE_DEV = "1";
    private static final String DOMAINSTATE_DEBUG = "2";
    private static final String DOMAINSTATE_PRE = "3";
    private static final String DOMAINSTATE_RELEASE = "4";

    public UtilRouteTable(String service) {
        super(service);
    }

    @Override
    public void startMatchInterface(BBRouteRequest routerRequest) {
        // Runs the superclass dispatch first, then the switch; names with no case hit default and
        // set no result.
        super.startMatchInterface(routerRequest);
        switch (routerRequest.interfaceName) {
            case "getNetworkType":
                getNetworkType();
                break;
            case "getAvailMemory":
                getAvailMemory();
                break;
            case "getTotalMemory":
                getTotalMemory();
                break;
            case "hasSimCard":
                hasSimCard();
                break;
            case "addGameLog":
                addGameLog();
                break;
            case "requestExternalStoragePermission":
                requestExternalStoragePermission();
                break;
            case "openAlbum":
                openAlbum();
                break;
            case "takePickture":
                takePickture();
                break;
            case "requestCameraPermission":
                requestCameraPermission();
                break;
            case "hasCameraPermission":
                hasCameraPermission();
                break;
            case "share":
                share();
                break;
            case "openWebView":
                openWebView();
                break;
            case "joinQQGroup":
                joinQQGroup();
                break;
            case "openBrowser":
                openBrowser();
                break;
            case "giveMePraise":
                giveMePraise();
                break;
            case "shareOne":
                shareOne();
                break;
            case "showToast":
                showToast();
                break;
            case "supportBundle":
                supportBundle();
                break;
            case "isCompletePng":
                isCompletePng();
                break;
            case "playBoxMovie":
                playBoxMovie();
                break;
            case "isCurrentHaveSDCardPermission":
                isCurrentHaveSDCardPermission();
                break;
            case "getSystemVersion":
                getSystemVersion();
                break;
            case "getDomainState":
                getDomainState();
                break;
            case "imageCrop":
                imageCrop();
                break;
            case "imagePickAndCrop":
                imagePickAndCrop();
                break;
            case "imageScaleByPercentage":
                imageScaleByPercentage();
                break;
            case "imageScaleBySize":
                imageScaleBySize();
                break;
            case "needLimitMemoryUsage":
                needLimitMemoryUsage();
                break;
            case "setCrashTag":
                setCrashTag();
                break;
            case "closeWebClick":
                closeWebClick();
                break;
            case "getSDAvailableSizeByte":
                getSDAvailableSizeByte();
                break;
            case "hasNotch":
                hasNotch();
                break;
            case "getNotchSize":
                getNotchSize();
                break;
            case "saveImageToAlbum":
                saveImageToAlbum();
                break;
            case "openMiniProgram":
                openMiniProgram();
                break;
            default:
                break;
        }
    }

    /**
     * 获取设备当前网络
     */
    private void getNetworkType() {
        setResult(NetUtil.getNetworkType());
    }

    /**
     * 获取设备可用内存大小
     */
    private void getAvailMemory() {
        // MemoryInfo is created before the null check; when the ACTIVITY_SERVICE lookup returns
        // null the handler answers 0 instead of a byte count.
        ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (am == null) {
            setResult(0);
            return;
        }
        am.getMemoryInfo(memoryInfo);
        // availMem is filled in by getMemoryInfo, in bytes, so the field is only meaningful after
        // that call.
        setResult(memoryInfo.availMem);
    }

    /**
     * 获取设备总内存大小
     */
    private void getTotalMemory() {
        ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (am == null) {
            setResult(0);
            return;
        }
        am.getMemoryInfo(memoryInfo);
        // totalMem comes from the same getMemoryInfo snapshot, in bytes; a null ActivityManager
        // again yields 0.
        setResult(memoryInfo.totalMem);
    }

    /**
     * 获取设备SIM卡是否存在
     */
    private void hasSimCard() {
        setResult(NetUtil.hasSimCard(App.get()));
    }


    /**
     * 将游戏日志增加到统计的日志列表中
     */
    private void addGameLog() {
        String msg = getStringParame("msg");
        // msg is required; type is read only after msg passes, and the fixed "0" goes in as the
        // second argument to PlatformSystem.addGameLog.
        if (TextUtils.isEmpty(msg)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            int type = getIntegerParame("type");
            PlatformSystem.addGameLog(msg, "0", type);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 发送相册权限请求
     */
    private void requestExternalStoragePermission() {
        // Success only means the request was issued; whether storage access is then granted is not
        // reported through this result.
        AlbumPao.requestExternalStoragePermission();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        boolean isScale = getBooleanParame("isScale");
        // targetLength falls back to 1024 when the request does not supply it; the third argument
        // to PlatformSystem.openAlbum is passed as null.
        int targetLength = getIntegerParame("targetLength", 1024);
        PlatformSystem.openAlbum(isScale, targetLength, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 拍照接口，直接返回成功
     */
    private void takePickture() {
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 拍照权限请求接口，直接返回成功
     */
    private void requestCameraPermission() {
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 拍照权限查询接口，直接返回成功
     */
    private void hasCameraPermission() {
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 分享
     */
    private void share() {
        // The parameters are read inside the posted Runnable, so reading them and calling
        // setResult happen whenever UIUtil runs the task, which may be after startMatchInterface
        // has returned.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                String platform = getStringParame("platform");
                String type = getStringParame("type");
                String contentTitle = getStringParame("title");
                String description = getStringParame("text");
                String imageUrl = getStringParame("image");
                String url = getStringParame("url");
                String appletUserName = getStringParame("appletUserName");
                String path = getStringParame("path");
                String miniProgramType = getStringParame("miniprogramType");

                ShareDataBean shareDataBean = new ShareDataBean();
                shareDataBean.setPlatform(platform);
                shareDataBean.setType(type);
                shareDataBean.setDescription(description);
                shareDataBean.setContentTitle(contentTitle);
                shareDataBean.setImageUrl(imageUrl);
                shareDataBean.setUrl(url);
                shareDataBean.setAppletUserName(appletUserName);
                shareDataBean.setPath(path);
                shareDataBean.setMiniProgramType(miniProgramType);
                // ShareDataBean.isErrorParam judges the assembled fields; when it reports an error
                // nothing is shared. The request key for the mini-program type is
                // "miniprogramType", with a lowercase p.
                if(shareDataBean.isErrorParam()){
                    setResult(BBRouteConstant.getRequestParamError());
                }else{
                    // UmengSharePao.share receives the whole bean, and success is set once that
                    // call returns.
                    UmengSharePao.share(shareDataBean);
                    setResult(BBRouteConstant.getRequestSuccess());
                }
            }
        });

    }

    /**
     * 打开网页,通过携带参数external的值，判断是否使用系统浏览器打开网页
     */
    private void openWebView() {
        final String url = getStringParame("url");
        String external = getStringParame("external");
        final String title = getStringParame("title");
        // type defaults to "1", which opeUnifyWebViewActivity turns into isCanSkip true;
        // parentCheck may be absent and is handled as null.
        final String type = getStringParame("type", "1");
        final JSONObject parentCheck = getJSONObjectParame("parentCheck");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            // external equal to "1" opens the system browser and returns at once, bypassing the
            // parentCheck verification entirely.
            if (TextUtils.equals("1", external)) {
                ApkUtil.openBrowser(url, 0);
                setResult(BBRouteConstant.getRequestSuccess());
                return;
            }

            // Verification is needed only when parentCheck exists and carries a non-empty "type";
            // for example {"type":""} opens the page directly.
            boolean needCheckParent = parentCheck != null && !TextUtils.isEmpty(parentCheck.optString("type"));
            if (needCheckParent) {
                //需要家长门验证通过后再打开网页
                VerifyPao.showVerify(0, 14001, "网页", new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        // Runs only on a successful verification; verifyFailure, whether cancelled
                        // or not, leaves the page unopened.
                        opeUnifyWebViewActivity(url, title, type);
                    }

                    @Override
                    public void verifyFailure(boolean isCancle) {

                    }
                });
            } else {
                opeUnifyWebViewActivity(url, title, type);
            }
            // Success is set as soon as the page is opened or verification is requested, so it
            // does not mean verification passed.
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    private void opeUnifyWebViewActivity(String url, String title, String type) {
        // Only the exact string "1" enables skipping; "0", "" or null all give isCanSkip false.
        boolean isCanSkip = TextUtils.equals("1", type);
        BaseUnifyWebViewActivity.toActivity(App.get().curActivity, isCanSkip, url, title);
    }

    /**
     * 加入QQ群
     */
    private void joinQQGroup() {
        PlatformSystem.joinQQGroup();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开浏览器
     */
    private void openBrowser() {
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            PlatformSystem.openBrowser(url);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 给App一条好评
     */
    private void giveMePraise() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            PlatformSystem.giveMePraise(appKey);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    @Deprecated
    private void shareOne() {
        int platform = getIntegerParame("platform");
        String title = getStringParame("title");
        String text = getStringParame("text");
        String imagePath = getStringParame("imagePath");
        String shareUrl = getStringParame("url");
        // All five values are required; a platform of 0 counts as missing just like an empty
        // string, and the last two arguments to shareOne are fixed at 0.
        if (platform == 0 || TextUtils.isEmpty(title) || TextUtils.isEmpty(text) || TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(shareUrl)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            PlatformSystem.shareOne(platform, title, text, imagePath, shareUrl, 0, 0);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    private void showToast() {
        String toastStr = getStringParame("toastStr");
        boolean isLongToast = getBooleanParame("isLongToast");
        boolean isForce = getBooleanParame("isForce");
        if (TextUtils.isEmpty(toastStr)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // isForce wins over length: any forced toast goes through showToastLong, even with
        // isLongToast false, while unforced toasts use toastLong or toastShort by isLongToast.
        if (isLongToast) {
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
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 是否支持包内置方式
     */
    private void supportBundle() {
        // Reads the SUPPORT_BUNDLE entry of the app metadata, answering false when the entry is
        // absent.
        Boolean support = App.getMetaData().getBoolean("SUPPORT_BUNDLE", false);
        setResult(support);
    }

    /**
     * 判断PNG文件是否完整
     */
    private void isCompletePng() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            // The answer from PlatformSystem.isCompletePng becomes the result as is; only an empty
            // path is turned into the parameter-error result.
            setResult(PlatformSystem.isCompletePng(filePath));
        }
    }

    /**
     * 播放动感盒子视频
     */
    private void playBoxMovie() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            PlatformSystem.playBoxMovie(filePath);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 存储是否有权限，注意：该权限并非相机权限。
     */
    private void isCurrentHaveSDCardPermission() {
        // Asks about storage access only; the three camera handlers above answer success without
        // asking anything.
        setResult(PlatformSystem.isCurrentHaveSDCardPermission());
    }

    /**
     * 获取Android版本系统
     */
    private void getSystemVersion() {
        // Returns the user-visible release string such as "13", not the SDK integer.
        setResult(Build.VERSION.RELEASE);
    }

    /**
     * 判断当前环境是开发、调试、预发布还是发布环境，未知环境时debug包算作调试环境，否则算发布
     */
    private void getDomainState() {
        // Starts at the release code so that an unmatched name in a non-debug build ends as "4";
        // for example "DEV" gives "1" and "PRE" gives "3".
        String domainState = DOMAINSTATE_RELEASE;
        switch (BBNetWorkHelper.getDomainState()) {
            case "DEV":
                domainState = DOMAINSTATE_DEV;
                break;
            case "DEBUG":
                domainState = DOMAINSTATE_DEBUG;
                break;
            case "PRE":
                domainState = DOMAINSTATE_PRE;
                break;
            case "RELEASE":
                domainState = DOMAINSTATE_RELEASE;
                break;
            default:
                if (BBHelper.isDebugApp()) {
                    domainState = DOMAINSTATE_DEBUG;
                }
                break;
        }
        setResult(domainState);
    }


    /**
     * 裁剪照片
     * cropPath：待裁剪图片路径
     * outputX：裁剪宽度，默认300
     * outputY：裁剪高度，默认300
     */
    private void imageCrop() {
        String cropPath = getStringParame("cropPath");
        // Both sizes default to 300 when absent; cropPath is not checked here, and success is
        // reported once the crop is requested.
        int outputX = getIntegerParame("outputX", 300);
        int outputY = getIntegerParame("outputY", 300);
        ImageCropPao.Companion.crop(cropPath, outputX, outputY);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 选择和裁剪功能
     */
    private void imagePickAndCrop() {
        final int outputX = getIntegerParame("outputX", 300);
        final int outputY = getIntegerParame("outputY", 300);
        // Success is set right after the album is opened, before any image is picked; the crop
        // runs later in onSucceed with the captured sizes, and onFail does nothing, so a failed
        // pick produces no crop and no further result.
        AlbumPao.openAlbum(new IAlbumPickListener() {
            @Override
            public void onSucceed(String cropPath) {
                ImageCropPao.Companion.crop(cropPath, outputX, outputY);
            }

            @Override
            public void onFail() {

            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 图片压缩
     * pathIn:    压缩前文件路径
     * pathOut:   压缩后数据存放路径
     * scale:  压缩倍数
     */
    private void imageScaleByPercentage() {
        String pathIn = getStringParame("pathIn");
        String pathOut = getStringParame("pathOut");
        double scale = getDoubleParame("scale");
        // A scale of exactly 0 is treated as missing; other values are narrowed to float, e.g. 0.5
        // becomes 0.5f. An IOException from BitmapUtil gives the getRequestFinal result instead of
        // success.
        if (TextUtils.isEmpty(pathIn) || TextUtils.isEmpty(pathOut) || scale == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        try {
            BitmapUtil.scaleImage(App.get().getCurAct(), pathIn, pathOut, (float) scale);
            setResult(BBRouteConstant.getRequestSuccess());
        } catch (IOException e) {
            setResult(BBRouteConstant.getRequestFinal());
            e.printStackTrace();
        }
    }

    /**
     * 图片压缩
     * pathIn:    压缩前文件路径
     * pathOut:   压缩后数据存放路径
     * width:  压缩后宽度
     * height: 压缩后高度
     */
    private void imageScaleBySize() {
        String pathIn = getStringParame("pathIn");
        String pathOut = getStringParame("pathOut");
        double width = getDoubleParame("width");
        double height = getDoubleParame("height");
        // The sizes arrive as doubles and are truncated by the int casts, e.g. 120.9 becomes 120;
        // exactly 0 for either is treated as missing, and an IOException again maps to
        // getRequestFinal.
        if (TextUtils.isEmpty(pathIn) || TextUtils.isEmpty(pathOut) || width == 0 || height == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        try {
            BitmapUtil.scaleImage(App.get().getCurAct(), pathIn, pathOut, (int) width, (int) height);
            setResult(BBRouteConstant.getRequestSuccess());
        } catch (IOException e) {
            setResult(BBRouteConstant.getRequestFinal());
            e.printStackTrace();
        }
    }

    /**
     * 是否需要限制内存的使用
     */
    private void needLimitMemoryUsage() {
        setResult(UIUtil.needLimitMemoryUsage());
    }

    /**
     * 记录crash附加信息
     * key:信息的key
     * value:信息的内容
     */
    private void setCrashTag() {
        String key = getStringParame("key");
        String value = getStringParame("value");
        // Both key and value must be non-empty before the pair is handed to
        // CrashExtraInfoManager.INSTANCE.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        CrashExtraInfoManager.INSTANCE.setExtraInfo(key,value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 关闭webview
     */
    private void closeWebClick() {
        // Posts true under the "CLOSE_WEBVIEW" tag on RxBus; whatever subscribes does the closing,
        // and success is set without waiting for it.
        RxBus.get().post("CLOSE_WEBVIEW", true);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取SD卡可用空间
     */
    private void getSDAvailableSizeByte() {
        if (ApkUtil.isInternationalApp()) {
            // International builds pass 200 * 1000000 = 200,000,000 and all others 300 * 1000000 =
            // 300,000,000; both products fit in an int.
            setResult(SdUtil.getGameSDAvailableSizeByte(200 * 1000000));
        } else {
            setResult(SdUtil.getGameSDAvailableSizeByte(300 * 1000000));
        }
    }

    /**
     * 通过接口获取是否有刘海屏
     */
    private void hasNotch() {
        boolean hasNotch = NotchScreenUtil.hasNotch(App.get());
        setResult(hasNotch);
    }

    /**
     * 获取刘海偏移宽度
     */
    private void getNotchSize() {
        setResult(NotchScreenUtil.getNotchSize(App.get()));
    }

    /**
     * 把保存相册统一处理保存接口
     * 支持本地图片和网络图片
     */
    private void saveImageToAlbum() {
        final String filePath = getStringParame("filePath");
        final String url = getStringParame("url");
        if (!TextUtils.isEmpty(filePath)) {
            // A non-empty filePath wins over url when both are given, and only when both are empty
            // is the parameter-error result set; success means the save was handed to
            // SaveImageToAlbumManager.
            SaveImageToAlbumManager.get().saveImageToAlbumWithLocal(filePath, getPlatform());
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(url)) {
            SaveImageToAlbumManager.get().saveImageToAlbumWithOnline(url, getPlatform());
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * 打开小程序
     */
    private void openMiniProgram() {
        // appId comes from the manifest through ManifestUtil, not from the request; path defaults
        // to "" and type to 0, miniId is not checked, and the boolean from MiniProgramUtils
        // becomes the result unchanged.
        String appId = ManifestUtil.getValueWithSubString("A31");
        String miniId = getStringParame("miniId");
        String path = getStringParame("path", "");
        int type = getIntegerParame("type", 0);
        boolean result = MiniProgramUtils.openMiniProgram(App.get(), type, appId, miniId, path);
        setResult(result);
    }
}
