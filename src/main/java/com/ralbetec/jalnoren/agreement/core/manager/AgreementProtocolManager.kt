/*
 * Opens the agreement pages and keeps downloaded copies of them current. showAgreement maps a
 * builder's type (1 or 2) to an AgreementInfoBean and hands it to AgreementHelper to open.
 * fetchProtocolUpdate requests the server's protocol list on an io thread. ProtocolListObserver
 * passes that list to compareProtocols, which downloads each entry whose id differs from the
 * cached record. ProtocolDownloadObserver then writes the page under filesDirPath, stores the bean
 * as JSON and sets an update flag. checkVersionUpgrade, reached through initialize, deletes those
 * files and keys when the version code rises, so state from an older install is dropped.
 */
package com.ralbetec.jalnoren.agreement.core.manager

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.bean.ApiResponse
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfoBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementConfigHolder
import com.ralbetec.jalnoren.agreement.core.common.AgreementConstants
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper
import com.ralbetec.jalnoren.agreement.core.common.AgreementSpUtil
import com.ralbetec.jalnoren.agreement.core.common.AppVersionHelper
import com.ralbetec.jalnoren.agreement.core.common.FileHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File

/**
 * Holds no fields of its own: all state shared between calls lives in AgreementSpUtil keys and the
 * files under filesDirPath.
 */
object AgreementProtocolManager {

    /**
     * Server-side type strings compared with ProtocolInfoBean.type; the public methods use the
     * matching integers 1 and 2 instead.
     */
    private const val PRIVACY_TYPE = "1"
    private const val USER_TYPE = "2"

    /**
     * Returns true once a page has been handed to AgreementHelper; any type other than 1 or 2
     * returns false without touching the builder.
     */
    fun showAgreement(activity: Activity, builder: AgreementManager.Builder): Boolean {
        val config: AgreementInfoBean? = when (builder.getAgreementType()) {
            1 -> buildPrivacyConfig(builder)
            2 -> buildUserConfig(builder)
            else -> null
        }
        return config?.let {
            AgreementHelper.openAgreementPage(activity, it)
            true
        } ?: false
    }

    fun initialize() = checkVersionUpgrade()

    fun checkVersionUpgrade() {
        // With nothing saved, the default 0 makes any positive version code count as an upgrade,
        // so both caches are also cleared on the first run.
        val savedVersion = AgreementSpUtil.INSTANCE.getLong("LAST_OPEN_VERSION_CODE", 0L)
        val currentVersion = AppVersionHelper.versionCode
        if (currentVersion > savedVersion) {
            clearProtocolCache(1)
            clearProtocolCache(2)
        }
        // Written on every call, so an equal or lower version only overwrites the stored value and
        // clears nothing.
        AgreementSpUtil.INSTANCE.putLong("LAST_OPEN_VERSION_CODE", currentVersion)
    }

    /**
     * The flag is set by ProtocolDownloadObserver after a new page is saved and removed by
     * clearProtocolCache; unknown types return false.
     */
    fun isProtocolUpdated(type: Int): Boolean {
        val key = when (type) {
            1 -> "PROTOCOL_UPDATE_PRIVACY"
            2 -> "PROTOCOL_UPDATE_USER"
            else -> return false
        }
        return AgreementSpUtil.INSTANCE.getBoolean(key, false)
    }

    fun fetchProtocolUpdate() {
        // Without an API instance the check is silently skipped.
        if (AgreementHelper.getApi() == null) return

        val baseUrl = AgreementConfigHolder.baseUrl
        val url = "$baseUrl/v4/get_protocol_update"

        val api = AgreementHelper.getApi()!!
        // There is no observeOn, so ProtocolListObserver, compareProtocols and the cache reads all
        // run on an io thread.
        api.fetchConfig(url)
            .subscribeOn(Schedulers.io())
            .subscribe(ProtocolListObserver())
    }

    /**
     * Returns "" for an unknown type, or when neither a downloaded file nor a bundled asset
     * exists.
     */
    fun getProtocolPath(type: Int): String {
        return when (type) {
            1 -> getPrivacyPath()
            2 -> getUserPath()
            else -> ""
        }
    }

