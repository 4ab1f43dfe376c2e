/*
 * Lets an around advice proceed into getConfig_aroundBody18, whose third argument and result are
 * primitive ints.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 获取int类型配置：AroundClosure实现类
 */
public class ConfigManager$AjcClosure19 extends AroundClosure {

    public ConfigManager$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Conversions unboxes slot 3 to an int for the call, then boxes the int result again,
        // because run must return an Object.
        return Conversions.intObject(ConfigManager.getConfig_aroundBody18((ConfigManager) state[0], (String) state[1], (String) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]));
    }
}
