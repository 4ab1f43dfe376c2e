/*
 * Turns a view into the entry point for the parent center. The constructor attaches a click
 * handler only when the AboutUs plugin is present. A click is debounced to once per 500 ms through
 * Once, shows verification, and opens the parent center on the current activity once verification
 * succeeds. hide and show only toggle visibility.
 */
package com.jalnoren.plugin.magicview.b;

import android.app.Activity;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.pc.core.EnterInfo;
import com.ralbetec.jalnoren.pc.core.ParentCenterManager;

import jonathanfinerty.once.Once;

/**
 * Describe: 关于我们入口管理类
 */
public class AboutUsEnter {
    private static final String TAG = "AboutUsEnterManager";

    private View view;

    // 设置监听
    public AboutUsEnter(View aboutUs) {
        // When the plugin is missing, view stays null: no listener is set, no event is recorded,
        // and hide and show do nothing.
        if (PluginUtil.INSTANCE.getPlugin(AppModuleName.AboutUs) == null) {
            return;
        }
        AnalysisManager.recordEvent("E370619B6_0041_488E_B122_949EEBEA80D1");
        this.view = aboutUs;
        view.setOnClickListener(this::onClick);
    }

    /**
     * 点击事件
     */
    private void onClick(View v) {
        // Once.beenDone with a time span is true only if the tag was marked within the last 500
        // ms, so a second tap inside that window is ignored.
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        AnalysisManager.recordEvent("E39D91772_A336_49C1_AA9F_6A4022C84209");
        // 标记时间,防止连续点击
        Once.markDone(TAG);
        VerifyPao.showVerify(1, 273, "", new VerifyListener() {
            @Override
            public void verifyFailure(boolean forgotPsw) {
            }

            @Override
            public void verifySuccessful() {
                Activity curAct = App.get().getCurAct();
                // If no activity is current when verification succeeds, the parent center is
                // simply not opened.
                if (curAct == null) {
                    return;
                }
                // 打开家长中心
                ParentCenterManager.INSTANCE.showParentCenter(curAct, new EnterInfo(0));
            }
        });
    }

    // 隐藏入口
    public void hide() {
        if (view == null) {
            return;
        }
        // INVISIBLE keeps the view's layout space, so surrounding views do not shift.
        view.setVisibility(View.INVISIBLE);
    }

    // 显示入口
    public void show() {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }
}
