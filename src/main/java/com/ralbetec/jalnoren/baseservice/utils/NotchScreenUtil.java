/*
 * Detects display notches and measures their size, using brand-specific probes chosen from
 * Build.BRAND and the platform cutout insets on Android P and later. getNotchSize first returns
 * the height cached by updateCutModeHeight; otherwise it picks a brand probe, and hasNotch and
 * getNotchUnitSize build on that result. openNotchSupport lets a window lay out into short-edge
 * cutouts and then applies brand code 1's own notch flag, which its doc asks to be done before the
 * content view is set. Reflection failures are swallowed, so an unsupported device reports no
 * notch instead of throwing.
 */
package com.ralbetec.jalnoren.baseservice.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.ralbetec.jalnoren.base.BBHelper;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Locale;

public final class NotchScreenUtil {

    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;
    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    private static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;// 是否有圆角
    private static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;// 是否有刘海

    /**
     * Brand codes returned by getDeviceBrand; 0 means no brand-specific probe applies and
     * getNotchSize reports 0.
     */
    private static final int DEVICE_BRAND_HUAWEI = 1;
    private static final int DEVICE_BRAND_OPPO = 2;
    private static final int DEVICE_BRAND_VIVO = 3;


    /**
     * 华为刘海屏适配
     */
    public static void dealHuaweiNotch(Activity context) {
        dealHuaweiNotch(context, context.getWindow());
    }

    /**
     * 华为的刘海屏适配,下面方法用于适配华为刘海屏,需要放在setcontentview之前
     *
     * @param context
     * @param window
     */
    public static void dealHuaweiNotch(Context context, Window window) {
        // The window flag is applied only when the device reports a notch and the user has not
        // switched notch display off in settings; if either check fails, the window is left
        // untouched.
        boolean hasNotch = hasNotchInScreenAtHuawei(context);
        if (!hasNotch) {
            return;
        }
        boolean isNotchClose = isHuaweiNotchClose(context);
        if (isNotchClose) {// 用户点击关闭了刘海屏
            return;
        }
        setHuaweiActivityFull(window);
    }

