package com.ralbetec.jalnoren.ds.utils

object DsReflectUtil {
    /** Calls a public static method by class and method name; throws when either is missing. */
    fun invokeStaticMethod(className: String, methodName: String, vararg args: Any?): Any {
        val method = Class.forName(className).methods.first { it.name == methodName && it.parameterTypes.size == args.size }
        return method.invoke(null, *args) ?: Unit
    }
}
