/*
 * Records a per-session path of screens and views in memory and writes it to a cache file as JSON.
 * Callers report each screen entry or view click through onViewActivating. A screen entry appends
 * a screen bean and closes the previous screen's stay time, while a view click either appends a
 * view bean or raises the click count of the last one. The bean list, the index counters, the last
 * view key and the accumulated background time are shared state, and init must set them up first.
 * The lifecycle listener marks the last screen and view as ended when the app goes to the
 * background, writes the list as one JSON line and resets the counters; loadCachedBeans later
 * merges every line back into one array.
 */
package com.jalnoren.aiolos.collect;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.interfaces.BackgroundListener;
import com.jalnoren.aiolos.pojo.PageTrackingBean;
import com.jalnoren.aiolos.util.FileUtil;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.TimeUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述:
 * <p>
 * 新增页面路径数据埋点
 *
 */
public class PageTrackingManager {
    /**
     * Stays null until init, and while it is null flushBeans returns without touching the list.
     */
    private File cacheFile;
    /**
     * Created when the class loads, so getInstance never returns null, but init still has to run
     * before the bean list exists.
     */
    private static final PageTrackingManager instance = new PageTrackingManager();
    /**
     * Set by init and used only to resolve the cache file.
     */
    private Context context;
    /**
     * Name handed to FileUtil.getOrCreateFile to locate the cache file.
     */
    private String cacheFileName = "page_tracking.cache";
    /**
     * 暂存PageTrackingBean数据的list
     */
    private ArrayList<PageTrackingBean> pageTrackingBeans;
    /**
     * view在会话中的序号
     */
    private int viewIndexInSession = 0;
    /**
     * view在屏中的的序号
     */
    private int viewIndexInScreen = 0;
    /**
     * 场景在会话中的序号
     */
    private int screenIndexInSession = 0;
    /**
     * 上一个view的key
     * 确定view的唯一条件：screenName + spriteName
     */
    private String lastViewKey = "";
    /**
     * 切换前台时进入后台所停留的总时长
     */
    private long backgroundStayDuration;

    /**
     * Private, so the eager instance above is the only one.
     */
    private PageTrackingManager() {

    }

    public static synchronized PageTrackingManager getInstance() {
        return instance;
    }

    /**
     * 初始化文件，用于缓存数据
     */
    private void initCacheFile() {
        // Reads the context stored by init, so it has to run after that assignment.
        cacheFile = FileUtil.getOrCreateFile(context, cacheFileName);
    }

    /**
     * 将数据缓存到文件中,并且清空缓存
     */
    public void flushBeans() {
        try {
            // Before init there is no file, and the beans are kept rather than cleared.
            if (cacheFile == null) return;
            // Locks the list so that building the array and clearing the list happen as one step
            // against other code that locks the same list.
            synchronized (pageTrackingBeans) {
                // Each bean becomes one object with short keys, and the whole list becomes one
                // array, so every flush adds a single line to the file.
                JSONArray pageTrackingArray = new JSONArray();
                for (PageTrackingBean valBean : pageTrackingBeans) {
                    JSONObject obj = new JSONObject();
                    obj.put("vna", valBean.getViewName()); //视图元素名称 spriteName
                    obj.put("vcc", valBean.getViewClickCount()); //视图点击次数 viewClickCount
                    obj.put("vct", valBean.getViewFirstActiveTime()); //点击时间 viewFirstActiveTime
                    obj.put("vin", valBean.getViewIndexInSession()); //视图序列（会话） viewIndexInSession
                    obj.put("vis", valBean.getViewIndexInScreen()); //视图序列（屏） viewIndexInScreen
                    obj.put("sid", valBean.getSessionId()); //会话id sessionId
                    obj.put("vlv", valBean.getViewPrevious()); //上一个视图名称 preViewName
                    obj.put("ved", valBean.getViewIsEnd()); //视图是否退出 viewIsEnd
                    obj.put("sna", valBean.getScreenName()); //场景名称 screenName
                    obj.put("sin", valBean.getScreenIndexInSession()); //场景序列id screenIndexInSession
                    obj.put("set", valBean.getScreenEnterTime()); //场景进入时间 screenEnterTime
                    obj.put("ssd", valBean.getScreenStayDuration()); //页面停留时间 pageStayDuration
                    obj.put("sls", valBean.getScreenPrevious()); //上一个场景名称 preScreenName
                    obj.put("sed", valBean.getScreenIsEnd()); // screenIsEnd
                    pageTrackingArray.put(obj);
                }
                // An empty list writes nothing.
                if (pageTrackingArray.length() > 0) {

                    String str = pageTrackingArray.toString();
                    Logger.info("【页面路径】:写入数据:" + str );
                    // With the switch off (and not in debug) nothing is written, but the list is
                    // still cleared below, so those beans are dropped.
                    if (SwitchManager.getInstance().isPageTrackingOn()) {

                        FileUtil.appendLine(cacheFile, str, true);
                    }
                }
                Logger.info("【页面路径】:clear pageTrackingBeanList111");
                // Clearing here means each flush, whether it wrote or not, leaves the next batch
                // starting empty.
                pageTrackingBeans.clear();
                Logger.info("【页面路径】:clear pageTrackingBeanList222");
            }
        } catch (Exception e) {
            // Passes any failure, including a JSONException from put, to the caller unchecked; the
            // list is then not cleared.
            throw sneakyThrow(e);
        }
    }

