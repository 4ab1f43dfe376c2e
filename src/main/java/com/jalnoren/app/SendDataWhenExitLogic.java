/*
 * Exits the app once both the analytics data and the ad data report that sending finished, or
 * after a 4-second fallback timer. sendData starts both sends and the timer. Each callback sets
 * its flag and calls exit, which checks both flags and isExit under a lock, so System.exit runs at
 * most once. The timer's onFinish sets both flags to force the exit.
 */
package com.jalnoren.app;

import com.jalnoren.plugins.interfaces.IADSendDataCallback;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CountTimeHelp;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/**
 * 描述：处理进行退出的时候 数据发送完成之后 再进行退出的逻辑
 */
public class SendDataWhenExitLogic {

    private static final String TAG = "SendDataWhenExitLogic_TAG";

    /**
     * Each flag is set by its own send callback and both by the fallback timer. exit only proceeds
     * when both are true.
     */
    private boolean sendAiolosAnalysisOver = false;
    private boolean sendAdDataOver = false;

    private boolean isExit = false;

    /**
     * 兜底逻辑
     */
    private CountTimeHelp countTimeHelp;


    private void exit() {
        synchronized (this) {
            // If the analytics callback comes first, the ad flag is still false and nothing
            // happens. The ad callback then passes the check and exits. isExit stops a later call,
            // such as the timer, from exiting again.
            if (sendAiolosAnalysisOver && sendAdDataOver && !isExit) {
                sendAiolosAnalysisOver = false;
                sendAdDataOver = false;
                isExit = true;
                // Stops the fallback timer so its onFinish does not call exit after the app has
                // begun to exit.
                if (countTimeHelp != null) {
                    countTimeHelp.destory();
                }
                showLog("app 执行退出");
                System.exit(0);
            }
        }
    }


    private void showLog(String msg) {
        BBLogUtil.d(TAG, msg);
    }

    public void sendData() {
        AiolosAnalysisManager.getInstance().onExit(new IAiolosAnalysis.OnExitListener() {
            @Override
            public void onExit() {
                showLog("发送经分数据结束");
                sendAiolosAnalysisOver = true;
                exit();
            }
        });

        AdBasePao.Companion.sendDataWhenExit(new IADSendDataCallback() {
            @Override
            public void onFinish() {
                showLog("发送广告数据结束");
                sendAdDataOver = true;
                exit();
            }
        });


        //兜底逻辑 保证最多四秒之后 进行退出
        countTimeHelp = CountTimeHelp.newCountDownHelp(4000l);
        countTimeHelp.setOnCountListener(new CountTimeHelp.OnCountListener() {
            @Override
            public void onCount(long totalTimes, long currentTimes, long needCountTimes, float progress) {
                //doNothing
            }

            @Override
            public void onFinish() {
                showLog("兜底倒计时结束");
                sendAiolosAnalysisOver = true;
                sendAdDataOver = true;
                exit();
            }
        });

        // The timer starts after both sends are launched, so the 4-second limit is counted from
        // here.
        countTimeHelp.start();


    }
}
