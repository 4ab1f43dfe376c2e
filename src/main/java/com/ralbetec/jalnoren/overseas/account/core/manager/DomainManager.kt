/*
 * Keeps the account-center and pay-center base URLs in AccountCenter and rewrites them with a
 * region suffix that is persisted through SpUtil. A suffix comes from the stored value, from a
 * common area-data request, or from an account-specific request that needs both a stored suffix
 * and an email. Callers queue a RequestCallback in domainCallbacks, and callDomainNext or
 * callDomainError later drains that queue. The two Disposable fields mark requests in flight so
 * that repeated calls join a running request instead of starting another one.
 */
package com.ralbetec.jalnoren.overseas.account.core.manager

import android.text.TextUtils
import com.ralbetec.android.account.base.AccountCenter
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.network.BaseResponse
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.bean.AccountDomain
import com.ralbetec.jalnoren.overseas.account.core.bean.DomainBean
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.utils.SpUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

object DomainManager {
    private var service: IService? = null
    /**
     * Holds the unsuffixed base URLs. They are set in init, so setDomainSuffix always rewrites
     * from these bases and not from URLs that already carry a suffix.
     */
    private lateinit var accountDomain: AccountDomain
    private lateinit var payDomain: AccountDomain
    private const val areaDataDomainUrl = "https://areadataapi.kidsapp.example/AreaData/Domain"
    private const val domainSuffixKey = "ACCOUNT_OVERSEA_DOMAIN_SUFFIX"
    /**
     * Entries may be null because callers may pass no callback. The copy-on-write list lets the
     * drain loops remove entries while they iterate over a snapshot.
     */
    private val domainCallbacks = CopyOnWriteArrayList<RequestCallback<String>?>()
    /**
     * requestAreaDataDomain treats a value that is non-null and not disposed as a request in
     * flight.
     */
    internal var domainSubscription: Disposable? = null
    internal var accountDomainSubscription: Disposable? = null  // 账号域名请求通道
    private const val accountDomainPath = "/OAuthApi/Domain"     // 账号域名path

    /**
     * Installs the default URLs, with any previously stored suffix applied right away.
     */
    init {
        setAccountDomain(
            AccountDomain(
                debugUrl = "https://udb.Development.platform.kidsapp.example/", releaseUrl = "https://udb.kidsapp.example/"
            )
        )
        setPayDomain(AccountDomain(debugUrl = "https://payapi.development.platform.kidsapp.example", releaseUrl = "https://payapi.kidsapp.example"))
    }

    /**
     * Returns null when no suffix has ever been stored.
     */
    fun getDomainSuffix(): String? {
        return SpUtil.getString(domainSuffixKey, null)
    }

    /**
     * Returns false and changes nothing when the suffix is the same as the stored one. Otherwise
     * it stores the new suffix and rewrites both URL pairs from the base domains.
     */
    fun setDomainSuffix(suffix: String): Boolean {
        val oldSuffix = getDomainSuffix()
        LogManager.log("重置域名前缀,当前的前缀是:" + oldSuffix + ",新的前缀是：" + suffix)
        if (TextUtils.equals(oldSuffix, suffix)) {
            return false
        }
        putDomainSuffix(suffix)
        // 重置账号与支付中心的api
        LogManager.log("重置账号中心域名前缀")
        val accountDebugUrl = handleDomainSuffix(accountDomain.debugUrl, suffix)
        val accountReleaseUrl = handleDomainSuffix(accountDomain.releaseUrl, suffix)
        AccountCenter.getInstance().setAccountDebugUrl(accountDebugUrl).setAccountReleaseUrl(accountReleaseUrl)
        LogManager.log("重置支付中心域名前缀")
        val payDebugUrl = handleDomainSuffix(payDomain.debugUrl, suffix)
        val payReleaseUrl = handleDomainSuffix(payDomain.releaseUrl, suffix)
        AccountCenter.getInstance().setPayDebugUrl(payDebugUrl).setPayReleaseUrl(payReleaseUrl)
        return true
    }

    private fun putDomainSuffix(domain: String) {
        SpUtil.putString(domainSuffixKey, domain)
    }

    /**
     * Records the base and pushes it to AccountCenter, with the stored suffix inserted when one
     * exists.
     */
    fun setAccountDomain(domain: AccountDomain) {
        this.accountDomain = domain
        val domainPrefix = getDomainSuffix()
        val releaseUrl: String
        val debugUrl: String
        if (!TextUtils.isEmpty(domainPrefix)) {
            debugUrl = handleDomainSuffix(domain.debugUrl, domainPrefix)
            releaseUrl = handleDomainSuffix(domain.releaseUrl, domainPrefix)
            AccountCenter.getInstance().setAccountDebugUrl(debugUrl).setAccountReleaseUrl(releaseUrl)
        } else {
            debugUrl = domain.debugUrl
            releaseUrl = domain.releaseUrl
            AccountCenter.getInstance().setAccountDebugUrl(debugUrl).setAccountReleaseUrl(releaseUrl)
        }
    }

    /**
     * Does the same as setAccountDomain, but for the pay-center URLs.
     */
    fun setPayDomain(domain: AccountDomain) {
        DomainManager.payDomain = domain
        val domainPrefix = getDomainSuffix()
        val releaseUrl: String
        val debugUrl: String
        if (!TextUtils.isEmpty(domainPrefix)) {
            debugUrl = handleDomainSuffix(domain.debugUrl, domainPrefix)
            releaseUrl = handleDomainSuffix(domain.releaseUrl, domainPrefix)
            AccountCenter.getInstance().setPayDebugUrl(debugUrl).setPayReleaseUrl(releaseUrl)
        } else {
            debugUrl = domain.debugUrl
            releaseUrl = domain.releaseUrl
            AccountCenter.getInstance().setPayDebugUrl(debugUrl).setPayReleaseUrl(releaseUrl)
        }
    }

