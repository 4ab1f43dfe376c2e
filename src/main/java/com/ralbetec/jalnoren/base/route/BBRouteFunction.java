package com.ralbetec.jalnoren.base.route;

/**
 * One route action registered with BBRoute.addAction: it answers the request sent to
 * "jalnoren://classify/name?{json}".
 */
public interface BBRouteFunction {
    BBRouteResponse execute(BBRouteRequest request);
}
