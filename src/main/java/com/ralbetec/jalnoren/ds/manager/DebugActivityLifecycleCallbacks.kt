/*
 * Registered as activity lifecycle callbacks, it writes one info log line per lifecycle event of
 * every activity, tagged "AppHelper".
 */
package com.ralbetec.jalnoren.ds.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Logs each activity's lifecycle under the "AppHelper" tag, which files the entries as page logs.
 */
class DebugActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private fun log(activity: Activity, event: String) {
        // The line is the activity's full class name followed by the event, for example
        // "com.example.MainActivity onResume".
        LogUtil.i("AppHelper", "${activity.javaClass.name} $event")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "onCreate")

    override fun onActivityStarted(activity: Activity) = log(activity, "onStart")

    override fun onActivityResumed(activity: Activity) = log(activity, "onResume")

    override fun onActivityPaused(activity: Activity) = log(activity, "onPause")

    override fun onActivityStopped(activity: Activity) = log(activity, "onStop")

    /**
     * Saving instance state is the only callback that writes nothing.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = log(activity, "onDestroy")
}
