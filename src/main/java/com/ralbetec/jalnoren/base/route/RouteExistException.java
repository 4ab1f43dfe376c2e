/*
 * A checked exception thrown by BBRoute.addRouteTable when the classify is already registered.
 */
package com.ralbetec.jalnoren.base.route;

public class RouteExistException extends Exception {
    public RouteExistException(String message) {
        super(message);
    }
}
