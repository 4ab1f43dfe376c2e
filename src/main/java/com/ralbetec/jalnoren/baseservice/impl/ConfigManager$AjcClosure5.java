/*
 * Lets an around advice proceed into getEndTime_aroundBody4 with the ConfigManager, a String and
 * the JoinPoint held in state.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 获取endTime：AroundClosure实现类
 */
public class ConfigManager$AjcClosure5 extends AroundClosure {

    public ConfigManager$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The primitive long result is boxed through Conversions.longObject, because run must
        // return an Object to the advice.
        return Conversions.longObject(ConfigManager.getEndTime_aroundBody4((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
