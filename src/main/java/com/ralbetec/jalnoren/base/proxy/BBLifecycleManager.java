/*
 * Routes listener registration to per-module managers chosen by the listener's type. addManager
 * stores each reference in a static map keyed by a module type, taken from the argument or, when
 * it is null, from the first type argument of the manager's generic superclass. addListener and
 * removeListener look up that map with the given type or the listener's own class, first by exact
 * key and then by the first key that is a supertype, and forward to that manager. With no match
 * they throw in debug builds and otherwise only log.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.IBBLifecycleManager;

import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理 IBBLifecycle一个manager，可通过  BBLifecycleManager 中获取到管理类，并
 * 进行生命周期的分发。
 */
public class BBLifecycleManager {
    private static final String TAG = "BBLifecycleManager";
    /**
     * Static and shared by every instance; a later addManager with the same type replaces the
     * earlier entry.
     */
    private static Map<Class, IBBLifecycleReference> managerMap = new ConcurrentHashMap<>();
    public static BBLifecycleManager INSTANCE = new BBLifecycleManager();

    public static BBLifecycleManager getInstance() {
        return INSTANCE;
    }

    public <T> void addManager(IBBLifecycleReference<T> manager) {
        addManager(null, manager);
    }

    public <T> void addManager(Class<T> moduleType, IBBLifecycleReference<T> manager) {
        if (manager == null) {
            return;
        }
        try {
            if (managerMap == null) {
                managerMap = new ConcurrentHashMap<>();
            }
            // 如果类型为空，则自动构建
            Class classType = moduleType;
            if (classType == null) {
                try {
                    // Works only when the manager's class directly extends a parameterized type;
                    // otherwise the cast throws, the exception is swallowed and the type stays
                    // null, so the add is logged and skipped.
                    ParameterizedType pt = (ParameterizedType) manager.getManager().getClass().getGenericSuperclass();
                    if (pt != null) {
                        classType = (Class) pt.getActualTypeArguments()[0];
                    }
                } catch (Exception e) {
                }
            }
            if (classType == null) {
                LogUtil.e(TAG, manager.getClass() + "添加失败：接口类型为空");
                return;
            }
            managerMap.put(classType, manager);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 添加生命周期监听者
     *
     * @param listener 生命周期监听者,该对象必须实现managerType限制的接口
     */
    public void addListener(Object listener) {
        addListener(null, listener);
    }

    public void addListener(Class managerType, Object listener) {
        if (listener == null) {
            return;
        }
        // 获得对应的生命周期管理类
        IBBLifecycleManager moduleManager = getManager(managerType, listener);
        if (moduleManager != null) {
            moduleManager.addListener(listener);
        } else {
            // In debug builds a missing manager surfaces as an exception; otherwise the listener
            // is dropped after logging.
            if (BBHelper.isDebug()) {
                throw new RuntimeException(listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
            }
            LogUtil.e(TAG, listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
        }
    }

    public void removeListener(Object listener) {
        removeListener(null, listener);
    }

    public void removeListener(Class managerType, Object listener) {
        if (listener == null) {
            return;
        }
        // 获得对应的生命周期管理类
        IBBLifecycleManager moduleManager = getManager(managerType, listener);
        if (moduleManager != null) {
            moduleManager.removeListener(listener);
        } else {
            if (BBHelper.isDebug()) {
                throw new RuntimeException(listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
            }
            LogUtil.e(TAG, listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
        }
    }

    /**
     * 获取Manager ，重新封装构建，自动查找。
     */
    private IBBLifecycleManager getManager(Class managerType, Object listener) {
        try {
            // An explicit managerType overrides the listener's own class.
            Class type = managerType == null ? listener.getClass() : managerType;
            IBBLifecycleReference reference = managerMap.get(type);
            if (reference != null) {
                return reference.getManager();
            } else {
                // ConcurrentHashMap iteration order is unspecified, so when several registered
                // types are supertypes of the listener, which one matches is not fixed.
                Set entrySet = managerMap.keySet();
                for (Object o : entrySet) {
                    Class key = (Class) o;
                    if (key.isAssignableFrom(type)) {
                        return managerMap.get(key).getManager();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将定义 BBLifecycleManager 对应的模块化管理生命周期调用
     */
    public interface IBBLifecycleReference<T> {
        /**
         * Returns the manager that receives listeners; addManager also reads its class to infer
         * the module type.
         */
        IBBLifecycleManager<T> getManager();
    }


}
