/*
 * Routes decibel-recording requests to RecordPao to start with sampling options, stop, and read
 * the collected list, returning each Pao value directly as the result.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.RecordPao;

/**
 * Function:录音模块
 */
public class RecordRouteTable extends BBRouteTable {

    public RecordRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);
        switch (bbRouteRequest.interfaceName) {
            case "getRecordDecibelsList":
                getRecordDecibelsList();
                break;
            case "startRecordDecibels":
                startRecordDecibels();
                break;
            case "stopRecordDecibels":
                stopRecordDecibels();
                break;
        }
    }


    private void getRecordDecibelsList() {
        setResult(RecordPao.getRecordDecibelsList());
    }


    private void startRecordDecibels() {

        // When absent, interval defaults to 100 and maxLength to 10; audioFileName has no default
        // and is passed even if empty, and RecordPao's boolean becomes the result.
        int interval = getIntegerParame("interval", 100);
        int maxLength = getIntegerParame("maxLength", 10);
        String audioFileName = getStringParame("audioFileName");
        boolean result = RecordPao.startRecordDecibels(interval, maxLength, audioFileName);
        setResult(result);
    }

    private void stopRecordDecibels() {
        setResult(RecordPao.stopRecordDecibels());
    }

}
