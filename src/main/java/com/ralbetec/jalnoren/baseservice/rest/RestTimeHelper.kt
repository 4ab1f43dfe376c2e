/*
 * Keeps parental-control settings as strings in CommonSpUtil: use and rest durations, wake and
 * sleep times, reminder times, and on/off switches, with a default returned when a key is unset or
 * empty. All string reads go through getKeyChain and all writes through setKeyChain, which also
 * raises a shared update flag so callers can tell the configuration changed. The fallback
 * durations and times live in mutable fields, loaded from storage when the object is first used
 * and reloaded by setDefaultRestTime. The daily, weekday, weekend, wake and sleep getters fall
 * back to those fields, so changing the defaults changes what unset settings read as.
 */
package com.ralbetec.jalnoren.baseservice.rest

import android.text.TextUtils
import com.ralbetec.jalnoren.base.sp.CommonSpUtil
import java.util.regex.Pattern

object RestTimeHelper {
    //每日同值
    const val TS_EVERY_DAY_THE_SAME = "0"
    //工作日与周末分别设置
    const val TS_WEEKEND_ORDINARY_TIMES = "1"

    /**
     * These keys store the adjustable fallbacks, kept apart from the PC_ keys that hold explicit
     * settings; initDefaultRestTime reads them into the DEFAULT_ fields.
     */
    const val DEFAULT_REST_TIME_KEY = "DEFAULT_REST_TIME_KEY" //设置默认休息时间
    const val DEFAULT_USE_TIME_KEY = "DEFAULT_USE_TIME_KEY"   //设置默认使用时间
    const val DEFAULT_WAKETIME_KEY = "DEFAULT_WAKETIME_KEY" //设置默认起床时间
    const val DEFAULT_SLEEPTIME_KEY = "DEFAULT_SLEEPTIME_KEY" //设置默认睡觉时间

    //家长控制配置
    const val PC_TIMESETTING = "PC_TimeSetting"                     //工作日与周末
    const val PC_DAILY_USETIME = "PC_Daily_UseTime"                 //每日休息（使用时间）
    const val PC_DAILY_REST_TIME = "PC_Daily_RestTime"              //每日休息（休息时间）
    const val PC_PR_WEEKDAY_USETIME = "PC_PR_Weekday_UseTime"       //工作日(使用时间)
    const val PC_PR_WEEKDAY_RESTTIME = "PC_PR_Weekday_RestTime"     //工作日(休息时间)
    const val PC_PR_WEEKEND_USETIME = "PC_PR_Weekend_UseTime"       //周末(使用时间)
    const val PC_PR_WEEKEND_RESTTIME = "PC_PR_Weekend_RestTime"     //周末(休息时间)
    const val PC_WAKETIME = "PC_WakeTime"                           //起床时间
    const val PC_SLEEPTIME = "PC_SleepTime"                         //睡觉时间
    //其他配置
    var PC_BRUSHTIP = "PC_BrushTip"         //刷牙时间
    var PC_EATTIP = "PC_EatTip"             //吃饭时间
    var PC_NOONTIP = "PC_NoonTip"           //午休时间
    //护眼配置
    var PC_EYECAREREST = "PC_Eyecarerest"   //护眼(休息时间)
    var PC_EYECAREMODEL = "PC_EyecareModel" //护眼(护眼模式)
    //功能配置
    var PC_NIGHTREST = "PC_NightRest"       //夜间守护
    var PC_BABYALARM = "PC_BabyAlarm"       //宝宝闹钟
    var PC_SITTINGTIP = "PC_SittingTip"     //坐姿提醒

    /*
      修改标记
    */
    const val PC_DAILY_USE_TIME_MODIFY = "PC_DAILY_USE_TIME_MODIFY"
    const val PC_DAILY_REST_TIME_MODIFY = "PC_DAILY_REST_TIME_MODIFY"
    const val PC_SLEEP_AND_WAKE_TIME_MODIFY = "PC_SLEEP_AND_WAKE_TIME_MODIFY"

    const val DEFAULT_BRUSHTIP = "08:30"
    const val DEFAULT_EATTIP = "18:00"
    const val DEFAULT_NOONTIP = "13:00"

    const val DEFAULT_NIGHTREST_SWITCH = "1" //默认打开状态
    const val DEFAULT_BABYALARM_SWITCH = "0" //默认关闭状态
    const val DEFAULT_SITTINGTIP_SWITCH = "0" //默认关闭状态

