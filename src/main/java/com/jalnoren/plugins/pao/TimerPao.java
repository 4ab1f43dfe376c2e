/*
 * Answers whether the night-rest window set in RestTimeHelper covers the current local time, and
 * switches night rest there; the rest reminder switch is only logged.
 */
package com.jalnoren.plugins.pao;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper;

import java.util.Calendar;

/**
 * 描述：家长设置的作息（夜间守护），数据由 RestTimeHelper 保存
 */
public class TimerPao {
    /**
     * 夜间守护打开且当前时间在睡觉时间与起床时间之间
     */
    public static boolean isSleepTime() {
        if (!RestTimeHelper.INSTANCE.getNightRestSwitch()) {
            return false;
        }
        int sleep = minutes(RestTimeHelper.INSTANCE.getSleepTime());
        int wake = minutes(RestTimeHelper.INSTANCE.getWakeUpTime());
        if (sleep < 0 || wake < 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // A window that passes midnight, such as 21:00–07:00 (1260 to 420), matches 23:30 (1410)
        // or 06:00 (360) but not 08:00 (480). Equal times give an empty window.
        return sleep <= wake ? now >= sleep && now < wake : now >= sleep || now < wake;
    }

    /**
     * "HH:mm" 转为分钟数，格式不对时为 -1
     */
    private static int minutes(String time) {
        try {
            String[] parts = time.split(":");
            // "7:30" gives 450. Null, "7" or non-numeric parts throw, and the method returns -1.
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 休息提醒开关：休息提醒由 Timer 模块计时，本应用没有该模块
     */
    public static void setRestSwitch(boolean enable) {
        LogUtil.e("TimerPao", "setRestSwitch: no timer module", enable);
    }

    public static void setEnableNightRest(boolean enable) {
        RestTimeHelper.INSTANCE.setNightRestSwitch(enable);
    }
}
