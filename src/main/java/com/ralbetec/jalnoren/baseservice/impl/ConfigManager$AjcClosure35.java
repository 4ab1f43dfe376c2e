/*
 * Lets an around advice proceed into recordShowEvent_aroundBody34 with the ConfigManager, a String
 * and the JoinPoint captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 记录展示事件：AroundClosure实现类
 */
public class ConfigManager$AjcClosure35 extends AroundClosure {

    public ConfigManager$AjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ConfigManager.recordShowEvent_aroundBody34((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);

        // The body returns nothing, so null is handed back to satisfy run's Object return type.
        return null;
    }
}
