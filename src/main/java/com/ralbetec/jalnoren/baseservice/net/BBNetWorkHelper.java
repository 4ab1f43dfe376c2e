/*
 * Central registry and resolver for backend base addresses. Static initialisation builds six
 * BBDomain instances, each registering itself in mDomainList through Builder.build, and lookups by
 * tag or by DomainType read that list or the fields. The environment state is kept through
 * CommonSpUtil under one global key plus one key per tag, with a property read through
 * BBHelper.getProp as a further fallback for the global value, which is resolved once and cached.
 * Helpers turn a domain's chosen address into full URLs and pass tags to NetworkManager to pick
 * client instances.
 */
package com.ralbetec.jalnoren.baseservice.net;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.bbnetwork.INetwork;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BBNetWorkHelper {
    private static String mDomainState = DomainState.UnDefined;
    /**
     * Must stay declared above the domain fields: static initialisers run in textual order and
     * each domain's build() reads and appends to this list, which would still be null otherwise.
     * Copy-on-write lets loops run over a snapshot while domains are added.
     */
    private static final List<BBDomain> mDomainList = new CopyOnWriteArrayList<>();
    public static String TAG = "BBNetWorkHelper";
    private static final String DOMAIN_STATE_KEY_PROP = "debug.jalnoren.domain.state";
    private static final String DOMAIN_STATE_VALUE_PROP_DEBUG = "DEBUG";
    private static final String DOMAIN_STATE_VALUE_PROP_DEV = "DEV";
    private static final String DOMAIN_STATE_VALUE_PROP_PRE = "PRE";
    private static final String DOMAIN_STATE_VALUE_PROP_RELEASE = "RELEASE";
    /**
     * Base preference key; per-domain keys append a dot and the tag, e.g. tag
     * framework_user_rx_json gives BBNetWorkHelper.DomainState.framework_user_rx_json.
     */
    private static final String DOMAIN_STATE_KEY = "BBNetWorkHelper.DomainState";


    /**
     * Source-retained marker whose String fields are the stored state values; they are compared by
     * content with TextUtils.equals or equals.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainState {
        String UnDefined = "UNDEFINED";
        String Debug = DOMAIN_STATE_VALUE_PROP_DEBUG;
        String Dev = DOMAIN_STATE_VALUE_PROP_DEV;
        String Pre = DOMAIN_STATE_VALUE_PROP_PRE;
        String Release = DOMAIN_STATE_VALUE_PROP_RELEASE;
    }


    /**
     * Integer selectors for getDomain(int) and getNetWorkManager(int); values outside 0 to 5 fall
     * back to the common domain.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainType {
        int Common = 0;
        int Account = 1;
        int User = 2;
        int PackageData = 3;
        int MediaData = 4;
        int FunctionData = 5;
    }

    /**
     * 获取所有域名
     */
    public static List<BBDomain> getDomainList() {
        if (!(mDomainList == null || mDomainList.size() == 0)) {
            return new ArrayList<>(mDomainList);
        }
        return null;
    }


    /**
     * Writes only the stored global value; once getDomainState() has run, this process keeps
     * returning its cached global state.
     */
    public static void setDomainState(String domainState) {
        CommonSpUtil.get().putString(DOMAIN_STATE_KEY, domainState);
    }

    /**
     * 重置Debug环境状态
     */
    public static void resetDomainState() {
        // Clears the global key and then each registered domain's per-tag key; the values cached
        // in memory are not reset.
        setDomainState(BBNetWorkHelper.DomainState.UnDefined);
        if (mDomainList != null && mDomainList.size() > 0) {
            for (BBDomain domain : mDomainList) {
                if (domain != null) {
                    domain.setDomainState(BBNetWorkHelper.DomainState.UnDefined);
                }
            }
        }
    }

    protected static void setDomainState(String tag, String domainState) {
        CommonSpUtil.get().putString(DOMAIN_STATE_KEY + "." + tag, domainState);
    }


    /**
     * Reads the per-tag value, falls back to the global state when that is UnDefined, and
     * normalises the result. Example: per-tag PRE returns PRE; per-tag UNDEFINED with global DEV
     * returns DEV.
     */
    protected static String getDomainState(String tag) {
        String state = CommonSpUtil.get().getString(DOMAIN_STATE_KEY + "." + tag, BBNetWorkHelper.DomainState.UnDefined);
        if (TextUtils.equals(state, BBNetWorkHelper.DomainState.UnDefined)) {
            state = getDomainState();
        }
        return checkState(state);
    }


    /**
     * Volatile so the unsynchronized fast-path check sees the write made inside the lock.
     */
    private static volatile boolean hasInit = false;

    /**
     * Resolves the global state once per process: the stored global key first, then the property
     * named by DOMAIN_STATE_KEY_PROP if still UnDefined. An exception from either read is printed
     * and ignored, and whatever value was reached is normalised.
     */
    public static String getDomainState() {
        if (hasInit) return mDomainState;
        synchronized (BBNetWorkHelper.class) {
            if (hasInit) return mDomainState;
            try {
                if (TextUtils.equals(mDomainState, BBNetWorkHelper.DomainState.UnDefined)) {
                    mDomainState = CommonSpUtil.get().getString(DOMAIN_STATE_KEY, BBNetWorkHelper.DomainState.UnDefined);
                }
                if (TextUtils.equals(mDomainState, BBNetWorkHelper.DomainState.UnDefined)) {
                    mDomainState = BBHelper.getProp(DOMAIN_STATE_KEY_PROP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDomainState = checkState(mDomainState);
            hasInit = true;
        }
        // The value is normalised inside the lock before the flag is set, so the fast paths
        // above only ever see the normalised value.
        return mDomainState;
    }

    /**
     * Maps anything but the four named environments to UnDefined, including null and other
     * casings: "release" becomes UNDEFINED while "RELEASE" passes.
     */
    private static String checkState(String state) {
        return !(BBNetWorkHelper.DomainState.Debug.equals(state)
                || BBNetWorkHelper.DomainState.Dev.equals(state)
                || BBNetWorkHelper.DomainState.Pre.equals(state)
                || BBNetWorkHelper.DomainState.Release.equals(state)) ? BBNetWorkHelper.DomainState.UnDefined : state;
    }

    /**
     * Returns a display label; for UnDefined or unknown states the label follows isDebugApp, as
     * the default branch of BBDomain.getUrl does.
     */
    public static String getDomainStateDesc(String state) {
        if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Dev)) {
            return "开发环境";
        }
        if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Debug)) {
            return "测试环境";
        }
        if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Pre)) {
            return "预发布环境";
        }
        if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Release)) {
            return "正式环境";
        }
        return BBHelper.isDebugApp() ? "测试环境" : "正式环境";
    }


    /**
     * Returns the static field for the type; unknown types get the common domain rather than null.
     */
    public static final BBDomain getDomain(@DomainType int type) {
        if (type == DomainType.Common) {
            return commonDomain;
        } else if (type == DomainType.Account) {
            return accountDomain;
        } else if (type == DomainType.User) {
            return userDomain;
        } else if (type == DomainType.PackageData) {
            return packagedataDomain;
        } else if (type == DomainType.MediaData) {
            return mediadataDomain;
        } else if (type ==  DomainType.FunctionData) {
            return functiondataDomain;
        }
        return commonDomain;
    }

    /**
     * Skips null and an instance already present; BBDomain defines no equals, so the check is by
     * identity and a second domain with the same tag is still added.
     */
    public static void addDomain(BBDomain domain) {
        if (domain != null && !mDomainList.contains(domain)) {
            mDomainList.add(domain);
        }
    }

    /**
     * Built with no tag, so this domain's registry key is its release address.
     */
    private static final BBDomain commonDomain = new BBDomain.Builder()
            .setTitle("全局通用域名")
            .setDevDomain("https://app-api.dev.company.example")
            .setDebugDomain("https://app-api.beta.company.example")
            .setPreDomain("https://app-api.sim.company.example")
            .setReleaseDomain("https://app-api.company.example")

            .build();

    private static final BBDomain accountDomain = new BBDomain.Builder("framework_account_rx_json")
            .setTitle("账号域名")
            .setDevDomain("https://pay-api.dev.company.example")
            .setDebugDomain("https://pay-api.beta.company.example")
            .setPreDomain("https://pay-api.sim.company.example")
            .setReleaseDomain("https://pay-api.company.example")

            .build();

    private static final BBDomain userDomain = new BBDomain.Builder("framework_user_rx_json")

            .setDevDomain("https://user-api.dev.company.example")
            .setDebugDomain("https://user-api.beta.company.example")
            .setPreDomain("https://user-api.sim.company.example")
            .setReleaseDomain("https://user-api.company.example")

            .build();

    private static final BBDomain packagedataDomain = new BBDomain.Builder()
            .setTag("framework_packagedata_rx_json")
            .setDevDomain("http://packagedatatestapi.development.platform.company.example")
            .setDebugDomain("http://packagedatatestapi.development.platform.company.example")
            .setPreDomain("https://packagedataapi.company.example")
            .setReleaseDomain("https://packagedataapi.company.example")
            .build();

    private static final BBDomain mediadataDomain = new BBDomain.Builder()
            .setTag("framework_mediadata_rx_json")
            .setDevDomain("http://mediadata.Development.platform.company.example")
            .setDebugDomain("http://mediadata.Development.platform.company.example")
            .setPreDomain("https://api-mediadata.company.example")
            .setReleaseDomain("https://api-mediadata.company.example")
            .build();

    private static final BBDomain functiondataDomain = new BBDomain.Builder()
            .setTag("framework_function_rx_json")
            .setDevDomain("http://pagedata.development.platform.company.example")
            .setDebugDomain("http://pagedata.development.platform.company.example")
            .setPreDomain("https://pagedataapi.company.example")
            .setReleaseDomain("https://pagedataapi.company.example")
            .build();


    public static final BBDomain getDomain() {
        return commonDomain;
    }

    /**
     * Linear scan returning the first registered domain whose tag matches, or null; Builder.build
     * uses it to find an earlier domain with the same tag.
     */
    public static final BBDomain getDomain(String tag) {
        for (BBDomain domain : mDomainList) {
            if (domain != null && TextUtils.equals(domain.getTag(), tag)) {
                return domain;
            }
        }
        return null;
    }

    /**
     * 当前域名环境及各域名地址的json，如 {"state":"Release","domains":{"":"https://...",...}}
     */
    public static String getDomainInfo() {
        org.json.JSONObject info = new org.json.JSONObject();
        try {
            info.put("state", getDomainState());
            org.json.JSONObject domains = new org.json.JSONObject();
            for (BBDomain domain : mDomainList) {
                if (domain != null) {
                    domains.put(domain.getTag() == null ? "" : domain.getTag(), domain.getUrl());
                }
            }
            info.put("domains", domains);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    public static String getCommonBaseUrl() {
        return commonDomain.getUrl();
    }

    public static String getAccountBaseUrl() {
        return accountDomain.getUrl();
    }

    public static String getUserBaseUrl() {
        return userDomain.getUrl();
    }

    public static String getCommonUrl(String url) {
        return concat(commonDomain.getUrl(), url);
    }

    public static String getAccountUrl(String url) {
        return concat(accountDomain.getUrl(), url);
    }

    public static String getUserUrl(String url) {
        return concat(userDomain.getUrl(), url);
    }

    /**
     * Logs the resolved environment, points the string client at the common address, then calls
     * each manager's getInstance so its class loads and its static INSTANCE is created now.
     */
    public static void initNetWorkManager() {
        LogUtil.printBorder().e(TAG, "initNetWorkManager", "当前域名环境：" + getDomainStateDesc(getDomainState()));
        NetworkManager.getStringInstance().setBaseUrl(commonDomain.getUrl());
        CommonApiManager.getInstance();
        AccountApiManager.getInstance();
        UserApiManager.getInstance();

        MediaDataApiManager.getInstance();
        PackageDataApiManager.getInstance();
        FunctionDataApiManager.getInstance();
    }


    /**
     * 返回二进制NetWorkManager
     */
    public static INetwork getNetWorkManager() {
        return NetworkManager.getInstance();
    }

    public static INetwork getStringNetWorkManager() {
        return NetworkManager.getStringInstance();
    }

    public static INetwork getAccountNetWorkManager() {
        return NetworkManager.getInstance(accountDomain.getTag());
    }

    public static INetwork getUserNetWorkManager() {
        return NetworkManager.getInstance(userDomain.getTag());
    }

    /**
     * Selects the client by the domain's tag; for the untagged common domain that tag is its
     * release address, since getTag is non-empty whenever a release address is set.
     */
    public static INetwork getNetWorkManager(@DomainType int type) {
        BBDomain domain = getDomain(type);
        if (TextUtils.isEmpty(domain.getTag())) {
            NetworkManager.getInstance();
        }
        return NetworkManager.getInstance(domain.getTag());
    }


    /**
     * Joins parts onto base, skipping null or empty ones: a slash is added only when the result
     * does not already end with one, and one leading slash is removed from each part. No parts
     * gives null; all-empty parts give base unchanged. Example: concat("/api", "/v1", "user") goes
     * "/api/" + "v1", then "/api/v1/" + "user", giving "/api/v1/user". A null base with a
     * non-empty part throws at endsWith.
     */
    public static String concat(String base, String... urls) {
        if (urls == null || urls.length == 0) {
            return null;
        }
        String url = base;
        for (int i = 0; i < urls.length; i++) {
            String item = urls[i];
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            if (!url.endsWith(URL_SEPARATOR)) {
                url = url + URL_SEPARATOR;
            }
            if (item.startsWith(URL_SEPARATOR)) {
                url = url + item.replaceFirst(URL_SEPARATOR, "");
            } else {
                url = url + item;
            }
        }
        return url;
    }

    /**
     * A compile-time constant, so its position after concat and the static domain fields does not
     * affect initialisation order.
     */
    private static final String URL_SEPARATOR = "/";

}
