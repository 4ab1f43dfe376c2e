package com.jalnoren.plugins.interfaces

/**
 * The subscription plugin's own type: the same as ISubscribe, which its facade looks it up as.
 */
interface SubscribePlugin : ISubscribe
