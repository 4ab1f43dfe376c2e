/*
 * Entry point for the agreement flow. initConfig fills AgreementConfigHolder and starts
 * AgreementProtocolManager. showAgreement either opens a local agreement page or hands the request
 * to the protocol manager, and openAgreementPage maps the view type to an activity. It also lazily
 * builds two AgreementApi instances: one through NetworkManager or a Retrofit passed in by the
 * caller, and one on its own OkHttp client with an SSL socket factory. Small helpers turn query
 * strings into JSON request bodies and open URLs in another app.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementPermissionConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleVipActivity
import com.ralbetec.jalnoren.agreement.core.api.AgreementApi
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.manager.AgreementProtocolManager
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.network.util.SSLUtils
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object AgreementHelper {
    private const val componentName = "component_agreement"
    private var defaultApi: AgreementApi? = null
    private var apiWithSsl: AgreementApi? = null

    fun initConfig(config: AgreementConfig) {
        // The holder is filled before the protocol manager's initialize runs.
        AgreementConfigHolder.setConfig(config = config)
        AgreementProtocolManager.initialize()
    }

    fun getApi(): AgreementApi? {
        // Built on first use with the NetworkManager settings. A later initApi call replaces it.
        if (defaultApi == null) {
            initApi(null)
        }
        return defaultApi
    }

    fun initApi(retrofit: Retrofit?) {
        defaultApi = if (retrofit != null) {
            retrofit.create(AgreementApi::class.java)
        } else {
            // Uses the NetworkManager instance keyed by componentName, with Rx2 and Gson adapters
            // and a connect timeout of 8.
            NetworkManager.getInstance(componentName)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .useDefaultConfig()
                .setConnectTimeout(8)
                .create(AgreementApi::class.java)
        }
    }

    fun reset() {
        AgreementProtocolManager.fetchProtocolUpdate()
    }

    fun getAgreementText(type: Int): String = AgreementProtocolManager.getProtocolPath(type)

    fun checkAgreementState(type: Int): Boolean = AgreementProtocolManager.isProtocolUpdated(type)

    fun showAgreement(activity: Activity, builder: AgreementManager.Builder): Boolean {
        // Runs before the type check, so the builder carries a concrete orientation whether the
        // local page or the protocol manager handles it.
        adjustOrientation(activity, builder)
        // Type 0 is always handled locally and reported as shown. Every other type returns
        // whatever AgreementProtocolManager.showAgreement returns.
        if (builder.agreementType == 0) {
            openAgreementPage(activity, AgreementInfoBean(builder))
            return true
        }
        return delegateToEngine(activity, builder)
    }

    private fun delegateToEngine(activity: Activity, builder: AgreementManager.Builder): Boolean {
        return AgreementProtocolManager.showAgreement(activity, builder)
    }

    fun adjustOrientation(activity: Activity, builder: AgreementManager.Builder) {
        // View type 2 is forced to portrait whatever orientation was set. Otherwise a nonzero
        // orientation is kept, and 0 follows the activity's current configuration.
        if (builder.viewType == 2) {
            builder.setScreenPortrait()
            return
        }
        if (builder.orientation != 0) {
            return
        }
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setScreenLandscape()
        } else {
            builder.setScreenPortrait()
        }
    }

    fun openAgreementPage(activity: Activity, info: AgreementInfoBean) {
        when (info.viewType) {
            0 -> AgreementTitleActivity.launch(activity, info)
            2 -> AgreementTitleVipActivity.launch(activity, info)
            3 -> {
                val filteredPermissions = PermissionHelper.filteredPermissions
                // When PermissionHelper returns null, no page opens and the calling activity only
                // sets RESULT_OK.
                if (filteredPermissions != null && filteredPermissions.isNotEmpty()) {
                    info.items = filteredPermissions
                    AgreementPermissionConfirmationActivity.launch(activity, info)
                } else {
                    activity.setResult(Activity.RESULT_OK)
                }
            }
            else -> AgreementConfirmationActivity.launch(activity, info)
        }
    }

    fun buildJsonBody(urlParams: String): RequestBody {
        val jsonObj = JSONObject()
        // For example, "a=1&b=x=y&c" gives {"a":"1","b":"x"}. Parts without "=" are dropped, text
        // after a second "=" is lost, a repeated key keeps its last value, and all values stay
        // strings.
        urlParams.split("&").forEach {
            val split = it.split("=")
            if (split.size > 1) {
                jsonObj.put(split[0], split[1])
            }
        }
        // The body is created with no media type and carries only the JSON text.
        return RequestBody.create(null, jsonObj.toString())
    }

    fun openUrlForResult(activity: Activity, url: String?, requestCode: Int = -1) {
        // A null or empty URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // With the default -1, no result comes back, so the view is started in a new task. A
            // non-negative code keeps it in the caller's task so the result can be delivered.
            if (requestCode < 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.data = Uri.parse(url)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun getSslApi(): AgreementApi? {
        // Locks on the object so concurrent callers build at most one instance, which later calls
        // reuse.
        synchronized(this) {
            if (apiWithSsl == null) {
                val params = SSLUtils.getSslSocketFactory()
                // The client uses the socket factory and trust manager from SSLUtils and a
                // 15-second connect timeout. The Retrofit below gets a fixed base URL.
                val build = OkHttpClient.Builder()
                    .sslSocketFactory(params.sslSocketFactory, params.trustManager)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .build()
                apiWithSsl = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://agreement.example")
                    .client(build)
                    .build()
                    .create(AgreementApi::class.java)
            }

        }
        return apiWithSsl
    }
}
