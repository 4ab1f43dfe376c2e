/*
 * Holds the mutable record of one HTTP call, filled in by NetLoggingInterceptor and passed by
 * reference to listeners. The object a listener sees in onStart later gains response fields.
 * Defaults are zero and empty strings; only headers stays null until set.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetLogging {

  /**
   * Starts as PENDING and is set to SUCCESS or ERROR, together with endTime, when the call
   * finishes.
   */
  private int state = ILoggingController.LoggingState.PENDING;
  /**
   * startTime and endTime are wall-clock milliseconds. timeConsuming is measured separately from a
   * monotonic clock around the network call, so it need not equal endTime minus startTime.
   */
  private long startTime = 0L;
  private long endTime = 0L;
  private long timeConsuming = 0L;

  private String url = "";
  private String method = "";
  private String protocol = "";
  private String contentType = "";
  /**
   * Stays 0 when the request body reports an unknown length.
   */
  private long contentLength = 0L;
  private String requestParameters = "";

  /**
   * Collects diagnostic strings in the order they occur, such as requestBody:null or code: and
   * msg: entries.
   */
  private List<String> errors = new ArrayList<>();

  private long responseSize = 0L;
  private String responseContent = "";

  /**
   * Maps request header names to values; a name sent twice keeps only its last value.
   */
  private Map<String, String> headers;

  public void addError(String error) {
    errors.add(error);
  }

  public long getContentLength() {
    return contentLength;
  }

  public String getContentType() {
    return contentType;
  }

  public long getEndTime() {
    return endTime;
  }

  /**
   * Returns the live list, not a copy; setErrors replaces it entirely.
   */
  public List<String> getErrors() {
    return errors;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getMethod() {
    return method;
  }

  public String getProtocol() {
    return protocol;
  }

  public String getRequestParameters() {
    return requestParameters;
  }

  public String getResponseContent() {
    return responseContent;
  }

  public long getResponseSize() {
    return responseSize;
  }

  public long getStartTime() {
    return startTime;
  }

  public @ILoggingController.LoggingState
  int getState() {
    return state;
  }

  public long getTimeConsuming() {
    return timeConsuming;
  }

  public String getUrl() {
    return url;
  }

  public void setContentLength(long contentLength) {
    this.contentLength = contentLength;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setErrors(List<String> errors) {
    this.errors = errors;
  }

  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public void setRequestParameters(String requestParameters) {
    this.requestParameters = requestParameters;
  }

  public void setResponseContent(String responseContent) {
    this.responseContent = responseContent;
  }

  public void setResponseSize(long responseSize) {
    this.responseSize = responseSize;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setState(@ILoggingController.LoggingState int state) {
    this.state = state;
  }

  public void setTimeConsuming(long timeConsuming) {
    this.timeConsuming = timeConsuming;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
