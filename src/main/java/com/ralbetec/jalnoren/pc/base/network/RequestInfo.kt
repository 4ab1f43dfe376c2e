/*
 * Wraps a BaseObserver and turns a raw JSON response string into its events. onSuccess reads
 * resultCode, resultMessage and data from the wrapper, parses data with Gson into the type given
 * by dataType, and passes the result to onNext. Every other outcome ends in onFail, which forwards
 * to onError.
 */
package com.ralbetec.jalnoren.pc.base.network

import android.text.TextUtils

import com.google.gson.Gson

import io.reactivex.disposables.Disposable

import java.lang.reflect.Type

import org.json.JSONObject

class RequestInfo<T>(private val dataType: Type, private val observer: BaseObserver<T>?) {
    companion object {
        //返回流数据中  状态码
        const val RESPONSE_RESULT_CODE = "resultCode"
        //返回流数据中  状态信息
        const val RESPONSE_RESULT_MESSAGE = "resultMessage"
        //返回流数据中  数据
        const val RESPONSE_DATA = "data"
        //返回流数据中 成功码
        const val RESPONSE_RESULT_CODE_SUCCESS = "0"
    }

    fun onSubscribe(d: Disposable) {
        observer?.onSubscribe(d)
    }

    fun onComplete() {
        observer?.onComplete()
    }

    /**
     * Example: resultCode "0" with non-empty data gives onNext; resultCode "1" gives an error
     * whose message is resultMessage; a missing key or bad JSON throws and is reported through the
     * catch.
     */
    fun onSuccess(response: String) {
        try {
            val wrapperInfo = JSONObject(response)
            val resultCode = wrapperInfo.getString(RESPONSE_RESULT_CODE)
            val resultMessage = wrapperInfo.getString(RESPONSE_RESULT_MESSAGE)
            if (TextUtils.equals(resultCode, RESPONSE_RESULT_CODE_SUCCESS)) {
                val data = wrapperInfo.getString(RESPONSE_DATA)
                if (!TextUtils.isEmpty(data)) {
                    val responseData = Gson().fromJson<T>( data,dataType)
                    observer?.onNext(responseData)
                    return
                }
            }
            // 状态码非成功或data为空时  返回exception
            onFail(Throwable(resultMessage))
        } catch (e: Throwable) {
            onFail(e)
        }
    }

    fun onFail(e: Throwable) {
        observer?.onError(e)
    }

}
