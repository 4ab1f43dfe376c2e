/*
 * Eagerly created singleton API manager bound to BBNetWorkHelper's shared common domain; unlike
 * the other managers here it also overrides getTag to return null.
 */
package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

public class CommonApiManager extends BaseApiManager {
    private static CommonApiManager INSTANCE = new CommonApiManager();

    public static CommonApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.Common);
    }

    @Override
    protected String getTag() {
        return null;
    }

}
