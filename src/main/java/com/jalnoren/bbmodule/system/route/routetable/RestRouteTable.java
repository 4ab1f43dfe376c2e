/*
 * Routes rest and night-rest requests. The four queries read TimerPao or RestTimeHelper.INSTANCE
 * and return the value directly as the result. The two setters forward an enable flag to TimerPao
 * and always report success. The table keeps no fields of its own.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.TimerPao;
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper;

/**
 * Function:休息模块
 */
public class RestRouteTable extends BBRouteTable {

    public RestRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);
        switch (bbRouteRequest.interfaceName) {
            case "isSleepTime":
                isSleepTime();
                break;
            case "nightRestSwitch":
                nightRestSwitch();
                break;
            case "getSleepTime":
                getSleepTime();
                break;
            case "getWakeTime":
                getWakeTime();
                break;
            case "setRestSwitch":
                setRestSwitch();
                break;
            case "setEnableNightRest":
                setEnableNightRest();
                break;
        }
    }


    /**
     * The sleep-time check asks TimerPao, while the night-rest switch and both times come from
     * RestTimeHelper.
     */
    private void isSleepTime() {
        boolean isSleepTime = TimerPao.isSleepTime();
        setResult(isSleepTime);
    }

    private void nightRestSwitch() {
        boolean nightRestSwitch = RestTimeHelper.INSTANCE.getNightRestSwitch();
        setResult(nightRestSwitch);
    }

    private void getSleepTime() {
        // Sleep and wake times are returned in whatever type RestTimeHelper gives, without
        // conversion.
        setResult(RestTimeHelper.INSTANCE.getSleepTime());
    }

    private void getWakeTime() {
        setResult(RestTimeHelper.INSTANCE.getWakeUpTime());
    }

    private void setRestSwitch() {
        // enable uses the getter with no default, so an absent key passes that getter's fallback
        // value to TimerPao instead of failing.
        boolean enable = getBooleanParame("enable");
        TimerPao.setRestSwitch(enable);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void setEnableNightRest() {
        // The same rule as setRestSwitch applies, and success is reported without reading the
        // setting back.
        boolean enable = getBooleanParame("enable");
        TimerPao.setEnableNightRest(enable);
        setResult(BBRouteConstant.getRequestSuccess());
    }

}
