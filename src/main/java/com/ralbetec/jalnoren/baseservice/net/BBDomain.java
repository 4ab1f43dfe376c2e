/*
 * Holds one backend's four candidate base addresses and picks one at call time from the build type
 * and a stored environment state. Instances come only from Builder, whose build registers them in
 * BBNetWorkHelper's shared list by tag. Most lookups go along fallback chains: title to tag, tag
 * to release address, and per-domain state to the global state kept by BBNetWorkHelper. Once
 * locked, the address setters change nothing.
 */
package com.ralbetec.jalnoren.baseservice.net;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

public final class BBDomain {

    /**
     * Per-instance cache of the resolved environment; stays UnDefined until getDomainState
     * resolves it from storage in a debug build.
     */
    private String domainState = BBNetWorkHelper.DomainState.UnDefined;
    private String tag;
    private String title;
    private boolean locked;
    private String releaseDomain;
    private String debugDomain;
    private String preDomain;
    private String devDomain;

    /**
     * Assigns fields directly rather than through the setters, so checkTag does not run before
     * Builder.build has registered the instance.
     */
    private BBDomain(String tag, String title,
                     String devDomain,
                     String debugDomain,
                     String preDomain,
                     String releaseDomain) {
        this.tag = tag;
        this.title = title;
        this.devDomain = devDomain;
        this.debugDomain = debugDomain;
        this.preDomain = preDomain;
        this.releaseDomain = releaseDomain;
    }


    public BBDomain setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Falls back to the tag, and through getTag to the release address, so an untitled, untagged
     * domain is shown by its release URL.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return getTag();
        }
        return title;
    }

    /**
     * This value is the registry key for BBNetWorkHelper.getDomain(String) and for the per-domain
     * stored state key; with no tag, the release address serves as the key.
     */
    public String getTag() {
        if (TextUtils.isEmpty(tag)) {
            return releaseDomain;
        }
        return tag;
    }

    /**
     * 锁定域名配置
     */
    public void lock() {
        // After this the four address setters return without changing anything; setTitle is not
        // affected.
        locked = true;
    }

    public boolean isLocked() {
        return locked;
    }

    public BBDomain setDevDomain(String devDomain) {
        if (locked) {
            return this;
        }
        this.devDomain = devDomain;
        checkTag();
        return this;
    }

    public BBDomain setDebugDomain(String debugDomain) {
        if (locked) {
            return this;
        }
        this.debugDomain = debugDomain;
        checkTag();
        return this;
    }

    public BBDomain setPreDomain(String preDomain) {
        if (locked) {
            return this;
        }
        this.preDomain = preDomain;
        checkTag();
        return this;
    }

    public BBDomain setReleaseDomain(String releaseDomain) {
        if (locked) {
            return this;
        }
        this.releaseDomain = releaseDomain;
        checkTag();
        return this;
    }

    public String getReleaseUrl() {
        return releaseDomain;
    }

    public String getPreUrl() {
        return preDomain;
    }

    public String getDebugUrl() {
        return debugDomain;
    }

    public String getDevUrl() {
        return devDomain;
    }

    /**
     * In debug builds each address setter requires this instance to be the one BBNetWorkHelper
     * finds under its current tag, otherwise it throws. For an untagged domain the tag is the
     * release address, so after setReleaseDomain the lookup uses the new address.
     */
    private void checkTag() {
        if (BBHelper.isDebug() && this != BBNetWorkHelper.getDomain(getTag())) {
            throw new RuntimeException("域名已存在！！！");
        }
    }

    /**
     * Debug builds pick the host by state: Pre falls back to release when empty, Dev falls back
     * when empty to the default below, and UnDefined also uses that default. Non-debug builds
     * always use release. The setting "domain_base_url" (a system property) points every domain
     * at one server instead, e.g. this machine's.
     */
    public String getUrl() {
        String setting = System.getProperty("domain_base_url");
        if (!TextUtils.isEmpty(setting)) {
            return setting;
        }
        if (BBHelper.isDebug()) {//测试环境
            String state = getDomainState();
            if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Release)) {
                return releaseDomain;
            }
            if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Pre)) {
                return TextUtils.isEmpty(preDomain) ? releaseDomain : preDomain;
            }
            if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Dev)) {
                if (!TextUtils.isEmpty(devDomain)) {
                    return devDomain;
                }
            } else if (TextUtils.equals(state, BBNetWorkHelper.DomainState.Debug)) {
                // The Debug state returns the debug address as is, with no fallback when it is
                // empty.
                return debugDomain;
            }
            // The default: a debug app gets the debug address, any other app the release one.
            return BBHelper.isDebugApp() ? debugDomain : releaseDomain;
        } else {//正式环境
            return releaseDomain;
        }
    }

    /**
     * Non-debug builds always get Release. In debug builds the stored per-tag state is read only
     * while the cached field is UnDefined; once resolved, the cached value is returned even after
     * setDomainState stores a new one. A stored value resolving to UnDefined keeps the field
     * UnDefined, so the lookup repeats each call.
     */
    public String getDomainState() {
        if (!BBHelper.isDebug()) {
            return BBNetWorkHelper.DomainState.Release;
        }
        if (TextUtils.equals(domainState, BBNetWorkHelper.DomainState.UnDefined)) {
            domainState = BBNetWorkHelper.getDomainState(getTag());
        }
        return domainState;
    }

    /**
     * Writes only the stored per-tag value through BBNetWorkHelper; the cached domainState field
     * is left as it is.
     */
    public void setDomainState(String domainState) {
        BBNetWorkHelper.setDomainState(getTag(), domainState);
    }

    /**
     * 重置Debug环境状态
     */
    public void resetDomainState() {
        setDomainState(BBNetWorkHelper.DomainState.UnDefined);
    }


    public static class Builder {
        private boolean forceReBuild = false;
        private String tag;
        private String title;
        private String releaseDomain;
        private String debugDomain;
        private String preDomain;
        private String devDomain;

        public Builder forceReBuild(boolean forceReBuild) {
            this.forceReBuild = forceReBuild;
            return this;
        }

        public Builder() {
        }

        public Builder(String tag) {
            this.tag = tag;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }


        public Builder setDevDomain(String devDomain) {
            this.devDomain = devDomain;
            return this;
        }

        public Builder setDebugDomain(String debugDomain) {
            this.debugDomain = debugDomain;
            return this;
        }

        public Builder setPreDomain(String preDomain) {
            this.preDomain = preDomain;
            return this;
        }

        public Builder setReleaseDomain(String releaseDomain) {
            this.releaseDomain = releaseDomain;
            return this;
        }

        /**
         * Looks up an existing domain under the new instance's tag, or its release address if
         * untagged. With none, or with forceReBuild and an unlocked old domain, the new instance
         * is registered and returned; otherwise the old domain is returned and this builder's
         * values are dropped. Example: building framework_user_rx_json twice without forceReBuild
         * returns the first instance both times.
         */
        public BBDomain build() {
            BBDomain domain = new BBDomain(tag, title,
                    devDomain, debugDomain, preDomain, releaseDomain);
            BBDomain oldDomain = BBNetWorkHelper.getDomain(domain.getTag());
            if (oldDomain == null || (!oldDomain.isLocked() && forceReBuild)) {
                BBNetWorkHelper.addDomain(domain);
                return domain;
            }
            return oldDomain;
        }


    }

}