    /**
     * Label and value arrays pair by index, so index 4 shows "1小时" and stores "60"; keep both
     * arrays the same length and order.
     */
    val USETIMES =
        arrayOf("15分钟", "20分钟", "30分钟", "45分钟", "1小时")
    val USETIME = arrayOf("15", "20", "30", "45", "60")
    /**
     * Paired by index with RESTTIME, so index 1 shows "10分钟" and stores "10".
     */
    val RESTTIMES =
        arrayOf("5分钟", "10分钟", "15分钟", "20分钟", "30分钟")
    val RESTTIME = arrayOf("5", "10", "15", "20", "30")
    /**
     * Half-hour steps from 20:00 to midnight, with midnight written as "00:00" at the end.
     */
    val SLEEP_TIME = listOf<String>("20:00", "20:30", "21:00", "21:30", "22:00", "22:30", "23:00", "23:30", "00:00")
    val WEAKUP_TIME = listOf<String>(
        "05:00",
        "05:30",
        "06:00",
        "06:30",
        "07:00",
        "07:30",
        "08:00",
        "08:30",
        "09:00",
        "09:30",
        "10:00"
    )

    val BRUSH_TEETH_TIME = listOf<String>("06:00", "06:30", "07:00", "07:30", "08:00", "08:30", "09:00", "09:30", "10:00")
    val HAVE_MEAL_TIME = listOf<String>("11:00", "11:30", "12:00", "12:30", "13:00", "13:30", "17:30", "18:00", "18:30", "19:00", "19:30")
    val LUNCH_BREAK_TIME = listOf<String>("12:00", "12:30", "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00")


    /**
     * These literals apply only until init runs; after that they hold the stored defaults when any
     * exist.
     */
    var DEFAULT_USE_TIME = "30" //默认使用时间
    var DEFAULT_REST_TIME = "5" //默认休息时间
    var DEFAULT_WAKE_TIME = "08:00"
    var DEFAULT_SLEEP_TIME = "22:00"

    /**
     * Runs on first access to the object; it relies on the DEFAULT_ fields above already holding
     * their literals, which Kotlin's top-to-bottom initializer order ensures.
     */
    init {
        initDefaultRestTime()
    }

    /**
     * Each field is passed as its own fallback, so a missing or empty stored value leaves it
     * unchanged.
     */
    private fun initDefaultRestTime() {
        DEFAULT_USE_TIME = getKeyChain(DEFAULT_USE_TIME_KEY, DEFAULT_USE_TIME)
        DEFAULT_REST_TIME = getKeyChain(DEFAULT_REST_TIME_KEY, DEFAULT_REST_TIME)
        DEFAULT_WAKE_TIME = getKeyChain(DEFAULT_WAKETIME_KEY, DEFAULT_WAKE_TIME)
        DEFAULT_SLEEP_TIME = getKeyChain(DEFAULT_SLEEPTIME_KEY, DEFAULT_SLEEP_TIME)
    }

    /**
     * Null or empty arguments are skipped, so one call can change any subset; each write also sets
     * the update flag.
     */
    fun setDefaultRestTime(
        useTime: String?,
        restTime: String?,
        wakeTime: String?,
        sleepTime: String?
    ) {
        if (!useTime.isNullOrEmpty()) setKeyChain(DEFAULT_USE_TIME_KEY, useTime)
        if (!restTime.isNullOrEmpty()) setKeyChain(DEFAULT_REST_TIME_KEY, restTime)
        // Wake and sleep times must also pass isRightFormat, for example "7:05" is stored but
        // "7:5" or "24:00" is silently ignored; use and rest values are not checked.
        if (!wakeTime.isNullOrEmpty() && isRightFormat(wakeTime!!)) setKeyChain(
            DEFAULT_WAKETIME_KEY,
            wakeTime
        )
        if (!sleepTime.isNullOrEmpty() && isRightFormat(sleepTime!!)) setKeyChain(
            DEFAULT_SLEEPTIME_KEY,
            sleepTime
        )
        // Reloads the fields so later getters fall back to the new defaults.
        initDefaultRestTime()
    }

