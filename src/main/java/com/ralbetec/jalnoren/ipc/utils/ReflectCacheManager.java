/*
 * Resolves public methods from class names, method names and parameter type names, caches each
 * resolved Method in a concurrent map, and invokes it either statically or on the object a static
 * accessor returns.
 */
package com.ralbetec.jalnoren.ipc.utils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a method named in an IPC call by reflection, keeping the methods it has looked up. An
 * instance method is called on the object that the class's static, no-argument instanceName
 * method returns (e.g. "get" or "getInstance").
 */
public class ReflectCacheManager {
    /**
     * Keyed as "class#method#type1,type2"; two threads that miss the same key may both resolve it,
     * and the later put wins.
     */
    private static final Map<String, Method> METHODS = new ConcurrentHashMap<>();

    public static Object invokeStaticMethod(String className, String methodName, String[] paramTypes, Object[] args) throws Exception {
        // A null args array calls the method with no arguments.
        return method(className, methodName, paramTypes).invoke(null, args == null ? new Object[0] : args);
    }

    public static Object invokeInstanceMethod(String className, String instanceName, String methodName, String[] paramTypes, Object[] args) throws Exception {
        // The accessor is looked up with no parameters and invoked with a null target, so it must
        // be public, static and take no arguments.
        Object instance = method(className, instanceName, null).invoke(null);
        return method(className, methodName, paramTypes).invoke(instance, args == null ? new Object[0] : args);
    }

    private static Method method(String className, String methodName, String[] paramTypes) throws Exception {
        // Null and empty paramTypes give the same key, and both mean no parameters.
        String key = className + "#" + methodName + "#" + (paramTypes == null ? "" : String.join(",", paramTypes));
        Method method = METHODS.get(key);
        if (method == null) {
            Class<?>[] types = new Class<?>[paramTypes == null ? 0 : paramTypes.length];
            for (int i = 0; i < types.length; i++) {
                types[i] = type(paramTypes[i]);
            }
            // getMethod sees public methods only, inherited ones included; an unknown class or
            // method throws.
            method = Class.forName(className).getMethod(methodName, types);
            METHODS.put(key, method);
        }
        return method;
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            // Class.forName cannot load primitive types by these names, so they are mapped here;
            // any other name must be a fully qualified class name such as "java.lang.String".
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(name);
        }
    }
}
