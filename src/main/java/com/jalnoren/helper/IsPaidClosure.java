/*
 * When the around advice on BBPayHelper.isPaid proceeds, run passes the JoinPoint held in state[0]
 * to BBPayHelper.isPaid_aroundBody0. It boxes the boolean so the advice gets an Object back.
 */
package com.jalnoren.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs BBPayHelper.isPaid's body for its around advice.
 */
public class IsPaidClosure extends AroundClosure {

    public IsPaidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(BBPayHelper.isPaid_aroundBody0((JoinPoint) this.state[0]));
    }
}
