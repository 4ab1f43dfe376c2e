/*
 * Holds a SharjahManager, a String, a String array, two longs, a Map and a JoinPoint, and when run
 * passes them to recordEventImmediateWidthTime_aroundBody34, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure35 extends AroundClosure {

    public SharjahManager$AjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 3 and 4 hold boxed longs that Conversions.longValue unboxes, and the join point is
        // last at index 6.
        SharjahManager.recordEventImmediateWidthTime_aroundBody34((SharjahManager)state[0], (String)state[1], (String[])state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map)state[5], (JoinPoint)state[6]);
        return null;
    }
}
