/*
 * Single-method callback used to end the welcome page.
 */
package com.jalnoren.plugin.adbase.welcomeinsert;

public interface IWelcomeInsertPageListener {
    /**
     * 结束欢迎页面
     */
    void onFinishPage();
}
