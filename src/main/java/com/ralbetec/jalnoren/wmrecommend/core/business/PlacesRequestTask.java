/*
 * Runnable that passes the given place ids to RequestManager2.requestPlaces, so saving and loading
 * them run on whichever thread executes it.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import java.util.List;

/**
 * Requests the app's places off the UI thread.
 */
public class PlacesRequestTask implements Runnable {

    private final RequestManager2 manager;
    private final List<Integer> placeIds;

    public PlacesRequestTask(RequestManager2 manager, List<Integer> placeIds) {
        this.manager = manager;
        this.placeIds = placeIds;
    }

    @Override
    public void run() {
        manager.requestPlaces(placeIds);
    }
}
