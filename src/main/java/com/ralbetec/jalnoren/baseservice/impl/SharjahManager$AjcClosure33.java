/*
 * Holds a SharjahManager, a String, two longs, a Map and a JoinPoint, and when run passes them to
 * recordEventImmediateWidthTime_aroundBody32, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure33 extends AroundClosure {

    public SharjahManager$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 and 3 hold the longs boxed, so Conversions.longValue unboxes them, and the join
        // point is last at index 5.
        SharjahManager.recordEventImmediateWidthTime_aroundBody32((SharjahManager)state[0], (String)state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map)state[4], (JoinPoint)state[5]);
        return null;
    }
}