    /**
     * 重置界面状态
     */
    public void resetState() {
        // Zeroes every counter and the last view key so the next session numbers from 1 again;
        // emptying the bean list itself is left to flushBeans.
        resetBackgroundStayDuration();
        resetLastViewKey();
        resetScreenIndex();
        resetViewIndexInScreen();
        resetViewIndexInSession();
    }

    /**
     * 给bean封装下一跳
     */
    private void addNewView(String currentScreenName, String spriteName) {
        // Times are in seconds, the same unit as the screen enter times that stay durations are
        // computed from.
        long currentTime = TimeUtils.currentTimeSeconds();//点击获得时间
        PageTrackingBean tempBean = new PageTrackingBean();//创建一个新的bean

        String sessionId = AiolosCore.getInstance().getSessionId();//会话id
        tempBean.setSessionId(sessionId);

        tempBean.setViewName(spriteName); // setViewName就是上报的vna

        tempBean.setScreenName(currentScreenName);//场景 screenName

        tempBean.setViewFirstActiveTime(currentTime);//点击时间

        tempBean.setViewClickCount(1);// 介入点被点击的次数（点了多少次）

        /**
         * setViewIndexInSession就是上报会话序列（也就是上报的vin）这里的意思是：每次有新的接入点点击来就自增1
         * setViewIndexInScreen就是屏内视图序列（也就是上报的vis）：在这个场景（界面）内每次点击自增1
         */
        tempBean.setViewIndexInSession(++viewIndexInSession); //视图序列（会话）
        // Both counters are pre-incremented, so the first view of a session and of each screen
        // gets 1; the third click overall that is the second on the current screen gets vin 3 and
        // vis 2.
        tempBean.setViewIndexInScreen(++viewIndexInScreen);//视图序列（屏）

        // The previous view is looked up before the new bean is added, so it never points at
        // itself; screen beans are skipped by getLastViewBean.
        if (pageTrackingBeans.size() > 0) {
            PageTrackingBean lastView = getLastViewBean();
            if (lastView != null) {
                tempBean.setViewPrevious(lastView.getViewName());//将上一个接入点的名称赋值为新获得的接入点的前一个视图名字viewPrevious
            }
        }
        pageTrackingBeans.add(tempBean);
    }

    /**
     * 处理本次点击的索引
     *
     * @param currentViewKey 本次点击接入点的key（场景名字+元素名字）
     */
    private void updateViewTracking(String currentScreenName, String currentViewKey) {
        // The key joins the screen and view names, so the same view name on another screen counts
        // as a different view.
        String key = currentScreenName + currentViewKey;
        // Repeated clicks on the same view collapse into one bean: clicks A, A, B on one screen
        // give A with count 2 and then B with previous A.
        if (lastViewKey.equals(key)) {
            //只需要重新封装下一跳
            incrementLastViewClickCount();
        } else {
            //需要新建
            addNewView(currentScreenName, currentViewKey);
        }

        // Stored after either branch so the next click is compared against this one.
        lastViewKey = key;//保留本次的key给下一次对比；
    }

    /**
     * 自增加1
     */
    private void incrementLastViewClickCount() {
        // With no beans there is nothing to raise, and the click is not counted.
        if (pageTrackingBeans.size() > 0) {
            PageTrackingBean lastView = getLastViewBean();
            if (lastView != null) {
                lastView.setViewClickCount(lastView.getViewClickCount() + 1);//viewClickCount 视图点击次数
            }
        }
    }

