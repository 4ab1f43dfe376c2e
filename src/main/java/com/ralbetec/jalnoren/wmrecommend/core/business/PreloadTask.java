/*
 * Runnable that calls InstalledAppChecker.preload, so the installed packages are read on the
 * thread that runs it.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

/**
 * Reads the installed apps at start.
 */
public class PreloadTask implements Runnable {

    private final InstalledAppChecker checker;

    public PreloadTask(InstalledAppChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.preload();
    }
}
