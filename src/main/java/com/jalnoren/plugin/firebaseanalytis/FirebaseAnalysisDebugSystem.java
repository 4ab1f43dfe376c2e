/*
 * Builds a debug-system page with two test buttons and registers it with DebugSystemManager each
 * time createDebugSystemPage is called. One button throws an uncaught RuntimeException from its
 * click handler to crash the app. The other only hands a new exception to
 * FirebaseAnalytisPao.recordException without throwing it.
 */
package com.jalnoren.plugin.firebaseanalytis;

import com.jalnoren.plugins.pao.FirebaseAnalytisPao;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

public class FirebaseAnalysisDebugSystem {

    public static void createDebugSystemPage() {
        PageWidgetGroup pageWidgetGroup = new PageWidgetGroup("FirebaseAnalysis", "FirebaseAnalysis测试界面") {
            @Override
            public void init() {

                // 测试奔溃按钮
                addWidget(new WidgetButton("测试奔溃", "触发奔溃") {
                    @Override
                    public void onClick() {
                        // Nothing here catches this, so it propagates out of onClick on whatever
                        // thread delivers the click.
                        throw new RuntimeException("测试奔溃");
                    }
                });

                // 测试奔溃-上报-Firebase按钮
                addWidget(new WidgetButton("测试奔溃上报Firebase", "触发奔溃, 上报到Firebase后台") {
                    @Override
                    public void onClick() {
                        FirebaseAnalytisPao.recordException(new RuntimeException("Test Crash"));
                    }
                });
            }
        };
        DebugSystemManager.getInstance().addPage(pageWidgetGroup);
    }
}
