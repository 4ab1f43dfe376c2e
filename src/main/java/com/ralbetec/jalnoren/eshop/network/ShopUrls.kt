package com.ralbetec.jalnoren.eshop.network

/**
 * Addresses of the shop's data: the home page layout and the goods list. The base address is a
 * setting (the "eshop_base_url" system property, else this machine's shop server on port 18080).
 */
object ShopUrls {
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:18080/"

    @JvmStatic
    var baseUrl: String = System.getProperty("eshop_base_url") ?: DEFAULT_BASE_URL

    @JvmStatic
    fun getShopPageUrl(): String = baseUrl + "eshop/page"

    @JvmStatic
    fun getShopDetailUrl(): String = baseUrl + "eshop/goods"
}
