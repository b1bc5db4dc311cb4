/*
 * A serializable activity record whose defaults mean still loading, with empty text fields and no
 * registration URL; @JvmField exposes registerUrl to Java as a plain field.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.product.MarketingVo

@Serializable
data class RegisterActivityVo(
    val isLoading: Boolean = true,
    val actId: String = "",
    val actName: String = "",
    val actType: String = "",
    val startDate: String = "",
    val endDate: String = "",
    @JvmField
    val registerUrl: String? = null,
    val actDetail: MarketingVo = MarketingVo(),
)
