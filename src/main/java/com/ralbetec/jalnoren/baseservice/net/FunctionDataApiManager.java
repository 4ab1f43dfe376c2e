/*
 * Eagerly created singleton API manager whose createDomain returns BBNetWorkHelper's shared
 * function-data domain, so it follows that domain's address choice and state.
 */
package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

public class FunctionDataApiManager extends BaseApiManager {
    private static FunctionDataApiManager INSTANCE = new FunctionDataApiManager();

    public static FunctionDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.FunctionData);
    }
}
