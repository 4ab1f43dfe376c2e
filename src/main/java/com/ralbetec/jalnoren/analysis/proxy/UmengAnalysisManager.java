/*
 * Acts as a null-tolerant front for the IUmengAnalysis implementation that AnalysisHelper
 * supplies. Page, event, duration, lifecycle and game-style calls (levels, purchases, bonuses,
 * payments, sign-in) are passed through unchanged with every argument. The recordEvent overloads
 * go to RecordEventManager instead, under the fixed code 2. Every forwarding method queries
 * getImpl at call time and returns without doing anything when it is null, so callers need no
 * setup check. The methods taking a Context or Activity, ugPay and the recordEvent overloads carry
 * no @IPCAnnotation; the rest name getInstance through it.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IUmengAnalysis;

import java.util.Map;

public class UmengAnalysisManager  implements IUmengAnalysis {

    /**
     * Built once when the class loads; getInstance returns this same object, so it is never null.
     */
    static UmengAnalysisManager instance = new UmengAnalysisManager();

    public static UmengAnalysisManager getInstance() {
        return instance;
    }

    /**
     * 事件统计
     */
    @Override
    public void recordEvent(String eventId) {
        // This manager hands RecordEventManager the code 2, where the other managers here use 4
        // and 5. The event id and parameters pass through as given.
        RecordEventManager.getInstance().recordEvent(2, eventId);
    }

    /**
     * 事件统计（一个参数）
     */
    @Override
    public void recordEvent(String eventId, String param1) {
        RecordEventManager.getInstance().recordEvent(2, eventId, param1);
    }

    /**
     * 事件统计（两个参数）
     */
    @Override
    public void recordEvent(String eventId, String param1, String param2) {
        RecordEventManager.getInstance().recordEvent(2, eventId, param1, param2);
    }

    /**
     * The map is neither copied nor checked here; the implementation receives the same reference
     * the caller passed.
     */
    @Override
    @IPCAnnotation(instance = "getInstance")
    public void sendEvent(String eventId, Map<String, String> params) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().sendEvent(eventId, params);
    }

    /**
     * The duration is forwarded as an int with no range check, so zero or negative values reach
     * the implementation unchanged.
     */
    @Override
    @IPCAnnotation(instance = "getInstance")
    public void sendDuration(String eventId, String label, int duration) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().sendDuration(eventId, label, duration);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void beginPage(String pageName) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().beginPage(pageName);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void endPage(String pageName) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().endPage(pageName);
    }

    @Override
    public void onEvent(Context context, String eventId) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, String label){
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEvent(context, eventId, label);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> params) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEvent(context, eventId, params);
    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEventValue(context, eventId, params, value);
    }

    @Override
    public void onEventObject(Context context, String eventId, Map<String, Object> params) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEventObject(context, eventId, params);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onPageStart(String pageName) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onPageStart(pageName);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onPageEnd(String pageName) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onPageEnd(pageName);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onEventBegin(String eventId, String param1, String param2) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEventBegin(eventId, param1, param2);
    }

    @Override
    public void onEventEnd(Context context, String eventId, String param1, String param2) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEventEnd(context, eventId, param1, param2);
    }

    @Override
    public void onKillProcess(Context context) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onKillProcess(context);
    }

    /**
     * The Activity is forwarded as given. Nothing here tracks whether onResume came before onPause
     * for the same Activity.
     */
    @Override
    public void onResume(Activity activity) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onPause(activity);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugStartLevel(String level) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugStartLevel(level);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugFinishLevel(String level) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugFinishLevel(level);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugFailLevel(String level) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugFailLevel(level);
    }

    /**
     * Amount and price are passed without conversion, so a zero or negative amount reaches the
     * implementation as it is.
     */
    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugBuy(String item, int amount, float price) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugBuy(item, amount, price);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugUse(String item, int amount, float price) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugUse(item, amount, price);
    }

    /**
     * There are two ugBonus overloads: this one takes a coin value, the next takes an item with
     * amount and price. Both forward the trigger unchanged.
     */
    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugBonus(float coin, int trigger) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugBonus(coin, trigger);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugBonus(String item, int amount, float price, int trigger) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugBonus(item, amount, price, trigger);
    }

    @Override
    public void ugPay(double money, double coin, int source) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugPay(money, coin, source);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugOnProfileSignIn(String userId) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugOnProfileSignIn(userId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void ugSetPlayerLevel(int level) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().ugSetPlayerLevel(level);
    }

    /**
     * Resolved on each call, never cached, so the null checks above reflect whatever
     * AnalysisHelper returns at that moment.
     */
    private IUmengAnalysis getImpl() {
        return AnalysisHelper.getUmengAnalysis();
    }

}
