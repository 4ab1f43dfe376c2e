/*
 * Lets an around advice proceed into getConfig_aroundBody8, passing on the target and the
 * arguments captured when the closure was built.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 通用配置读取方法：AroundClosure实现类
 */
public class ConfigManager$AjcClosure9 extends AroundClosure {

    public ConfigManager$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Slot 2 is passed on uncast as a plain Object, while slot 3 must be a Class and slot 4
        // the JoinPoint.
        return ConfigManager.getConfig_aroundBody8((ConfigManager) state[0], (String) state[1], state[2], (Class) state[3], (JoinPoint) state[4]);
    }
}