    // ========== 隐私协议 ==========

    private fun buildPrivacyConfig(builder: AgreementManager.Builder): AgreementInfoBean {
        // A default title is set only for view type 0 with an empty title; a title the caller
        // supplied is kept.
        if (builder.getViewType() == 0 && TextUtils.isEmpty(builder.getTitle())) {
            builder.setTitle("\u7528\u6237\u9690\u79c1\u653f\u7b56")
        }
        // Overrides any path already on the builder and always points at the bundled asset, even
        // when a downloaded copy exists.
        builder.setPath("file:///android_asset/web/privacy_agreement.html")
        val info = AgreementInfoBean(builder)
        info.url = FileHelper.buildUrl(AgreementConstants.AgreementUrls.INSTANCE.userUrl(), info)
        info.enabled = true

        // extraText carries the key name itself, marking that a newer downloaded version has been
        // saved.
        if (AgreementSpUtil.INSTANCE.getBoolean("PROTOCOL_UPDATE_PRIVACY", false)) {
            info.extraText = "PROTOCOL_UPDATE_PRIVACY"
        }
        return info
    }

    private fun getPrivacyPath(): String {
        // Plain string concatenation, so this relies on filesDirPath ending in a separator.
        val localFile = FileHelper.filesDirPath + "web/privacy_agreement.html"
        val file = File(localFile)
        if (file.exists()) return file.path
        if (FileHelper.assetExists("web/privacy_agreement.html")) {
            return "file:///android_asset/" + "web/privacy_agreement.html"
        }
        return ""
    }

    // ========== 用户协议 ==========

    private fun buildUserConfig(builder: AgreementManager.Builder): AgreementInfoBean {
        if (builder.getViewType() == 0 && TextUtils.isEmpty(builder.getTitle())) {
            builder.setTitle("\u7528\u6237\u670d\u52a1\u534f\u8bae")
        }
        builder.setPath("file:///android_asset/web/user_agreement.html")
        val info = AgreementInfoBean(builder)
        info.url = FileHelper.buildUrl(AgreementConstants.AgreementUrls.INSTANCE.kidsUrl(), info)
        info.enabled = true

        if (AgreementSpUtil.INSTANCE.getBoolean("PROTOCOL_UPDATE_USER", false)) {
            info.extraText = "PROTOCOL_UPDATE_USER"
        }
        return info
    }

    private fun getUserPath(): String {
        val localFile = FileHelper.filesDirPath + "web/user_agreement.html"
        val file = File(localFile)
        if (file.exists()) return file.path
        if (FileHelper.assetExists("web/user_agreement.html")) {
            return "file:///android_asset/" + "web/user_agreement.html"
        }
        return ""
    }

    // ========== 版本清理 ==========

    private fun clearProtocolCache(type: Int) {
        // The locals are nullable so that an unknown type leaves localPath null and the method
        // does nothing.
        var localPath: String? = null
        var infoKey: String? = null
        var updateKey: String? = null

        when (type) {
            1 -> {
                localPath = FileHelper.filesDirPath + "web/privacy_agreement.html"
                infoKey = "PROTOCOL_INFO_PRIVACY"
                updateKey = "PROTOCOL_UPDATE_PRIVACY"
            }
            2 -> {
                localPath = FileHelper.filesDirPath + "web/user_agreement.html"
                infoKey = "PROTOCOL_INFO_USER"
                updateKey = "PROTOCOL_UPDATE_USER"
            }
        }

        if (localPath != null) {
            infoKey?.let { AgreementSpUtil.INSTANCE.remove(it) }
            updateKey?.let { AgreementSpUtil.INSTANCE.remove(it) }
            val file = File(localPath)
            // Only a regular file is deleted, and the result of delete is ignored.
            if (file.isFile && file.exists()) {
                file.delete()
            }
        }
    }

    // ========== 协议更新检测 ==========

