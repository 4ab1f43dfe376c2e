/*
 * Keeps, for normal and insert ads, a map from app key to the ad's image data and a seq counter
 * that selects which image in its list is served. Image maps are held in memory, loaded on a
 * background thread started by the constructor, and persisted per type as one JSON string per key
 * through KeyChainUtil. Seq maps are not held in fields but parsed from SeqPrefs on each access
 * and rewritten after each change. addData calls that arrive before loading finishes are queued
 * and replayed by initCaches under the same lock. processBean merges server data and restarts seq
 * at 0 for new or newer entries; getImageUrl serves the image at seq, wrapping to 0 past the
 * list's end, and incrementSeq advances it.
 */
package com.jalnoren.plugin.googlead.manager;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.collection.ArrayMap;

import com.jalnoren.bean.GoogleAdDetailBean;
import com.jalnoren.bean.GoogleAdImageBean;
import com.jalnoren.bean.GoogleDataBean;
import com.jalnoren.plugin.googlead.bean.AdSeqBean;
import com.jalnoren.plugin.googlead.bean.AdSeqImageBean;
import com.jalnoren.plugin.googlead.prefs.SeqPrefs;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.PathUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * google services广告seq与图片对应关系缓存
 */
public class AdSeqCache {

    /**
     * SeqPrefs keys under which getSeqMap reads and saveSeqMap writes each type's whole seq map as
     * one JSON string.
     */
    public static final String insertSeqKey = "KEY_SP_INSERT_SEQ";
    public static final String normalSeqKey = "KEY_SP_NORMAL_SEQ";

    /**
     * 旧版seq缓存的key，初始化时清除
     */
    private static final String className = "com.jalnoren.plugin.googlead.b.a";
    /**
     * Formed from className plus the type number, e.g. TYPE_INSERT gives className + ">>>>1"; the
     * constructor deletes both from SpUtil if present.
     */
    private static final String insertResetKey = className + ">>>>" + AdSeqCache.TYPE_INSERT;
    private static final String normalResetKey = className + ">>>>" + AdSeqCache.TYPE_NORMAL;

    /**
     * volatile so a thread passing the unlocked first check in getInstance sees the fully
     * constructed instance.
     */
    private volatile static AdSeqCache instance;

    @IntDef({TYPE_NORMAL, TYPE_INSERT})
    public @interface SeqType {
    }

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_INSERT = 1;
    /**
     * 记录分区类型与图片集合对应关系
     */
    private ArrayMap<String, AdSeqImageBean> insertImageMap;
    /**
     * Both image maps stay null until initCaches assigns them, and processBean, getImageUrl and
     * getImageId treat null as not loaded yet.
     */
    private ArrayMap<String, AdSeqImageBean> normalImageMap;

    /**
     * 初始化时，缓存数据集合，处理异步问题
     */
    private final List<GoogleDataBean> insertPending = new ArrayList<>();
    /**
     * Read and written only inside methods synchronized on this instance, the same lock that
     * guards the image maps.
     */
    private final List<GoogleDataBean> normalPending = new ArrayList<>();

    public static AdSeqCache getInstance() {
        if (instance == null) {
            synchronized (AdSeqCache.class) {
                if (instance == null) {
                    instance = new AdSeqCache();
                }
            }
        }
        return instance;
    }

    private AdSeqCache() {
        // 更新一版版新逻辑seq，seqMap结构，重置此处数据
        if (SpUtil.isContain(insertResetKey)) {
            SpUtil.remove(insertResetKey);
        }
        if (SpUtil.isContain(normalResetKey)) {
            SpUtil.remove(normalResetKey);
        }
        // Runs initCaches on another thread, so getInstance can return before the image maps
        // exist, and early addData calls are queued.
        initAsync();
    }

