package com.ralbetec.jalnoren.base.interfaces;

/**
 * Declares save(Object), an untyped get() and a get that returns type T.
 */
public interface IObjectPersist {
    Object get();

    <T> T get(Object obj, Class<T> cls);

    void save(Object obj);
}
