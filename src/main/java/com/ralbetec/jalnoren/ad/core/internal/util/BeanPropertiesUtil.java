package com.ralbetec.jalnoren.ad.core.internal.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

public class BeanPropertiesUtil {
    /**
     * Copies every instance field that source and target share (up the source's class chain),
     * leaving out the named fields; references are copied as they are.
     */
    public static void copyPropertiesExclude(Object source, Object target, String[] excludes) {
        if (source == null || target == null) return;
        List<String> skip = excludes == null ? java.util.Collections.emptyList() : Arrays.asList(excludes);
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isAssignableFrom(target.getClass())) continue;
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isFinal(m) || skip.contains(f.getName())) continue;
                try {
                    f.setAccessible(true);
                    f.set(target, f.get(source));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }
}
