package com.ralbetec.android.base.module;

/**
 * The primitive setters have matching getters. Each getter returns defaultValue when the key is
 * missing.
 */
public interface IPersist {

    /**
     * Stores a value under the key. Which overload runs depends on the value's static type.
     */
    void set(String key, float value);
    void set(String key, long value);
    void set(String key, int value);
    void set(String key, boolean value);

    /**
     * 保存 String 到净化缓存中，不进行加密
     *
     * @param key   Key
     * @param value Value
     */
    void set(String key, String value);


    /**
     * 保存 String 到净化缓存中
     *
     * @param key   Key
     * @param value Value
     * @param encode 是否进行加密
     */
    void set(String key, String value, boolean encode);

    /**
     * 读取 float 值
     *
     * @param key Key
     * @param defaultValue 当读取不到时，采用的默认值
     * @return Value
     */
    float get(String key, float defaultValue);


    /**
     * 读取 int 值
     *
     * @param key Key
     * @param defaultValue 当读取不到时，采用的默认值
     * @return Value
     */
    int get(String key, int defaultValue);

    /**
     * 读取 long 值
     *
     * @param key Key
     * @param defaultValue 当读取不到时，采用的默认值
     * @return Value
     */
    long get(String key, long defaultValue);

    /**
     * 读取 boolean 值
     *
     * @param key Key
     * @param defaultValue 当读取不到时，采用的默认值
     * @return Value
     */
    boolean get(String key, boolean  defaultValue);

    /**
     * 读取 String 值，不进行解密
     *
     * @param key Key
     * @param defaultValue 当读取不到时，采用的默认值
     * @return Value
     */
    String get(String key, String defaultValue);

    /**
     * 读取 String 值
     *
     * @param key Key
     * @param defaultValue 当读取不到时，采用的默认值
     * @param decode 是否进行解密
     * @return Value
     */
    String get(String key, String defaultValue, boolean  decode);

    /**
     * 从持久化中删除..
     * @param key Key
     */
    void delete(String key);

    /**
     * 获取指定的持久化存储空间，可以通过#use{Apply|Commit}设置数据写入方式，默认使用 Apply
     *
     * @param spaceName   存储空间名称
     * @param mode 存储权限 {@link android.content.Context#MODE_PRIVATE}, {@link android.content.Context#MODE_WORLD_READABLE} or
     *             {@link android.content.Context#MODE_WORLD_WRITEABLE} or {@link android.content.Context#MODE_WORLD_READABLE}
     *             + {@link android.content.Context#MODE_WORLD_WRITEABLE}
     * @param enableMultiProcess 开启多进程支持之后，会有多次磁盘读写的开销，并且读性能相当于对象序列化的形式
     * @return 存储句柄
     */
    IPersist obtainPersist(String spaceName, int mode, boolean enableMultiProcess);

    /**
     * 设置写入方式为 apply，将同步写入内存，异步写入磁盘
     * @return 存储句柄
     */
    IPersist useApply();

    /**
     * 设置写入方式为 commit，将同步写入内存和磁盘
     * @return 存储句柄
     */
    IPersist useCommit();


    /**
     * 强制清空净化缓存
     */
    void clear();

    /**
     * 判断净化缓存里是否存在某个 Key
     * @param key Key
     * @return Cache Hit or Not
     */
    boolean has(String key);

}
