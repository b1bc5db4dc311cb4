/*
 * Holds one additional service's type with an optional description text and link.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class AdditionalServiceVo(
    val serviceType: AdditionalServiceType,
    /**
     * 服務說明
     * */
    val serviceDescription: String?,
    val url: String?,
)
