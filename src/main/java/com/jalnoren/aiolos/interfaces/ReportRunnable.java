package com.jalnoren.aiolos.interfaces;

/** A delayed report step (DelayedRunner). */
public interface ReportRunnable extends Runnable {
}
