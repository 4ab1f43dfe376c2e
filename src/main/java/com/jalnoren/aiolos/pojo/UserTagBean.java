/*
 * Gathers tag key/value pairs into mMap and turns them into a JSON payload. processMapData loads
 * values from PreferenceUtils for a list of keys. getData wraps the non-empty pairs under "tag"
 * together with the current AiolosCore session under "eud". clearCache deletes the stored
 * preference entries for the keys in the map.
 */
package com.jalnoren.aiolos.pojo;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：新版用户标签
 */
public class UserTagBean {
    /**
     * 用以存储标签键值对
     * key:设置标签时参数 key
     * value:设置标签时最新传入的 value
     */
    private Map<String,String> mMap=new HashMap<>();
    /**
     * 上报标签时使用的会话标识
     */
    private String session;

    public void clearCache(){
        //清除所有标签相关数据
        for (Map.Entry<String, String> item : mMap.entrySet()) {
            // Removes only the stored preferences. mMap itself is left intact, so getData still
            // returns the old pairs afterwards.
            if (!TextUtils.isEmpty(item.getKey())&&!TextUtils.isEmpty(item.getValue())){
                PreferenceUtils.remove(item.getKey());
            }
        }
    }

    public JSONObject getData(){
        // An empty map yields null rather than a payload with an empty tag object.
        if (mMap.size()==0){
            return null;
        }
        // Refreshed from AiolosCore on every call and kept so getSession can return it. Example:
        // map {"level":"5"} with session "s1" gives {"eud":"s1","tag":{"level":"5"}}.
        session = AiolosCore.getInstance().getSession();
        JSONObject data = new JSONObject();
        try {
            data.put("eud",session);
            JSONObject tag=new JSONObject();
            for (Map.Entry<String, String> item : mMap.entrySet()) {
                // A map passed in through setMap may hold empty keys or values, and these are
                // skipped here.
                if (TextUtils.isEmpty(item.getKey())||TextUtils.isEmpty(item.getValue())){
                    continue;
                }
                tag.put(item.getKey(),item.getValue());
            }
            data.put("tag",tag);
            Logger.info("【新版用户标签】:data:"+data.toString());
            return data;
        } catch (JSONException e) {
            // Rethrows the JSONException unchecked, so getData needs no throws clause. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns normally.
            throw sneakyThrow(e);
        }
    }

    public Map<String, String> getMap() {
        return mMap;
    }

    public String getSession() {
        return session == null ? "" : session;
    }

    /**
     * 从缓存中获取需要上传的键值对,存入map对象
     */
    public void processMapData(List<String> list) {
        for (String key : list) {
            if (TextUtils.isEmpty(key)){
                continue;
            }
            // Missing keys and empty stored values are both skipped, so the map only ever gains
            // non-empty values.
            String value = PreferenceUtils.getString(key, "");
            if (TextUtils.isEmpty(value)){
                continue;
            }
            mMap.put(key,value);
        }
    }

    /**
     * Replaces the map by reference, so later calls read from and write to the caller's map.
     */
    public void setMap(Map<String, String> map) {
        mMap = map;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * 不经声明直接抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged.
        throw (T) thrown;
    }
}
