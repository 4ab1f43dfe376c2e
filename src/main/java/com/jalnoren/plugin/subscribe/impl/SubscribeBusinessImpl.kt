/*
 * Supplies the app-side answers the subscription library asks for: login state and login prompts,
 * parental verification, game callbacks, a video web page, and image loading. Login counts as done
 * whenever the account bridge is disabled; otherwise AccountManager decides. Parental verification
 * turns the verify form's success and fail listeners into SubscribeVerifyStatus values. All image
 * loads are forwarded to ImageManager.
 */
package com.jalnoren.plugin.subscribe.impl

import android.widget.ImageView
import androidx.core.util.Consumer
import com.jalnoren.activity.CommonVideoWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.managers.ImageManager
import com.jalnoren.managers.verify.VerifyHelper
import com.jalnoren.plugin.subscribe.manager.LoginGate
import com.jalnoren.plugins.pao.PaoAccountBridge
import com.jalnoren.utils.AppInstallChecker
import com.jalnoren.utils.EventCallbackUtils
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus

class SubscribeBusinessImpl : ISubscribeBusiness {

    /**
     * A login check is required only when AppInstallChecker reports the package as installed.
     */
    override fun needCheckLogin(): Boolean {
        return AppInstallChecker.isPackageInstalled()
    }

    override fun isRussianRegion(): Boolean {
        // Always false, whatever the device settings.
        return false
    }

    override fun isLogin(): Boolean {
        if (!PaoAccountBridge.isEnabled()) {
            // 没集成账号，默认就是登录状态
            return true
        }
        return AccountManager.getData().isLogin()
    }

    override fun login() {
        // Opens the account login UI on the current activity and shows it at once; this overload
        // reports no result.
        val accountUi = AccountManager.getUi()
        val currentActivity = App.get().getCurAct()
        accountUi
            .login(currentActivity)
            .show()
    }

    override fun login(callback: Consumer<Int>) {
        // The Int result from LoginGate is passed to the callback unchanged.
        LoginGate.requireLogin { result -> callback.accept(result) }
    }

    override fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit) {
        // Success gives SUCCESS. A failure gives CANCEL when the listener's flag is true and FAIL
        // when it is false. The form is shown with AppContext.get().
        VerifyHelper
            .getVerifyFormBuilder()
            .setTitleKind(1)
            .setRequestCode(0x113)
            .setPlace("内购")
            .addSuccessListener { notifySuccess(result) }
            .addFailListener { isCancel -> notifyCancelOrFail(result, isCancel) }
            .show(AppContext.get())
    }

    override fun gameCallback(name: String?, callback: String?) {
        EventCallbackUtils.sendGameCallback(name, callback)
    }

    override fun gameCallback(name: String?, key: String?, callback: String?) {
        EventCallbackUtils.sendGameCallback(name, key, callback)
    }

    override fun openVideoWebView(url: String) {
        // With no current activity, nothing opens and no error is reported.
        val activity = App.get().getCurAct()
        if (activity != null) {
            CommonVideoWebViewActivity.launch(activity, false, url)
        }
    }

    override fun loadImage(
        imageView: ImageView?,
        url: String?,
        resId: Int,
        w: Int,
        h: Int
    ) {
        // resId serves as both the placeholder and the error image, and w and h fix the load size;
        // no listener is passed. For example, (url, R.drawable.x, 200, 100) loads at 200×100 and
        // shows x while loading or on failure.
        ImageManager.loadImage(
            imageView, url,
            ImageLoadConfig.Builder().apply {
                setErrorResId(resId)
                setPlaceHolderResId(resId)
                setSize(ImageLoadConfig.OverrideSize(w, h))
            }.build(),
            null
        )
    }

    override fun loadImage(imageView: ImageView?, url: String?, resId: Int) {
        // How resId is used here is left to ImageManager.loadImageRes.
        ImageManager.loadImageRes(imageView, url, resId)
    }

    override fun loadImage(
        imageView: ImageView?,
        url: String?,
        config: ImageLoadConfig?,
        listener: ImageLoaderListener?
    ) {
        ImageManager.loadImage(imageView, url, config, listener)
    }

    private fun notifySuccess(result: (SubscribeVerifyStatus) -> Unit) {
        result.invoke(SubscribeVerifyStatus.SUCCESS)
    }

    private fun notifyFail(result: (SubscribeVerifyStatus) -> Unit) {
        result.invoke(SubscribeVerifyStatus.FAIL)
    }

    /**
     * For example, a user who closes the form gets CANCEL only if the form reports isCancel as
     * true; any other failure gives FAIL.
     */
    private fun notifyCancelOrFail(result: (SubscribeVerifyStatus) -> Unit, isCancel: Boolean) {
        if (isCancel) {
            result.invoke(SubscribeVerifyStatus.CANCEL)
        } else {
            result.invoke(SubscribeVerifyStatus.FAIL)
        }
    }
}
