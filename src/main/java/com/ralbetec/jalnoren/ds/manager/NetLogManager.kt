package com.ralbetec.jalnoren.ds.manager

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingListener
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object NetLogManager {
    fun init() {
        NetworkManager.getInstance().loggingController.addListener(object :
            ILoggingListener {
            // Links onStart to onEnd through the hash-code key. If onEnd finds no job for its key,
            // the entry is never updated.
            val jobMap = mutableMapOf<String, Job>()
            override fun onStart(netLogging: NetLogging) {
                val netId = netLogging.hashCode().toString()
                jobMap[netId] = GlobalScope.launch(Dispatchers.IO) {
                    DsDatabaseManager.db.logDao.save(LogData.buildNetWork(netId, netLogging))
                }
            }

            override fun onEnd(netLogging: NetLogging) {
                val netId = netLogging.hashCode().toString()
                // Update the stored entry only after the initial save has finished
                jobMap[netId]?.invokeOnCompletion {
                    GlobalScope.launch(Dispatchers.IO) {
                        val netData = JsonUtil.toJson(netLogging)
                        DsDatabaseManager.db.logDao
                            .updateNetData(netId, netLogging.startTime, "网络日志", netData)
                    }
                }
                // Removing the key does not cancel the job, and the completion handler already
                // registered on it still runs.
                jobMap.remove(netId)
            }
        })
    }

    fun parsingContent(
        content: String,
        isDecryptionDisplay: Boolean,
        isFormatting: Boolean
    ): String {
        var result = content
        if (isDecryptionDisplay) {
            result = decryption(result)
        }
        if (isFormatting) {
            try {
                val jsonElement = JsonParser().parse(result)
                // asJsonObject throws for arrays and primitives, so only JSON objects are
                // reformatted. The outer catch then returns the earlier text unchanged.
                val jsonObject = jsonElement.asJsonObject

                val gson = GsonBuilder().setPrettyPrinting().create()
                val newData =
                    gson.toJson(jsonObject) ?: return result
                try {
                    result = decode(newData) ?: newData
                } catch (e: Exception) {
                    result = newData
                }
            } catch (e: Exception) {
            }
        }

        return result
    }

    fun decryption(data: String): String {
        return try {
            // If decryption throws, the input is returned unchanged.
            NetworkManager.getInstance().loggingController.decryption(1, data)
        } catch (e: Exception) {
            data
        }
    }

    fun filterUrl(url: String?): String? {
        return try {
            // Drops the query string, so "a/b?x=1" gives "a/b". A null url stays null.
            url?.split("?")?.get(0)
        } catch (e: Exception) {
            ""
        }

    }

    // Converts \uXXXX escape sequences back into their characters
    fun decode(unicodeStr: String?): String? {
        if (unicodeStr == null) {
            return null
        }
        val retBuf = StringBuffer()
        val maxLoop = unicodeStr.length
        var i = 0
        while (i < maxLoop) {
            if (unicodeStr[i] == '\\') {
                if (i < maxLoop - 5 && (unicodeStr[i + 1] == 'u' || unicodeStr[i + 1] == 'U'))
                    try {
                        retBuf.append(Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16).toChar())
                        // Together with the i++ below, this skips all six characters of the
                        // escape.
                        i += 5
                    } catch (localNumberFormatException: NumberFormatException) { retBuf.append(unicodeStr[i]) }
                else {
                    retBuf.append(unicodeStr[i])
                }
            } else {
                retBuf.append(unicodeStr[i])
            }
            i++
        }
        return retBuf.toString()
    }
}
