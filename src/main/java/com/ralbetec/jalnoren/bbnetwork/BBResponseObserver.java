/*
 * Observer for Retrofit Response values that turns every outcome into onSuccess or onFail calls
 * for subclasses. The three Observer callbacks are final. onNext sends an HTTP success with a body
 * to onSuccess(body) and every other case to onFail, and onError reports the stream error through
 * onFail with a null response. Exceptions thrown by subclass code are wrapped, reported and
 * printed rather than escaping into the stream. Failure messages follow a code-underscore-text
 * pattern, so a 404 reply gives "404_response error".
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.ralbetec.jalnoren.bbnetwork.util.InitCallbackHolder;

import retrofit2.Response;

/**
 * Describe:处理Response<T>
 */
public abstract class BBResponseObserver<T> extends BBObserver<Response<T>> {

    @Override
    public final void onComplete() {
        try {
            onCompleted();
        } catch (Throwable t) {
            Throwable finalCause = wrapException(t);
            finalCause.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable e) {
        try {
            // A stream error has no Response, so null is passed and the message is prefixed with
            // -999 and an underscore.
            onFail(null, new Throwable("-999" + "_" + e.getMessage()));
        } catch (Throwable t) {
            Throwable finalCause = wrapException(t);
            finalCause.printStackTrace();
        }
    }

    @Override
    public final void onNext(Response<T> response) {
        try{
            if (response.isSuccessful()) {
                onSuccess(response);
            } else {
                onFail(response, new Throwable(response.code() + "_" + "response error"));
            }
        }catch (Throwable t){
            Throwable finalCause = wrapException(t);
            finalCause.printStackTrace();
            // After a subclass callback throws, onFail is still called with the wrapped cause. If
            // onFail throws as well, that error is only wrapped and reported.
            try{
                onFail(response,finalCause);
            }catch (Throwable throwable){
                Throwable finalCause2 = wrapException(throwable);
                finalCause2.printStackTrace();
            }
        }
    }

    public void onFail(Throwable e) {

    }

    /**
     * By default this drops the response and forwards to the one-argument onFail, so subclasses
     * can override either form.
     */
    public void onFail(Response<T> response, Throwable e) {
      onFail(e);
    }

    public void onCompleted() {

    }

    public void onSuccess(T body) {

    }

    public void onSuccess(Response<T> response) {
        // A 2xx reply can still have a null body, as with 204, and that case goes to onFail
        // instead of onSuccess(body).
        if (response.body() != null) {
            onSuccess(response.body());
        } else {
            //这里的body可能为空 抛一个异常处理
            onFail(response, new Throwable(response.code() + "_" + "resopnse error"));
        }
    }


    private Throwable wrapException(Throwable ex){
        // Keeps the original stack trace under a new message made of -995, an underscore and the
        // original toString, and reports it under the BBNetwork tag before returning it.
        Throwable finalCause = new Throwable("-995"+"_"+ex.toString());
        finalCause.setStackTrace(ex.getStackTrace());
        InitCallbackHolder.reportUncaughtException("BBNetwork",finalCause);
        return finalCause;
    }

}
