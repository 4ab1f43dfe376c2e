package com.ralbetec.jalnoren.base.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches strings per key, optional subkey and language in one preference store, building each
 * storage name as key$$subkey$$language. When no language is given, the current language from
 * LanguageUtil fills in. getKeyList reverses this naming scheme to list the subkeys cached for a
 * key.
 */
public class NetCacheManager {
    private static NetCacheManager INSTANCE = new NetCacheManager();

    public static NetCacheManager getInstance() {
        return INSTANCE;
    }

    PackNetCacheSp cacheSp = new PackNetCacheSp();

    /**
     * With an empty key, saves do nothing and reads return defaultStr; the same holds for every
     * overload.
     */
    public void saveData(String key, String subkey, String data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        cacheSp.putString(getparam(key, subkey, null), data);
    }

    public String getData(String key, String subkey, String defaultStr) {
        if (TextUtils.isEmpty(key)) {
            return defaultStr;
        }
        String tag = getparam(key, subkey, null);
        return cacheSp.getString(tag, defaultStr);
    }

    public void saveData(String key, String subkey, String lang, String data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        cacheSp.putString(getparam(key, subkey, lang), data);
    }

    public String getData(String key, String subkey, String lang, String defaultStr) {
        if (TextUtils.isEmpty(key)) {
            return defaultStr;
        }
        String tag = getparam(key, subkey, lang);
        return cacheSp.getString(tag, defaultStr);
    }

    public List<String> getKeyList(String key) {
        return getKeyList(key, null);
    }

    /**
     * Returns null for an empty key or an empty store. Otherwise it returns the subkeys whose
     * stored names match this key and language: "home$$banner$$en" yields "banner", and
     * "home$$$$en" yields an empty string.
     */
    public List<String> getKeyList(String key, String lang) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<String> keys = cacheSp.allKeys();
        if (keys == null || keys.size() == 0) {
            return null;
        }
        List<String> results = new ArrayList<>();
        for (String k : keys) {
            if (TextUtils.isEmpty(k)) {
                continue;
            }
            String HEADER = getHeader(key);
            String FOOTER = getFooter(lang);
            if (k.startsWith(HEADER) && k.endsWith(FOOTER)) {
                // replace strips every occurrence of the header and footer text, not only the
                // leading and trailing ones.
                results.add(k.replace(HEADER, "").replace(FOOTER, ""));
            }
        }
        return results;
    }

    /**
     * Key "home", subkey "banner", no lang and current language "en" give "home$$banner$$en"; an
     * empty subkey gives "home$$$$en".
     */
    private String getparam(String key, String subkey, String lang) {
        if (TextUtils.isEmpty(subkey)) {
            return getHeader(key) + getFooter(lang);
        }
        return getHeader(key) + subkey + getFooter(lang);
    }

    private String getHeader(String key) {
        return key + "$$";
    }

    private String getFooter(String lang) {
        String language = TextUtils.isEmpty(lang) ? LanguageUtil.getLanguage() : lang;
        return "$$" + language;
    }

    /**
     * Store named "common_net_cache_manager", with userMMKV overridden to return true.
     */
    class PackNetCacheSp extends BaseSpUtil {
        @Override
        protected String getSpName() {
            return "common_net_cache_manager";
        }

        @Override
        protected boolean userMMKV() {
            return true;
        }
    }
}
