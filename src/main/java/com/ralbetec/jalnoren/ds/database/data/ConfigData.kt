package com.ralbetec.jalnoren.ds.database.data

/**
 * 设置
 */
class ConfigData
