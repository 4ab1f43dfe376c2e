/*
 * Eagerly created singleton API manager whose createDomain returns BBNetWorkHelper's shared
 * account domain, so it follows that domain's address choice and stored state.
 */
package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

public class AccountApiManager extends BaseApiManager {
    private static AccountApiManager INSTANCE = new AccountApiManager();

    public static AccountApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.Account);
    }
}
