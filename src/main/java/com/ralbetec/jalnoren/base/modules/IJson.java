/*
 * JSON conversion contract: serialize compactly or formatted, and parse by Class or reflective
 * Type.
 */
package com.ralbetec.jalnoren.base.modules;

import java.lang.reflect.Type;

public interface IJson {
    String toJson(Object obj);
    String toJsonFormat(Object obj);

    <T> T fromJson(String json, Class<T> clazz);
    <T> T fromJson(String json, Type type);
}
