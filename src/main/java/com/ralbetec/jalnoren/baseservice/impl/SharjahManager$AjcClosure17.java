/*
 * Holds a SharjahManager, a String, a String array, a Map and a JoinPoint, and when run passes
 * them to recordEventImmediate_aroundBody16, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahManager$AjcClosure17 extends AroundClosure {

    public SharjahManager$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match these casts, with the join point last at index 4.
        SharjahManager.recordEventImmediate_aroundBody16((SharjahManager)state[0], (String)state[1], (String[])state[2], (Map)state[3], (JoinPoint)state[4]);
        return null;
    }
}
