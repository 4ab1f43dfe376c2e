/*
 * Eagerly created singleton API manager whose createDomain returns BBNetWorkHelper's shared
 * package-data domain, so it follows that domain's address choice and state.
 */
package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

public class PackageDataApiManager extends BaseApiManager {
    private static PackageDataApiManager INSTANCE = new PackageDataApiManager();

    public static PackageDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.PackageData);
    }
}
