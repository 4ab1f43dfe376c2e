package com.ralbetec.jalnoren.ipc.intercept;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The around advice of methods marked for inter-process calls (@IPCAnnotation, @IpcProcess):
 * the app runs in one process, so the method's own body runs here.
 */
public class IPCIntercept {
    private static final IPCIntercept INSTANCE = new IPCIntercept();

    public static IPCIntercept aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public Object around(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
