/*
 * Coordinates showing the app's home page through a priority-ordered chain of interceptors before
 * the registered listener displays it. onHomePageShow creates one HomePageShowEvent, sorting the
 * list first if interceptors were added. The event walks the list until an interceptor blocks it,
 * and that interceptor later resumes or interrupts it. showHomePage then destroys the event,
 * notifies AppModuleManager and calls the listener. All state is static and shared, and nothing
 * starts until setHomePage has supplied a listener.
 */
package com.ralbetec.jalnoren.baseservice.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class HomePageShowManager {

    /**
     * Non-null only while a show is in progress; stops a second onHomePageShow from starting
     * another chain.
     */
    private static HomePageShowEvent homePageShowEvent;
    private static OnHomePageShowListener homePageShowListener;
    private static String homePageName;
    private final static List<HomePageShowInterceptor> interceptorList = new ArrayList<>();
    private static boolean needSort = false;

    public static void setHomePage(String name, OnHomePageShowListener listener) {
        homePageName = name;
        homePageShowListener = listener;
    }

    /**
     * 添加首页展示拦截器
     *
     * @param interceptor
     */
    public static void addInterceptor(HomePageShowInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        interceptorList.add(interceptor);
        // Sorting is deferred to the next onHomePageShow, so several additions cost a single sort.
        needSort = true;
    }

    /**
     * 移除首页展示拦截器
     *
     * @param interceptor
     */
    public static void removeInterceptor(HomePageShowInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        interceptorList.remove(interceptor);
    }


    /**
     * 中断首页展示流程，直接展示首页
     */
    public static void interrupt() {
        if (null != homePageShowEvent) {
            // Clearing the current interceptor makes the event log the interruption without an
            // interceptor description.
            homePageShowEvent.curInterceptor = null;
            homePageShowEvent.interrupt();
        }
    }


    private static boolean isFirst = true;

    /**
     * 是否是首次展示首页
     *
     * @return 是为true, 否为false
     */
    private static boolean isFirstToShow() {
        return isFirst;
    }

    public static boolean isMainActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Compares the activity's fully qualified class name with the name given to setHomePage;
        // false while no name has been set.
        return TextUtils.equals(homePageName, activity.getClass().getName());
    }

    public static void onHomePageShow() {
        if (homePageShowListener == null) {
            return;
        }
        // Calls made while an event is pending are ignored; that event moves on only through its
        // interceptors.
        if (homePageShowEvent == null) {
            if (needSort) {
                sort();
            }
            Bundle bundle = homePageShowListener.getHomePageShowParams(isFirstToShow());
            homePageShowEvent = new HomePageShowEvent(isFirstToShow(), bundle);
            homePageShowEvent.dispatch();
        }
    }

    private static void showHomePage(final Bundle bundle) {
        if (homePageShowEvent != null) {
            // Destroying the event first turns any later dispatch or interrupt on it into a no-op,
            // and nulling it lets the next onHomePageShow start afresh.
            homePageShowEvent.destroy();
            homePageShowEvent = null;
        }

        LogUtil.printBorder().d("AppHelper", "开始展示首页");
        if (isFirst) {
            AppModuleManager.get().onHomePageFirstShow();
        }

        AppModuleManager.get().onHomePageShow(isFirst);
        // The first-show flag is cleared only when no listener is set or the listener reports the
        // flow finished. A false return keeps the next show counted as first, so
        // onHomePageFirstShow fires again.
        if (homePageShowListener == null || homePageShowListener.showHomePage(isFirstToShow(), bundle)) {
            isFirst = false;
        }
    }

    private static void sort() {
        needSort = false;
        Collections.sort(interceptorList, new Comparator<HomePageShowInterceptor>() {
            @Override
            public int compare(HomePageShowInterceptor o1, HomePageShowInterceptor o2) {
                // Descending order: for o1 = 10 and o2 = 3 this returns 3 - 10 = -7, so priority
                // 10 sorts first.
                return o2.getPriority() - o1.getPriority();
            }
        });
    }


    public static class HomePageShowEvent {
        private Bundle bundle;
        private HomePageShowInterceptor curInterceptor;
        private boolean isFirst;
        /**
         * Position in interceptorList, kept between calls so a resumed dispatch continues from the
         * interceptor that blocked instead of from the start.
         */
        private int index = 0;
        private boolean destroyed = false;

        public HomePageShowEvent(boolean first, Bundle bundle) {
            this.isFirst = first;
            this.bundle = bundle;
            index = 0;
            if (interceptorList != null && interceptorList.size() > 0) {
                for (HomePageShowInterceptor interceptor : interceptorList) {
                    // Each interceptor present now is enabled for this event and disables itself
                    // once it declines or releases the show.
                    interceptor.setEnable(true);
                }
            }
        }

        public void destroy() {
            destroyed = true;
            bundle = null;
            curInterceptor = null;
        }

        public void dispatch() {
            if (destroyed) {
                return;
            }
            if (!intercept()) {
                HomePageShowManager.showHomePage(bundle);
            }
        }

        public Bundle getParams() {
            return bundle;
        }

        /**
         * 开始拦截
         */
        public boolean intercept() {
            if (interceptorList == null || interceptorList.size() == 0) {
                return false;
            }
            // Example with A (priority 10) and B (5): A blocks, so index stays 0 and true is
            // returned. After A.dispatch() disables A, the loop skips A and asks B. B declines,
            // the loop ends and dispatch shows the page.
            for (; index < interceptorList.size(); index++) {
                HomePageShowInterceptor pageShowInterceptor = interceptorList.get(index);
                if (pageShowInterceptor == null || !pageShowInterceptor.enable()) {
                    continue;
                }
                // An interceptor reached for the first time is marked as intercepting before it is
                // asked; if it declines, the mark is cleared below.
                if (curInterceptor == null || curInterceptor != pageShowInterceptor) {
                    pageShowInterceptor.setIntercept(true);
                } else {
                    //如果时在拦截二次返回true重置下标前拦截器Intercept状态
                    curInterceptor.setIntercept(false);
                }
                if (pageShowInterceptor.interceptHomePageShow(this)) {
                    curInterceptor = pageShowInterceptor;
                    LogUtil.printBorder().d("AppHelper", "首页展示被拦截", curInterceptor.getDesc());
                    return true;
                } else {
                    pageShowInterceptor.setIntercept(false);
                }
            }
            return false;
        }

        /**
         * Shows the page at once, skipping interceptors not yet asked, unless the event was
         * already destroyed.
         */
        public void interrupt() {
            if (destroyed) {
                return;
            }
            if (curInterceptor != null) {
                LogUtil.printBorder().d("AppHelper", "首页展示分发被中断,直接展示首页", curInterceptor.getDesc());
            } else {
                LogUtil.printBorder().d("AppHelper", "首页展示分发被中断,直接展示首页");
            }
            HomePageShowManager.showHomePage(bundle);
        }

        /**
         * 是否是首次展示首页
         *
         * @return 是为true, 否为false
         */
        public boolean isFirst() {
            return isFirst;
        }
    }


}
