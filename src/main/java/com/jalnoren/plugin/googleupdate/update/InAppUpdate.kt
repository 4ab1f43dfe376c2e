/*
 * Combines Google Play in-app updates with a force-update flag fetched from the app's server.
 * register() creates the AppUpdateManager, asks Play for update info and registers an
 * install-state listener; when Play reports UPDATE_AVAILABLE with IMMEDIATE or FLEXIBLE allowed,
 * the info is kept and the server record is requested, and its observer stores the first record
 * through setUpdateData. startUpdateFlow then picks IMMEDIATE for a server-forced update,
 * otherwise at most one FLEXIBLE prompt per day, and the resume checks act only on the type it
 * chose or that setUpdateType set. register must get past its network check before any method
 * touches the lateinit manager, or Kotlin throws.
 */
package com.jalnoren.plugin.googleupdate.update

import android.content.IntentSender
import com.jalnoren.app.App
import com.jalnoren.bean.BaseNetBean
import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean
import com.jalnoren.plugin.googleupdate.api.UpdateApiHolder
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.downloadutils.ApiManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Google 应用内更新
 */
object InAppUpdate {

    /**
     * Preference key storing the whole-day number of the last flexible prompt.
     */
    private const val SHOW_TIME_KEY = "plugin_google_update_show_time"

    /**
     * 应用内更新
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var installStateListener: InstallStateUpdatedListener
    private var appUpdateInfo: AppUpdateInfo? = null
    /**
     * Last status seen by the install listener; stays 0 until the first change arrives.
     */
    private var installStatus = 0
    /**
     * Version Play offers, set from handleUpdateInfo or from outside through
     * setAvailableVersionCode.
     */
    private var availableVersionCode = 0

    /**
     * 游戏内更新
     */
    private var updateData: UpdateDataBean? = null

    /**
     * 当前使用的更新方案
     */
    private var updateType = -1
    /**
     * Sentinel for "start no flow"; it is also the starting value of updateType.
     */
    private const val NO_UPDATE_TYPE = -1

    @JvmStatic
    fun setUpdateData(data: UpdateDataBean?){
        updateData = data
    }

    /**
     * Skipped without network; if the service is null the safe-call chain does nothing, and the
     * reply is handled on the io scheduler.
     */
    private fun requestUpdateData(){
        if (!NetUtil.isNetActive()) return
        val url = ApiManager.getCommonUrl("v4/get_force_update")
        val appKey = App.get().packageName
        val versionCode = App.get().versionCode.toString()
        val channel = App.get().channel
        UpdateApiHolder.INSTANCE.service
            ?.checkUpdate(url, "3", appKey, versionCode, channel)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(UpdateDataObserver())
    }
    /**
     * Only a successful reply with a non-empty data list replaces updateData, using element 0; a
     * failure only logs and keeps any earlier data.
     */
    class UpdateDataObserver : BBResponseObserver<BaseNetBean<UpdateDataBean>>() {

        override fun onSuccess(bean: BaseNetBean<UpdateDataBean>) {
            super.onSuccess(bean)
            if(bean.isSuccess && !bean.data.isNullOrEmpty()){
                BBLogUtil.i("PluginGoogleUpdate", "request data success")
                setUpdateData(bean.data[0])
            }
        }
        override fun onFail(rep: Response<BaseNetBean<UpdateDataBean>>?, t: Throwable) {
            super.onFail(rep, t)
            BBLogUtil.i("PluginGoogleUpdate", t.message)
        }
    }

    /**
     * 是否应该今天显示
     */
    private fun shouldShowToday(): Boolean {
        // With no stored value the default 0 differs from any current day number, so the first
        // call returns true.
        val lastShowDay = SpUtil.getLong(SHOW_TIME_KEY, 0L)
        return getCurrentDay() != lastShowDay
    }

    /**
     * 记录显示时间（每天显示最多一次）
     */
    private fun recordShowTime() {
        SpUtil.putLong(SHOW_TIME_KEY, getCurrentDay())
    }

