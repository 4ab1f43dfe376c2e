package com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces;

import android.widget.ImageView;

/**
 * What the host app does for the recommend SDK: loads images, opens mini programs and web pages,
 * and tells about the user.
 */
public interface IOperationRecommendBusiness {
    void loadImage(ImageView imageView, String url, int placeholderResId);

    void loadImage(ImageView imageView, String url);

    void openMiniProgram(int miniType, String miniId, String miniprogramPath);

    void openWebView(String place, String url, String isSystemBrowser, boolean isLandscape);

    long getRegisterDate();

    boolean isMembers();

    boolean isLogin();
}
