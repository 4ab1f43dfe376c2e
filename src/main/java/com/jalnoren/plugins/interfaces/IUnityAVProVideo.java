/*
 * Empty interface with no members.
 */
package com.jalnoren.plugins.interfaces;

public interface IUnityAVProVideo {
}
