package com.jalnoren.aiolos.interfaces;

/** Called when Aiolos.onExit has stored and handed on the pending data. */
public interface IOnExitListener {
    void onExit();
}
