/*
 * An AspectJ aspect that runs after each execution of BaseHeader.appendHeadAspectMethod and hands
 * that method's first argument, as a header map, to a new ConfigXXTeaHeader's headerInject. The
 * single instance is built in the static initializer; if building it fails, the cause is saved and
 * aspectOf throws NoAspectBoundException carrying it, while hasAspect returns false.
 */
package com.ralbetec.android.config.library.head;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ConfigXXTeaHeaderAspect {
    private static Throwable ajc$initFailureCause = null;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    public static ConfigXXTeaHeaderAspect ajc$perSingletonInstance;

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ConfigXXTeaHeaderAspect();
    }

    public static ConfigXXTeaHeaderAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ralbetec.android.config.library.head.ConfigXXTeaHeaderAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* com.ralbetec.jalnoren.network.header.BaseHeader.appendHeadAspectMethod(..))")
    public void callMethod() {

    }

    @After("callMethod()")
    public void afterMethodCall(JoinPoint point) {
        Object[] obj = point.getArgs();
        try {
            // An empty argument array or a first argument that is not a Map throws here, and the
            // catch below only prints it, so the advised method still returns normally. A null
            // first argument is skipped.
            if (obj[0] != null) {
                new ConfigXXTeaHeader().headerInject((Map) obj[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