    private static int dp2px(Context context, int dp) {
        // Converts dp to pixels with the display density; for example 32 dp at density 3.0 gives
        // 96 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the cutout's safe inset on the edge chosen by the current rotation: top at 0, left at
     * 90, bottom at 180 and right at 270 degrees. Returns 0 below Android P, for a null activity,
     * when the decor view has no insets yet, or when anything throws, such as getDisplayCutout
     * returning null on a display without a cutout.
     */
    private static int getCutModeHeight(Activity activity) {
        int height = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && null != activity) {
                WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (insets == null) {
                    return 0;
                }
                WindowManager mWindowManager = activity.getWindowManager();
                Display display = mWindowManager.getDefaultDisplay();
                int rotation = display.getRotation();
                if (rotation == Surface.ROTATION_0) {
                    height = insets.getDisplayCutout().getSafeInsetTop();
                } else if (rotation == Surface.ROTATION_90) {
                    height = insets.getDisplayCutout().getSafeInsetLeft();
                } else if (rotation == Surface.ROTATION_180) {
                    height = insets.getDisplayCutout().getSafeInsetBottom();
                } else if (rotation == Surface.ROTATION_270) {
                    height = insets.getDisplayCutout().getSafeInsetRight();
                }
            }
        } catch (Exception e) {
        }
        return height;
    }

    private static int getDeviceBrand() {
        // The brand is upper-cased so the contains checks match regardless of case; the
        // brand-code-1 test runs first and checks its own two brand strings.
        String deviceBrand = Build.BRAND.trim().toUpperCase();
        if (isHuaweiDevice()) {
            return DEVICE_BRAND_HUAWEI;
        } else {
            if (deviceBrand.contains("OPPO")) {
                return DEVICE_BRAND_OPPO;
            } else if (deviceBrand.contains("VIVO")) {
                return DEVICE_BRAND_VIVO;
            } else {
                return 0;
            }
        }

    }

    /**
     * Cached cutout height in pixels, filled by updateCutModeHeight; while it is 0, every
     * getNotchSize call falls back to the brand probes.
     */
    private static int mCutModeHeight = 0;

    public static int getNotchSize(Context context) {
        // A positive cached value wins over brand detection, so once updateCutModeHeight has
        // measured a cutout, the brand checks are skipped.
        if (mCutModeHeight > 0) {
            return mCutModeHeight;
        }
        int brand = getDeviceBrand();
        switch (brand) {
            case DEVICE_BRAND_HUAWEI:
                return getNotchSizeAtHuawei(context);
            case DEVICE_BRAND_OPPO:
                return getNotchSizeAtOppo(context);
            case DEVICE_BRAND_VIVO:
                return getNotchSizeAtVivo(context);
            default:
                return 0;
        }
    }

    /**
     * Applies the same presence and user-setting checks as dealHuaweiNotch before asking the
     * vendor utility class for its size array.
     */
    public static int getNotchSizeAtHuawei(Context context) {
        if (!hasNotchInScreenAtHuawei(context)) { // 判断是否有刘海屏
            return 0;
        }
        boolean isNotchClose = isHuaweiNotchClose(context);
        if (isNotchClose) {// 用户点击关闭了刘海屏
            return 0;
        }
        // Stays {0, 0} if the vendor class or method cannot be reached, so the method then returns
        // 0.
        int[] ret = new int[]{0, 0}; // 默认[0,0]，如果刘海屏参数不为0，那么说明刘海屏存在
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil); // ret[0]是刘海屏宽度，ret[1]是刘海屏高度
        } catch (Exception e) {
        }
        return ret[1];
    }

    // 判断华为设备刘海屏是否被用户设置为关闭
    private static boolean isHuaweiNotchClose(Context context) {

        int result = 0;
        try {
            // A stored value of 1 is read as notch display switched off; a missing key defaults to
            // 0, and any exception also leaves 0, which both mean not closed.
            result = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0); // 检测设置开关用户是否开启刘海屏显示
        } catch (Exception e) {

        }
        return result == 1;
    }

    /**
     * 华为是否有刘海。
     *
     * @return true:有刘海，false:没有刘海
     */
    private static boolean hasNotchInScreenAtHuawei(Context context) {
        // On other brands the reflective lookup is skipped and false is returned at once.
        if (!isHuaweiDevice()) {
            return false;
        }
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The reflected method is static, so the receiver passed to invoke is ignored; a
            // missing class or method lands in the catch and keeps false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {

        }
        return ret;
    }

    private static int getNotchSizeAtOppo(Context context) {
        // Reports a fixed 80 when the package manager lists the brand's feature, otherwise 0; this
        // value is not measured from the display.
        return hasNotchInScreenAtOppo(context) ? 80 : 0;
    }

    /**
     * OPPO是否有刘海。
     *
     * @return true:有刘海，false:没有刘海
     */
    private static boolean hasNotchInScreenAtOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static int getNotchSizeAtVivo(Context context) {
        // Reports a fixed 32 dp, converted to pixels, when the feature query is true.
        return hasNotchInScreenAtVivo(context) ? dp2px(context, 32) : 0;
    }

    /**
     * VIVO是否有刘海。
     *
     * @return true:有刘海，false:没有刘海
     */
    private static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader e = context.getClassLoader();
            Class<?> FtFeature = e.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static isFeatureSupport with the notch bit; any reflection failure keeps
            // false.
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * 获取刘海屏的单位尺寸
     *
     * @param context 上下文
     * @return
     */
    public static int getNotchUnitSize(Context context) {
        // Divides the pixel size by AutoLayout's unit size and converts the quotient through
        // LayoutUtil.float2Int; for example 96 px with a unit of 2.0 gives 48.
        int notchHeight = getNotchSize(context);
        float unitHeight = AutoLayout.getUnitSize();
        return LayoutUtil.float2Int(notchHeight / unitHeight);
    }

    /**
     * 获取设备是否有刘海
     *
     * @param context
     * @return
     */
    public static boolean hasNotch(Context context) {
        // True only when getNotchSize finds a positive size, so a brand without a probe reports
        // false unless a cached cutout height exists.
        return NotchScreenUtil.getNotchSize(context) > 0;
    }

    /**
     * 判断设备是否是huawei品牌
     *
     * @return 是true，否false
     */
    private static boolean isHuaweiDevice() {
        String deviceBrand = Build.BRAND.trim().toUpperCase(Locale.ENGLISH);
        // Locale.ENGLISH keeps upper-casing stable under locales such as Turkish, where lowercase
        // i does not map to I.
        return deviceBrand.contains("HUAWEI") || deviceBrand.contains("HONOR");
    }

    /**
     * 适配Android P以上系统刘海屏
     *
     * @param activity
     */
    public static void openNotchSupport(Activity activity) {
        // Short-edge mode lets content extend into a cutout on the short edges; on older releases
        // this is skipped and only the brand step below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            try {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The brand step runs on every release because it does its own device and setting checks.
        dealHuaweiNotch(activity);
    }

    /**
     * 适配Android P以上系统刘海屏
     *
     * @param window
     */
    public static void openNotchSupport(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window != null) {
            try {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // No activity is available here, so the app context supplies the content resolver and
        // class loader that the brand checks need.
        dealHuaweiNotch(BBHelper.getAppContext(), window);
    }

    /**
     * Wraps the window's current attributes in the vendor's LayoutParamsEx and calls addHwFlags
     * with FLAG_NOTCH_SUPPORT; any reflection failure, such as the class being absent, is ignored.
     */
    private static void setHuaweiActivityFull(Window window) {
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(new Class[]{WindowManager.LayoutParams.class});
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {

        }
    }

    public static void updateCutModeHeight(Activity activity) {
        // Measures only while the cache is 0, so a measured height is kept from then on; a 0
        // result, from missing insets or no cutout, leaves later calls free to try again.
        if (mCutModeHeight == 0) {
            mCutModeHeight = getCutModeHeight(activity);
        }
    }
}
