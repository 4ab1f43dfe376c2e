/*
 * Receives a snapshot-style string map through a single refresh callback.
 */
package com.jalnoren.interfaces

interface ExtraAnalysisListener {
    fun onRefresh(map: Map<String, String>)
}
