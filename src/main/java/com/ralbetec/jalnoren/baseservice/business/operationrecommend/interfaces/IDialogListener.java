package com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;

/**
 * Life of the recommend dialog: shown with its recommendation, not shown on an error, closed
 * (isClose true when the user closed it rather than acted on it).
 */
public interface IDialogListener {
    void show(OperationRecommendBean bean);

    void showError();

    void close(boolean isClose);
}
