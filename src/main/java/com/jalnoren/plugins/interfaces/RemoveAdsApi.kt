package com.jalnoren.plugins.interfaces

/**
 * The remove-ads plugin's own type: the same as IRemoveAdsView, which its facade looks it up as.
 */
interface RemoveAdsApi : IRemoveAdsView
