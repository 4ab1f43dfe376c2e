/*
 * Loads SVGA animations from app assets through one shared parser and caches the decoded results
 * by path. parseAndKeep answers from the cache when it can; otherwise it starts one decode for the
 * path and queues every caller that asks for the same path in the meantime, then notifies the
 * whole queue once on success or failure. Decoded entities are held through soft references, so
 * the garbage collector may drop them under memory pressure, and a later request then decodes the
 * asset again.
 */
package com.jalnoren.widgets.bbsvga;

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

public class BBSVGAHelper {

    /**
     * A single instance created eagerly when the class loads; its construction also initialises
     * the parser with the application context.
     */
    private static BBSVGAHelper INSTANCE = new BBSVGAHelper();

    public static BBSVGAHelper getInstance() {
        return INSTANCE;
    }

    private final SVGAParser svgaParser;
    /**
     * Maps a path to a soft reference to its decoded entity; an entry whose referent has been
     * collected is removed on the next lookup.
     */
    private final Map<String, SoftReference<SVGAVideoEntity>> svgaDataMap;
    /**
     * Checked before the soft cache on lookup, and an entity found here is returned directly.
     */
    private final Map<String, SVGAVideoEntity> svgaDataStrongReferenceMap;
    /**
     * Maps a path whose decode is in progress to the callers waiting for it; an entry exists only
     * from the start of that decode until its completion or error.
     */
    private final Map<String, List<SVGAParser.ParseCompletion>> parseCompletionListenerMap;

    public BBSVGAHelper() {
        svgaParser = SVGAParser.Companion.shareParser();
        svgaDataMap = new HashMap<>();
        svgaDataStrongReferenceMap = new HashMap<>();
        parseCompletionListenerMap = new HashMap<>();
        svgaParser.init(BBHelper.getAppContext());
    }

    /**
     * Returns the cached entity for the path, or null for an empty path or a cache miss.
     */
    public SVGAVideoEntity getCacheData(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        SVGAVideoEntity videoEntity = svgaDataStrongReferenceMap.get(path);
        if (videoEntity != null) {
            return videoEntity;
        }
        if (svgaDataMap.containsKey(path)) {
            SoftReference<SVGAVideoEntity> reference = svgaDataMap.get(path);
            videoEntity = reference.get();
        }
        // Covers both a missing key and a collected referent; removing an absent key does nothing.
        if (videoEntity == null) {
            svgaDataMap.remove(path);
        } else {
            LogUtil.printBorder().e("Test331", "SVGA 使用缓存数据：" + path);
        }
        return videoEntity;
    }


    public void parse(String path, SVGAParser.ParseCompletion listener) {
        // Bypasses the caches and the waiting queue, so every call decodes again and reports
        // straight to its listener.
        svgaParser.decodeFromAssets(path, listener, null);
    }

    /**
     * Synchronized so that the cache check and the queue registration for a path happen as one
     * step between concurrent callers.
     */
    public synchronized void parseAndKeep(String path, SVGAParser.ParseCompletion listener, boolean keep) {
        if (TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (!keep) {
            parse(path, listener);
            return;
        }
        final SVGAVideoEntity svgaData = getCacheData(path);
        if (svgaData != null) {
            LogUtil.printBorder().e("BBSVGA", "SVGA 使用缓存数据：" + path);
            if (listener != null) {
                // A cache hit is still delivered through a posted runnable, so the listener is not
                // called inside this method.
                HandlerUtil.postEnqueue(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(svgaData);
                    }
                });
            }
            return;
        }
        // A decode for this path is already pending, so this caller joins its waiting list instead
        // of starting a second decode; the same listener object is added only once.
        if (parseCompletionListenerMap.containsKey(path)) {
            try {
                List<SVGAParser.ParseCompletion> parseCompletionList = parseCompletionListenerMap.get(path);
                if (listener != null && !parseCompletionList.contains(listener)) {
                    parseCompletionList.add(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the existing list throws, a fresh list that holds only this listener
                // replaces it.
                List<SVGAParser.ParseCompletion> parseCompletionList = new CopyOnWriteArrayList<>();
                if (listener != null) {
                    parseCompletionList.add(listener);
                }
                parseCompletionListenerMap.put(path, parseCompletionList);
            }
            return;
        } else {
            // First request for this path: the waiting list is registered before the decode
            // starts, so callers that arrive meanwhile take the branch above.
            List<SVGAParser.ParseCompletion> parseCompletionList = new CopyOnWriteArrayList<>();
            if (listener != null) {
                parseCompletionList.add(listener);
            }
            parseCompletionListenerMap.put(path, parseCompletionList);
        }
        svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The result enters the soft cache before the listeners run, so a listener that
                // asks again gets a cache hit.
                svgaDataMap.put(path, new SoftReference<SVGAVideoEntity>(videoItem));
                List<SVGAParser.ParseCompletion> parseCompletionList = parseCompletionListenerMap.get(path);
                if (parseCompletionList != null && parseCompletionList.size() > 0) {
                    for (SVGAParser.ParseCompletion parseCompletion : parseCompletionList) {
                        // Each listener is guarded separately, so one that throws does not stop
                        // the rest from being notified.
                        try {
                            parseCompletion.onComplete(videoItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Removing the entry ends the pending state, so the next cache miss for this path
                // starts a new decode.
                parseCompletionListenerMap.remove(path);
            }

            @Override
            public void onError() {
                List<SVGAParser.ParseCompletion> parseCompletionList = parseCompletionListenerMap.get(path);
                if (parseCompletionList != null && parseCompletionList.size() > 0) {
                    for (SVGAParser.ParseCompletion parseCompletion : parseCompletionList) {
                        try {
                            parseCompletion.onError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Nothing is cached on error, so a later request tries the decode again.
                parseCompletionListenerMap.remove(path);
            }
        }, null);
    }
}
