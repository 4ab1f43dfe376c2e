/*
 * Holds a SharjahManager, two Strings, a String array, a Map and a JoinPoint, and when run passes
 * them to recordEvent_aroundBody4, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahManager$AjcClosure5 extends AroundClosure {

    public SharjahManager$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match these casts, with the join point last at index 5.
        SharjahManager.recordEvent_aroundBody4((SharjahManager)state[0], (String)state[1], (String)state[2], (String[])state[3], (Map)state[4], (JoinPoint)state[5]);
        return null;
    }
}
