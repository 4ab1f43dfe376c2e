/*
 * Detects, measures, hides and shows the on-screen navigation bar. Detection has two routes:
 * reflection into the hidden window manager service's hasNavigationBar, and, for an Activity on
 * Android 11 and later, a non-zero bar height, which needs both the system config flag and a
 * visible navigation bar background in the decor view. The View and Window hide variants use
 * WindowInsetsController above Android 10, the Activity variant and older versions use system UI
 * flags, and showing reverses these the same way. Reflection failures are printed and treated as
 * no navigation bar.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.lang.reflect.Method;

public class VirtualKeyUtil {
    /**
     * 判断手机是否具有虚拟按键
     * @return 有返回true，反之false
     */
    public static boolean deviceHasNavigationBar(){
        // Any reflection failure, such as a missing class or method or refused access, leaves
        // false.
        boolean  hasNavigationBar = false;
        //此类暂时没有开放，则只能通过反射机制解决兼容性
        Class windowManagerGlobal = null;
        Method getWindowManagerService = null;
        Object iWindowManager = null;
        Method hasNavigationBarMethod = null;
        try {
            windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            getWindowManagerService = windowManagerGlobal.getDeclaredMethod("getWindowManagerService");
            getWindowManagerService.setAccessible(true);
            // getWindowManagerService is static, so it is invoked with a null receiver.
            iWindowManager = getWindowManagerService.invoke(null);
            if(Build.VERSION.SDK_INT >= 29){
                //Android Q起该方法需要传入displayId
                hasNavigationBarMethod = iWindowManager.getClass().getMethod("hasNavigationBar", int.class);
                hasNavigationBarMethod.setAccessible(true);
                // Display id 0 is the default display.
                hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(iWindowManager, 0);
            }else{
                hasNavigationBarMethod = iWindowManager.getClass().getMethod("hasNavigationBar");
                hasNavigationBarMethod.setAccessible(true);
                hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(iWindowManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    /**
     * activity范围内设备是否存在虚拟按键Navigation Bar
     * @param activity 当前页面的Activity
     * @return 有返回true，反之false
     */
    public static boolean deviceHasNavigationBar(Activity activity){
        boolean hasNavigationBar = false;
        // On Android 11 and later the answer is a height above 0, so a hidden bar counts as absent
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            //Android 11
            hasNavigationBar = getNavigationBarHeight(activity) > 0;
        }else{
            //此类暂时没有开放，则只能通过反射机制解决兼容性
            Class windowManagerGlobal = null;
            Method getWindowManagerService = null;
            Object iWindowManager = null;
            Method hasNavigationBarMethod = null;
            try {
                windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
                getWindowManagerService = windowManagerGlobal.getDeclaredMethod("getWindowManagerService");
                getWindowManagerService.setAccessible(true);
                iWindowManager = getWindowManagerService.invoke(null);
                if (Build.VERSION.SDK_INT >= 29) {
                    //Android Q起该方法需要传入displayId
                    hasNavigationBarMethod = iWindowManager.getClass().getDeclaredMethod("hasNavigationBar", int.class);
                    hasNavigationBarMethod.setAccessible(true);
                    hasNavigationBar = (boolean)hasNavigationBarMethod.invoke(iWindowManager, 0);
                } else {
                    hasNavigationBarMethod = iWindowManager.getClass().getDeclaredMethod("hasNavigationBar");
                    hasNavigationBarMethod.setAccessible(true);
                    hasNavigationBar = (boolean)hasNavigationBarMethod.invoke(iWindowManager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasNavigationBar;
    }

    /**
     * Reads the qemu.hw.mainkeys system property through the hidden SystemProperties.get; null
     * below API 19 or on any failure.
     */
    private static  String getNavBarOverride() {
        String navBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return navBarOverride;
    }

    /**
     * 获取底部虚拟按键的高度（不存在或不可见时返回0）
     * @param activity 当前Activity页面
     * @return int 底部虚拟按键的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;
        // Both the device check and live visibility must pass, so a hidden bar reports 0.
        if (hasNavBar(activity) && isNavBarVisible(activity)) {
            Resources res = activity.getResources();
            // If the framework has no such dimen, resourceId is 0 and the height stays 0.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0){
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    private static  boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            String navBarOverride = getNavBarOverride();
            // The property overrides the resource: "1" forces false, "0" forces true, anything
            // else keeps the config value.
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }

            return hasNav;
        } else {
            // Without the config resource, a device lacking a permanent menu key is taken to have
            // the bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 隐藏虚拟按键
     * @param activity 当前Activity页面
     */
    public static void hideVirtualKey(Activity activity){
        if (activity != null && deviceHasNavigationBar(activity)) {
            // API 12 to 18 have no immersive flags, so only the hide-navigation flag is passed.
            // The following branch below KITKAT is only reached on API 11 and below.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            } else {
                View decorView = activity.getWindow().getDecorView();
                // From API 19 the navigation and status bars are hidden together, and
                // IMMERSIVE_STICKY lets a swipe show them only briefly; this Activity variant uses
                // these flags on Android 11 and later too.
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * 隐藏虚拟按键
     * @param view View对象
     */
    public static void hideVirtualKey(View view){
        // Uses the reflection-only check, since no Activity is available to measure the bar.
        if (view != null && deviceHasNavigationBar()) {
            // Above Android 10 the insets path also hides the status bar.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                hideVirtualKeyWithInsets(view);
            } else if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                view.setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * 隐藏虚拟按键
     * @param activity 当前Activity页面
     */
    public static void hideVirtualKeyWindow(Activity activity){
        if(activity != null){
            hideVirtualKey(activity);
        }
    }

    /**
     * 隐藏虚拟按键
     * @param window 当前Window对象
     */
    public static void hideVirtualKeyWindow(Window window){
        if(window != null){
            View decorView = window.getDecorView();
            hideVirtualKey(decorView);
        }
    }

    private static void hideVirtualKeyWithInsets(final View activityRootView) {
        // The controller is null while the view is not attached to a window, and then nothing is
        // hidden.
        WindowInsetsController windowInsetsControllerCompat =  activityRootView.getWindowInsetsController();
        if (windowInsetsControllerCompat != null) {
            windowInsetsControllerCompat.hide(WindowInsets.Type.statusBars());
            windowInsetsControllerCompat.hide(WindowInsets.Type.navigationBars());
            //用户滑动时临时显示系统栏，之后自动隐藏
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * 判断虚拟按键是否可见，通过viewTree中取出NavigationBar，判断Visible可见性
     * @param activity 当前Activity页面
     * @return true显示，反之false
     */
    private static boolean isNavBarVisible(Activity activity) {
        boolean isVisible = false;
        if(activity != null && !activity.isFinishing()){
            Window window = activity.getWindow();
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            int count = decorView.getChildCount();
            // Looks for a decor child whose resource entry name is navigationBarBackground and
            // that is VISIBLE; no such child means false.
            for (int i = 0; i < count; i++) {
                final View child = decorView.getChildAt(i);
                final int id = child.getId();
                if (id != View.NO_ID) {
                    String resourceEntryName = activity.getResources().getResourceEntryName(id);
                    if ("navigationBarBackground".equals(resourceEntryName) && child.getVisibility() == View.VISIBLE) {
                        isVisible = true;
                        break;
                    }
                }
            }

            // A visible background is then confirmed: through insets above Android 10, or by the
            // hide-navigation flag being clear on older versions.
            if (isVisible){
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && window.getDecorView()!=null) {
                    //Android Q以上通过WindowInsets获取虚拟导航栏的状态
                    WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
                    // Null insets keep the earlier true.
                    if(windowInsets!=null){
                        isVisible = windowInsets.isVisible(WindowInsets.Type.navigationBars());
                    }
                }else{
                    isVisible = ((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0);
                }
            }
        }
        return isVisible;
    }


    /**
     * 显示虚拟按键
     * @param window 当前Window对象
     */
    public static void showVirtualKey(Window window){
        if(window != null){
            // Above Android 10 the status and navigation bars are shown together through the
            // insets controller.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                WindowInsetsController windowInsetsControllerCompat = window.getInsetsController();
                if (windowInsetsControllerCompat != null) {
                    windowInsetsControllerCompat.show(WindowInsets.Type.systemBars());
                }
            } else {
                View decorView = window.getDecorView();
                if (decorView != null){
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag hideVirtualKey set,
                    // fullscreen and immersive included.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }
    }
}