    /**
     * 判断是否使用默认配置
     */
    fun isLoadDefaultRestTime(): Boolean {
        // True only when all eight explicit keys are unset or empty; the "" fallback makes
        // getKeyChain return "" for both cases.
        return (TextUtils.isEmpty(getKeyChain(PC_DAILY_USETIME, ""))
                && TextUtils.isEmpty(getKeyChain(PC_DAILY_REST_TIME, ""))
                && TextUtils.isEmpty(getKeyChain(PC_PR_WEEKDAY_USETIME, ""))
                && TextUtils.isEmpty(getKeyChain(PC_PR_WEEKDAY_RESTTIME, ""))
                && TextUtils.isEmpty(getKeyChain(PC_PR_WEEKEND_USETIME, ""))
                && TextUtils.isEmpty(getKeyChain(PC_PR_WEEKEND_RESTTIME, ""))
                && TextUtils.isEmpty(getKeyChain(PC_WAKETIME, ""))
                && TextUtils.isEmpty(getKeyChain(PC_SLEEPTIME, ""))
                )
    }

    /**
     * 验证时间格式：00:00
     */
    private fun isRightFormat(time: String): Boolean {
        // The hour may be one or two digits, 0 to 23, and matches() requires the whole string to
        // fit, so "9:30" and "09:30" pass while " 09:30" fails.
        val mConfPattern = Pattern.compile("([01]?[0-9]|2[0-3]):[0-5][0-9]")
        val m = mConfPattern.matcher(time)
        return m.matches()
    }

    /*
    ** 0:工作日周末相同，1：工作日与周末分别设置
    * */
    fun setTimeSetting(type: String) {
        // The type is stored as given with no check; callers should pass TS_EVERY_DAY_THE_SAME or
        // TS_WEEKEND_ORDINARY_TIMES.
        setKeyChain(PC_TIMESETTING, type)
    }

    fun getTimeSetting(): String {
        return getKeyChain(PC_TIMESETTING, TS_EVERY_DAY_THE_SAME)
    }

    fun isTSDaily(): Boolean {
        // Also true when nothing is stored, because the fallback is "0" itself; any stored value
        // other than "0" gives false.
        return TextUtils.equals(TS_EVERY_DAY_THE_SAME, getKeyChain(PC_TIMESETTING, TS_EVERY_DAY_THE_SAME))
    }

    //每日休息(使用时间)
    fun setDailyUseTime(time: String) {
        setKeyChain(PC_DAILY_USETIME, time)
    }

    fun getDailyUseTime(): String {
        // The fallback field is read at call time, so an unset daily value reflects the latest
        // setDefaultRestTime.
        return getKeyChain(PC_DAILY_USETIME, DEFAULT_USE_TIME)
    }

    //每日休息(休息时间)
    fun setDailyRestTime(time: String) {
        setKeyChain(PC_DAILY_REST_TIME, time)
    }

    fun getDailyRestTime(): String {
        return getKeyChain(PC_DAILY_REST_TIME, DEFAULT_REST_TIME)
    }

    //工作日(使用时间)
    fun setWeekdayUseTime(time: String) {
        setKeyChain(PC_PR_WEEKDAY_USETIME, time)
    }

    fun getWeekdayUseTime(): String {
        return getKeyChain(PC_PR_WEEKDAY_USETIME, DEFAULT_USE_TIME)
    }

    //工作日(休息时间)
    fun setWeekdayRestTime(time: String) {
        setKeyChain(PC_PR_WEEKDAY_RESTTIME, time)
    }
    fun getWeekdayRestTime(): String {
        return getKeyChain(PC_PR_WEEKDAY_RESTTIME, DEFAULT_REST_TIME)
    }

    //周末(使用时间)
    fun setWeekendUseTime(time: String) {
        setKeyChain(PC_PR_WEEKEND_USETIME, time)
    }

    fun getWeekendUseTime(): String {
        return getKeyChain(PC_PR_WEEKEND_USETIME, DEFAULT_USE_TIME)
    }

    //周末(休息时间)
    fun setWeekendRestTime(time: String) {
        setKeyChain(PC_PR_WEEKEND_RESTTIME, time)
    }

    fun getWeekendRestTime(): String {
        return getKeyChain(PC_PR_WEEKEND_RESTTIME, DEFAULT_REST_TIME)
    }

    //睡觉时间
    fun setSleepTime(time: String) {
        setKeyChain(PC_SLEEPTIME, time)
    }

