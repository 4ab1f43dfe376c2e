/*
 * Lets an around advice proceed into getConfig_aroundBody24, whose third argument and result are
 * primitive booleans.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 获取Boolean类型配置：AroundClosure实现类
 */
public class ConfigManager$AjcClosure25 extends AroundClosure {

    public ConfigManager$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Slot 3 is unboxed to a boolean for the call, and the result is boxed again, because run
        // must hand back an Object.
        return Conversions.booleanObject(ConfigManager.getConfig_aroundBody24((ConfigManager) state[0], (String) state[1], (String) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]));
    }
}
