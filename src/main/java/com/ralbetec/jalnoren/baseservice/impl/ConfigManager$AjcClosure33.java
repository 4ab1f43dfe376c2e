/*
 * Lets an around advice proceed into getABValue_aroundBody32 with the ConfigManager, a String and
 * the JoinPoint held in state.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 获取AB测试值：AroundClosure实现类
 */
public class ConfigManager$AjcClosure33 extends AroundClosure {

    public ConfigManager$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Slot 0 must be the ConfigManager and slot 2 the JoinPoint, or the casts throw.
        return ConfigManager.getABValue_aroundBody32((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
