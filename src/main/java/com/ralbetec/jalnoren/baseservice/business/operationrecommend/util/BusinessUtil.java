/*
 * Helpers for operation-recommend entries: checks on a bean's show window and parameters, click
 * handling that opens a mini program, a QR code dialog or a web view, and thin wrappers that pass
 * image loading, navigation and user-state queries to the business object of the current SDK
 * config. clickRecommend is the main path. It relies on isOpenMiniProgram, isOpenUrlAction,
 * checkFile, showQrCodeDialog and the wrappers, and reports outcomes through the IClickRecommend
 * callbacks.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendSDKManager;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog.RecommendQrCodeDialog;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;

import java.io.File;

public class BusinessUtil {

    /**
     * 获取文件名
     */
    public static String getFileName(String imagePath) {
        // A null path throws inside the try and yields an empty string; a path without a slash is
        // returned whole because lastIndexOf gives -1, while "/sdcard/a/qr.png" gives "qr.png".
        try {
            ORLog.i("OR_CORE"," path = " + imagePath);
            return imagePath.substring(imagePath.lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isOverLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * A bound of 0 leaves that side open: both 0 always shows, and otherwise the current
     * millisecond time must lie strictly after startTime and strictly before endTime.
     */
    public static boolean isInShowTime(long startTime, long endTime) {
        long showCurrentTime = System.currentTimeMillis();
        if(startTime == 0 && endTime == 0) {
            return true;
        } else if(startTime == 0) {
            return showCurrentTime < endTime;
        } else if(endTime == 0) {
            return showCurrentTime > startTime;
        } else {
            return showCurrentTime > startTime && showCurrentTime < endTime;
        }
    }

    /**
     * Dereferences bean, so a null bean throws here.
     */
    public static boolean isInShowTime(OperationRecommendBean bean) {
        return isInShowTime(bean.getStartTime(),bean.getEndTime());
    }

    /**
     * True means the bean cannot be acted on: it is null, its open type is neither "8" nor "2", it
     * is a mini program flagged as failing to open with no QR code image, or it is a URL action
     * without a URL.
     */
    public static boolean isErrorParamsRecommend(OperationRecommendBean bean) {
        if (bean == null) {
            return true;
        } else if(!isOpenMiniProgram(bean.getOpenType()) && !isOpenUrlAction(bean.getOpenType())) {
            return true;
        }

        if (isOpenMiniProgram(bean.getOpenType())) {
            return bean.isErrorToOpenMiniProgram() && TextUtils.isEmpty(bean.getQrCodeImage());
        } else if (isOpenUrlAction(bean.getOpenType())) {
            return  TextUtils.isEmpty(bean.getOpenUrl());
        }

        return false;
    }

    /**
     * Open type "8" marks a mini-program entry and "2" a URL entry; these are the only types
     * clickRecommend acts on.
     */
    public static boolean isOpenMiniProgram(String openType) {
        return "8".equals(openType);
    }

    public static boolean isOpenUrlAction(String openType) {
        return "2".equals(openType);
    }

    /**
     * A mini program opens directly only when isInstalledWeiXin is true and the bean is not
     * flagged as failing. Otherwise the local QR code image is shown in a dialog if the file
     * exists, or else a toast appears. URL entries with a non-empty URL open a web view whose
     * place comes from position; other types and empty URLs do nothing.
     */
    public static void clickRecommend(Constants.Position position, OperationRecommendBean bean,
                                      final IClickRecommend iClickRecommend) {
        if (bean == null) {
            ORLog.i("OR_CORE", "clickRecommend bean == null");
            return;
        }

        if (isOpenMiniProgram(bean.getOpenType())) {
            if (!ApkUtil.isInstalledWeiXin() || bean.isErrorToOpenMiniProgram()) {
                if (checkFile(bean.getLocalQrCodeImagePath())) {
                    showQrCodeDialog(BBHelper.getCurActivity(), bean, new IShowQrCodeListener() {
                        @Override
                        public void show(String configId) {
                            iClickRecommend.openQRCodeDialog(configId);
                        }

                        @Override
                        public void close() {
                            iClickRecommend.closeQRCodeDialog();
                        }
                    });
                    ORLog.i("OR_CORE", "跳转失败，并展示二维码弹窗");
                } else {
                    // Installation is checked again to pick the message: a missing app also
                    // triggers error(), while an installed app whose open failed only gets a retry
                    // toast.
                    if (!ApkUtil.isInstalledWeiXin()) {
                        ToastUtil.showToastLong("设备未安装微信，跳转失败。");
                        iClickRecommend.error();
                     }else {
                        ToastUtil.showToastLong("加载失败，请稍后重试。");
                        }
                }
            } else {
                // The callback runs before the open request is passed to the business object.
                iClickRecommend.openMinProgram();
                openMiniProgram(bean.getMiniType(), bean.getMiniId(), bean.getMiniprogramPath());
            }
        }else if (isOpenUrlAction(bean.getOpenType())){
            if (!TextUtils.isEmpty( bean.getOpenUrl())) {
                iClickRecommend.openWebView();
                // Landscape is requested only when getWebIsLandscape is exactly "1".
                openWebViewWithPosition(position, bean.getOpenUrl(), bean.getIsSystemBrowser(), TextUtils.equals(bean.getWebIsLandscape(), "1"));
            }
        }
    }

    /**
     * A null activity only logs and returns; otherwise building and showing the dialog are handed
     * to HandlerUtil.runOnUiThread, and the listener passes on the dialog's show and close events.
     */
    public static void showQrCodeDialog(final Activity activity, final OperationRecommendBean operationRecommendBean,
                                        final IShowQrCodeListener iShowQrCodeListener) {
        ORLog.i("OR_CORE","本地二维码图片地址："+operationRecommendBean.getLocalQrCodeImagePath());
        if (activity == null) {
            ORLog.i("OR_CORE","本地二维码 activity == null");
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RecommendQrCodeDialog(activity, operationRecommendBean.getConfigId(), operationRecommendBean.getLocalQrCodeImagePath(), iShowQrCodeListener).show();
            }
        });
    }

    /**
     * Each wrapper looks up the business object through the current SDK config at call time rather
     * than caching it.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderResId) {
        OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .loadImage(imageView, url, placeholderResId);
    }

    public static void loadImage(ImageView imageView, String url) {
        OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .loadImage(imageView, url);
    }

    public static void openMiniProgram(int miniType, String miniId, String miniprogramPath) {
        OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .openMiniProgram(miniType, miniId, miniprogramPath);
    }

    /**
     * The type string is mapped to a place name by getPlaceWithType before the web view is opened.
     */
    public static void openWebViewWithType(String type, String url, String isSystemBrowser, boolean isLandscape) {
        OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .openWebView(getPlaceWithType(type), url, isSystemBrowser, isLandscape);
    }

    public static void openWebViewWithPosition(Constants.Position position, String url, String isSystemBrowser, boolean isLandscape) {
        OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .openWebView(getPlaceWithPosition(position), url, isSystemBrowser, isLandscape);
    }

    public static long getRegisterDate() {
        return OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .getRegisterDate();
    }

    public static boolean isMembers() {
        return OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .isMembers();
    }

    public static boolean isLogin() {
        return OperationRecommendSDKManager.getInstance()
                .getCurConfig()
                .getOperationRecommendBusiness()
                .isLogin();
    }

    /**
     * Only existence is tested, so a directory at that path also passes.
     */
    public static boolean checkFile(String imagePath){
        if(TextUtils.isEmpty(imagePath)){
            return false;
        }

        File file = new File(imagePath);
        return file.exists();
    }

    /**
     * A String switch throws NullPointerException for a null type; unmatched types return the
     * empty string.
     */
    public static String getPlaceWithType(String type) {
        String place = "";
        switch (type) {
            case "rec_ad_pc_login":
                place = "LOGIN";
                break;
            case "rec_ad_vip_buy":
                place = "VIP_BUY";
                break;
            case "rec_ad_purchasing_buy":
                place = "APP_PURCHASE";
                break;
        }
        return place;
    }

    /**
     * Positions other than these two map to the empty string, and a null position throws
     * NullPointerException in the enum switch.
     */
    public static String getPlaceWithPosition(Constants.Position position) {
        String place = "";
        switch (position) {
            // 支付成功
            case PAY_SUCCESS:
                place = "PAY_SUCCESS";
                break;
            case VIP_HINT_GET_WEAL:
                place = "VIP_HINT";
                break;
        }
        return place;
    }
}
