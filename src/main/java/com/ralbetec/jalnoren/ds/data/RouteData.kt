package com.ralbetec.jalnoren.ds.data

/**
 * A route table of the app: its classify name and its paths (method names).
 */
class RouteData {
    var name: String = ""
    var paths: List<String> = listOf()
}
