package com.ralbetec.jalnoren.wmrecommend.core.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type of the stored list of requested places.
 */
public class RequestListTypeToken extends TypeToken<List<Integer>> {

    public RequestListTypeToken(RequestManager2 manager) {
    }
}
