/*
 * Tracks time spent in one activity, identified by a sign, in an ActAppRunTimeBean that holds a
 * per-session total and a per-day total and is persisted as JSON through SpUtil.
 * startToRecordAppRunTime sets the sign and starts a segment timestamp. onBackground, onExit and
 * both getters fold the elapsed segment into the bean and save it, and onForeground restarts the
 * segment. stopToRecordAppRunTime ends tracking. onCreate reloads the saved bean and resets totals
 * depending on whether the day has changed.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.bean.ActAppRunTimeBean;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.TimeUtil;
import com.google.gson.Gson;

/**
 * 用于区域玩法内的玩法计时的记录
 */
public class AppRunTimeManager {

    private static String TAG = "AppRunTimeManager:";

    private static AppRunTimeManager instance;
    /**
     * 记录的单次时长的Bean
     */
    private ActAppRunTimeBean mActAppRunTimeBean;

    /**
     * The first onForeground call only sets this flag, so the initial foreground event does not
     * restart the segment.
     */
    private boolean isFirstFromBackground;

    private AppRunTimeManager() {}

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static AppRunTimeManager get() {
        if (instance == null) {
            instance = new AppRunTimeManager();
        }
        return instance;
    }

    // 本地记录的单次时长的时间点
    private long singleRunTime;

    // 点击区域玩法后需要记录的活动 sign 与时间点，没有点击则不需要触发
    public void startToRecordAppRunTime(String sign) {
        // An empty or null sign leaves all state unchanged.
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        // A new bean is stamped with today's date, and switching to a different sign clears the
        // session time but keeps the date. Re-entering with the same sign keeps the accumulated
        // time and only restarts the segment.
        if (mActAppRunTimeBean == null) {
            mActAppRunTimeBean = new ActAppRunTimeBean();
            mActAppRunTimeBean.setSaveDate(DateUtil.getDateByTimeStamp(System.currentTimeMillis()));
            BBLogUtil.e(TAG, "新活动，开始");
        } else if (!TextUtils.equals(sign, mActAppRunTimeBean.getActSign())) {
            clearAppRunTime();
            BBLogUtil.e(TAG, "更换活动，开始");
        }
        mActAppRunTimeBean.setActSign(sign);
        singleRunTime = TimeUtil.getTimes();
    }

    // 返回前台调用
    public void onForeground() {
        if (!isFirstFromBackground) {
            isFirstFromBackground = true;
            return;
        }
        // Restarting the segment here means the time spent in the background is never counted.
        if (!isActRunning()) {
            return;
        }
        singleRunTime = TimeUtil.getTimes();
        BBLogUtil.e(TAG, "返回前台");
    }

    // 进入后台调用
    public void onBackground() {
        BBLogUtil.e(TAG, "退到后台");
        // Leaving the foreground closes the current segment and saves it, so the time survives if
        // the process is killed.
        if (!isActRunning()) {
            return;
        }
        cumulativeRunTime();
    }

    // app 关闭时调用
    public void onExit() {
        BBLogUtil.e(TAG, "关闭App");
        if (!isActRunning()) {
            return;
        }
        cumulativeRunTime();
    }

    // 当前是否有活动信息在运行
    private boolean isActRunning() {
        // Tracking counts as running only when a bean exists and carries a non-empty sign.
        boolean isActRunning = mActAppRunTimeBean != null && !TextUtils.isEmpty(mActAppRunTimeBean.getActSign());
        if (isActRunning) {
            BBLogUtil.e(TAG, "有活动在进行");
        } else {
            BBLogUtil.e(TAG, "无活动在进行");
        }
        return isActRunning;
    }

    // 点击回主场景调用
    public void stopToRecordAppRunTime() {
        BBLogUtil.e(TAG, "清空数据");
        clearAppRunTime();
        // Nulling the bean ends tracking; the persisted JSON is cleared so onCreate does not reload it.
        mActAppRunTimeBean = null;
        SpUtil.putString("ACTIVITY_SINGLE_RUN_TIME_DATA", "");
    }

    /**
     * 前台进后台或切换活动时，则清除上次活动或上次天数的数据
     */
    private void clearAppRunTime() {
        if (mActAppRunTimeBean != null) {
            // Does nothing when no bean exists.
            mActAppRunTimeBean.clearSingleRunTime();
        }
    }

    /**
     * 累计本次运行的时间到相应的对象和sp中
     */
    private void cumulativeRunTime() {

        // The time since the segment start is added to the bean, the bean is saved, and the start
        // moves to now so that the same interval is never added twice. For example, a start of
        // 1000 and a call at 4000 adds 3000, and the next start becomes 4000.
        long mTime = TimeUtil.getTimes() - singleRunTime;
        BBLogUtil.e(TAG, "累计时长 = " + mTime);
        // Requires a non-null bean, which every caller checks first.
        mActAppRunTimeBean.cumulativeRunTime(mTime);
        String gson = new Gson().toJson(mActAppRunTimeBean);
        SpUtil.putString("ACTIVITY_SINGLE_RUN_TIME_DATA", gson);
        singleRunTime = TimeUtil.getTimes();
    }

    public long getSingleRunTime() {
        long mTime = 0;
        if (mActAppRunTimeBean != null) {
            // Folding in the open segment first makes the returned total include time up to now,
            // and it also saves the bean as a side effect.
            cumulativeRunTime();
            mTime = mActAppRunTimeBean.getSingleRunTime();
        }
        BBLogUtil.e(TAG, "获取单次时长 =" + mTime);
        return mTime;
    }

    public long getSingleDayRunTime() {
        long mTime = 0;
        if (mActAppRunTimeBean != null) {
            cumulativeRunTime();
            mTime = mActAppRunTimeBean.getSingleDayRunTime();
        }
        BBLogUtil.e(TAG, "获取单日时长 =" + mTime);
        return mTime;
    }

    // 初始化，从本地读取活动运行时间数据
    public void onCreate() {
        String dataStr = SpUtil.getString("ACTIVITY_SINGLE_RUN_TIME_DATA", "");
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        // The loaded bean replaces any bean in memory.
        mActAppRunTimeBean = new Gson().fromJson(dataStr, ActAppRunTimeBean.class);
        BBLogUtil.e(TAG, "mActAppRunTimeBean = " + dataStr);

        // 读取本地数据，判断是否是新的一天
        String currentDate = DateUtil.getDateByTimeStamp(System.currentTimeMillis());
        // On a new day both totals are cleared and the date is updated. On the same day only the
        // session total resets to 0, so the day total carries over across restarts.
        if (!TextUtils.equals(currentDate, mActAppRunTimeBean.getSaveDate())) {
            mActAppRunTimeBean.clearSingleRunTime();
            mActAppRunTimeBean.setSaveDate(currentDate);
            BBLogUtil.e(TAG, "重置时长数据和日期数据");
        } else {
            mActAppRunTimeBean.setSingleRunTime(0);
            BBLogUtil.e(TAG, "重置单次时长数据");
        }
        // The first segment starts at load time, even though no sign has been chosen again.
        singleRunTime = TimeUtil.getTimes();
    }

}
