/*
 * Tracks foreground time per session in one UserActiveBean and stores it through DatabaseManager.
 * createSessionBean starts a fresh bean whenever the session id changes. updateActiveSeconds adds
 * each reported interval and inserts the bean on the thread pool; while the database is not ready
 * it queues the bean in memory, and once the database is ready it sends the queue as one batch. A
 * successful insert starts device registration, and the registration's onFinish is forwarded to
 * the TimeListener.
 */
package com.jalnoren.aiolos.collect;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.data.DatabaseManager;
import com.jalnoren.aiolos.interfaces.BatchInsertCallback;
import com.jalnoren.aiolos.interfaces.InsertCallback;
import com.jalnoren.aiolos.interfaces.RegisterCallback;
import com.jalnoren.aiolos.interfaces.TimeListener;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.ThreadPoolHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:用户活跃的处理
 */
public class UserActiveManager implements RegisterCallback {

    /**
     * 当前生成的ActiveBean
     */
    private UserActiveBean currentActiveBean;
    /**
     * 回调的监听
     */
    private TimeListener listener;
    /**
     * 暂存数据的object
     */
    private List<UserActiveBean> pendingBeans = new ArrayList<>();

    /**
     * 获取用户活跃bean，sessionId为空时先创建
     *
     * @return currentActiveBean
     */
    public UserActiveBean getCurrentActiveBean() {
        // An empty session id means there is no session yet, so one is created along with its
        // bean; otherwise the current bean, possibly null, is returned unchanged.
        if (TextUtils.isEmpty(AiolosCore.getInstance().getSessionId())) {
            AiolosCore.getInstance().initSession(); //创建sessionId
            createSessionBean();
        }
        return currentActiveBean;
    }


    /**
     * 获取时长回调
     *
     * @return listener
     */
    public TimeListener getTimeListener() {
        return listener;
    }

    /**
     * 根据当前的sessionID生成一个新的UserActiveBean对象，并且赋值初始值
     */
    public synchronized void createSessionBean() {
        String sessionID = AiolosCore.getInstance().getSessionId();
        if (TextUtils.isEmpty(sessionID)) {
            Logger.info("【用户使用时长逻辑】:sessionId为空，不做处理");
            return;
        }
        // The same session id keeps the existing bean and its totals.
        if (currentActiveBean != null && TextUtils.equals(sessionID, currentActiveBean.getSessionID())) {//判断上次的和这次的sessionID是不是一样
            Logger.info("【用户使用时长逻辑】:已经存在了就不做插入操作");
            return;
        }

        // The creation date is set to now, and updateActiveSeconds requires it to be non-zero.
        currentActiveBean = new UserActiveBean();
        currentActiveBean.setSessionID(sessionID);
        currentActiveBean.setCreateDate(System.currentTimeMillis());
        currentActiveBean.setIsUpdate(0);
        currentActiveBean.setSeconds(0L);
        currentActiveBean.setTotalSeconds(0L);
        Logger.info("【用户使用时长逻辑】:创建新的数据：" + new Gson().toJson(currentActiveBean));
    }//new 一个用户的活跃bean 创建对象 含有 sessionID 创建时间 是否更新 秒数 总秒数等


    /**
     * 刷新用户时长,存库
     */
    public void updateActiveSeconds(long seconds) {
        // Ignored until a session bean exists.
        if (currentActiveBean == null || currentActiveBean.getCreateDate() == 0) return;

        Logger.info("【TJINIT】:【统计时长】:在前台时长" + seconds);
        // A bean that already has seconds recorded is marked 1, unless the active reporter is in
        // the middle of a report.
        if (currentActiveBean.getSeconds() != 0 && !SdkInitializer.getInstance().getActiveReporter().isReporting()) {
            currentActiveBean.setIsUpdate(1);
        }
        currentActiveBean.setSeconds(seconds);//设置秒数
        long totalSeconds = currentActiveBean.getTotalSeconds();//获取总秒数
        // totalSeconds accumulates, while seconds keeps only the latest interval: a total of 30
        // plus 20 gives seconds 20 and total 50.
        currentActiveBean.setTotalSeconds(totalSeconds + seconds);//设置总秒数

        Logger.info("【用户使用时长逻辑】:插入数据curUserActiveBean = " + currentActiveBean);
        if (DatabaseManager.getInstance().isNotReady()) {
            // The same bean object can be queued several times, and later calls keep changing it.
            pendingBeans.add(currentActiveBean);
            Logger.infoTagged("【数据库】:", "数据库未准备好,先缓存在内存中");
            return;
        }


        // Captures the bean now, so a session change before the task runs does not change what
        // gets inserted.
        final UserActiveBean activeBean = currentActiveBean;
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A non-empty queue is sent as one batch with the current bean appended; after
                // success the queue is cleared and set to null, so later calls take the
                // single-insert path.
                if (pendingBeans != null && pendingBeans.size() > 0) {
                    pendingBeans.add(activeBean);
                    DatabaseManager.getInstance().batchInsert(pendingBeans, new BatchInsertCallback() {
                        @Override
                        public void onSuccess(int inserted, long now) {
                            if (pendingBeans != null) {
                                pendingBeans.clear();
                                pendingBeans = null;
                            }
                            Logger.infoTagged("【数据库】:", "批量插入数据");
                            SdkInitializer.getInstance().getDeviceReporter().startRegister();
                        }

                        @Override
                        public void onFailure() {
                            Logger.infoTagged("【数据库】:", "批量插入单条数据失败");
                        }
                    });
                } else {
                    DatabaseManager.getInstance().insert(activeBean, new InsertCallback() {
                        @Override
                        public void onFailure() {
                            Logger.infoTagged("【数据库】:", "插入单条数据失败");
                        }

                        @Override
                        public void onSuccess() {
                            //插入成功后上报
                            SdkInitializer.getInstance().getDeviceReporter().startRegister();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onFinish() {
        // Forwards the finish only when a listener has been set.
        if (this.getTimeListener() != null) {
            this.getTimeListener().onTimeChanged();
        }
    }

    public void setTimeListener(TimeListener listener) {
        this.listener = listener;
    }

    /**
     * 根据当前状态更新传入的值
     *
     * @param status 传入的状态码
     */
    public void updateBeanStatus(int status) {
        // Sets the status on the live bean and writes it on the thread pool; with no bean nothing
        // happens.
        if (currentActiveBean != null) {
            currentActiveBean.setIsUpdate(status);
            final UserActiveBean activeBean = currentActiveBean;
            ThreadPoolHolder.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    DatabaseManager.getInstance().update(activeBean);
                }
            });
        }
    }

}
