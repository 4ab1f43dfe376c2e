/*
 * Turns a view into the entry point for the user agreement, and only when the Agreement plugin is
 * present. In portrait, a click shows the international agreement on the main activity after a 40
 * ms post. Otherwise it opens verification with arguments 0 and 8121. hide and show only toggle
 * visibility, and do nothing when the constructor left the view null.
 */
package com.jalnoren.plugin.magicview.c;

import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * Describe: 协议入口管理类
 */
public class AgreementEnter {

    private View view;

    // 设置监听
    public AgreementEnter(View agreement) {
        // When the plugin is missing, view stays null and no click listener is attached.
        if (PluginUtil.INSTANCE.getPlugin(AppModuleName.Agreement) == null) {
            return;
        }
        this.view = agreement;
        view.setOnClickListener(this::onClick);
    }

    /**
     * 点击事件
     */
    private void onClick(View v) {
        // 竖屏
        if (App.get().isCurScreenVertical) {
            showAgreementDelayed();
        } else {
            VerifyPao.showVerify(0, 8121, "");
        }
    }

    /**
     * Being static lets it be posted as a method reference that does not hold this instance. It
     * always uses App's mainActivity, not the current activity.
     */
    private static void showAgreement() {
        // 显示用户协议
        WebAgreementManager.showInternationalAgreement(App.get().mainActivity);
    }

    // 隐藏入口
    public void hide() {
        if (view == null) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

    // 显示入口
    public void show() {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    // 延迟显示协议
    public void showAgreementDelayed() {
        // The agreement opens after 40 ms on the handler, not during the click callback.
        HandlerUtil.postTaskDelay(AgreementEnter::showAgreement, 40L);
    }

}
