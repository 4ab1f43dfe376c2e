/*
 * Turns shown apps into blacklist entries and checks recommendation lists against them. update
 * counts each shown app against its entry by identifier. extractKeys collects the identifiers of
 * entries whose shows are depleted, and filterByBlackList and matchesBlackList use those keys to
 * drop or detect listed apps. getProperty reads an Android system property by reflection. Every
 * method is static and keeps no state, so callers own the lists they pass in.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.BlackListBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Blacklists of places (apps shown their number of times are not shown again) and the engine's
 * switches read from system properties.
 */
public class BlackListMerger {

    /**
     * A system property (android.os.SystemProperties), "" when unset or unreadable.
     */
    public static String getProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // Reflection is used because SystemProperties is not in the public SDK; the second
            // argument is the default returned when the key is unset.
            Object value = cls.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Starts from an empty blacklist, so each valid shown app gets a new entry. A repeated
     * identifier in shown is counted against the first entry, or replaces it when its update time
     * differs.
     */
    public static List<BlackListBean> create(List<RecommendsBean> shown) {
        List<BlackListBean> result = new ArrayList<>();
        update(shown, result);
        return result;
    }

    public static List<BlackListBean> toBlackListBeans(List<RecommendsBean> shown) {
        return create(shown);
    }

    /**
     * Counts each shown app against its entry (new entry for a new app, or when its data changed).
     */
    public static void update(List<RecommendsBean> shown, List<BlackListBean> blackList) {
        if (shown == null) {
            return;
        }
        for (RecommendsBean bean : shown) {
            if (bean == null || TextUtils.isEmpty(bean.getIdentifier())) {
                continue;
            }
            // An entry is matched by identifier alone; the update time then decides the case. For
            // example, with an entry for app A at update time 100, a shown A at time 100 reduces
            // its remaining shows, while one at time 200 replaces it with a fresh entry.
            BlackListBean entry = find(blackList, bean.getIdentifier());
            if (entry == null) {
                blackList.add(BlackListBean.create(bean));
            } else if (entry.getUpdateTime() != bean.getUpdateTime()) {
                blackList.remove(entry);
                blackList.add(BlackListBean.create(bean));
            } else {
                entry.reduceShowNum();
            }
        }
    }

    public static void mergeBlackList(List<RecommendsBean> shown, List<BlackListBean> blackList) {
        update(shown, blackList);
    }

    /**
     * The idents of the entries whose shows are used up.
     */
    public static List<String> extractKeys(List<BlackListBean> blackList) {
        List<String> keys = new ArrayList<>();
        if (blackList != null) {
            for (BlackListBean entry : blackList) {
                if (entry != null && entry.showNumIsDepleted()) {
                    keys.add(entry.getIdent());
                }
            }
        }
        return keys;
    }

    public static boolean matchesBlackList(List<RecommendsBean> list, List<String> keys) {
        // A null or empty list or key list means no match.
        if (WMRCollectionUtil.isEmpty(list) || WMRCollectionUtil.isEmpty(keys)) {
            return false;
        }
        for (RecommendsBean bean : list) {
            if (bean != null && keys.contains(bean.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes from list the apps whose shows are used up.
     */
    public static void filterByBlackList(List<BlackListBean> blackList, List<RecommendsBean> list) {
        // The keys are computed once, before the loop; the list must support removal through its
        // iterator.
        List<String> keys = extractKeys(blackList);
        Iterator<RecommendsBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            RecommendsBean bean = iterator.next();
            if (bean != null && keys.contains(bean.getIdentifier())) {
                iterator.remove();
            }
        }
    }

    private static BlackListBean find(List<BlackListBean> blackList, String ident) {
        // Returns the first entry with an equal ident and skips null entries; blackList itself
        // must not be null.
        for (BlackListBean entry : blackList) {
            if (entry != null && TextUtils.equals(entry.getIdent(), ident)) {
                return entry;
            }
        }
        return null;
    }
}
