/*
 * Fetches a dynamic OPPO market token for one package from the backend and passes it to an
 * IRequestToken callback. One lazily created instance holds the shared request state. isRequesting
 * turns away overlapping calls, isEnd tells a one-second delayed timeout task whether the request
 * has already finished, and disposable lets that task cancel the network call. Results go through
 * requestSuccess or requestFail, which also record an analytics result event, while a separate
 * timing event runs from request start to completion.
 */
package com.ralbetec.jalnoren.bbmarket.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbmarket.base.Constants;
import com.ralbetec.jalnoren.bbmarket.bean.OppoDynamicTokenBean;
import com.ralbetec.jalnoren.bbmarket.dl.MarketApiManager;
import com.ralbetec.jalnoren.bbmarket.interfaces.IRequestToken;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * OPPO 跳转应用市场详情获取token
 */
public class OppoMarketManager {
    private static OppoMarketManager instance;
    private static final String REQUEST_URL = "v2/getOppoToken";//获取动态token
    private Disposable disposable;//用于超时时取消请求
    private boolean isEnd;//请求是否已结束
    private boolean isRequesting;//是否请求中

    private OppoMarketManager() {
    }

    public static OppoMarketManager get() {
        if (instance == null) {
            synchronized (OppoMarketManager.class) {
                if (instance == null) {
                    instance = new OppoMarketManager();
                }
            }
        }
        return instance;
    }

    /*
     * 请求后台接口动态更新Token
     */
    public void requestDynamicToken(final String packageName, final IRequestToken requestToken) {
        // With a null callback there is no one to report to, so no request is made.
        if (requestToken == null) {
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            requestToken.fail();
            return;
        }
        // A second call while one is in flight returns without invoking its own callback, so that
        // caller gets neither success nor fail.
        if (isRequesting) {
            LogUtil.d(Constants.TAG_MARKET, "跳转应用市场还在请求中。。。");
            return;
        }
        // Both flags are set before the timeout is scheduled, so the delayed task sees this
        // request's state.
        isRequesting = true;
        isEnd = false;
        //最大超时时长1s
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                // Cancellation happens only if onSubscribe has already stored the disposable;
                // disposing stops further delivery to the observer, so this request then reports
                // nothing to the callback.
                if (!isEnd) {//未结束,表示请求已超时
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();//取消后台联网操作
                        isRequesting = false;
                        isEnd = true;
                        LogUtil.d(Constants.TAG_MARKET, "跳转应用市场请求超时1s");
                    }
                }
            }
        }, 1000);

        // The timing event started here is closed by endEvent in onSuccess or onFail.
        AiolosAnalysisManager.getInstance().startEvent(Constants.REQUEST_OPPO_TOKEN_TIME);

        String url = BBNetWorkHelper.getCommonUrl(REQUEST_URL);
        // region and lang come from the default locale; for example, locale zh_CN sends region CN
        // and lang zh-CN.
        String region = Locale.getDefault().getCountry();
        String lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        // subscribeOn moves the request off the caller's thread; no observeOn is applied here, so
        // the callback is not switched to the main thread.
        MarketApiManager.get().requestDynamicToken(url, region, lang, packageName)
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<OppoDynamicTokenBean>() {
                    @Override
                    public void onSuccess(OppoDynamicTokenBean oppoDynamicTokenBean) {
                        super.onSuccess(oppoDynamicTokenBean);
                        //status=1成功返回
                        if (oppoDynamicTokenBean.getStatus() == 1) {
                            List<OppoDynamicTokenBean.DataBean> list = oppoDynamicTokenBean.getData();
                            if (list != null && list.size() != 0) {
                                // Only the first entry's token is used; an empty token is reported
                                // as a failure.
                                String token = list.get(0).getToken();
                                if (TextUtils.isEmpty(token)) {
                                    requestFail(requestToken,"token is null");
                                } else {
                                    requestSuccess(requestToken,token);
                                }
                            } else {
                                requestFail(requestToken,"list is null");
                            }
                        } else {
                            //失败返回；info=错误提示
                            requestFail(requestToken,oppoDynamicTokenBean.getStatus() + "_" + oppoDynamicTokenBean.getInfo());
                        }
                        // The flags are reset only after the callback has run, so a new call made
                        // from inside the callback is still treated as in progress and ignored.
                        AiolosAnalysisManager.getInstance().endEvent(Constants.REQUEST_OPPO_TOKEN_TIME);
                        isEnd = true;//标记已结束
                        isRequesting = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored so the delayed timeout task can cancel this request.
                        disposable = d;
                    }

                    @Override
                    public void onFail(Response<OppoDynamicTokenBean> response, Throwable e) {
                        super.onFail(response, e);
                        requestFail(requestToken,e.getMessage());
                        AiolosAnalysisManager.getInstance().endEvent(Constants.REQUEST_OPPO_TOKEN_TIME);
                        isEnd = true;//标记已结束
                        isRequesting = false;
                    }
                });
    }

    /**
     * Passes on only a non-empty token and records a success result event.
     */
    private void requestSuccess(IRequestToken requestToken, String token) {
        if (requestToken != null && !TextUtils.isEmpty(token)) {
            LogUtil.d(Constants.TAG_MARKET, "token received");
            requestToken.success(token);
            AiolosAnalysisManager.getInstance().recordEvent(Constants.REQUEST_OPPO_TOKEN_RESULT, "成功");
        }
    }

    /**
     * Calls fail and records a failure result event with the reason, but only when the message is
     * non-empty.
     */
    private void requestFail(IRequestToken requestToken, String message) {
        if (requestToken != null && !TextUtils.isEmpty(message)) {
            LogUtil.d(Constants.TAG_MARKET, "requestFail:" + message);
            requestToken.fail();
            AiolosAnalysisManager.getInstance().recordEvent(Constants.REQUEST_OPPO_TOKEN_RESULT, "失败", message);
        }
    }
}
