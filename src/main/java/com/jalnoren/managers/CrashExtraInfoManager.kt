/*
 * Keeps a concurrent map of context for crash reports: the activity, app state, network type and
 * battery percentage. Every accepted change pushes the whole map to registered listeners. Network
 * type and battery are captured when the object is first initialised. After that, network updates
 * through the net-change callback, and battery through a one-minute timer that runs only between
 * onAppForeground and onAppBackground. Listeners are handed the live map itself, not a copy.
 */
package com.jalnoren.managers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.TextUtils

import com.jalnoren.app.App
import com.jalnoren.interfaces.ExtraAnalysisListener
import com.ralbetec.jalnoren.base.manager.NetChangeManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.NetUtil

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.schedulers.Schedulers

object CrashExtraInfoManager : NetChangeManager.NetWorkChangeListener {

    private const val TAG = "CrashExtraInfoManager"

    /**
     * This object never sets these two keys itself; they are public so callers can supply them
     * through setExtraInfo.
     */
    const val KEY_ACTIVITY = "activity"
    const val KEY_APP_STATE = "appState"
    private const val KEY_NETWORK = "network"
    private const val KEY_BATTERY = "battery"
    private const val DEFAULT_BATTERY = -1
    internal var extraInfo = ConcurrentHashMap<String, String>()
    private val listeners = CopyOnWriteArrayList<ExtraAnalysisListener>()


    /**
     * Runs on first access to the object. An exception is only printed, so the map may start
     * without network or battery entries.
     */
    init {
        try {
            //添加监听
            NetChangeManager.getInstance().addListener(this)
            //设置网络状态
            val networkType = NetUtil.getNetworkType()
            setExtraInfo(KEY_NETWORK, networkType)
            //设置电池电量
            val batteryLevel = getBatteryLevel().toString()
            setExtraInfo(KEY_BATTERY, batteryLevel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 电量百分比
     */
    internal fun getBatteryLevel(): Int {
        var level = DEFAULT_BATTERY
        try {
            // A null receiver only reads the sticky battery intent; if there is none, -1 is
            // returned.
            val batteryBroadcast = App.get().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    ?: return level
            level = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Example: level 45 on scale 50 gives 45 / 50.0 * 100 = 90.
            val batteryLevel = level / scale.toDouble() * 100
            return batteryLevel.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return level
    }


    /**
     * 电池百分比刷新
     */
    internal fun onBatteryLevelRefresh(batteryLevel: String) {
        setExtraInfo(KEY_BATTERY, batteryLevel)
    }


    /**
     * 应用异常附带信息监听
     */
    @Synchronized
    private fun onListener() {
        // onListener, addListener and removeListener all lock on this object, so changes to
        // registration wait until a round of notifications ends.
        for (listener in listeners) {
            listener.onRefresh(getExtraInfo())
        }
        LogUtil.e(TAG, "应用异常附带信息: ${getExtraInfo()}")
    }


    private var batteryObserver: Subscription? = null

    /**
     * 注册电池电量刷新定时器
     */
    private fun registerBatteryRefreshTimer() {
        // The null check stops repeated foreground calls from stacking timers. The first refresh
        // comes one minute after registration.
        if (batteryObserver == null) {
            batteryObserver = Observable.interval(1, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.newThread())
                    .onBackpressureDrop()
                    .subscribe(object : Observer<Long> {
                        override fun onCompleted() {}

                        override fun onError(e: Throwable?) {}

                        override fun onNext(t: Long?) {
                            // A -1 result is still stored, since its string form is not empty.
                            onBatteryLevelRefresh(getBatteryLevel().toString())
                        }
                    })
        }
    }

    /**
     * 解绑电池电量刷新定时器
     */
    private fun unregisterBatteryRefreshTimer() {
        // Clearing the field lets the next onAppForeground start a fresh timer.
        batteryObserver?.let {
            it.unsubscribe()
            batteryObserver = null
        }
    }


    @Synchronized
    fun addListener(listener: ExtraAnalysisListener) {
        // A new listener first receives the current map and is then added, so it sees earlier
        // state, and adding it twice is ignored.
        if (listeners.contains(listener)) return
        listener.onRefresh(getExtraInfo())
        listeners.add(listener)
    }


    fun getExtraInfo(): Map<String, String> {
        return extraInfo
    }


    fun onAppBackground() {
        unregisterBatteryRefreshTimer()
    }


    fun onAppForeground() {
        registerBatteryRefreshTimer()
    }


    override fun onNetChange(context: Context?, intent: Intent?, state: Int) {
        val networkType = NetUtil.getNetworkType()
        setExtraInfo(KEY_NETWORK, networkType)
    }


    @Synchronized
    fun removeListener(listener: ExtraAnalysisListener) {
        if (!listeners.contains(listener)) return
        listeners.remove(listener)
    }

    fun setExtraInfo(key: String, value: String) {
        // Empty keys or values are ignored and trigger no notification.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return
        }
        extraInfo[key] = value
        // Every accepted write notifies all listeners, even when the stored value has not changed.
        onListener()
    }

}
