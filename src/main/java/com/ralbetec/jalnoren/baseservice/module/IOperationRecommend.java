/*
 * Declares the recommend module's operations, each keyed by a Constants.Position value. A config
 * object is handed over through init. Data for a position is requested and then read back as a
 * bean list. A click on an entry is reported with an int alongside its position. Two kinds of
 * dialog open on a given activity, and results go to the listener passed in.
 */
package com.ralbetec.jalnoren.baseservice.module;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendConfig;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;

import java.util.List;

/**
 * The own-app recommend positions: their data, clicks, QR-code dialog and the recommend-ad dialog.
 */
public interface IOperationRecommend {
    void init(OperationRecommendConfig config);

    void requestConfigData(Constants.Position position);

    /**
     * Returns beans for one position only; this interface fixes nothing about what the list holds
     * before requestConfigData has run.
     */
    List<OperationRecommendBean> getRecommendBeanList(Constants.Position position);

    /**
     * clickPosition is a plain int kept apart from the Position value that picks the recommend
     * slot.
     */
    void clickRecommend(Constants.Position position, int clickPosition, IClickRecommend listener);

    void showQrCodeDialog(Activity activity, Constants.Position position, IShowQrCodeListener listener);

    boolean showRecommendAd(Activity activity, String dialogTitle, String imageUrl, IDialogListener listener);

    /**
     * Same as the four-argument form, with the extrles string added between the title and the
     * image URL.
     */
    boolean showRecommendAd(Activity activity, String dialogTitle, String extrles, String imageUrl, IDialogListener listener);
}
