/*
 * Base for presenters that hold a view target and send POST requests whose results come back as
 * typed objects. The reified postRequest overloads capture the result type with a TypeToken and
 * wrap the observer in a RequestInfo. The plain overload sends through RequestManager and records
 * each subscription. detached() clears the target and disposes those subscriptions.
 */
package com.ralbetec.jalnoren.pc.core.presenter

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.pc.core.network.BaseObserver
import com.ralbetec.jalnoren.pc.core.network.RequestInfo
import com.ralbetec.jalnoren.pc.core.network.RequestManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import org.json.JSONObject
import retrofit2.Response

/**
 * Description： presenter基类
 */

abstract class BasePresenter<T>(target: T?) {
    protected var target: T?
    private val disposables: CompositeDisposable

    init {
        disposables = CompositeDisposable()
        this.target = target
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later right away, so a request
     * made after detached() is cancelled as soon as it subscribes.
     */
    private fun disposeAll() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun attach(mView: T) {
        target = mView
    }

    fun detached() {
        target = null
        disposeAll()
    }

    /**
     * 请求方法
     * @param url 请求路径
     * @param json json参数
     * @param observer 请求结果回调
     */
    inline fun <reified T> postRequest(url: String, json: JSONObject?, observer: BaseObserver<T>?) {
        // T here is this method's own type parameter, not the view type. The anonymous TypeToken
        // keeps generic arguments such as List<Item> for Gson. A null json is sent as the text
        // "null".
        val type : Type = object : TypeToken<T>(){}.type;
        postRequest(url, json.toString(), RequestInfo<T>(type, observer))
    }

    /**
     * 请求方法
     * @param url 请求路径
     * @param json json参数
     * @param observer 请求结果回调
     */
    inline fun <reified T> postRequest(url: String, json: String, observer: BaseObserver<T>?) {
        val type = object : TypeToken<T>(){}.type;
        postRequest(url, json, RequestInfo<T>(type, observer))
    }

    /**
     * 请求方法
     * @param url 请求路径
     * @param json json参数
     * @param request 请求数据封装对象
     */
    fun <T> postRequest(url: String, json: String, request: RequestInfo<T>) {
        // An empty url returns without any callback, so the observer is never notified.
        if (TextUtils.isEmpty(url)) {
            return
        }

        RequestManager.postRequest(url, json, object : Observer<Response<String>> {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
                request.onSubscribe(disposable)
            }

            override fun onNext(response: Response<String>) {
                // A non-2xx status, a null body or an empty body becomes an error that carries the
                // HTTP status message.
                if (response.isSuccessful && response.body() != null && response.body()!!.isNotEmpty()) {
                    request.onSuccess(response.body()!!)
                } else {
                    onError(Throwable(response.message()))
                }
            }

            override fun onError(e: Throwable) {
                request.onFail(e)
            }


            override fun onComplete() {
                request.onComplete()
            }
        })
    }
}
