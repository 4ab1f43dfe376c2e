package com.ralbetec.jalnoren.wmrecommend.core.operational.logic;

/**
 * Prepares a place's list again (after its blacklist changed or it ran out).
 */
public class PlaceRefreshTask implements Runnable {

    private final PlaceLogic logic;

    public PlaceRefreshTask(PlaceLogic logic) {
        this.logic = logic;
    }

    @Override
    public void run() {
        logic.process();
    }
}
