/*
 * Stand-in for the cocos2d-x engine's renderer (org.cocos2dx.lib.Cocos2dxRenderer). Plain
 * stand-in: nothing is drawn, as the game's native renderer is not on this host.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
    public Cocos2dxRenderer() {
    }
}
