/*
 * Wraps one PlaceManager.request call, with its place configs and completion callback, as a
 * Runnable so that it can be handed to another thread.
 */
package com.ralbetec.jalnoren.wmrecommend.core.operational;

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

import java.util.List;

/**
 * Requests places from the server off the UI thread.
 */
public class RequestTask implements Runnable {

    private final PlaceManager manager;
    private final List<PlaceConfig> requestList;
    private final IProcessData callback;

    /**
     * The list is kept by reference, not copied, so changes made to it before run() are part of
     * the request.
     */
    public RequestTask(PlaceManager manager, List<PlaceConfig> requestList, IProcessData callback) {
        this.manager = manager;
        this.requestList = requestList;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.request(requestList, callback);
    }
}
