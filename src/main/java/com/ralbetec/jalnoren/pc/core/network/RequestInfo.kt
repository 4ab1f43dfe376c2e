/*
 * Turns a raw string response into a typed result for a BaseObserver. onSuccess reads a JSON
 * envelope, and on a success code with non-empty data it converts that data to dataType with Gson
 * and passes it to onNext. Every other outcome goes to the observer's onError through onFail. With
 * a null observer, every callback does nothing.
 */
package com.ralbetec.jalnoren.pc.core.network

import android.text.TextUtils
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import org.json.JSONObject

class RequestInfo<T>(
        private val dataType: Type,
        private val observer: BaseObserver<T>?) {

    fun onSubscribe(d: Disposable) {
        observer?.onSubscribe(d)
    }

    fun onComplete() {
        observer?.onComplete()
    }

    fun onFail(e: Throwable) {
        observer?.onError(e)
    }

    fun onSuccess(response: String) {
        try {
            val objRoot = JSONObject(response)
            // getString throws when a key is missing, and the catch below sends that exception to
            // onFail.
            val resultCode = objRoot.getString(RESPONSE_RESULT_CODE)
            val resultMessage = objRoot.getString(RESPONSE_RESULT_MESSAGE)
            if (TextUtils.equals(resultCode, RESPONSE_RESULT_CODE_SUCCESS)) {
                val data = objRoot.getString(RESPONSE_DATA)
                // An empty data string with a success code still fails and carries resultMessage.
                if (!TextUtils.isEmpty(data)) {
                    val gson = Gson()
                    val responseBean = gson.fromJson<T>(data, dataType)
                    observer?.onNext(responseBean)
                    return
                }
            }
            onFail(Throwable(resultMessage))
        } catch (e: Throwable) {
            onFail(e)
        }

    }

    companion object {

        const val RESPONSE_DATA = "data"
        const val RESPONSE_RESULT_CODE = "resultCode"
        const val RESPONSE_RESULT_CODE_SUCCESS = "0"
        const val RESPONSE_RESULT_MESSAGE = "resultMessage"
    }
}