    private fun compareProtocols(list: List<ProtocolInfoBean>) {
        // These flags make only the first entry of each type count: for a list holding privacy ids
        // A then B, only A is compared and possibly downloaded.
        var hasPrivacy = false
        var hasUser = false

        for (bean in list) {
            if (TextUtils.equals(PRIVACY_TYPE, bean.type) && !hasPrivacy) {
                val cached = readCachedProtocol(
                    "PROTOCOL_INFO_PRIVACY",
                    "privacy_agreement.html"
                )
                // A missing file, a missing or unreadable record, or a different id triggers a
                // download; an equal id skips it.
                if (cached == null || !TextUtils.equals(cached.id, bean.id)) {
                    downloadProtocol(bean)
                }
                hasPrivacy = true
                continue
            }

            if (TextUtils.equals(USER_TYPE, bean.type) && !hasUser) {
                val cached = readCachedProtocol(
                    "PROTOCOL_INFO_USER",
                    "user_agreement.html"
                )
                if (cached == null || !TextUtils.equals(cached.id, bean.id)) {
                    downloadProtocol(bean)
                }
                hasUser = true
            }
        }
    }

    /**
     * Returns null when the file is missing even if a record exists, which forces a re-download;
     * malformed JSON is printed and also yields null.
     */
    private fun readCachedProtocol(sharedKey: String, fileName: String): ProtocolInfoBean? {
        val localFile = FileHelper.filesDirPath +
            "web/" + fileName
        val file = File(localFile)
        if (!file.exists()) return null

        val content = AgreementSpUtil.INSTANCE.getString(sharedKey, "")
        if (!TextUtils.isEmpty(content)) {
            try {
                return Gson().fromJson(content, ProtocolInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun downloadProtocol(bean: ProtocolInfoBean) {
        // Without an SSL API instance no download happens, and the cached state stays as it was.
        if (AgreementHelper.getSslApi() == null) return
        val api = AgreementHelper.getSslApi()!!
        api.fetchPage(bean.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProtocolDownloadObserver(bean))
    }

    // ========== Observer ==========

    class ProtocolListObserver : Observer<ApiResponse<ProtocolInfoBean>> {
        override fun onSubscribe(d: Disposable) {}
        /**
         * A response that is not a success, or that has null or empty data, is dropped without
         * logging.
         */
        override fun onNext(response: ApiResponse<ProtocolInfoBean>) {
            if (response.isSuccess()) {
                val list = response.data
                if (!list.isNullOrEmpty()) {
                    compareProtocols(list)
                }
            }
        }
        /**
         * Failures are only logged; nothing retries until fetchProtocolUpdate is called again.
         */
        override fun onError(e: Throwable) { LogUtil.e("[agreement]", e.message) }
        override fun onComplete() {}
    }

    class ProtocolDownloadObserver(private val info: ProtocolInfoBean) : Observer<ResponseBody> {
        override fun onSubscribe(d: Disposable) {}
        /**
         * A bean whose type matches neither constant leaves localPath empty, so the body is not
         * read and nothing is stored.
         */
        override fun onNext(t: ResponseBody) {
            var localPath = ""
            var infoKey = ""
            var updateKey = ""

            when {
                TextUtils.equals(PRIVACY_TYPE, info.type) -> {
                    localPath = FileHelper.filesDirPath + "web/privacy_agreement.html"
                    infoKey = "PROTOCOL_INFO_PRIVACY"
                    updateKey = "PROTOCOL_UPDATE_PRIVACY"
                }
                TextUtils.equals(USER_TYPE, info.type) -> {
                    localPath = FileHelper.filesDirPath + "web/user_agreement.html"
                    infoKey = "PROTOCOL_INFO_USER"
                    updateKey = "PROTOCOL_UPDATE_USER"
                }
            }

            if (!TextUtils.isEmpty(localPath)) {
                // Reads the whole body into memory as a string and re-encodes it as UTF-8 bytes.
                val data = t.string().toByteArray(Charsets.UTF_8)
                FileHelper.writeFile(localPath, data)
                // The record and the update flag are written only after writeFile returns, so an
                // exception while writing stores neither.
                AgreementSpUtil.INSTANCE.putString(infoKey, Gson().toJson(info))
                AgreementSpUtil.INSTANCE.putBoolean(updateKey, true)
            }
        }
        override fun onError(e: Throwable) { LogUtil.e("[agreement]", e.message) }
        override fun onComplete() {}
    }
}
