/*
 * Keeps string values in one preference store, supplied by PackNetCacheSp, under composite keys of
 * the form header + "$$" + sub key + "$$" + footer. An empty footer is replaced by the current
 * language from LanguageUtil. saveData and getData both build their key through getparam, so a
 * read finds a value only when it uses the same header, sub key and footer. By default, the
 * language at read time must also match the language at save time. getKeyList reverses this key
 * format: it scans every stored key and recovers the sub keys saved under one header and footer.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class NetCacheManager {
    private static NetCacheManager INSTANCE = new NetCacheManager();
    PackNetCacheSp cacheSp = new PackNetCacheSp();

    public static NetCacheManager getInstance() {
        return INSTANCE;
    }

    private String getHeader(String headerKey){
        return headerKey+"$$";
    }
    private String getFooter(String footerKey){
        // With a null footer and a language of "en", the footer becomes "$$en".
        return "$$"+ (TextUtils.isEmpty(footerKey) ? LanguageUtil.getLanguage():footerKey);
    }
    /**
     * For header "home", sub key "list" and language "en", the key is "home$$list$$en". An empty
     * sub key gives "home$$$$en".
     */
    private String getparam(String headerKey,String subKey,String footerKey){
        if (TextUtils.isEmpty(subKey)) {
            return getHeader(headerKey) + getFooter(footerKey);
        }
        return getHeader(headerKey) + subKey + getFooter(footerKey);
    }

    public String getData(String headerKey, String subKey,String defaultValue) {
        return getData(headerKey,subKey,null,defaultValue);
    }

    public String getData(String headerKey, String subKey,String footerKey, String defaultValue) {
        // An empty header never reaches the store, so reads return the default and writes do
        // nothing.
        if (TextUtils.isEmpty(headerKey)) {
            return defaultValue;
        }
        return cacheSp.getString(getparam(headerKey,subKey,footerKey), defaultValue);
    }

    public List<String> getKeyList(String headerKey) {
        return getKeyList(headerKey,null);
    }
    /**
     * Returns null for an empty header or an empty store; otherwise it returns a list that may be
     * empty. Matching the stored key "home$$list$$en" against header "home" and footer "$$en"
     * yields "list".
     */
    public List<String> getKeyList(String headerKey,String footerKey) {
        if (TextUtils.isEmpty(headerKey)) {
            return null;
        }
        List<String> cacheList = cacheSp.allKeys();
        if (cacheList == null||cacheList.size()==0) {
            return null;
        }
        List<String> validList = new ArrayList<>();
        for (String key : cacheList) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String checkHeader=getHeader(headerKey);
            String checkFooter=getFooter(footerKey);
            if (key.startsWith(checkHeader) && key.endsWith(checkFooter)) {
                validList.add(key.replace(checkHeader,"").replace(checkFooter,""));
            }

        }
        return validList;
    }


    public void saveData(String headerKey, String subKey, String data) {
        saveData(headerKey,subKey,null,data);
    }

    public void saveData(String headerKey, String subKey, String footerKey, String data) {
        if (TextUtils.isEmpty(headerKey)) {
            return;
        }
        cacheSp.putString(getparam(headerKey,subKey,footerKey), data);
    }

    class PackNetCacheSp extends BaseSpUtil {

        @Override
        protected boolean userMMKV() {
            return true;
        }

        @Override
        protected String getSpName() {
            return "common_net_cache_manager";
        }

    }

}
