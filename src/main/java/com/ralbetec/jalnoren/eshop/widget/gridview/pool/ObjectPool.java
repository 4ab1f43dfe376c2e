/*
 * Keeps a stack of reusable objects. acquire pops the most recently released object, or asks the
 * optional factory for a new one when the stack is empty, and release pushes an object back. A
 * nested stats record counts hits, misses, creations and the current stack size, and describe
 * formats those counts under a label the caller supplies.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.pool;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Stack;

public class ObjectPool<T> implements Parcelable {
    ObjectFactory<T> factory;
    Stack<T> pool;
    PoolStats stats;

    public static final Parcelable.Creator<ObjectPool> CREATOR = new Parcelable.Creator<ObjectPool>() {
        @Override // android.os.Parcelable.Creator
        public ObjectPool createFromParcel(@NonNull Parcel parcel) {
            return new ObjectPool(parcel);
        }

        @Override // android.os.Parcelable.Creator
        @NonNull
        public ObjectPool[] newArray(int i) {
            return new ObjectPool[i];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public ObjectPool() {
        this.pool = new Stack<>();
        this.stats = new PoolStats();
    }

    public ObjectPool(ObjectFactory<T> objectFactory) {
        this.pool = new Stack<>();
        this.stats = new PoolStats();
        this.factory = objectFactory;
    }

    /**
     * Replaces the counters with a fresh record instead of zeroing them, and drops the pooled
     * objects without handing them anywhere; the factory stays set.
     */
    public void reset() {
        this.stats = new PoolStats();
        this.pool.clear();
    }

    public String describe(String str) {
        return this.stats.format(str);
    }

    /**
     * The last released object comes back first. A miss is counted even when no factory is set or
     * the factory returns null, while created rises only when an object is produced, so misses
     * minus created gives the number of empty results.
     */
    public T acquire() {
        T create;
        if (!this.pool.isEmpty()) {
            PoolStats poolStats = this.stats;
            poolStats.hits++;
            poolStats.size--;
            return this.pool.pop();
        }
        this.stats.misses++;
        ObjectFactory<T> objectFactory = this.factory;
        T t = null;
        if (objectFactory != null && (create = objectFactory.create()) != null) {
            t = create;
        }
        if (t != null) {
            this.stats.created++;
        }
        return t;
    }

    /**
     * Nulls and repeated objects are pushed as given, and size rises each time; an object released
     * twice is handed out by two later acquire calls.
     */
    public void release(T t) {
        this.pool.push(t);
        this.stats.size++;
    }

    /**
     * The parcel is not read: the pool comes back empty, with fresh counters and no factory.
     */
    public ObjectPool(Parcel parcel) {
        this.pool = new Stack<>();
        this.stats = new PoolStats();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int i) {
    }

    static class PoolStats {
        int created = 0;
        int hits = 0;
        int misses = 0;
        int size = 0;

        PoolStats() {
        }

        @SuppressLint("DefaultLocale")
        String format(String str) {
            return String.format("%s: size %d, hits %d, misses %d, created %d", str, Integer.valueOf(this.size), Integer.valueOf(this.hits), Integer.valueOf(this.misses), Integer.valueOf(this.created));
        }
    }
}
