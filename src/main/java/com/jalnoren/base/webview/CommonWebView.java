/*
 * Hosts a web view supplied by WebViewManager inside a RelativeLayout, stacking an optional error
 * view and loading view over it and switching their visibility from page callbacks and the JS
 * bridge. The constructor builds everything through init(), which creates the web view, adds the
 * overlays, then installs the page, chrome and download clients. Callers set header options and
 * then call loadUrl(), which remembers the last URL so a tap on the error view can retry it. The
 * host must forward lifecycle calls and onActivityResult, and a subclass must implement finish()
 * to close whatever contains the view.
 */
package com.jalnoren.base.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.base.BaseJsOperation;
import com.jalnoren.baseservice.R;
import com.jalnoren.bbwebview.IBaseWebView;
import com.jalnoren.bbwebview.IWebViewChromClient;
import com.jalnoren.bbwebview.IWebViewClient;
import com.jalnoren.bbwebview.IWebViewDownloadListener;
import com.jalnoren.managers.WebViewManager;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.baseservice.utils.ShellCmdBuilder;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.WebData;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :  自定义WebView
 */
public abstract class CommonWebView extends RelativeLayout {
    /**
     * Request code for the image picker started from openFileChooser; onActivityResult only
     * handles results carrying this code.
     */
    public static final int REQUEST_CODE_4_PICK_IMAGE = 1001;
    /**
     * Extra request headers, sent only while mAddHeader is true; addHeader with an existing key
     * replaces its value.
     */
    private Map<String, String> mHeaders = new HashMap<>();
    private boolean mAddHeader;
    private String mWebViewTitle;

    /**
     * Last non-empty URL passed to loadUrl, stored before any scheme prefix is added;
     * loadUrl(null) reloads it when the error view is tapped.
     */
    private String mUrl;
    /**
     * Can be null if the manager returns none, or after onDestroy; every method checks it before
     * use.
     */
    private IBaseWebView mIBaseWebView;

    /**
     * 错误布局
     */
    private View mErrorView;
    /**
     * 加载布局
     */
    private View mLoadingView;

    public CommonWebView(Context context) {
        this(context, null);
    }

