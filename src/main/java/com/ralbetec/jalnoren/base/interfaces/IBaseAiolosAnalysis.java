/*
 * Extends IAnalysis with startEvent and endEvent calls, startTrack overloads that take extra
 * strings or a string map, viewActivating, enterModule and exitModule, and setCS.
 */
package com.ralbetec.jalnoren.base.interfaces;

import java.util.Map;

public interface IBaseAiolosAnalysis extends IAnalysis {
    void endEvent(String s);

    void startEvent(String s);

    void startEvent(String s, String s1);

    void startEvent(String s, String s1, String s2);

    void startTrack(String s, Map<String, String> map);

    void startTrack(String s, String s1);

    void startTrack(String s, String s1, String s2);

    void startTrack(String s, String s1, Map<String, String> map);

    void viewActivating(String s);

    void viewActivating(String s, String s1);

    void enterModule(String s);

    void exitModule(String s);

    void setCS(String s, String s1);
}
