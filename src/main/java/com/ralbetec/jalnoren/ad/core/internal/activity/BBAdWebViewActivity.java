/*
 * Shows a full-screen WebView page. openWeb passes a url and a params string as intent extras,
 * onCreate sets up the WebView and loads the url, and the page can read params back through the
 * AndroidService script bridge. An SSL error opens a dialog. Choosing Continue records the host,
 * so later errors from that host proceed without asking; choosing Cancel closes the activity.
 * Links whose scheme is not http are handed to the system. showPermissionPage picks one of two
 * fixed pages depending on the ad config's debug flag.
 */
package com.ralbetec.jalnoren.ad.core.internal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;

public class BBAdWebViewActivity extends Activity {
    WebView mWebView;
    /**
     * Set only when the user taps Continue in the certificate dialog. Together with mProceedHost,
     * it lets later SSL errors from the same host proceed silently.
     */
    boolean mHandlerProceed;
    String mProceedHost;
    /**
     * url and params are read from the extras written by openWeb. params is passed unchanged to
     * the page through getExtras.
     */
    String url;
    String params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting a window feature must happen before setContentView, because it throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        setContentView(mWebView);
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra("url");
            params = intent.getStringExtra("params");
        }
        // Settings and the client are installed before loadUrl, so the first page already has the
        // script bridge, the extended user agent and the SSL handling.
        initWebView();
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 布局的算法样式
        // SINGLE_COLUMN ： 把所有内容放到webview等宽的一列中
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        // 把页面调整到手机屏幕的宽高
        webSettings.setUseWideViewPort(true);
        // 打开本地缓存提供JavaScript调用
        webSettings.setDomStorageEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 不显示内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // Combined with the wide viewport, this zooms the page out so its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        // 设置文本显示放大的倍数,这里设置 100%
        webSettings.setTextZoom(100);
        // Appends the app's package name and version code to the default agent, giving for example
        // " com.example.appLeo/12". If that lookup fails, the suffix is empty and the agent is
        // unchanged.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + getWebViewUserAgent());
        // 视频无需手势触摸即可播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 移除系统默认注入的js接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // js接口
        mWebView.addJavascriptInterface(this, "AndroidService");
        initWebClient();
    }

    private void initWebClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                try {
                    // A host the user already accepted proceeds without a dialog. Only the host is
                    // compared, not the full URL, so any page on that host is covered.
                    if (mHandlerProceed && mProceedHost != null
                            && mProceedHost.equals(Uri.parse(error.getUrl()).getHost())) {
                        // 用户已选择继续访问
                        handler.proceed();
                    } else {
                        // Each flag set on the SslError adds one bullet line. An error that is
                        // both expired and issued for another name lists both reasons.
                        StringBuilder dialogMessage = new StringBuilder();
                        dialogMessage.append("There are problems with the security certificate for this site.");
                        dialogMessage.append("\n\n");
                        if (error.hasError(SslError.SSL_UNTRUSTED)) {
                            dialogMessage.append(" - ");
                            dialogMessage.append("This certificate is not from a trusted authority.");
                            dialogMessage.append("\n");
                        }
                        if (error.hasError(SslError.SSL_IDMISMATCH)) {
                            dialogMessage.append(" - ");
                            dialogMessage.append("The name of the site does not match the name on the certificate.");
                            dialogMessage.append("\n");
                        }
                        if (error.hasError(SslError.SSL_EXPIRED)) {
                            dialogMessage.append(" - ");
                            dialogMessage.append("This certificate has expired.");
                            dialogMessage.append("\n");
                        }
                        if (error.hasError(SslError.SSL_NOTYETVALID)) {
                            dialogMessage.append(" - ");
                            dialogMessage.append("This certificate is not valid yet.");
                            dialogMessage.append("\n");
                        }
                        if (error.hasError(SslError.SSL_DATE_INVALID)) {
                            dialogMessage.append(" - ");
                            dialogMessage.append("The date of the certificate is invalid.");
                            dialogMessage.append("\n");
                        }
                        if (error.hasError(SslError.SSL_INVALID)) {
                            dialogMessage.append(" - ");
                            dialogMessage.append("A generic error occurred.");
                            dialogMessage.append("\n");
                        }
                        // The dialog is built on the UI thread, and the handler stays pending
                        // until the user chooses. Cancelling with back or an outside tap is
                        // treated like Cancel: the connection is refused and the activity closes.
                        ThreadHelper.postUiThread(() -> {
                            AlertDialog.Builder builder = new AlertDialog.Builder(BBAdWebViewActivity.this);
                            builder.setCancelable(true);
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    handler.cancel();
                                    finish();
                                }
                            });
                            builder.setIcon(android.R.drawable.ic_dialog_info);
                            builder.setTitle("Security warning");
                            builder.setMessage(dialogMessage.toString());
                            builder.setInverseBackgroundForced(true);
                            builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    handler.proceed();
                                    // The host is recorded after proceeding, so the next SSL error
                                    // from it skips the dialog.
                                    mProceedHost = Uri.parse(error.getUrl()).getHost();
                                    mHandlerProceed = true;
                                }
                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    handler.cancel();
                                    finish();
                                }
                            });
                            builder.create().show();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while reading the error or building the message closes the
                    // activity.
                    finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL not starting with "http" (which also covers "https"), such as a mailto:
                // link, is sent to the system as ACTION_VIEW. Returning true stops the WebView
                // from loading it, even when no app can open it. http and https return false and
                // load in place.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @JavascriptInterface
    public String getExtras() {
        return params;
    }

    /**
     * Returns a suffix that begins with a space, or an empty string if the package info cannot be
     * read.
     */
    public String getWebViewUserAgent() {
        String useragent = "";
        try {
            PackageInfo info = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            useragent = " " + info.packageName + "Leo/" + info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return useragent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass an application or other non-activity context. A
     * failure to start is printed and otherwise ignored.
     */
    public static void openWeb(Context context, String url, String params) {
        try {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("params", params);
            intent.setClass(context, BBAdWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between two fixed agreement pages using the debug flag of the global ad config, then
     * opens the chosen page with the given params for it to read.
     */
    public static void showPermissionPage(Context context, String params) {
        String url = "";
        if (JalnoRenAd.getInstance().getAdConfig().isDebug()) {
            url = "https://agreement.example/OssFileCache/resources/agreement_template/PA202212160001.html";
        } else {
            url = "https://agreement.example/OssFileCache/resources/agreement_template/PA202308130001.html";
        }
        openWeb(context, url, params);
    }
}
