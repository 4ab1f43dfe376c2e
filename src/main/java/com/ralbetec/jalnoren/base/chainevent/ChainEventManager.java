/*
 * Global registry keyed by tag that links managers and interceptors. Managers are held weakly,
 * while interceptors added for a tag are kept strongly in a per-tag list. Adding, removing or
 * clearing interceptors updates the stored list and also the manager registered under the tag, if
 * there is one. Registering a manager later replays the stored list into it. dispatch and
 * interrupt look the manager up by tag and forward only to a SingleChainEventManager.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 兜底弹窗管理：非类型强制管理，管理全局的一些公共的，或者强类型的管理者;
 */
public class ChainEventManager {
    public static final String TAG = "ChainEventManager";
    /**
     * Created eagerly when the class loads and never replaced.
     */
    private static ChainEventManager INSTANCE = new ChainEventManager();
    /**
     * Weak values: a manager that nothing else references disappears from lookups even without
     * unRegisterManager.
     */
    private Map<String, WeakReference<BaseChainEventManager>> chainEventManagerMap = new HashMap<>();
    /**
     * Survives unRegisterManager, so interceptors outlive the managers they were added to.
     */
    private Map<String, List<ChainEventInterceptor>> interceptorsMap = new HashMap<>();

    public static ChainEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册弹窗管理者
     *
     * @param tag                   标识
     * @param baseChainEventManager 弹窗管理者
     */
    public void registerManager(String tag, BaseChainEventManager baseChainEventManager) {
        // A second manager with the same tag replaces the first in lookups.
        chainEventManagerMap.put(tag, new WeakReference<>(baseChainEventManager));
        //注册弹窗管理者时恢复之前添加的拦截器
        final List<ChainEventInterceptor> interceptors = interceptorsMap.get(tag);
        if (interceptors != null && interceptors.size() > 0) {
            try {
                // The manager just stored is read back through the weak reference; addInterceptors
                // also turns on priority sorting for it.
                BaseChainEventManager chainEventManager = getManager(tag);
                if (chainEventManager != null) {
                    chainEventManager.addInterceptors(interceptors);
                }
            } catch (Exception e) {
                if (BBHelper.isDebug()) {
                    throw e;
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 反注册弹窗管理者(不释放之前设置的拦截器)
     *
     * @param tag 标识
     */
    public void unRegisterManager(String tag) {
        chainEventManagerMap.remove(tag);
    }

    /**
     * 获取弹窗管理者
     *
     * @param tag 标识
     * @return 弹窗管理者
     */
    private BaseChainEventManager getManager(String tag) {
        WeakReference<BaseChainEventManager> baseChainEventManagerWeakReference = chainEventManagerMap.get(tag);
        // Null when the tag was never registered, was unregistered, or its manager was collected.
        return baseChainEventManagerWeakReference == null ? null : baseChainEventManagerWeakReference.get();
    }

    /**
     * 添加拦截器，外部业务调用的统一入口
     *
     * @param tag         标识
     * @param interceptor 拦截器
     */
    public void addInterceptor(String tag, ChainEventInterceptor interceptor) {
        if (interceptor == null || TextUtils.isEmpty(tag)) {
            return;
        }
        try {
            List<ChainEventInterceptor> interceptors = interceptorsMap.get(tag);
            if (interceptors == null) {
                interceptors = new CopyOnWriteArrayList<>();
                interceptorsMap.put(tag, interceptors);
            }
            // The stored list skips an interceptor already present, but the forward to the live
            // manager below happens on every call.
            if (!interceptors.contains(interceptor)) {
                interceptors.add(interceptor);
            }
            //如果已经注册到ChainEventManagerMap中就直接添加拦截器
            BaseChainEventManager chainEventManager = getManager(tag);
            if (chainEventManager != null) {
                chainEventManager.addInterceptor(interceptor);
            }
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                // Debug builds rethrow to the caller; release builds print the stack trace and
                // carry on.
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消拦截器
     *
     * @param tag
     * @param interceptor
     */
    public void removeInterceptor(String tag, ChainEventInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        try {
            final List<ChainEventInterceptor> interceptors = interceptorsMap.get(tag);
            if (interceptors != null) {
                interceptors.remove(interceptor);
            }
            //如果已经注册到ChainEventManagerMap中就直接移除拦截器
            BaseChainEventManager chainEventManager = getManager(tag);
            if (chainEventManager != null) {
                chainEventManager.removeInterceptor(interceptor);
            }
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除拦截器
     *
     * @param tag
     */
    public void clearInterceptor(String tag) {
        // Dropping the stored list means a manager registered later under this tag starts with no
        // interceptors.
        interceptorsMap.remove(tag);
        //如果已经注册到ChainEventManagerMap中就直接清除拦截器
        BaseChainEventManager chainEventManager = getManager(tag);
        if (chainEventManager != null) {
            chainEventManager.clearInterceptor();
        }
    }

    /**
     * 分发
     *
     * @param tag
     */
    @Deprecated
    public final void dispatch(String tag) {
        dispatch(tag, null);
    }

    /**
     * 指定分发(建议使用{@link SingleChainEventManager#next(String)}替换即可)
     *
     * @param tag                标识
     * @param nextInterceptorTag 指定下一个拦截器
     */
    public final void dispatch(String tag, String nextInterceptorTag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        BaseChainEventManager chainEventManager = getManager(tag);
        if (chainEventManager == null) {
            return;
        }
        // Any other manager type is left untouched, so the call has no effect on it.
        if (chainEventManager instanceof SingleChainEventManager) {
            ((SingleChainEventManager) chainEventManager).next(nextInterceptorTag);
        }
    }

    public void interrupt(String tag, String interceptorTag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        BaseChainEventManager chainEventManager = getManager(tag);
        if (chainEventManager == null) {
            return;
        }
        if (chainEventManager instanceof SingleChainEventManager) {
            ((SingleChainEventManager) chainEventManager).interrupt(interceptorTag);
        }
    }
}
