/*
 * Immutable value holder bundling one search's settings; every field defaults to null except
 * productCount, which defaults to 12.
 */
package tw.com.quavazo.shared24h.network.api

data class RmnUrlParams(
    val searchKeyword: String? = null,
    val productCount: Int = 12,
    val cid: String? = null,
    val did: String? = null,
    val ifa: String? = null,
    val departmentCode: String? = null,
    val refer: String? = null,
)
