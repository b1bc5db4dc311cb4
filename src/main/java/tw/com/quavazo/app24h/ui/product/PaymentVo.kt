/*
 * Serializable payment section: every field has a default, so missing keys decode to empty text,
 * false and empty lists.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class PaymentVo(
    val title: String = "",
    private val showContent: Boolean = false,
    val subTitle: List<String?> = emptyList(),
    private val banner: List<BannerVo> = emptyList(),
    private val item: List<PaymentListVo> = emptyList()
)
