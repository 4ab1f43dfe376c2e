/*
 * Lets an around advice proceed into getConfig_aroundBody20, whose third argument and result are
 * primitive floats.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 获取float类型配置：AroundClosure实现类
 */
public class ConfigManager$AjcClosure21 extends AroundClosure {

    public ConfigManager$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Slot 3 is unboxed to a float for the call, and the float result is boxed again, because
        // run can only return an Object.
        return Conversions.floatObject(ConfigManager.getConfig_aroundBody20((ConfigManager) state[0], (String) state[1], (String) state[2], Conversions.floatValue(state[3]), (JoinPoint) state[4]));
    }
}
