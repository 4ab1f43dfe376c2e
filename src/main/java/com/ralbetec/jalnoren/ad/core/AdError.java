package com.ralbetec.jalnoren.ad.core;

import java.io.PrintWriter;
import java.io.StringWriter;

/** An ad failure: the strategy's error code and message, and whether it failed in rendering. */
public class AdError {
    private final String code;
    private final String message;
    private boolean renderError;
    private final Throwable trace = new Throwable();

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRenderError() {
        return renderError;
    }

    public void setRenderError(boolean renderError) {
        this.renderError = renderError;
    }

    /** Where the error was made, as text for the logs. */
    public String printStackTrace() {
        StringWriter sw = new StringWriter();
        trace.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    @Override
    public String toString() {
        return "AdError{code='" + code + "', message='" + message + "', renderError=" + renderError + '}';
    }
}
