/*
 * Lets an around advice proceed into getConfig_aroundBody22, whose third argument and result are
 * primitive longs.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 获取long类型配置：AroundClosure实现类
 */
public class ConfigManager$AjcClosure23 extends AroundClosure {

    public ConfigManager$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Slot 3 is unboxed to a long for the call, and the long result is boxed again, because
        // run has to return an Object.
        return Conversions.longObject(ConfigManager.getConfig_aroundBody22((ConfigManager) state[0], (String) state[1], (String) state[2], Conversions.longValue(state[3]), (JoinPoint) state[4]));
    }
}
