/*
 * Holds a SharjahManager, two Strings, two longs, a Map and a JoinPoint, and when run passes them
 * to recordEventWidthTime_aroundBody20, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure21 extends AroundClosure {

    public SharjahManager$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 3 and 4 hold the long values boxed, so Conversions.longValue unboxes each before
        // the call, and the join point sits last at index 6.
        SharjahManager.recordEventWidthTime_aroundBody20((SharjahManager)state[0], (String)state[1], (String)state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map)state[5], (JoinPoint)state[6]);
        return null;
    }
}
