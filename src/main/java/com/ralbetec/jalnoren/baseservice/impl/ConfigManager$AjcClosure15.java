/*
 * Lets an around advice proceed into getConfig_aroundBody14, passing on the target and the four
 * arguments captured when the closure was built.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 带类型的通用获取配置方法：AroundClosure实现类
 */
public class ConfigManager$AjcClosure15 extends AroundClosure {

    public ConfigManager$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Slot 3 is handed on uncast as a plain Object, while slot 4 must be a Class and slot 5
        // the JoinPoint.
        return ConfigManager.getConfig_aroundBody14((ConfigManager) state[0], (String) state[1], (String) state[2], state[3], (Class) state[4], (JoinPoint) state[5]);
    }
}
