package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;

/**
 * What a shown recommendation tells the engine: shown, closed, clicked, and the caller's answer
 * to a click (next or cancel).
 */
public interface IRecommendsAppCallback {

    void onShow(RecommendsBean recommendsBean);

    void onClose(RecommendsBean recommendsBean);

    void onClick(RecommendsBean recommendsBean, IClickActionCallback callback);

    void cancel();

    void next();
}
