/*
 * Declares three recordEvent overloads that take one, two or three strings.
 */
package com.ralbetec.jalnoren.base.interfaces;

public interface IAnalysis {
    void recordEvent(String s);

    void recordEvent(String s, String s1);

    void recordEvent(String s, String s1, String s2);
}
