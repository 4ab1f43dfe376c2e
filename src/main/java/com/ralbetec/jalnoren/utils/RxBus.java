/*
 * Keeps a list of subjects for each tag, one subject per register call, so several listeners of
 * one tag each get their own Observable. register filters each stream by the requested class,
 * boxed when it is primitive. byObservable maps every Observable handed out back to its subject,
 * so unregister can remove that subject from the tag's list; the tag is dropped once its list is
 * empty. get() hands out one instance for the whole process.
 */
package com.ralbetec.jalnoren.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus on RxJava 1: a tag names a channel; register gives an Observable of the events posted
 * to that tag whose type fits the class asked for; post hands an event to every registration of
 * the tag.
 */
public class RxBus {
    /**
     * volatile, together with the double check in get, makes other threads see a fully built
     * instance, and the instance is created only once.
     */
    private static volatile RxBus instance;

    private final Map<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();
    private final Map<Observable<?>, Subject<Object, Object>> byObservable = new ConcurrentHashMap<>();

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        // SerializedSubject lets post be called from several threads at once without overlapping
        // onNext calls.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        list.add(subject);
        // isInstance is false for every primitive class, so int.class becomes Integer.class;
        // register(tag, int.class) then receives posted Integer values.
        Class<?> boxed = box(clazz);
        Observable<T> observable = subject.filter(boxed::isInstance).map(o -> (T) o);
        byObservable.put(observable, subject);
        return observable;
    }

    /**
     * Like register, and the registration is dropped when the last subscriber unsubscribes.
     */
    public <T> Observable<T> autoUnRegister(Object tag, Class<T> clazz) {
        // The one-element array lets the unsubscribe lambda refer to the Observable it belongs to,
        // which is assigned only after the lambda is built.
        Observable<T>[] holder = new Observable[1];
        Observable<T> inner = register(tag, clazz);
        holder[0] = inner.doOnUnsubscribe(() -> unregister(tag, holder[0]));
        // Re-keys the subject from the inner Observable to the returned one, because unregister
        // looks it up by the Observable the caller holds.
        byObservable.put(holder[0], byObservable.remove(inner));
        return holder[0];
    }

    public void unregister(Object tag, Observable<?> observable) {
        if (observable == null) {
            return;
        }
        Subject<Object, Object> subject = byObservable.remove(observable);
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null && subject != null) {
            list.remove(subject);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    public void post(Object tag, Object event) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        // Events for a tag with no registrations, and null events, are dropped silently.
        if (list == null || event == null) {
            return;
        }
        // The copy-on-write list iterates over a snapshot, so registrations added or removed
        // during a post neither throw nor affect this pass.
        for (Subject<Object, Object> subject : list) {
            subject.onNext(event);
        }
    }

    public void post(Object event) {
        // Uses the event's class name as the tag, so receivers must register with that string;
        // event must not be null.
        post(event.getClass().getName(), event);
    }

    private Subject<Object, Object> lastSubject(Object tag) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        // char reaches this line after the other primitives fail to match.
        return Character.class;
    }
}
