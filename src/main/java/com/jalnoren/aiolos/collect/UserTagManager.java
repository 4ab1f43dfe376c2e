/*
 * Stores user tags in preferences, accepting only keys from a fixed local list of four. addTag
 * wraps one pair for applyTags, which skips unknown keys and empty values. buildTagData builds a
 * UserTagBean from the same key list and returns its data, and clearTagCache clears and drops that
 * bean.
 */
package com.jalnoren.aiolos.collect;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.pojo.UserTagBean;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.PreferenceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserTagManager {
    private static final UserTagManager instance = new UserTagManager();

    private UserTagBean userTagBean;

    public static UserTagManager getInstance() {
        return instance;
    }


    /**
     * Builds a new list on each call; applyTags and buildTagData both read it.
     */
    private List<String> getLocalKeys() {
        List<String> list = new ArrayList<>();
        list.add("key1");
        list.add("key2");
        list.add("key3");
        list.add("key4");
        Logger.info("【新版用户标签】:本地key列表:" + new Gson().toJson(list));
        return list;
    }

    public void init(Context context) {
    }

    /**
     * 添加标签数据
     */
    public void addTag(String key, String value) {
        // An empty key or value is dropped before reaching applyTags.
        if (TextUtils.isEmpty(key)) return;
        if (TextUtils.isEmpty(value)) return;
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        applyTags(map);
    }

    /**
     * 刷新标签
     */
    public void refreshTags() {
        onStart();
    }

    private void onStart() {
    }

    /**
     * 根据本地key列表构建标签数据
     */
    public JSONObject buildTagData() {
        List<String> list = getLocalKeys();
        if (list.isEmpty()) return null;

        // Each call replaces the kept bean, which clearTagCache later releases.
        userTagBean = new UserTagBean();
        userTagBean.processMapData(list);

        return userTagBean.getData();
    }

    /**
     * 更新标签数据
     *
     * @param tags tag标签
     */
    public void applyTags(Map<String, String> tags) {
        if (tags == null || tags.isEmpty()) return;
        List<String> list = getLocalKeys();
        if (list.isEmpty()) {
            Logger.info("【新版用户标签】:没有获取到key列表");
            return;
        }

        for (Map.Entry<String, String> entry : tags.entrySet()) {
            String key = entry.getKey();
            // An unknown key is skipped, and the remaining entries are still processed.
            if (!list.contains(key)){
                Logger.info("【新版用户标签】:不存在的key:" + key);
                continue;
            }
            String value = entry.getValue();
            // An empty value is not written, so any value stored earlier for that key stays.
            if (!TextUtils.isEmpty(value)) {
                PreferenceUtils.putString(key, value);
            }else{
                Logger.info("【新版用户标签】:value为空!!!");
            }
        }

    }

    /**
     * 清除数据
     */
    public void clearTagCache() {
        // Does nothing if buildTagData has not run since the last clear.
        if (userTagBean != null) {
            userTagBean.clearCache();
            userTagBean = null;
        }
    }

}
