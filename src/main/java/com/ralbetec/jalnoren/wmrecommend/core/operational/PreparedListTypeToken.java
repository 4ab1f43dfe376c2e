/*
 * Gson type token for List<RecommendsBean>, so that a stored prepared list is read back as that
 * generic list type rather than a raw list.
 */
package com.ralbetec.jalnoren.wmrecommend.core.operational;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;

import java.util.List;

/**
 * Type of a stored prepared list.
 */
public class PreparedListTypeToken extends TypeToken<List<RecommendsBean>> {

    public PreparedListTypeToken(PreparedDataCache cache) {
    }
}
