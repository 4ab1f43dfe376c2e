/*
 * Eagerly created singleton API manager whose createDomain returns BBNetWorkHelper's shared user
 * domain, following its address choice and stored state.
 */
package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

public class UserApiManager extends BaseApiManager {
    private static UserApiManager INSTANCE = new UserApiManager();

    public static UserApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.User);
    }
}
