/*
 * Runs a chain of interceptors for one tag. Interceptors are kept in a list and sorted by priority
 * on demand. Each startEvent copies them into a new ChainEvent, which walks them in order.
 * Building the manager registers it with the ChainEventManager singleton under its tag, and the
 * singleton hands back any interceptors stored for that tag earlier. Results flow from the event
 * through an inner callback, first to the per-call callback and then to the manager-wide one. Call
 * destroy when done so the singleton stops reaching this instance.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基础事件分发管理，只负责事件分发，无去重功能。
 */
public class BaseChainEventManager {
    /**
     * 事件分发Tag
     */
    private String mTag;
    /**
     * 绑定的Activity
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * 拦截器列表
     */
    private final List<ChainEventInterceptor> interceptorList = new ArrayList<>();
    /**
     * 拦截器是否需要排序
     */
    private boolean needSort = false;
    /**
     * 是否开启过拦截器排序
     */
    private boolean enableSort = false;
    /**
     * 第一次弹窗
     */
    private boolean mIsFirst = true;
    /**
     * 多弹窗事件队列
     */
    private List<ChainEvent> chainEventList = new CopyOnWriteArrayList<>();
    /**
     * Manager-wide callback, notified after the per-call callback for every event this manager
     * starts.
     */
    private IChainEventCallback chainEventCallback;

    public BaseChainEventManager(String tag) {
        this(tag, null);
    }

    public BaseChainEventManager(String tag, IChainEventCallback callback) {
        mTag = tag;
        // Runs inside the constructor, before setCallback and before any subclass fields are set,
        // so an override must not rely on them; registration may already call addInterceptors from
        // here.
        autoRegister();
        setCallback(callback);
    }

    protected void autoRegister() {
        // With an empty or null tag the manager is never registered, so ChainEventManager cannot
        // reach it and it receives no stored interceptors.
        if (!TextUtils.isEmpty(mTag)) {
            ChainEventManager.getInstance().registerManager(mTag, this);
        }
    }

    /**
     * 设置弹窗分发回调；
     */
    public void setCallback(IChainEventCallback chainEventCallback) {
        this.chainEventCallback = chainEventCallback;
    }

