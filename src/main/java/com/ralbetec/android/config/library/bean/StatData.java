package com.ralbetec.android.config.library.bean;

import java.util.List;

/**
 * Report flags of a V2 config reply: the category keys whose show and click events are reported.
 */
public class StatData {
    private List<String> statCodes;

    public List<String> getStatCodes() {
        return statCodes;
    }

    public void setStatCodes(List<String> statCodes) {
        this.statCodes = statCodes;
    }
}
