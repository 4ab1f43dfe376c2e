/*
 * Contract for choosing a host by internal-debug, external-debug or release type and for fetching
 * a domain suffix asynchronously through a callback.
 */
package com.ralbetec.android.base.module;

import java.util.List;

public interface IDomain {

    DomainType getDomainType();

    String getDomain(String key);

    /**
     * 设置匹配域名类型
     */
    IDomain setDomainType(DomainType domainType);

    /**
     * 根据url获取域名
     *
     * @return String
     */
    String getDomainFormUrl(String url);

    /**
     * 不添加域名前缀
     */
    IDomain setUnAddSuffixDomain(List<String> list);

    /**
     * 请求域名后缀。注意start只能调用一次，如果要备用域名重试的话，
     * 可以通过遍历url的方式进行重试
     *
     * @param callBack callback
     */
    void startRequestDomainSuffix(DomainSuffixCallBack callBack);

    /**
     * Takes a default host and a source for the host of each of the three types.
     */
    IDomain setDomain(String defaultDomain,
                      IDomain.DomainTypeInterface iDomainType);

    /**
     * Supplies one host for each DomainType value.
     */
    public interface DomainTypeInterface {
        String internalDomain();

        String externalDomain();

        String releaseDomain();
    }

    /**
     * 域名后缀请求回调
     */
    public interface DomainSuffixCallBack {

        void success(String suffix);

        void failure();

        void notSupport();
    }

    public static enum DomainType {
        /**
         * 内部调试
         */
        DOMAIN_TYPE_INTERNAL_DEBUG(0),

        /**
         * 外部调试
         */
        DOMAIN_TYPE_EXTERNAL_DEBUG(1),

        /**
         * 发布
         */
        DOMAIN_TYPE_RELEASE(2);

        /**
         * Numeric code 0, 1 or 2, matching the int constants of the same names in IDeveloper.
         */
        private int stateValue = 0;

        DomainType(int stateValue) {
            this.stateValue = stateValue;
        }

        public int getStateValue() {
            return this.stateValue;
        }
    }
}
