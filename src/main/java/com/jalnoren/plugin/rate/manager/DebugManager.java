/*
 * Registers a rating page in the debug panel with three buttons that exercise the rating flows by
 * hand. showDebugEntries builds the page and passes it to DebugPanelRegistry, buildWidgets adds
 * the buttons, and each button's onClick runs its own flow and only logs the outcome under the
 * DebugManager tag. The buttons open the rating tab, request the in-app review through
 * ReviewManager, and post a fixed test feedback message through ReviewManager.
 */
package com.jalnoren.plugin.rate.manager;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugins.pao.PaoRateRouter;
import com.jalnoren.utils.NetworkUtils;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.ds.base.DebugPanelRegistry;
import com.ralbetec.jalnoren.ds.base.page.DebugPage;
import com.ralbetec.jalnoren.ds.base.widget.DebugWidget;

import retrofit2.Response;

/**
 * @des 调试入口
 */
public class DebugManager {
    private static final String TAG = "DebugManager";

    private static void log(String s) {
        LogUtil.d(TAG, s);
    }

    public static void showDebugEntries() {
        DebugPanelRegistry.getInstance().registerPage(new DebugPage("评价", "评价调试入口") {
            @Override
            public void buildWidgets() {
                addWidget(new DebugWidget("打开弹窗") {
                    @Override
                    public void onClick() {
                        // Applies the same guards as a real prompt: once rating was already
                        // handled, or with no network, the tab is not opened and a log line
                        // records why.
                        if (PaoRateRouter.isRateOperated()) {
                            log("已经操作过了，不再展示");
                            return;
                        }
                        if (!NetworkUtils.isNetworkAvailable()) {
                            log("无网络，不展示");
                            return;
                        }
                        // The "debug" argument marks where this opening came from.
                        PaoRateRouter.openRateTab("debug");
                    }
                });

                addWidget(new DebugWidget("开启谷歌评论弹窗") {
                    @Override
                    public void onClick() {
                        ReviewManager reviewManager = new ReviewManager();
                        // The completion callback fires whether or not the review sheet actually
                        // appeared, as its log text notes; it returns null because the callback
                        // type requires a return value.
                        reviewManager.requestReviewOnComplete(AppContext.getCurrentActivity(), () -> {
                            log("展示完成，但是有可能因为谷歌的原因没有展示");
                            return null;
                        });
                    }
                });

                addWidget(new DebugWidget("提交内部评论") {
                    @Override
                    public void onClick() {
                        ReviewManager reviewManager = new ReviewManager();
                        // Sends a fixed "debug test" text; each observer override calls super
                        // first and then only logs, so the result is used nowhere else.
                        reviewManager.postFeedback("debug test", new BBResponseObserver<BaseRespBean<?>>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                log("提交内部评完成");
                            }

                            @Override
                            public void onFail(Response<BaseRespBean<?>> pResponse, Throwable pE) {
                                super.onFail(pResponse, pE);
                                log("提交内部评论失败 error is " + pE);
                            }

                            @Override
                            public void onSuccess(Response<BaseRespBean<?>> pResponse) {
                                super.onSuccess(pResponse);
                                // Logs the HTTP message of the response, not its body.
                                log("提交内部评论成功 response " + pResponse.message());
                            }
                        });
                    }
                });
            }
        });
    }
}
