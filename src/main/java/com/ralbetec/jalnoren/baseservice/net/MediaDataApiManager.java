/*
 * Eagerly created singleton API manager whose createDomain returns BBNetWorkHelper's shared
 * media-data domain, so it follows that domain's address choice and state.
 */
package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

public class MediaDataApiManager extends BaseApiManager {
    private static MediaDataApiManager INSTANCE = new MediaDataApiManager();

    public static MediaDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.MediaData);
    }
}