    /**
     * 绑定Activity
     *
     * @param activity
     */
    public void bindActivity(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * 解除绑定
     */
    public void unbindActivity() {
        activityWeakReference = null;
    }

    /**
     * 获取绑定的Activity，未绑定或已回收时返回当前Activity
     */
    public Activity getActivity() {
        // The weak reference lets the Activity be collected; a cleared or never-set reference
        // falls back to BBHelper.getCurActivity.
        Activity activity = activityWeakReference != null ? activityWeakReference.get() : null;
        if (activity == null) {
            activity = BBHelper.getCurActivity();
        }
        return activity;
    }

    /**
     * 外部手动批量加入单例拦截器
     *
     * @param interceptors 加入到事件的拦截器
     */
    protected void addInterceptors(List<ChainEventInterceptor> interceptors) {
        if (interceptors == null) {
            return;
        }
        // Duplicates are not filtered, so an interceptor added twice is asked twice in each event.
        interceptorList.addAll(interceptors);
        //加入自定义拦截器代表开启排序
        enableSort = true;
        //加入拦截器表示需要排序
        needSort = true;
    }

    /**
     * 外部手动加入一个拦截拦截器
     *
     * @param interceptor 加入到事件的拦截器
     */
    public void addInterceptor(final ChainEventInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        interceptorList.add(interceptor);
        // A single interceptor turns sorting on only if its priority is non-zero; with every
        // priority at 0 the list keeps insertion order, which is also what a stable sort would
        // give.
        if (!enableSort && interceptor.getPriority() != 0) {
            //加入自定义拦截器代表开启排序
            enableSort = true;
        }
        //加入拦截器表示需要排序
        needSort = true;
    }

    /**
     * 移除拦截器
     *
     * @param interceptor
     */
    public void removeInterceptor(final ChainEventInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        // Removal affects only events started afterwards, because each ChainEvent works on its own
        // copy of the list.
        interceptorList.remove(interceptor);
    }

    public void clearInterceptor() {
        interceptorList.clear();
    }

    /**
     * 拦截器排序，没有开启排序就不做任何操作
     */
    protected void sort() {
        if (!enableSort) {
            return;
        }
        // 拦截器通过优先级排序，值越大优先级越高
        Collections.sort(interceptorList, new Comparator<ChainEventInterceptor>() {
            @Override
            public int compare(final ChainEventInterceptor o1, final ChainEventInterceptor o2) {
                // Descending order: priorities 0, 10, 5 become 10, 5, 0; Collections.sort is
                // stable, so equal priorities keep their insertion order.
                return o2.getPriority() - o1.getPriority();
            }
        });
    }

    /**
     * 开启事件分发
     *
     * @param params
     */
    public boolean startEvent(Map<String, Object> params) {
        return startEvent(params, null);
    }

    /**
     * 开启事件分发
     *
     * @param params
     * @param callback
     */
    public boolean startEvent(Map<String, Object> params, IChainEventCallback callback) {
        //如果需要排序，则创建事件之前先排序
        if (needSort) {
            // The flag is cleared before sorting, so the list is sorted once per batch of
            // additions rather than on every start.
            needSort = false;
            sort();
        }
        //开启拦截器分发
        ChainEvent chainEvent = createChainEvent(params, callback);
        //第一次后就不是第一次了
        mIsFirst = false;
        // True means an interceptor has taken hold of the event and will resume or stop it later;
        // false means the event already reached its end during this call.
        return chainEvent.start();
    }

    protected ChainEvent createChainEvent(Map<String, Object> params, IChainEventCallback callback) {
        // mIsFirst is read here, before startEvent clears it, so only the first event this manager
        // creates gets isFirst true.
        return new ChainEvent(mTag, mIsFirst, params, interceptorList, new IChainEventInnerCallback() {
            @Override
            public void onResult(boolean isFirst, boolean hasShow, ChainEvent event) {
                // The per-call callback is told first, then the manager's own hooks, which
                // subclasses may override.
                if (callback != null) {
                    callback.onResult(isFirst, hasShow, event);
                }
                BaseChainEventManager.this.onResult(isFirst, hasShow, event);
            }

            @Override
            public void onEventDestroy(boolean isFirst, Map<String, Object> params, boolean interrupted, ChainEvent event) {
                if (callback != null) {
                    callback.onEventDestroy(isFirst, params, interrupted, event);
                }
                BaseChainEventManager.this.onEventDestroy(isFirst, params, interrupted, event);
            }

            @Override
            public Activity getActivity() {
                return BaseChainEventManager.this.getActivity();
            }
        });
    }

    /**
     * 调用者提供的接口分发，在该事件中返回；
     *
     * @param isFirst 是否第一次分发事件
     * @param hasShow 事件是否已分发/展示
     */
    protected void onResult(boolean isFirst, boolean hasShow, ChainEvent chainEvent) {
        if (chainEventCallback != null) {
            chainEventCallback.onResult(isFirst, hasShow, chainEvent);
        }
    }

    /**
     * 事件分发流程结束
     *
     * @param isFirst
     * @param params
     * @param interruptByInterceptor
     */
    protected void onEventDestroy(boolean isFirst, Map<String, Object> params, boolean interruptByInterceptor, ChainEvent chainEvent) {
        if (chainEventCallback != null) {
            chainEventCallback.onEventDestroy(isFirst, params, interruptByInterceptor, chainEvent);
        }
    }

    /**
     * 反注册
     */
    public void destroy() {
        // Interceptors stay stored in ChainEventManager under the tag, so a new manager built with
        // the same tag picks them up again.
        unbindActivity();
        if (!TextUtils.isEmpty(mTag)) {
            ChainEventManager.getInstance().unRegisterManager(mTag);
        }
    }

}
