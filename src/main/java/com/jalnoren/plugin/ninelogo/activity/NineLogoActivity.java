/*
 * Shows the logo screen at startup, either as a view laid over the calling activity or as an
 * activity of its own, and reports the "NineLogo" stage to StartProcessManager. startNineLogo is
 * the entry point: it returns false when the user has paid or NineLogoDataStore has no data, and
 * otherwise chooses a path from AppFlags.preloadEngine. Both paths pick NineLogoVerticalMainView
 * or SixLogoMainView from isVerticalLayout and give it a callback that ends in markDone with the
 * caller's bundle. Only the activity path calls markStart, from onCreate.
 */
package com.jalnoren.plugin.ninelogo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.app.AppFlags;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.StateManager;
import com.jalnoren.plugin.ninelogo.PluginNineLogo;
import com.jalnoren.plugin.ninelogo.NineLogoDataStore;
import com.jalnoren.plugin.ninelogo.view.NineLogoVerticalMainView;
import com.jalnoren.plugin.ninelogo.view.SixLogoMainView;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;

/**
 * 9Logo 入口页面
 */
public class NineLogoActivity extends BaseAppActivity {

    /**
     * 记录日志到插件日志体系
     *
     * @param message 日志内容
     */
    private static void logEvent(String message) {
        PluginNineLogo.Companion.log("NineLogoActivity_" + message);
    }

    /**
     * 启动 9Logo 页面
     * <p>
     * 判断条件：1. 未付费；2. 有数据可展示。
     * 预加载引擎时直接在调用方 Activity 上添加 View，否则启动 Activity。
     *
     * @param context 调用方 Activity
     * @param bundle  启动时携带的参数
     * @return 是否已展示
     */
    public static boolean startNineLogo(Activity context, Bundle bundle) {
        logEvent("openNineLogoActivity");
        // Paid users and empty data both return false, so the caller learns that nothing was shown
        // and can move on.
        if (BBPayHelper.isPaid()) {
            logEvent("openNineLogoActivity false 已付费");
            return false;
        }
        if (NineLogoDataStore.INSTANCE.isEmpty()) {
            logEvent("openNineLogoActivity false 数据为空");
            return false;
        }
        if (AppFlags.preloadEngine) {
            logEvent("openNineLogoActivity 预加载引擎");
            showNineLogoView(context, bundle);
        } else {
            logEvent("openNineLogoActivity 启动Activity");
            Intent intent = new Intent(context, NineLogoActivity.class);
            // bundle may be null, so extras are copied only when present; finish later reads them
            // back through getIntent().getExtras() for markDone.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * 直接将 Logo View 添加到调用方 Activity 的 contentView 上。
     *
     * @param activity 调用方 Activity
     * @param bundle   启动参数（用于 StartProcessManager 完成通知）
     */
    private static void showNineLogoView(Activity activity, Bundle bundle) {
        // The view is added to the caller's window, so there is no finish() of its own to hook;
        // this callback reports markDone directly with the caller's activity and bundle.
        Runnable finishCallback = new Runnable() {
            @Override
            public void run() {
                StartProcessManager.getInstance().markDone("NineLogo", activity, bundle);
            }
        };
        View mainView;
        if (App.getAppConfig().isVerticalLayout) {
            mainView = new NineLogoVerticalMainView(activity, finishCallback);
        } else {
            mainView = new SixLogoMainView(activity, finishCallback);
        }
        // -1 is MATCH_PARENT for both width and height, so the view covers the caller's whole
        // content and sits on top of it.
        activity.addContentView(mainView, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Activity 结束时通知 StartProcessManager 本阶段完成。
     */
    @Override
    public void finish() {
        // markDone runs before super.finish with this activity's extras; the view's callback from
        // createContentView also arrives here.
        StartProcessManager.getInstance().markDone("NineLogo", this, getIntent().getExtras());
        super.finish();
    }

    /**
     * 创建并返回 Logo 主界面，根据配置选择 NineLogoVerticalMainView 或 SixLogoMainView。
     */
    @Override
    protected View createContentView() {
        StateManager.INSTANCE.putState("appState", "进入9Logo");
        // Closing the view calls finish, which reports the stage as done.
        Runnable finishCallback = this::finish;
        if (App.getAppConfig().isVerticalLayout) {
            return new NineLogoVerticalMainView(this, finishCallback);
        } else {
            return new SixLogoMainView(this, finishCallback);
        }
    }

    /**
     * Activity 创建时通知 StartProcessManager 标记阶段开始。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with markDone in finish; the overlay path in showNineLogoView never calls
        // markStart.
        StartProcessManager.getInstance().markStart("NineLogo");
    }

}
