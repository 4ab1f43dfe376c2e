package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;

import java.util.List;

/**
 * Answer of a data request of one place.
 */
public interface IGetDataCallback {

    void success(List<RecommendsData> list);

    void fail(int code, String message);
}
