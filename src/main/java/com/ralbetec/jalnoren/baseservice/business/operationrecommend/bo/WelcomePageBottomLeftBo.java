/*
 * Configures the welcome page bottom-left recommendation slot for the base recommendation class.
 * It supplies that slot's position, config key, second path and log tag, and returns false from
 * showDialogLogic, so it matches the VIP hint slot in every override but its constants.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;

/**
 * 欢迎页底部左侧投放
 */
public class WelcomePageBottomLeftBo extends BaseRecommendBo {
    public WelcomePageBottomLeftBo() {
    }

    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.WELCOME_PAGE_BOTTOM_LEFT;
    }

    @Override
    protected String getConfigKey() {
        return "matrix_Welcome_Page_Bottom_Left_Operations";
    }

    @Override
    protected String getSecondPath() {
        return "welcomePageBottomLeft";
    }

    @Override
    protected String getTAG() {
        return "欢迎页左下角";
    }

    @Override
    protected boolean showDialogLogic() {
        return false;
    }
}