    /**
     * init() runs inside this constructor, so overrides of getJsOperation, getErrorView and
     * getLoadingView run before a subclass's own fields are initialized and must not depend on
     * them.
     */
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化相关控件
        init();
        setFitsSystemWindows(true);
    }

    /**
     * 初始化相关控件
     */
    private void init() {
        // 初始化webview
        mIBaseWebView = WebViewManager.get().createBaseWebView(getContext(), getJsOperation());
        // Children are added as web view, then error view, then loading view, so a later child is
        // drawn above the earlier ones.
        if (mIBaseWebView != null) {
            //webView inflate
            View webView = mIBaseWebView.getWebView();
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(webView);
        }
        //errorView inflate
        mErrorView = getErrorView();
        if (mErrorView != null) {
            addView(mErrorView);
        }
        //loadingView inflate
        mLoadingView = getLoadingView();
        if (mLoadingView != null) {
            addView(mLoadingView);
        }
        // 初始化webView
        initWebView();
        // 初始化错误布局
        initErrorView();
    }

    /**
     * 初始化错误布局
     */
    private void initErrorView() {
        if (mErrorView == null)
            return;

        // 错误按钮逻辑处理
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickErrorView();
            }
        });
    }

    /**
     * 设置ErrorView
     */
    protected View getErrorView() {
        try {
            // The layout is inflated with no parent, so match-parent params are set by hand; if
            // inflation throws, null is returned and the error handling is skipped.
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_webview_error, null);
            errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return errorView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置LoadingView
     */
    protected View getLoadingView() {
        // No loading view by default, so showLoadingLayout and hideLoadingLayout do nothing unless
        // a subclass overrides this.
        return null;
    }

    /**
     * 设置默认的loading时，视频的封面
     */
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    /**
     * 单击错误布局的处理
     */
    private void clickErrorView() {
        // With no active network the retry stops at a toast, and the error view stays visible.
        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort(getContext().getString(R.string.setting_net));
            return;
        }

        // A null URL makes loadUrl fall back to mUrl, which reloads the page that last failed.
        loadUrl(null);
    }

    /**
     * 打开header
     */
    public void openHeader(boolean isOpen) {
        // Read only inside loadUrl, so it must be set before loadUrl is called to take effect for
        // that load.
        mAddHeader = isOpen;
    }

    /**
     * 添加header
     */
    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        // 初始化WebViewClient
        initWebViewClient();
        // 初始化WebViewChromeClient
        initWebViewChromeClient();
        // 初始化WebViewDownloadListener
        initWebViewDownloadListener();
    }

    /**
     * Bridge object handed to the web view at creation; page-side calls are routed to this view's
     * loading overlay, history, title and the host's finish().
     */
    class JsOperation extends BaseJsOperation {
        JsOperation(Context context) {
            super(context);
        }

        @Override
        protected String getWebTitle() {
            // Holds the title last reported by onReceivedTitle, or null before any page has
            // reported one.
            return mWebViewTitle;
        }

        @Override
        public void startLoadingImpl() {
            showLoadingLayout();
        }

        @Override
        public void stopLoadingImpl() {
            hideLoadingLayout();
        }

        @Override
        public void goBackImpl() {
            // Runs goBack as a task posted through UIUtil instead of calling it on the current
            // thread.
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        @Override
        public boolean closePageImpl() {
            //当前的WebView所在是Activity或Fragment
            CommonWebView.this.finish();
            // Always reports success after asking the subclass to close its container.
            return true;
        }

        @Override
        public void updateInstallState(String s, String s1) {

        }

        @Override
        protected void updatePayResult(final int status, final String msg) {
            super.updatePayResult(status, msg);
            //执行  updatePayResult(状态, 支付的结果) ，接口名此处为 javascript:updatePayResult
            UIUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The log shows the raw message; only the string loaded into the page is
                    // escaped.
                    BBLogUtil.e("javascript:updatePayResult('" + status + "','" + msg + "')");
                    if (mIBaseWebView == null)
                        return;
                    try {
                        // status is an int, so only msg needs escaping to keep it inside the
                        // single-quoted JS argument.
                        mIBaseWebView.loadUrl("javascript:updatePayResult('" + status + "','" + escapeJsString(msg) + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 转义为JS字符串字面量内容
     */
    private static String escapeJsString(String value) {
        // String.valueOf turns a null message into the text "null" rather than throwing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * JS交互对象
     */
    protected BaseJsOperation getJsOperation() {
        // Subclasses can override this to supply a different bridge; it is called once, from
        // init().
        return new JsOperation(getContext());
    }

    /**
     * 当前的WebView所在是Activity或Fragment
     */
    protected abstract void finish();

    /**
     * 初始化WebViewClient
     */
    private void initWebViewClient() {
        if (mIBaseWebView == null)
            return;
        mIBaseWebView.setBBWebViewClient(new IWebViewClient() {

            @Override
            public void onReceivedSslError(IBaseWebView webView) {
            }

            @Override
            public void onPageStarted(IBaseWebView webView, String url, Bitmap favicon) {
                // 显示加载布局
                showLoadingLayout();
            }

            @Override
            public void onPageFinished(IBaseWebView webView, String url) {
                hideLoadingLayout();
            }

            @Override
            public void onReceivedError(IBaseWebView webView, int errorCode, String description, String failingUrl) {
                // 显示错误布局
                showErrorLayout();
            }

            @Override
            public boolean shouldOverrideUrlLoading(IBaseWebView webView, String url) {
                // Any URL that does not begin with "http" (https included) is handed to the system
                // as an ACTION_VIEW intent and consumed; http and https URLs return false and load
                // inside the web view.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        // When ShellCmdBuilder reports shell launching is enabled, the intent is
                        // started through a shell command instead of Context.startActivity.
                        if (ShellCmdBuilder.isCmdStartActivity()) {
                            ShellCmdBuilder.get()
                                    .setAction(Intent.ACTION_VIEW)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .setDataUri(url)
                                    .execShellCmd();
                        } else {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        // A failed launch, such as no app handling the scheme, is only logged, and
                        // the URL still counts as handled.
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化WebViewChromeClient
     */
    private void initWebViewChromeClient() {
        if (mIBaseWebView == null)
            return;
        // The poster is read once during init, so getDefaultVideoPoster overrides must already be
        // able to return it at construction time.
        mIBaseWebView.setDefaultVideoPoster(getDefaultVideoPoster());
        mIBaseWebView.setBBWebChromeClient(new IWebViewChromClient() {

            @Override
            public void onReceivedTitle(IBaseWebView view, String title) {
                mWebViewTitle = title;
            }

            @Override
            public void onProgressChanged(IBaseWebView view, int newProgress) {
            }

            // Casts the context to Activity, so this view must be created with an Activity; the
            // result comes back in the host's onActivityResult, which must pass it to this class's
            // onActivityResult.
            @Override
            public void openFileChooser() {
                //普通选择图片的逻辑
                Intent intent = BBFileUtil.choosePicture();
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE_4_PICK_IMAGE);
            }
        });
    }

    /**
     * 初始化WebViewDownloadListener
     */
    private void initWebViewDownloadListener() {
        if (mIBaseWebView == null)
            return;
        mIBaseWebView.setBBDownloadLintener(new IWebViewDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are never saved here; the URL is opened with ACTION_VIEW so another
                // app handles it.
                if (ShellCmdBuilder.isCmdStartActivity()) {
                    ShellCmdBuilder.get()
                            .setAction(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setDataUri(url)
                            .execShellCmd();
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * 显示加载布局
     */
    private void showLoadingLayout() {
        if (mLoadingView == null)
            return;
        mLoadingView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏加载布局
     */
    private void hideLoadingLayout() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.setVisibility(GONE);
    }

    /**
     * 显示错误布局
     */
    public void showErrorLayout() {
        // The loading overlay is hidden first so it cannot cover the error view.
        hideLoadingLayout();
        if (mErrorView == null)
            return;

        mErrorView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏错误布局
     */
    public void hideErrorLayout() {
        if (mErrorView == null)
            return;

        mErrorView.setVisibility(GONE);
    }

    /**
     * 返回上一页
     */
    public boolean goBack() {
        if (mIBaseWebView == null) {
            return false;
        }
        // Only a real history step hides the error view; when there is no history this returns
        // false so the caller can close the page.
        if (mIBaseWebView.webViewCanGoBack()) {
            mIBaseWebView.webViewGoBack();
            hideErrorLayout();
            return true;
        }
        return false;
    }

    /**
     * 刷新
     */
    public void reload() {
        if (mIBaseWebView != null) {
            mIBaseWebView.reload();
        }
    }

    /**
     * 打开页面
     */
    public void loadUrl(String url) {
        if (mIBaseWebView == null) {
            return;
        }
        // An empty argument falls back to the remembered URL; if both are empty the load is
        // skipped, with a toast in debug builds only.
        if (TextUtils.isEmpty(url)) {
            url = mUrl;
        }
        if (TextUtils.isEmpty(url)) {
            if (BBHelper.isDebug()) {
                ToastUtil.showToastShort("Url地址为空");
            }
            return;
        }
        this.mUrl = url;
        if (TextUtils.isEmpty(url))
            return;

        hideErrorLayout();
        // 加上http协议头
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // 支持header，就带上http协议concat header
        if (mAddHeader) {
            // WebData builds the URL and header map passed to loadUrl from the current mHeaders.
            WebData webData = new WebData(url, mHeaders);
            mIBaseWebView.loadUrl(webData.getUrl(), webData.getHeaders());
        } else {
            mIBaseWebView.loadUrl(url);
        }
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        // If the web view was never created, or onDestroy already ran, this returns without doing
        // anything.
        if (mIBaseWebView == null || mIBaseWebView.getWebView() == null) {
            return;
        }
        // Views are removed before destroy() so the web view is detached when it is destroyed;
        // nulling the field afterwards turns later calls into no-ops.
        removeAllViews();
        mIBaseWebView.destroy();
        // help gc
        mIBaseWebView = null;
    }

    /**
     * onPause
     */
    public void onPause() {
        if (mIBaseWebView != null) {
            mIBaseWebView.onPause();
        }
    }

    /**
     * onResume
     */
    public void onResume() {
        if (mIBaseWebView != null) {
            mIBaseWebView.onResume();
        }
    }

    /**
     * onActivityResult 照片选择的时候调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so hosts can forward every result here.
        if (requestCode == REQUEST_CODE_4_PICK_IMAGE) {
            Uri[] result = null;
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            result = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                result[i] = item.getUri();
                            }
                        }
                        // When the intent carries both clip data and a data string, the single URI
                        // from the data string replaces the clip list.
                        if (dataString != null) {
                            result = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    // A null result, from missing data, is still passed to upload, which ends the
                    // pending file request with no files.
                    mIBaseWebView.upload(result);
                } else {
                    mIBaseWebView.cancelUpload();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mIBaseWebView == null)
                    return;
                // Any failure cancels the pending upload so the page's file request is not left
                // waiting.
                mIBaseWebView.cancelUpload();
            }
        }
    }
}
