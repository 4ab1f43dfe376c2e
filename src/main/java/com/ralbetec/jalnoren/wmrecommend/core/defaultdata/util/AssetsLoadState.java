package com.ralbetec.jalnoren.wmrecommend.core.defaultdata.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which default-data files the assets hold per place: load indexes a place's default-data folder
 * once (the app calls it before init), the checks then answer from the index.
 */
public class AssetsLoadState {

    public static volatile boolean loaded;

    private static final Map<Integer, Set<String>> ASSETS = new ConcurrentHashMap<>();

    public static void load(PlaceConfig config) {
        if (config == null) {
            return;
        }
        Set<String> files = new HashSet<>();
        String dir = config.getDefaultDataPath();
        if (!TextUtils.isEmpty(dir)) {
            list(BBModuleManager.getContext().getAssets(), trim(dir), files);
        }
        ASSETS.put(config.getPlaceId(), files);
        loaded = true;
    }

    private static void list(AssetManager assets, String dir, Set<String> out) {
        try {
            String[] names = assets.list(dir);
            if (names == null || names.length == 0) {
                out.add(dir);
                return;
            }
            for (String name : names) {
                list(assets, dir + "/" + name, out);
            }
        } catch (Exception e) {
            out.add(dir);
        }
    }

    private static String trim(String path) {
        String p = path;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** Whether the asset exists; a place not indexed is asked of the assets directly. */
    public static boolean isAssetExists(int placeId, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Set<String> files = ASSETS.get(placeId);
        if (files != null) {
            return files.contains(trim(path));
        }
        return WMRFileUtil.checkFileExistInAssets(BBModuleManager.getContext(), path);
    }

    /** A picture is there as a downloaded file or as an asset. */
    public static boolean isImageExists(int placeId, String path) {
        return WMRFileUtil.checkFile(path) || isAssetExists(placeId, path);
    }
}