    /**
     * 倒序遍历之前所存的beans，返回最后一个viewName不为空的bean（上一个接入点）
     */
    public PageTrackingBean getLastViewBean() {
        // Any error is printed and the method then returns null.
        try {
            if (pageTrackingBeans != null && pageTrackingBeans.size() > 0) {
                for (int i = pageTrackingBeans.size() - 1; i >= 0; i--) {
                    PageTrackingBean tempBean = pageTrackingBeans.get(i);
                    // Any bean whose view name is not exactly the empty string, null included,
                    // counts as a view bean, the opposite of the test in getLastScreenBean.
                    if (!"".equals(tempBean.getViewName())) {
                        return tempBean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * --------------------------
     * 切换场景的监听事件：
     * 处理
     * <p>
     * 本次切换场景前有接入点点击数据，那么接入点数据就结束了，场景下的元素点击也是一样的；
     * <p>
     * --------------------------
     *
     * @param currentScreenName
     */
    private void processScreen(String currentScreenName) {
        //需要重置屏内view序列为0
        viewIndexInScreen = 0;
        //创建接入点bean
        long currentTime = TimeUtils.currentTimeSeconds();
        // A screen bean gets session, enter time, name and screen index, but none of the view
        // fields.
        PageTrackingBean currentBean = new PageTrackingBean();
        String sessionId = AiolosCore.getInstance().getSessionId();//会话id
        currentBean.setSessionId(sessionId);
        currentBean.setScreenEnterTime(currentTime);
        currentBean.setScreenName(currentScreenName); // 场景1
        resetViewIndexInScreen();
        // Pre-incremented, so the first screen of a session is 1.
        currentBean.setScreenIndexInSession(++screenIndexInSession);
        // Only an earlier screen bean gets its stay time closed here; the very first screen waits
        // for the next screen or for the app going to the background.
        if (pageTrackingBeans.size() > 0) {
            PageTrackingBean preBean = getLastScreenBean();//返回上一个场景
            Logger.info("【页面路径】:处理场景: preBean="+new Gson().toJson(preBean));
            if (preBean != null) {
                Logger.info("【页面路径】:处理场景:activeTime ="+currentTime );
                Logger.info("【页面路径】:处理场景:" + "preBean.getScreenEnterTime() ="+preBean.getScreenEnterTime());
                Logger.info("【页面路径】:处理场景:" + "backgroundStayDuration ="+backgroundStayDuration);
                // Stay time is wall time since the previous screen was entered minus the time
                // spent in the background: entered at 1000 s, now 1060 s, with 15 s in the
                // background, gives 45 s.
                long duration = currentTime - preBean.getScreenEnterTime() - backgroundStayDuration;
                Logger.info("【页面路径】:设置上一个场景的停留时长:duration = "+duration);
                // A negative result is only logged, and it is still stored.
                if (duration < 0) {
                    Logger.info("【页面路径】:processScreen:duration < 0");
                }
                preBean.setScreenStayDuration(duration);

                // Background time is cleared only when a previous screen exists, so background
                // time gathered before the first screen is still subtracted from that screen
                // later.
                currentBean.setScreenPrevious(preBean.getScreenName());//screenName 上一个场景名称
                /**
                 * 重置后台停留时长
                 */
                resetBackgroundStayDuration();
            }
        }

        // Appended after the previous screen is closed, so getLastScreenBean now finds this new
        // bean.
        pageTrackingBeans.add(currentBean);
    }

    private void resetBackgroundStayDuration() {
        backgroundStayDuration = 0L;
    }

    private void resetViewIndexInScreen() {
        viewIndexInScreen = 0;
    }

    private void resetViewIndexInSession() {
        viewIndexInSession = 0;
    }

    /**
     * 重置场景在会话中的序号
     */
    private void resetScreenIndex() {
        screenIndexInSession = 0;
    }

    /**
     * 重置上一个view的key
     */
    private void resetLastViewKey() {
        lastViewKey = "";
    }

    /**
     * @return 缓存文件中所有数据合并成的JSONArray
     */
    public JSONArray loadCachedBeans() {
        // Each line in the file is one array written by flushBeans, and their objects are merged
        // in file order; the file is left as is, and clearCache is what empties it.
        try {
            JSONArray bigResult = new JSONArray();
            ArrayList<String> lineList = FileUtil.readValidLines(cacheFile);
            if (lineList != null && lineList.size() > 0) {
                for (int i = 0; i < lineList.size(); i++) {
                    // A line that is not a JSON array throws, and the whole load fails through
                    // sneakyThrow.
                    JSONArray jsonArray = new JSONArray(lineList.get(i));
                    for (int j = 0; j < jsonArray.length(); j++) {
                        bigResult.put(jsonArray.getJSONObject(j));
                    }
                }
            }
            return bigResult;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns a new listener on each call, and all of them share this manager's state.
     */
    public BackgroundListener getLifecycleListener() {
        return new BackgroundListener() {
            @Override
            public void onBackgroundChanged(boolean inBackground, long delta) {
                // Every change adds its delta first; since the counter is subtracted from times in
                // seconds, deltas need to be in seconds. Coming back to the foreground only adds
                // to the counter.
                backgroundStayDuration += delta;
                Logger.info("【页面路径】:onPreFromGround:backgroundStayDuration = "+backgroundStayDuration);

                if (!inBackground) {
                    return;
                }
                try {
                    // Going to the background closes the last screen using a counter that already
                    // includes this delta, then flushes and resets, which also zeroes the counter.
                    long currentTimeSeconds = TimeUtils.currentTimeSeconds();//设置离开当前场景的时间
                    if (pageTrackingBeans != null && pageTrackingBeans.size() > 0) {
                        PageTrackingBean tempBean = getLastScreenBean();//获取上一个场景bean
                        if (tempBean != null) {
                            tempBean.setScreenIsEnd("1");
                            tempBean.setScreenStayDuration(currentTimeSeconds - tempBean.getScreenEnterTime() - backgroundStayDuration);
                        }

                        PageTrackingBean tempBean2 = getLastViewBean();//获取上一个视图bean
                        if (tempBean2 != null) {
                            tempBean2.setViewIsEnd("1");
                        }
                        PageTrackingManager.getInstance().flushBeans();
                        // Runs after flushBeans so the flushed beans keep their indices, and only
                        // when the list had beans.
                        resetState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBackground(long delta) {
                try {
                    long activeTime = TimeUtils.currentTimeSeconds();//设置离开当前场景的时间
                    if (pageTrackingBeans != null && pageTrackingBeans.size() > 0) {
                        PageTrackingBean tempBean = getLastScreenBean();//获取上一个场景bean
                        if (tempBean != null) {
                            tempBean.setScreenIsEnd("1");
                            Logger.info("【页面路径】:退出:enterTime = "+ activeTime);
                            Logger.info("【页面路径】:退出:lastScreenBean.getScreenEnterTime() = "+ tempBean.getScreenEnterTime());
                            Logger.info("【页面路径】:退出:backgroundStayDuration = "+ backgroundStayDuration);
                            long lastBeanStayDuration = activeTime - tempBean.getScreenEnterTime() - backgroundStayDuration;
                            Logger.info("【页面路径】:退出:lastBeanStayDuration = "+ lastBeanStayDuration);
                            if (lastBeanStayDuration < 0L) {
                                Logger.info("【页面路径】:退出:lastBeanStayDuration < 0");
                            }
                            tempBean.setScreenStayDuration(activeTime - tempBean.getScreenEnterTime() - backgroundStayDuration);
                        }

                        PageTrackingBean tempBean2 = getLastViewBean();//获取上一个视图bean
                        if (tempBean2 != null) {
                            tempBean2.setViewIsEnd("1");
                        }
                        PageTrackingManager.getInstance().flushBeans();
                        resetState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 返回 beanList 中最后一个 viewName 为空的bean（场景bean）
     */
    public PageTrackingBean getLastScreenBean() {
        // Only a view name of exactly the empty string marks a screen bean; null does not match.
        try {
            if (pageTrackingBeans != null && pageTrackingBeans.size() > 0) {
                for (int i = pageTrackingBeans.size() - 1; i >= 0; i--) {
                    PageTrackingBean tempBean = pageTrackingBeans.get(i);
                    if ("".equals(tempBean.getViewName())) {
                        return tempBean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has to run before any tracking call, since it creates the list every other method checks or
     * locks and the file flushBeans writes to; calling it again replaces the list and drops any
     * unflushed beans.
     */
    public void init(Context context, String appKey, String channelID) {
        this.context = context;
        pageTrackingBeans = new ArrayList<>();
        initCacheFile();
    }

    private void handleViewActivating(String currentScreenName, String currentViewKey) {
        // Before init the list is null, and events are ignored.
        if (pageTrackingBeans == null || TextUtils.isEmpty(currentScreenName)) {
            return;
        }
        // 有元素名称时处理view，否则处理场景
        if (!TextUtils.isEmpty(currentViewKey)) {
            // A non-empty view name means a click within the screen; otherwise the call reports
            // entry to the screen.
            updateViewTracking(currentScreenName, currentViewKey);
        } else {
            processScreen(currentScreenName);
        }

    }

    /**
     * 重点流程：每次点击会获得场景名称
     *
     * @param currentScreenName 场景名称
     * @param currentViewKey    元素名称 spriteName
     */
    public void onViewActivating(String currentScreenName, String currentViewKey) {
        // An empty screen name drops both screen and view events.
        if (TextUtils.isEmpty(currentScreenName)) {
            Logger.info("【页面路径】:viewActivating:[screenName为空]");
            return;
        }

        Logger.info("【页面路径】:viewActivating:[screenName:" + currentScreenName + ",spriteName:" + currentViewKey + "]");
        handleViewActivating(currentScreenName, currentViewKey);
    }

    /**
     * 清空缓存文件
     */
    public void clearCache() {
        // Without a file nothing is reset either; after clearing, the counters restart, but beans
        // still in memory stay until the next flush.
        if (cacheFile != null) {
            FileUtil.clearFile(cacheFile);
            resetState();
        }
    }

    /**
     * 不声明受检异常直接抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes
        // through without a throws clause; the return type only lets callers write throw.
        throw (T) thrown;
    }

}
