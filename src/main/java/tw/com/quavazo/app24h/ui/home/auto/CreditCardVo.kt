/*
 * Holds a credit card section's schedule id, name, bank link and banner list, all empty by
 * default.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

@Serializable(with = CreditCardVoSerializer::class)
data class CreditCardVo(
    val scheduleId: String = "",
    val sectionName: String = "",
    val moreBankUrl: String = "",
    val creditCardList: List<AutoBannerVo> = ArrayList()
)