    fun getSleepTime(): String {
        return getKeyChain(PC_SLEEPTIME, DEFAULT_SLEEP_TIME)
    }

    //起床时间
    fun setWakeUpTime(time: String) {
        setKeyChain(PC_WAKETIME, time)
    }

    fun getWakeUpTime(): String {
        return getKeyChain(PC_WAKETIME, DEFAULT_WAKE_TIME)
    }

    //刷牙时间
    fun setBrushTeethTime(time: String) {
        setKeyChain(PC_BRUSHTIP, time)
    }

    fun getBrushTeethTime(): String {
        return getKeyChain(PC_BRUSHTIP, DEFAULT_BRUSHTIP)
    }

    //饭点时间
    fun setHaveMealTime(time: String) {
        setKeyChain(PC_EATTIP, time)
    }

    fun getHaveMealTime(): String {
        return getKeyChain(PC_EATTIP, DEFAULT_EATTIP)
    }

    //午休时间
    fun setLunchBreakTime(time: String) {
        setKeyChain(PC_NOONTIP, time)
    }

    fun getLunchBreakTime(): String {
        return getKeyChain(PC_NOONTIP, DEFAULT_NOONTIP)
    }

    //夜间守护状态(默认显示夜间守护)
    fun setNightRestSwitch(isOpen: Boolean) {
        // Switches are stored as "1" for on and "0" for off, and the getters compare against "1".
        setNightRestSwitchValue(if (isOpen) "1" else "0")
    }

    //夜间守护状态(默认显示夜间守护)
    fun setNightRestSwitchValue(status: String) {
        setKeyChain(PC_NIGHTREST, status)
    }

    fun getNightRestSwitch(): Boolean {
        // Unset reads as on because the default is "1"; any stored value other than "1", including
        // "true", reads as off.
        return getKeyChain(PC_NIGHTREST, DEFAULT_NIGHTREST_SWITCH) == "1"
    }

    //宝宝闹钟状态
    //默认关闭宝宝闹钟
    fun setBabyAlarmSwitch(isOpen: Boolean) {
        setBabyAlarmSwitchValue(if (isOpen) "1" else "0")
    }

    //默认关闭宝宝闹钟
    fun setBabyAlarmSwitchValue(status: String) {
        setKeyChain(PC_BABYALARM, status)
    }

    fun getBabyAlarmSwitch(): Boolean {
        // Unset reads as off because the default is "0".
        return getKeyChain(PC_BABYALARM, DEFAULT_BABYALARM_SWITCH) == "1"
    }

    //坐姿提醒状态
    //默认关闭坐姿提醒
    fun setSittingTipSwitch(isOpen: Boolean) {
        setSittingTipSwitchValue(if (isOpen) "1" else "0")
    }

    //默认关闭坐姿提醒
    fun setSittingTipSwitchValue(status: String) {
        setKeyChain(PC_SITTINGTIP, status)
    }

    fun getSittingTipSwitch(): Boolean {
        return getKeyChain(PC_SITTINGTIP, DEFAULT_SITTINGTIP_SWITCH) == "1"
    }

    /**
     * 休息配置是否有过更新
     */
    fun isUpdateRestConfig(): Boolean{
        // The flag is a boolean entry, read and written without the extra true argument the string
        // calls pass.
        return CommonSpUtil.get().getBoolean(UPDATE_REST_CONFIG,false)
    }
    /**
     * Declared after the init block, so it is still unset while init runs; init must keep only
     * reading, since any setKeyChain call there would reach setUpdateRestConfig before this key
     * exists.
     */
    var UPDATE_REST_CONFIG = "UPDATE_REST_CONFIG"
    fun setUpdateRestConfig(isUpdate:Boolean){
        CommonSpUtil.get().putBoolean(UPDATE_REST_CONFIG,isUpdate)
    }

    /**
     * Every string write sets the update flag to true, including switch changes and
     * setDefaultRestTime; only setUpdateRestConfig(false) clears it.
     */
    private fun setKeyChain(key: String, value: String) {
        CommonSpUtil.get().putString(key, value, true)
        setUpdateRestConfig(true)
    }

    private fun getKeyChain(key: String, defstr: String): String {
        var str: String = CommonSpUtil.get().getString(key, defstr, true)
        // A stored empty string is treated like a missing key and the fallback is returned.
        if (!TextUtils.isEmpty(str)) return str
        return defstr
    }
}
