package com.jalnoren.plugin.googleadclickcheck.manger;

/**
 * @Description: 广告点击检测相关Aiolos Key(蓝鲸接口)
 */
public class GoogleadClickCheckAiolosKey {

    /**
     * 点击广告，跳GP
     */
    public static final String GOOGLE_AD_CLICK_JUMP_GP = "967bff41-66ea-4dba-957e-eb9c901b0326";

    /**
     * 点击广告，未跳转，点关闭
     */
    public static final String GOOGLE_AD_CLICK_CLOSE = "3e4e4525-d76e-493e-a166-6ac02f0ad65c";

}
