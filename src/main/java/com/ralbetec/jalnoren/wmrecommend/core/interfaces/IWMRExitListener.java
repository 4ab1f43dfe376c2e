/*
 * Called when an exit started through IWMRCore.exit completes.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

public interface IWMRExitListener {

    void onExit();
}
