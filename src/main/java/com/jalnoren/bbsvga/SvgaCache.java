/*
 * Process-wide singleton that decodes SVGA assets through one shared SVGAParser. load either
 * decodes directly when caching is off, or posts a cached entity back, or queues the caller in
 * pendingCallbacks, so that concurrent requests for one asset share a single decode. That decode's
 * completion stores a SoftReference in softCache, notifies every queued callback and drops the
 * queue. getCached checks the strong map, then the soft map, and prunes soft entries whose entity
 * has been collected.
 */
package com.jalnoren.bbsvga;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description：svga缓存
 */

public class SvgaCache {

    private static SvgaCache instance = new SvgaCache();

    private final SVGAParser parser;
    private final Map<String, SoftReference<SVGAVideoEntity>> softCache;
    private final Map<String, SVGAVideoEntity> cache;
    private final Map<String, List<SVGAParser.ParseCompletion>> pendingCallbacks;

    public SvgaCache() {
        parser = SVGAParser.Companion.shareParser();
        parser.init(BBHelper.getAppContext());
        softCache = new HashMap<>();
        cache = new HashMap<>();
        pendingCallbacks = new HashMap<>();
    }

    public static SvgaCache getInstance(){
        return instance;
    }

    public void parseFromAssets(String assetName, SVGAParser.ParseCompletion callBack){
        parser.decodeFromAssets(assetName,callBack,null);
    }

    /**
     * synchronized makes the cache lookup and the creation of a pending list one step for
     * concurrent load calls.
     */
    public synchronized void load(String assetName, final SVGAParser.ParseCompletion callBack, boolean cache){
        if(TextUtils.isEmpty(assetName)){
            //是空字符串
            if (callBack != null) {
                callBack.onError();
            }
            return;
        }
        //没有缓存
        if (!cache) {
            // Each such call starts its own decode, and the result is not stored.
            parseFromAssets(assetName,callBack);
            return;
        }

        //有缓存
        final SVGAVideoEntity cached = getCached(assetName);
        if (cached != null) {
            //有现成的
            LogUtil.printBorder().e("BBSVGA", "SVGA "+ "使用缓存数据：" + assetName);
            if (callBack != null) {
                // Posted instead of called inline, so the callback runs after load returns rather
                // than while the lock is held.
                HandlerUtil.postEnqueue(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onComplete(cached);
                    }
                });
            }
            return;
        }

        // A decode for this asset is already running, so the caller joins its queue. The contains
        // check keeps one callback from being added twice.
        if(pendingCallbacks.containsKey(assetName)){
            try {
                List<SVGAParser.ParseCompletion> pcs = pendingCallbacks.get(assetName);
                if (null != callBack && !pcs.contains(callBack)) {
                    pcs.add(callBack);
                }
            }
            catch (Exception e){
                e.printStackTrace();
                // If reading the existing queue throws, a fresh queue holding only this callback
                // replaces it.
                List<SVGAParser.ParseCompletion> pcs = new CopyOnWriteArrayList<SVGAParser.ParseCompletion>();
                if (null != callBack) {
                    pcs.add(callBack);
                }
                pendingCallbacks.put(assetName, pcs);
            }
        }
        else {
            // A CopyOnWriteArrayList lets callers join while the completion loop iterates, without
            // a ConcurrentModificationException.
            List<SVGAParser.ParseCompletion> pcs = new CopyOnWriteArrayList<SVGAParser.ParseCompletion>();
            if (null != callBack) {
                pcs.add(callBack);
            }
            pendingCallbacks.put(assetName, pcs);
            parser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The soft reference lets the garbage collector reclaim the entity under
                    // memory pressure, and a later getCached then misses and reparses.
                    softCache.put(assetName, new SoftReference<>(videoItem));
                    //这里是有可能设置多个的
                    List<SVGAParser.ParseCompletion> pcs = pendingCallbacks.get(assetName);
                    if (pcs != null && pcs.size() > 0) {
                        for (SVGAParser.ParseCompletion pc : pcs) {
                            try {
                                pc.onComplete(videoItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Removed only after notifying, so later load calls hit softCache instead of
                    // joining a finished queue.
                    pendingCallbacks.remove(assetName);
                }

                @Override
                public void onError() {
                    List<SVGAParser.ParseCompletion> pcs = pendingCallbacks.get(assetName);
                    if (pcs != null && pcs.size() > 0) {
                        for (SVGAParser.ParseCompletion pc : pcs) {
                            try {
                                pc.onError();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Nothing is cached on error, so the next load for this asset starts a fresh
                    // decode.
                    pendingCallbacks.remove(assetName);
                }
            }, null);
        }
    }

    /**
     * Example: when "a" has no strong entry and its soft referent has been collected, the soft
     * entry is removed and null is returned, so load decodes again.
     */
    public SVGAVideoEntity getCached(String name){
        if(TextUtils.isEmpty(name)) {
            return null;
        }
        SVGAVideoEntity entity = cache.get(name);
        if(entity != null){
            return entity;
        }
        if(softCache.containsKey(name)){
            entity = softCache.get(name).get();
        }
        if(entity == null){
            softCache.remove(name);
        }else {
            LogUtil.printBorder().e("Test331","SVGA "+ "使用缓存数据：" + name);
        }
        return entity;
    }
}
