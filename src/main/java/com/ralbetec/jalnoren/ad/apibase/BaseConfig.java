package com.ralbetec.jalnoren.ad.apibase;

import android.content.Context;

import com.ralbetec.jalnoren.ad.apibase.receiver.ReceiverManager;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;

/**
 * 基础库配置
 * */
public class BaseConfig {
    public static boolean inited;

    /**
     * 注销下载与安装广播
     * */
    public static synchronized void destroy(Context context){
        ReceiverManager.getDefault().unregisterReceiver(context);
        inited = false;
    }

    /**
     * Idempotent: only the first call does work, later calls return at once, so receivers are
     * registered at most once until destroy; destroy resets inited, so init after destroy
     * registers them again.
     */
    public static synchronized void init(final Context context) {
        if(inited){
            return;
        }
        inited = true;

        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //需要删除超过3个的视频文件
                    boolean needDelete = SPUtil.getBoolean(context, "babybusadsdk", "HAS_VIDEO_DOWNLOAD", false);
                    if (needDelete) {
                        DownloadDao.getInstance(BaseDBHelper.getInstance(context)).deleteVideoMoreThan3();
                        SPUtil.putBoolean(context, "babybusadsdk", "HAS_VIDEO_DOWNLOAD", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //注册下载与安装广播
        ReceiverManager.getDefault().registerReceiver(context);
    }
}
