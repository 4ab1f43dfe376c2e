/*
 * Full-screen activity that shows a CommonWebView for a URL passed in its start intent, with
 * optional extra headers and a fixed landscape or portrait orientation. toActivity packs the
 * intent; onCreate reads it and loads the page; lifecycle, back and picker results are forwarded
 * to the web view. Two listeners registered in onCreate and removed in onDestroy keep the page in
 * step with the app: a login listener reloads or jumps to a saved URL when login succeeds, and an
 * RxBus subscription loads strings posted to it.
 */
package com.jalnoren.base.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.account.base.AccountCallback;
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Description : web容器
 */
public class PushWebViewActivity extends BaseAppActivity {
    /**
     * Intent extra keys read back in onCreate and setScreenRotation.
     */
    public static final String LANDSCAPE_KEY = "LANDSCAPE_KEY";
    public static final String URL_KEY = "URL_KEY";
    public static final String ADD_HEADER_KEY = "ADD_HEADER_KEY";

    String mUrl;//url
    public boolean isAddHeader = false;//加不加header
    private boolean isLandscape = false;

    CommonWebView commonWebView;

    private IAccountListener mIAccountListener;//登录的回调

    private Subscription mLoadJsObservable;//加载js的订阅

    /**
     * @param url         url
     * @param isLandscape 是否为横屏
     * @param isAddHeader 是否加入自定义的header
     */
    public static void toActivity(String url, boolean isLandscape, boolean isAddHeader) {
        // Started from the application context rather than an Activity, so FLAG_ACTIVITY_NEW_TASK
        // is required.
        Intent intent = new Intent(BBHelper.getAppContext(), PushWebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(LANDSCAPE_KEY, isLandscape);
        intent.putExtra(ADD_HEADER_KEY, isAddHeader);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.get().startActivity(intent);
    }

    @Override
    protected View initContentView() {
        // commonWebView is only assigned here, and its finish() closes this activity when the page
        // asks to close.
        commonWebView = new CommonWebView(this) {

            @Override
            protected void finish() {
                PushWebViewActivity.this.finish();
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                // Navigation is hidden again on every size change of the web view.
                hideNavigation();
            }
        };
        return commonWebView;
    }

    /**
     * 为了照片选择的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commonWebView != null)
            commonWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through web history; the activity closes only when goBack returns
        // false.
        if (commonWebView == null || !commonWebView.goBack())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any leftover post-login target so only a URL saved after this page opened is used
        // by the login listener.
        SpUtil.remove("LOGIN_GOTOURL");
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mUrl = intent.getExtras().getString(URL_KEY);
            isAddHeader = intent.getExtras().getBoolean(ADD_HEADER_KEY, false);
            // Loads only if initContentView has already built commonWebView by the time
            // super.onCreate returns; headers are switched on before loadUrl because loadUrl reads
            // the flag.
            if (commonWebView != null) {
                commonWebView.openHeader(isAddHeader);
                commonWebView.loadUrl(mUrl);
            }
        }
        initAccountLoginLintener();
        registerLoadJsObservable();
        LogUtil.e("PushWebView:", "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonWebView != null)
            commonWebView.onDestroy();
        unregisterLoadJsObservable();
        if (mIAccountListener != null) {
            AccountCallback.INSTANCE.removeAccountListener(mIAccountListener);
            mIAccountListener = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (commonWebView != null)
            commonWebView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commonWebView != null)
            commonWebView.onResume();
    }

    /**
     * 设置屏幕旋转：是否为横屏
     */
    @Override
    protected void setScreenRotation() {
        Intent intent = getIntent();
        // With extras, a missing landscape flag defaults to the opposite of the app's current
        // vertical state; without extras isLandscape stays false.
        if (intent != null && intent.getExtras() != null)
            isLandscape = intent.getBooleanExtra(LANDSCAPE_KEY, !App.get().isCurScreenVertical);

        //是否为横屏
        if (isLandscape) {
            // Sensor variants let the screen flip between the two landscape or two portrait
            // directions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * 初始化登录的监听
     */
    private void initAccountLoginLintener() {
        mIAccountListener = new IAccountListener() {
            @Override
            public void loginStateChange(boolean success, boolean changed) {
                // success:是否登录成功
                // changed:登录状态是否发生改变
                if (changed && success) {
                    // After a successful login change, a saved URL is loaded once and then
                    // removed; if none is saved the current page is reloaded.
                    String url = SpUtil.getString("LOGIN_GOTOURL", "");
                    if (TextUtils.isEmpty(url)) {
                        commonWebView.reload();
                    } else {
                        if (commonWebView != null) {
                            commonWebView.openHeader(isAddHeader);
                            commonWebView.loadUrl(url);
                            SpUtil.remove("LOGIN_GOTOURL");
                        }
                    }
                }
            }
        };
        AccountCallback.INSTANCE.addAccountListener(mIAccountListener);
    }

    /**
     * 注册加载js的监听，收到后在webview中加载
     */
    private void registerLoadJsObservable() {
        if (mLoadJsObservable == null) {
            // The field guard keeps repeated calls from creating a second subscription; each
            // string posted under this key is passed to loadUrl.
            mLoadJsObservable = RxBus.get()
                    .autoUnRegister("WEBVIEW_LOAD_JS", String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String url) {
                            if (commonWebView != null) {
                                commonWebView.loadUrl(url);
                            }
                        }
                    });
        }
    }

    private void unregisterLoadJsObservable() {
        if (mLoadJsObservable != null) {
            // Unsubscribing in onDestroy stops posted strings from reaching a destroyed web view.
            mLoadJsObservable.unsubscribe();
            mLoadJsObservable = null;
        }
    }
}
