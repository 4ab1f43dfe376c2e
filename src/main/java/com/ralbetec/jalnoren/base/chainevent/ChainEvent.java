/*
 * Drives one run of an interceptor chain. The event copies the manager's interceptors and asks
 * them in order whether to intercept, removing each one as it is asked. The first that returns
 * true becomes curInterceptor, and the run pauses until that interceptor calls next or interrupt
 * with its own desc. Both requests are posted to the kind of thread the last pass ran on, then
 * checked against curInterceptor before the run continues or ends. When the list runs out or the
 * event is interrupted, the callback gets onResult and destroyImpl tears everything down once. The
 * params map doubles as a typed key-value store shared by the interceptors.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.template.HandlerThreadManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChainEvent {
    /**
     * 事件分发队列等待分发状态
     */
    private static int DISPATCH_STATE_INIT = 0;
    /**
     * 事件分发队列分发成功
     */
    private static int DISPATCH_STATE_SUCCESS = 1;
    /**
     * 事件分发失败
     */
    private static int DISPATCH_STATE_FAILED = -1;
    private static int DISPATCH_STATE_NEXT = 2;
    /**
     * 恢复时需要继续分发的拦截器标识
     */
    private String dispatchWhenResume;
    /**
     * Tag of the owning manager, used in log lines and returned as the thread tag of this event's
     * HandlerThreadManager.
     */
    private String mTag;
    /**
     * 是否第一次分发事件
     */
    private boolean isFirst;
    /**
     * 调用者传入的扩展参数
     */
    private Map<String, Object> params;
    /**
     * 可用标签表
     */
    private List<String> availableTagList = new ArrayList<>();
    /**
     * 该事件是否已经结束
     */
    private boolean hasDone = false;
    /**
     * 待执行的拦截器列表
     */
    private List<ChainEventInterceptor> interceptorList;
    /**
     * The interceptor currently holding the event, or null between passes and after the end;
     * tagged next and interrupt requests are accepted only when their tag equals its desc.
     */
    private ChainEventInterceptor curInterceptor;
    /**
     * 事件回调
     */
    private IChainEventInnerCallback callback;
    /**
     * 当前线程是否时UI线程
     */
    private boolean runOnUIThread = false;

    /**
     * Used by safeToRun whenever the last pass did not run on the main thread; the tag falls back
     * to a fixed label when mTag is null.
     */
    private HandlerThreadManager chainEventThreadManager = new HandlerThreadManager() {
        @Override
        protected String getThreadTag() {
            return mTag == null ? "弹窗链" : mTag;
        }
    };

    /**
     * 保证循环执行的runnable调用都在同一个线程中顺序执行，不存在异步线程间的执行顺序对乱序问题
     *
     * @param runnable runnable
     */
    private void safeToRun(Runnable runnable) {
        // runOnUIThread is set only by intercept, so before the first pass it is false and posts
        // go to the handler thread.
        if (runOnUIThread) {
            HandlerUtil.post(runnable);
        } else {
            chainEventThreadManager.post(runnable);
        }
    }

    public ChainEvent(String tag, boolean isFirst, Map<String, Object> params, List<ChainEventInterceptor> interceptors, IChainEventInnerCallback callback) {
        mTag = tag;
        this.isFirst = isFirst;
        this.params = params;
        this.callback = callback;
        // The list is copied so that removing interceptors while walking it leaves the manager's
        // list untouched; with null interceptors the list stays null and the first pass ends the
        // event at once.
        if (interceptors != null) {
            interceptorList = new ArrayList<>(interceptors);
            for (ChainEventInterceptor interceptor : interceptorList) {
                // availableTagList gets one entry per interceptor with a non-empty desc, so two
                // interceptors sharing a desc leave two entries and each next or interrupt with
                // that desc uses up one.
                if (interceptor != null && !TextUtils.isEmpty(interceptor.getDesc())) {
                    availableTagList.add(interceptor.getDesc());
                }
            }
        }
        // An empty map replaces null params so set and the getters work until the event is
        // destroyed.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
    }


    /**
     * 是否第一次
     *
     * @return 是否第一次
     */
    public boolean isFirst() {
        return isFirst;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean hasDone() {
        return hasDone;
    }

    /**
     * Compared by identity, so only the very instance that holds the event gets true.
     */
    public boolean isIntercepting(ChainEventInterceptor interceptor) {
        return curInterceptor == interceptor;
    }

    /**
     * 事件开始分发
     */
    protected boolean start() {
        // The first pass runs synchronously on the caller's thread; later passes are posted
        // through safeToRun.
        return dispatchImpl();
    }

    public boolean dispatch() {
        return dispatch(null);
    }

    /**
     * @param interceptorTag
     */
    public boolean dispatch(String interceptorTag) {
        next(interceptorTag);
        // Returns true even when the request is ignored because the event is done or the tag is
        // refused.
        return true;
    }

    /**
     * 指定“切换到下一个拦截器”的指令：如果在拦截期间，需要等待一段时间，后续继续分发事件；如果事件已经销毁了就不允许继续
     *
     * @param interceptorTag
     * @see ChainEventInterceptor#getDesc() 校验实际分发逻辑代码是否真的是该拦截器请求的
     * <p>
     * hasDone: 分发队列是否执行结束
     */
    public void next(String interceptorTag) {
        nextImpl(interceptorTag);
    }

    private void nextImpl(final String interceptorTag) {
        // A finished event ignores further requests.
        if (hasDone) {
            return;
        }
        // A null or empty tag skips both checks, so such a call advances whichever interceptor
        // holds the event.
        if (!TextUtils.isEmpty(interceptorTag)) {
            // Removing the tag here, before the post, lets each desc advance the event at most
            // once; a repeat call with the same desc is turned away at once.
            if (!availableTagList.remove(interceptorTag)) {
                //当前拦截器不在可用列表中的情况是：当前拦截器不能够被触发（虽然可能会被调用）
                LogUtil.printBorder()
                        .d(ChainEventManager.TAG, mTag, "警告！！！警告！！！警告！！！", "当前拦截器不可用/已执行完成", "next:" + interceptorTag);
                return;
            }
        }
        safeToRun(new Runnable() {
            @Override
            public void run() {
                // 校验如果分发指令不是当前拦截器，直接拦截报错
                if (!TextUtils.isEmpty(interceptorTag)) {
                    // Checked again on the posting thread because curInterceptor may have changed
                    // between the call and the run, for example when another request ran first.
                    if (curInterceptor == null || !TextUtils.equals(curInterceptor.getDesc(), interceptorTag)) {
                        LogUtil.printBorder()
                                .d(ChainEventManager.TAG, mTag, "警告！！！警告！！！警告！！！"
                                        , curInterceptor == null ? "curInterceptor = null" : curInterceptor.getDesc()
                                        , interceptorTag + ":不是当前持有的拦截器触发了分发代码");
                        return;
                    }
                }
                // Example: A ("a") held the event and calls next("a"); this pass calls
                // A.onInterceptCompleted and asks B; if B declines, the list is empty, onResult
                // reports hasShow true and the event is destroyed.
                dispatchImpl();
            }
        });

    }

    /**
     * 指定“事件中断”的指令：如果在拦截期间，如果当前拦截器请求拦截事件，不执行事件分发了，该事件队列已经结束
     *
     * @param interceptorTag
     * @param interruptByInterceptor 作为事件结果回调给onResult
     */
    public void interrupt(String interceptorTag, boolean interruptByInterceptor) {
        if (hasDone) {
            return;
        }
        if (!TextUtils.isEmpty(interceptorTag)) {
            // The same one-shot use of the desc as in nextImpl applies to interrupt requests.
            if (!availableTagList.remove(interceptorTag)) {
                //当前拦截器不在可用列表中的情况是：当前拦截器不能够被触发（虽然可能会被调用）
                LogUtil.printBorder()
                        .d(ChainEventManager.TAG, mTag, "警告！！！警告！！！警告！！！", "当前拦截器不可用/已执行完成", "interrupt:" + interceptorTag);
                return;
            }
        }
        safeToRun(new Runnable() {
            @Override
            public void run() {
                // 校验如果分发指令不是当前拦截器，直接拦截报错
                if (!TextUtils.isEmpty(interceptorTag)) {
                    if (curInterceptor == null || !TextUtils.equals(curInterceptor.getDesc(), interceptorTag)) {
                        LogUtil.printBorder()
                                .d(ChainEventManager.TAG, mTag, "警告！！！警告！！！警告！！！"
                                        , curInterceptor == null ? "curInterceptor = null" : curInterceptor.getDesc()
                                        , interceptorTag + ":不是当前持有的拦截器触发了分发代码");
                        return;
                    }
                }
                interruptImpl(interruptByInterceptor);
            }
        });

    }

    /**
     * {@link #interrupt(String, boolean)}
     *
     * @param interceptorTag 当前持有的拦截器
     */
    public void interrupt(String interceptorTag) {
        // interruptByInterceptor defaults to false, so onResult reports hasShow false.
        interrupt(interceptorTag, false);
    }

    /**
     * 执行拦截
     */
    private boolean intercept() {
        //事件结束了就返回弹窗不存在
        if (hasDone) {
            return false;
        }
        // A null list (after destroy, or when built without interceptors) or an empty one counts
        // as not intercepted, which makes dispatchImpl finish the event.
        if (interceptorList == null || interceptorList.size() == 0) {
            return false;
        }
        // Records the thread of this pass so that safeToRun posts follow-ups, including a later
        // next or interrupt from the interceptor holding the event, to the same kind of thread.
        runOnUIThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        boolean isIntercepting = false;
        //上一个拦截器拦截流程如果已经走完则通知拦截器处理完
        if (curInterceptor != null) {
            // The previous holder is released before the next interceptor is asked, so its
            // onInterceptCompleted comes before that interceptEvent call.
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag, curInterceptor.getDesc(), "当前拦截器处理完成，继续下一个拦截器");
            //当前拦截器分发流程已经完毕。
            curInterceptor.onInterceptCompleted();
            curInterceptor = null;
        }
        //找到第一个拦截拦截器，仍然存在就交给该拦截器处理，存在异步拦截的情况，所以可能会通过分发队列分发多次该事件
        while (interceptorList.size() > 0) {
            // Each interceptor is taken off the front as it is asked, so none is asked twice
            // within one event; a holder is no longer in the list, so destroyImpl sends it
            // onInterceptCompleted instead of onEventDestroy.
            final ChainEventInterceptor li = interceptorList.remove(0);
            if (li == null) {
                continue;
            }
            boolean b = false;
            try {
                b = li.interceptEvent(this);
            } catch (Exception e) {
                LogUtil.printBorder().d(ChainEventManager.TAG, mTag, li.getDesc(), "事件拦截异常", e);
                // In debug builds the exception leaves the pass; otherwise the failing interceptor
                // is skipped and its desc stays in availableTagList.
                if (BBHelper.isDebug()) {
                    throw e;
                }
                continue;
            }
            //不拦截事件就删除待处理列表中的拦截器，处理下一个拦截器
            if (!b) {
                // Dropping the desc of an interceptor that declined means a later next or
                // interrupt from it is refused.
                if (availableTagList != null) {
                    availableTagList.remove(li.getDesc());
                }
                continue;
            }
            // Stopping at the first true leaves the rest of the list for the next pass.
            curInterceptor = li;
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag, li.getDesc(), "事件被拦截");
            isIntercepting = true;
            break;
        }
        return isIntercepting;
    }

    private void interruptImpl(boolean interruptByInterceptor) {
        if (hasDone) {
            return;
        }
        if (curInterceptor != null) {
            //当前拦截器分发流程已经完毕。
            curInterceptor.onInterceptCompleted();
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag, curInterceptor.getDesc(), ":事件分发分发被中断");
        } else {
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag + "事件分发被中断");
        }
        // Cleared before destroyImpl so the interceptor is not sent onInterceptCompleted a second
        // time.
        curInterceptor = null;
        if (callback != null) {
            // hasShow here is the caller's interruptByInterceptor flag, while destroyImpl always
            // gets true.
            callback.onResult(isFirst, interruptByInterceptor, this);
        }
        //由中断导致的事件完成，交给事件管理销毁
        destroyImpl(true);
    }

    private boolean dispatchImpl() {
        // Cleared at the start of every pass, so a resume tag stored by the holder during this
        // pass applies only to the pause that follows it.
        dispatchWhenResume = null;
        if (hasDone) {
            return false;
        }
        //没有拦截事件，销毁该弹窗事件
        if (!intercept()) {
            // hasShow is true when the list runs out with no interceptor holding the event.
            if (callback != null) {
                callback.onResult(isFirst, true, this);
            }
            //事件分发完成，交给事件管理销毁
            destroyImpl(true);
            // False both when the event was already done and when it has just finished.
            return false;
        }
        return true;
    }

    /**
     * 当外层展示队列激活时，自动触发该事件的分发；手动调用没有意义
     *
     * @param resumeByInterceptor
     */
    public void dispatchWhenResume(String resumeByInterceptor) {
        dispatchWhenResume = resumeByInterceptor;
    }

    /**
     * 当外层展示队列激活时，自动触发该事件的分发；手动调用没有意义
     */
    public void resume() {
        // Does nothing until a holder has stored its desc; the stored desc then goes through next,
        // with the same one-shot and holder checks.
        if (!TextUtils.isEmpty(dispatchWhenResume)) {
            next(dispatchWhenResume);
        }
    }

    /**
     * 该事件被消耗
     */
    public void destroy() {
        // External destruction passes false, which reaches interceptors and callback as
        // interruptByInterceptor false.
        destroyImpl(false);
    }

    /**
     * 销毁资源占用
     *
     * @param interruptByInterceptor :true表示事件因分发完成或中断而结束，false表示被外部销毁
     */
    private void destroyImpl(boolean interruptByInterceptor) {
        if (hasDone) {
            return;
        }
        // Set first, so a reentrant call from any callback below returns at once and teardown runs
        // only once.
        hasDone = true;
        try {
            if (interceptorList != null) {
                // Only interceptors not yet asked remain in the list; they are told through
                // onEventDestroy.
                for (ChainEventInterceptor ci : interceptorList) {
                    if (ci != null) {
                        ci.onEventDestroy(isFirst(), params, interruptByInterceptor, this);
                    }
                }
                interceptorList.clear();
            }
            if (curInterceptor != null) {
                curInterceptor.onInterceptCompleted();
            }
            if (callback != null) {
                callback.onEventDestroy(isFirst(), params, interruptByInterceptor, this);
                // Dropping the callback makes getActivity return null from now on.
                callback = null;
            }
            curInterceptor = null;
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        // Nulled outside the try, so they are released even when a callback fails in a release
        // build; after this set does nothing and the getters return their defaults.
        params = null;
        interceptorList = null;
    }

    /**
     * 获取当前Activity
     */
    public Activity getActivity() {
        // Goes through the callback to the manager, which falls back to the current Activity; null
        // once destroyed.
        return callback != null ? callback.getActivity() : null;
    }


    /**
     * 获取额外参数
     */
    public Map<String, Object> getExtras() {
        return params;
    }

    /**
     * 添加额外参数
     *
     * @param key   参数在后续流程中的key，标识作用；
     * @param value 参数
     */
    public void set(String key, Object value) {
        try {
            // With params null after destroy the put throws and the exception is swallowed, so the
            // value is dropped.
            params.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * 获取一个对象参数
     *
     * @param key 参数在后续流程中的key，标识作用；
     */
    public <T> T get(String key) {
        return get(key, null);
    }

    /**
     * 获取一个对象参数
     *
     * @param key          参数在后续流程中的key，标识作用；
     * @param defaultValue 意外情况下返回的默认值
     */
    public <T> T get(String key, T defaultValue) {
        try {
            // The cast is unchecked, so a wrong target type surfaces as ClassCastException at the
            // caller, not here; a stored null and a missing key both give defaultValue.
            return (T) (params.get(key) != null ? params.get(key) : defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * 获取一个Long参数；如果转换异常则返回0；
     *
     * @param key 参数在后续流程中的key，标识作用；
     * @return Long参数；
     */
    public long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * 获取一个Long参数；如果转换异常，则使用返回值给定的默认值。
     *
     * @param key          参数在后续流程中的key，标识作用；
     * @param defaultValue 意外情况下返回的默认值
     * @return Long参数；
     */
    public long getLong(String key, long defaultValue) {
        try {
            // A missing key makes unboxing the null throw, and a value of another boxed type, such
            // as an Integer 5, fails the cast; both return defaultValue.
            return (Long) params.get(key);
        } catch (Exception exception) {
        }
        return defaultValue;
    }

    /**
     * 获取一个Int参数；如果转换异常则返回0；
     *
     * @param key 参数在后续流程中的key，标识作用；
     * @return Int参数；
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * 获取一个Int参数；如果转换异常，则使用返回值给定的默认值。
     *
     * @param key          参数在后续流程中的key，标识作用；
     * @param defaultValue 意外情况下返回的默认值
     * @return Int参数；
     */
    public int getInt(String key, int defaultValue) {
        try {
            // Only an Integer value is returned; a Long or a missing key yields defaultValue.
            return (Integer) params.get(key);
        } catch (Exception exception) {
        }
        return defaultValue;
    }

    /**
     * 获取一个Float参数；如果转换异常则返回0；
     *
     * @param key 参数在后续流程中的key，标识作用；
     * @return Float参数；
     */
    public float getFloat(String key) {
        return getFloat(key, 0F);
    }

    /**
     * 获取一个Float参数；如果转换异常，则使用返回值给定的默认值。
     *
     * @param key          参数在后续流程中的key，标识作用；
     * @param defaultValue 意外情况下返回的默认值
     * @return Float参数；
     */
    public float getFloat(String key, float defaultValue) {
        try {
            return (Float) params.get(key);
        } catch (Exception exception) {
        }
        return defaultValue;
    }

    /**
     * 获取一个Double参数；如果转换异常则返回0；
     *
     * @param key 参数在后续流程中的key，标识作用；
     * @return Double参数；
     */
    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    /**
     * 获取一个Double参数；如果转换异常，则使用返回值给定的默认值。
     *
     * @param key          参数在后续流程中的key，标识作用；
     * @param defaultValue 意外情况下返回的默认值
     * @return Double参数；
     */
    public double getDouble(String key, double defaultValue) {
        try {
            return (Double) params.get(key);
        } catch (Exception exception) {
        }
        return defaultValue;
    }

    /**
     * 获取一个String参数；如果转换异常则返回null；
     *
     * @param key 参数在后续流程中的key，标识作用；
     * @return String参数；
     */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * 获取一个String参数；如果转换异常，则使用返回值给定的默认值。
     *
     * @param key          参数在后续流程中的key，标识作用；
     * @param defaultValue 意外情况下返回的默认值
     * @return String参数；
     */
    public String getString(String key, String defaultValue) {
        try {
            return (String) params.get(key);
        } catch (Exception exception) {
        }
        return defaultValue;
    }

    /**
     * 获取一个Boolean参数；如果转换异常则返回false；
     *
     * @param key 参数在后续流程中的key，标识作用；
     * @return Boolean参数；
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 获取一个Boolean参数；如果转换异常，则使用返回值给定的默认值。
     *
     * @param key          参数在后续流程中的key，标识作用；
     * @param defaultValue 意外情况下返回的默认值
     * @return Boolean参数；
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            // Only a Boolean value is returned; a missing key or a String such as "true" yields
            // defaultValue.
            return (Boolean) params.get(key);
        } catch (Exception exception) {
        }
        return defaultValue;
    }
}