    interface IService {
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @GET
        fun requestCommonAreaDataDomain(@Url url: String): Observable<BaseResponse<DomainBean>>

        // 请求账号域名
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @GET
        fun requestAccountAreaDataDomain(
            @Url url: String,
            @Query("Domain") domain: String,
            @Query("AccountType") type: Int,
            @Query("AccountValue") email: String,
        ): Observable<BaseResponse<DomainBean>>
    }

    /**
     * Creates the Retrofit service on first use and reuses it afterwards.
     */
    private fun getService(): IService {
        var tempService = service
        if (tempService == null) {
            tempService = NetworkManager.getInstance().create(IService::class.java)
            service = tempService
        }
        return tempService
    }

    // 请求地域域名
    fun requestAreaDataDomain(email: String? = null, requestCallback: RequestCallback<String>? = null) {
        // Checks run in this order: a stored suffix plus an email starts the account-specific
        // request, a stored suffix alone answers at once, a request in flight means the caller
        // just waits, and otherwise the common request starts.
        LogManager.log("requestAreaDataDomain，请求域名")
        // The callback is queued first so that whichever request finishes will notify it. On a
        // cache hit it is removed again before it is answered directly.
        domainCallbacks.add(requestCallback)
        val domainSuffix = getDomainSuffix()
        if (!domainSuffix.isNullOrEmpty() && !email.isNullOrEmpty()) {
            requestAccountAreaDataDomain(domainSuffix, email)
            return
        }
        // 有了缓存
        if (!domainSuffix.isNullOrEmpty()) {
            domainCallbacks.remove(requestCallback)
            requestCallback?.onSuccess(domainSuffix)
            return
        }
        LogManager.log("requestAreaDataDomain，请求域名ing 1")
        // 请求在路上
        if (domainSubscription != null && !domainSubscription!!.isDisposed) {
            return
        } else if (accountDomainSubscription != null && !accountDomainSubscription!!.isDisposed) {
            return
        }
        //埋点 开始
        AnalysisBusiness.reportBBAppState("地区域名", "state", "开始")
        LogManager.log("requestAreaDataDomain，请求域名ing 2")
        // The request is subscribed on the IO scheduler, so the observer's callbacks are not on
        // the caller's thread.
        getService().requestCommonAreaDataDomain(areaDataDomainUrl).subscribeOn(Schedulers.io()).subscribe(AreaDataDomainObserver(email))
    }

    // 请求账号区域域名
    internal fun requestAccountAreaDataDomain(domainBaseSuffix: String, email: String) {
        LogManager.log("requestAccountAreaDataDomain，请求域名")
        // When an account request is already running, this does nothing and the queued callbacks
        // wait for that request.
        if (accountDomainSubscription == null || accountDomainSubscription!!.isDisposed) {
            LogManager.log("requestAccountAreaDataDomain，请求域名ing")
            //埋点 开始
            AnalysisBusiness.reportBBAppState("账号域名", "state", "开始")
            // Built from the current account base URL, which may already carry the stored suffix.
            val url = AccountCenter.getInstance().getAccountBaseUrl() + accountDomainPath
            getService().requestAccountAreaDataDomain(url, domainBaseSuffix, 1, email).subscribeOn(Schedulers.io())
                .subscribe(AccountAreaDataDomainObserver())
            return
        }
    }

    // 域名请求回调
    internal fun callDomainNext(domainBaseSuffix: String) {
        LogManager.log("callDomainNext，处理域名成功")
        // Each queued callback is answered once and removed, so a later request does not notify it
        // again.
        for (requestCallback in domainCallbacks) {
            domainCallbacks.remove(requestCallback)
            requestCallback?.onSuccess(domainBaseSuffix)
        }
        // Only the account-request marker is cleared here, which lets the next call start a new
        // account request.
        accountDomainSubscription = null
    }

    internal fun callDomainError(msg: String) {
        LogManager.log("callDomainError，处理域名失败")
        // Fails every queued callback with the same message and empties the queue, as
        // callDomainNext does on success.
        for (requestCallback in domainCallbacks) {
            domainCallbacks.remove(requestCallback)
            requestCallback?.onFail(msg)
        }
        accountDomainSubscription = null
    }

    // 插入域名前缀
    fun handleDomainSuffix(domain: String, domainBaseSuffix: String?): String {
        // Returns the input unchanged when the domain is fixed, the suffix is null or empty, the
        // domain is empty, or the suffix is "cn".
        if (AppContext.isFixedDomain()) {
            return domain
        }
        if (domainBaseSuffix.isNullOrEmpty()) {
            return domain
        }

        if (TextUtils.isEmpty(domain)) {
            return domain
        }

        if ("cn" == domainBaseSuffix) {
            return domain
        }

        val domainList = domain.split(".").toTypedArray()
        // 已经重定向了
        if (domainList[0].endsWith("-$domainBaseSuffix")) {
            return domain
        }
        domainList[0] = "${domainList[0]}-$domainBaseSuffix"
        val result = StringBuilder()
        for (i in domainList.indices) {
            result.append(domainList[i])
            if (i != domainList.size - 1) {
                result.append(".")
            }
        }
        return result.toString()
    }

}