    /**
     * 初始化
     */
    private synchronized void initCaches() {
        try {
            // 读取缓存
            ArrayMap<String, AdSeqImageBean> readInsert = readKeyChain(TYPE_INSERT);
            if (insertImageMap == null) {
                insertImageMap = readInsert;
            }
            ArrayMap<String, AdSeqImageBean> readNormal = readKeyChain(TYPE_NORMAL);
            if (normalImageMap == null) {
                normalImageMap = readNormal;
            }

            // Pending lists are replayed but never cleared; this runs under the same lock as
            // addData.
            for (GoogleDataBean dataBean : normalPending) {
                processBean(dataBean, TYPE_NORMAL);
            }

            for (GoogleDataBean dataBean : insertPending) {
                processBean(dataBean, TYPE_INSERT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void saveImageMap(@SeqType int type) {
        try {
            // Each entry is stored as its own JSON string so readKeyChain can parse the values one
            // by one back into AdSeqImageBean; the capacity of 2 is only an initial size.
            HashMap<String, String> write = new HashMap<>(2);
            ArrayMap<String, AdSeqImageBean> arrayMap = type == TYPE_INSERT ? insertImageMap : normalImageMap;
            for (String key : arrayMap.keySet()) {
                write.put(key, JsonUtil.toJson(arrayMap.get(key)));
            }
            KeyChainUtil.get().writeKeyChainFile(getKeyChainPath(type), write);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the lock with initCaches: while the type's map is still null the bean is queued for
     * the replay, and once initCaches has assigned it the bean is processed at once.
     */
    public synchronized void addData(GoogleDataBean dataBean, @SeqType int type) {
        BBLogUtil.ad("初始化或者更新序列");
        if (getImageMap(type) == null) {
            if (type == TYPE_INSERT) {
                insertPending.add(dataBean);
            } else {
                normalPending.add(dataBean);
            }
        } else {
            processBean(dataBean, type);
        }
    }

    /**
     * One file per type, e.g. TYPE_INSERT maps to <self path>/bb_zmt/keyChain/1.
     */
    public String getKeyChainPath(@SeqType int type) {
        return PathUtil.getSelfPath() + "/bb_zmt/keyChain/" + type;
    }

    /**
     * 1.判断appkey是否存在
     * 2.判断时间是否更新
     * 3.保存以及更新seq
     *
     * @param dataBean 服务器针对游戏的针对图片数据
     * @param type     插屏 or 普通广告
     */
    private void processBean(GoogleDataBean dataBean, @SeqType int type) {
        // The seq map is a fresh copy parsed from SeqPrefs; its changes reach storage only through
        // the saveSeqMap call at the end.
        ArrayMap<String, AdSeqBean> seqMap = getSeqMap(type);
        ArrayMap<String, AdSeqImageBean> imageBeanMap = getImageMap(type);

        if (imageBeanMap == null) {
            return;
        }
        // Media entries come first, then recommend entries; a later entry for the same appKey is
        // merged against the earlier one by the update-time rule below.
        List<GoogleAdDetailBean> source = new ArrayList<>();
        if (dataBean.getMedia() != null && dataBean.getMedia().size() > 0) {
            source.addAll(dataBean.getMedia());
        }
        if (dataBean.getRecommend() != null && dataBean.getRecommend().size() > 0) {
            source.addAll(dataBean.getRecommend());
        }

        for (GoogleAdDetailBean imageBean : source) {
            String appKey = imageBean.getAppKey();

            // 若解析出的 appKey为空 或者 图片为空，则丢弃
            if (TextUtils.isEmpty(appKey)
                    || (TextUtils.isEmpty(imageBean.getImage())
                    && CollectionUtil.isEmpty(imageBean.getImageList()))) {
                continue;
            }

            AdSeqImageBean adSeqImageBean = new AdSeqImageBean();
            // For insert ads the stored image is getAppImage; the skip test above checks getImage
            // and the image list, not this field.
            if (type == TYPE_INSERT) {
                // 插屏
                adSeqImageBean.setImage(imageBean.getAppImage());
            } else {
                // 默认走图片
                adSeqImageBean.setImage(imageBean.getImage());
            }
            adSeqImageBean.setUpdateTime(imageBean.getUpdateTime());
            adSeqImageBean.setImageList(imageBean.getImageList());
            // put returns the previous bean, which the time comparison needs; if the incoming data
            // is not newer, the old bean is put back.
            AdSeqImageBean ejectedBean = imageBeanMap.put(appKey, adSeqImageBean);

            if (ejectedBean != null) {
                long oldTime;
                try {
                    // 与本地 最新 更新时间戳比较，若小于本地更新时间戳，则丢弃
                    oldTime = Long.parseLong(ejectedBean.getUpdateTime());
                    int result = Long.compare(Long.parseLong(adSeqImageBean.getUpdateTime()), oldTime);
                    if (result <= 0) {
                        imageBeanMap.put(appKey, ejectedBean);
                        continue;
                    }
                    // 大于本地时间戳 则 seq 赋值 0 从新开始
                    AdSeqBean adSeqBean = new AdSeqBean();
                    adSeqBean.setSeq(0);
                    seqMap.put(appKey, adSeqBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 若本地不存在appkey信息时，将新增的gameKey对应的seq赋值为0
                AdSeqBean adSeqBean = new AdSeqBean();
                adSeqBean.setSeq(0);
                seqMap.put(appKey, adSeqBean);
            }
        }
        // The seq map is saved on the calling thread every time; the image map is saved on a
        // background thread.
        saveSeqMap(seqMap, type);
        runSaveAsync(type);
    }

    private void runSaveAsync(@SeqType int type) {
        // saveImageMap takes this instance's lock, so it waits until the synchronized addData or
        // initCaches that called processBean has returned.
        ThreadManager.run(() -> saveImageMap(type));
    }

    /**
     * 自增seq
     *
     * @param gameKey key
     */
    public synchronized void incrementSeq(String gameKey, @SeqType int type) {
        if (TextUtils.isEmpty(gameKey)) {
            return;
        }
        ArrayMap<String, AdSeqBean> seqMap = getSeqMap(type);
        // Only app keys already seeded by processBean advance; the counter has no upper bound
        // here, and getImageUrl wraps it back to 0 once it passes the image list.
        if (seqMap.containsKey(gameKey)) {
            AdSeqBean adSeqBean = seqMap.get(gameKey);
            if (adSeqBean != null) {
                adSeqBean.setSeq(adSeqBean.getSeq() + 1);
                seqMap.put(gameKey, adSeqBean);
            }
            saveSeqMap(seqMap, type);
        }
    }

    /**
     * 获取对应广告类型的图片集合
     *
     * @param type 插屏广告 or 普通广告
     * @return 图片集合，未初始化时为null
     */
    private ArrayMap<String, AdSeqImageBean> getImageMap(@SeqType int type) {
        switch (type) {
            case TYPE_INSERT:
                return insertImageMap;
            case TYPE_NORMAL:
                return normalImageMap;
        }
        throw new IllegalArgumentException("未知广告类型");
    }

    private ArrayMap<String, AdSeqBean> getSeqMap(@SeqType int type) {
        String json;
        switch (type) {
            case TYPE_INSERT:
                json = SeqPrefs.getString(insertSeqKey, "");
                break;
            case TYPE_NORMAL:
                json = SeqPrefs.getString(normalSeqKey, "");
                break;
            default:
                throw new IllegalArgumentException("未知的广告类型");
        }
        if (TextUtils.isEmpty(json)) {
            // 无缓存时返回容量为1的空集合
            return new ArrayMap<>(1);
        }
        return JsonUtil.fromJson(json, new TypeToken<ArrayMap<String, AdSeqBean>>() {
        }.getType());
    }

    private void initAsync() {
        ThreadManager.run(this::initCaches);
    }

    /**
     * 读取缓存，作为seq和图片对应的逻辑实现，应保证对出现异常的情况，不会出现app未初始化或者无序列缓存地情况出现
     *
     * @return ArrayMap<String, AdSeqImageBean>
     */
    private ArrayMap<String, AdSeqImageBean> readKeyChain(@SeqType int type) {
        // Created before the try so a failed or partial read still yields a non-null map holding
        // whatever entries were parsed.
        ArrayMap<String, AdSeqImageBean> remap = new ArrayMap<>();
        try {
            HashMap<String, String> read = KeyChainUtil.get().readKeyChainFile(getKeyChainPath(type));
            for (String key : read.keySet()) {
                remap.put(key, JsonUtil.fromJson(read.get(key), AdSeqImageBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remap;
    }

    /**
     * Directory for a game key's files; getImageId compares the given file name against paths
     * built under it.
     */
    public String getSeqPath(String gameKey) {
        return PathUtil.getSelfPath() + "/bb_zmt/seq/" + gameKey;
    }


    /**
     * 设置指定gameKey的seq并保存
     *
     * @param gameKey key
     * @param seq     新的seq
     * @param type    插屏广告 or 普通广告
     */
    public void setSeq(String gameKey, int seq, @SeqType int type) {
        // Called from getImageUrl while that method holds the lock; a game key absent from the seq
        // map is left unset and nothing is saved.
        ArrayMap<String, AdSeqBean> seqMap = getSeqMap(type);
        if (seqMap.containsKey(gameKey)) {
            AdSeqBean adSeqBean = seqMap.get(gameKey);
            if (adSeqBean != null) {
                adSeqBean.setSeq(seq);
                seqMap.put(gameKey, adSeqBean);
            }
            saveSeqMap(seqMap, type);
        }
    }

    private void saveSeqMap(ArrayMap<String, AdSeqBean> seqMap, @SeqType int type) {
        if (type == TYPE_INSERT) {
            SeqPrefs.removeString(insertSeqKey);
            SeqPrefs.putString(insertSeqKey, JsonUtil.toJson(seqMap));
        } else {
            SeqPrefs.removeString(normalSeqKey);
            SeqPrefs.putString(normalSeqKey, JsonUtil.toJson(seqMap));
        }
    }

    /**
     * Returns the image at the current seq for the game key, or an empty string when the maps are
     * not loaded or either entry is missing.
     */
    public synchronized String getImageUrl(String gameKey, @SeqType int type) {
        ArrayMap<String, AdSeqBean> seqMap = getSeqMap(type);
        ArrayMap<String, AdSeqImageBean> imageBeanMap = getImageMap(type);
        if (imageBeanMap == null) {
            return "";
        }
        if (seqMap.containsKey(gameKey)) {
            AdSeqBean adSeqBean = seqMap.get(gameKey);
            AdSeqImageBean userImageBean = imageBeanMap.get(gameKey);
            if (adSeqBean != null && userImageBean != null) {
                int seq = adSeqBean.getSeq();
                List<GoogleAdImageBean> imageBeans = userImageBean.getImageList();
                if (imageBeans == null || imageBeans.isEmpty()) {
                    // No image list: seq is reset to 0 and the single stored image is returned
                    // instead.
                    setSeq(gameKey, 0, type);
                    return userImageBean.getImage();
                }
                // Example: with 3 images, seq 2 returns the third one, while seq 3 passes the end,
                // is saved back as 0 and the first image is returned.
                if (imageBeans.size() - 1 < seq) {
                    setSeq(gameKey, 0, type);
                    seq = 0;
                }
                return imageBeans.get(seq).getImage();
            }
        }
        return "";
    }

    public String getImageId(String gameKey, String fileName, @SeqType int type) {
        ArrayMap<String, AdSeqImageBean> imageBeanMap = getImageMap(type);
        if (imageBeanMap == null) {
            return "default";
        }
        if (imageBeanMap.containsKey(gameKey)) {
            AdSeqImageBean userImageBean = imageBeanMap.get(gameKey);
            if (userImageBean != null) {
                List<GoogleAdImageBean> imageBeans = userImageBean.getImageList();
                if (imageBeans == null || imageBeans.isEmpty()) {
                    return "default";
                }
                for (GoogleAdImageBean bean : imageBeans) {
                    String filePath = getSeqPath(gameKey) + File.separator + StringUtil.getFileName(bean.getImage());
                    if (filePath.equals(fileName)) {
                        return bean.getId();
                    }
                }
            }
        }
        return "default";
    }
}
