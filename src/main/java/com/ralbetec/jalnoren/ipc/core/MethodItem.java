/*
 * Describes one reflective call sent across processes: target class, method name, parameter type
 * names, arguments, and an optional instance name. A non-empty instance name selects instance
 * invocation over static invocation. Arguments lose their declared types in the Gson round trip,
 * so fix rewrites them in place to match paramTypes before the call is made.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.IPCHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 方法信息
 */
public class MethodItem {
    public String methodName;
    public String className;
    public Object[] args;
    public String[] paramTypes;
    /**
     * Empty or null means the call is static.
     */
    public String instanceName;

    public MethodItem(String className, String methodName, String[] paramTypes, Object[] args) {
        this.methodName = methodName;
        this.className = className;
        this.args = args;
        this.paramTypes = paramTypes;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public boolean isStaticMethod() {
        return TextUtils.isEmpty(instanceName);
    }

    public void fix() {
        try {
            // Coercion needs one type name per argument. With no arguments, or with mismatched
            // lengths, nothing is changed.
            if (args == null || args.length == 0 || paramTypes == null || paramTypes.length != args.length) {
                return;
            }
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    continue;
                }
                String argsClsName = args[i].getClass().getName();
                // An argument whose runtime class already matches the declared name is kept as is.
                if (argsClsName.equals(paramTypes[i])) {
                    continue;
                }
                // Gson decodes a JSON array into an ArrayList when the target type is Object.
                // Serialising it again and decoding with the declared class restores a typed
                // value; on any failure the list is left unchanged.
                if (args[i].getClass() == ArrayList.class) {
                    try {
                        Class cls = Class.forName(paramTypes[i]);
                        args[i] = IPCHelper.fromJson(IPCHelper.toJson(args[i]), cls);
                    } catch (Throwable ignored) {

                    }
                } else if (argsClsName.equals(Double.class.getName())) {
                    try {
                        // Gson turns every JSON number into a Double, so the value is narrowed to
                        // the primitive or boxed type the declared name asks for. Example: 3.0
                        // with "int" becomes Integer 3, and 2.7 becomes 2 because intValue
                        // truncates. Other declared types, such as double, are left unchanged.
                        if ("int".equals(paramTypes[i]) || Integer.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).intValue();
                        } else if ("float".equals(paramTypes[i]) || Float.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).floatValue();
                        } else if ("long".equals(paramTypes[i]) || Long.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).longValue();
                        } else if ("short".equals(paramTypes[i]) || Short.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).shortValue();
                        }
                    } catch (Throwable t) {
                        // A failed conversion is logged, and the Double is kept.
                        IPCHelper.log("BBIPC", "Error:" + t.getMessage());
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }


    @Override
    public String toString() {
        return "MethodItem{" +
                "className='" + className + '\'' +
                ", methodName='" + methodName + '\'' +
                ", args=" + Arrays.toString(args) +
                ", paramTypes=" + Arrays.toString(paramTypes) +
                '}';
    }
}
