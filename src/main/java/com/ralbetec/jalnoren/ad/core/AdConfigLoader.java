/*
 * Reads an ad configuration JSON asset once, when the loader is constructed, and keeps its
 * high_age section as a map from a code to lists of config items. Callers look up a code through
 * getAdConfigs, which always returns a list, empty when nothing was loaded or nothing matched.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.utils.IOUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigLoader {

    private static final String ASSET_FILE = "biap_addata.json";
    private static final String HIGH_AGE_KEY = "high_age";

    /**
     * Stays null when the asset text is empty, the high_age value is empty, or JSON parsing
     * throws; getAdConfigs allows for that null.
     */
    private Map<String, List<AdConfigItemBean>> adConfigMap;

    public AdConfigLoader() {
        loadConfig();
    }

    private void loadConfig() {
        try {
            String jsonData = IOUtil.getJsonFromAssets(ASSET_FILE);
            if (!TextUtils.isEmpty(jsonData)) {
                JSONArray jsonArray = new JSONArray(jsonData);
                // Only the first element of the top-level array is read; getString throws
                // JSONException when the key is missing, which is caught below and leaves the map
                // null.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String highAgeData = jsonObject.getString(HIGH_AGE_KEY);
                Gson gson = new Gson();
                if(!TextUtils.isEmpty(highAgeData)){
                    adConfigMap = gson.fromJson(highAgeData, new TypeToken<Map<String, List<AdConfigItemBean>>>(){}.getType());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<AdConfigItemBean> getAdConfigs(String code){
        List<AdConfigItemBean> result = adConfigMap == null ? null : adConfigMap.get(code);
        if(result != null){
            return result;
        }
        // A new empty list is returned on a miss, so callers can iterate without a null check;
        // nothing added to it is kept.
        return new ArrayList<>();
    }

}