    /**
     * 开始更新，尝试各种方式，游戏内更新，应用内更新
     */
    @Throws(IntentSender.SendIntentException::class)
    fun startUpdateFlow(){
        // Set only when Play reported UPDATE_AVAILABLE, so a call before register's task succeeds
        // just logs and returns.
        val data = appUpdateInfo
        if (data == null){
            BBLogUtil.i("PluginGoogleUpdate",
                "data is empty${updateData == null} ${ appUpdateInfo == null }")
            return
        }
        //游戏内强更
        val isForceUpdate = updateData.let { it != null && it.isUpdate && it.isForce }
        // A forced update that Play does not allow as IMMEDIATE falls through to the flexible
        // branch and its once-a-day limit.
        if(isForceUpdate && data.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
            //立即更新
            updateType = AppUpdateType.IMMEDIATE
        }else{
            //弹性更新
            if(shouldShowToday()){
                //没有显示过
                if(data.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                    //可以弹
                    updateType = AppUpdateType.FLEXIBLE
                    // The day is saved when FLEXIBLE is chosen, before the flow starts, so a
                    // second call that day yields NO_UPDATE_TYPE.
                    recordShowTime()
                }else{
                    //谷歌不允许弹
                    updateType = NO_UPDATE_TYPE
                }
            }else{
                //今天显示过了 不显示了
                updateType = NO_UPDATE_TYPE
            }
        }
        BBLogUtil.i("PluginGoogleUpdate", "current update type is $updateType")
        //开始更新
        if(updateType != NO_UPDATE_TYPE){
            // Reported for either chosen type, right before the Play flow launches.
            UpdateReporter.INSTANCE.reportForcedPrompt()
            appUpdateManager.startUpdateFlowForResult(
                data,
                updateType,
                App.get().mainActivity,
                9008
            )
        }
    }

    fun register() {
        if (!NetUtil.isNetActive()) return
        // A new manager replaces any earlier one each time register runs.
        appUpdateManager = AppUpdateManagerFactory.create(App.get())
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            handleUpdateInfo(it)
        }
        // The listener is kept in a field and registered on the manager just created.
        installStateListener = InstallStateUpdatedListener(::onInstallStateChanged)
        appUpdateManager.registerListener(installStateListener)
    }

    /**
     * Play offers an update (its info was received as UPDATE_AVAILABLE).
     */
    fun isUpdate(): Boolean = appUpdateInfo != null

    /**
     * The server marks the offered update as forced.
     */
    fun isForceUpdate(): Boolean = updateData.let { it != null && it.isUpdate && it.isForce }

    fun getInstallStatus(): Int {
        return installStatus
    }

    fun getAvailableVersionCode(): Int {
        return availableVersionCode
    }

    fun getUpdateType(): Int {
        return updateType
    }

    fun checkDownloadedOnResume() {
        if (updateType != AppUpdateType.FLEXIBLE) return
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            resumeDownloadedUpdate(it)
        }
    }

    fun checkInProgressOnResume() {
        if (updateType != AppUpdateType.IMMEDIATE) return
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            resumeInProgressUpdate(it)
        }
    }

    private fun handleUpdateInfo(info: AppUpdateInfo) {
        // Any other availability leaves appUpdateInfo and availableVersionCode unchanged.
        val isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        BBLogUtil.i("PluginGoogleUpdate", "updateAvailability:$isUpdateAvailable")
        if (isUpdateAvailable) {
            appUpdateInfo = info
            availableVersionCode = info.availableVersionCode()
            val isAllowed =
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        || info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            // The server is queried only when Play allows at least one flow type.
            if(isAllowed){
                //可以更新，去拿游戏内更新的属于哪种
                requestUpdateData()
            }else{
                //谷歌禁止更新
                BBLogUtil.i("PluginGoogleUpdate", "sdk don`t allow update")
            }
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            // An update already downloaded is relaunched as an IMMEDIATE flow, and only when the
            // main activity is not null.
            BBLogUtil.e("PluginGoogleUpdate", "DOWNLOADED")
            App.get().mainActivity?.apply {
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    this,
                    9008
                )
            }
        }
    }

    fun setUpdateType(type: Int) {
        this.updateType = type
    }

    fun setAvailableVersionCode(versionCode: Int) {
        this.availableVersionCode = versionCode
    }

    private fun onInstallStateChanged(state: InstallState) {
        // Repeated identical statuses are dropped, so each change is reported once.
        if (installStatus == state.installStatus()) return
        installStatus = state.installStatus()
        UpdateReporter.INSTANCE.reportUpgradeType(installStatus)
    }

    private fun resumeInProgressUpdate(info: AppUpdateInfo) {
        // Re-enters an IMMEDIATE flow that the app started and Play reports as still in progress.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                App.get().mainActivity,
                9008
            )
        }
    }

    private fun resumeDownloadedUpdate(info: AppUpdateInfo) {
        // A flexible update that finished downloading is installed through completeUpdate.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    private fun getCurrentDay(): Long {
        // Whole days since the epoch in UTC: 86,400,000 ms gives day 1, so the daily limit rolls
        // over at UTC midnight.
        return System.currentTimeMillis() / 1_000 / 60 / 60 / 24
    }
}
