/*
 * Holds a SharjahManager, a SharjahDataBean and a JoinPoint, and when run passes them to
 * recordEvent_aroundBody0, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahManager$AjcClosure1 extends AroundClosure {

    public SharjahManager$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold, in order, the instance, the bean and the join point, or these
        // casts throw ClassCastException.
        SharjahManager.recordEvent_aroundBody0((SharjahManager)state[0], (SharjahDataBean)state[1], (JoinPoint)state[2]);
        return null;
    }
}
