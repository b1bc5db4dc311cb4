/*
 * Serializable button state that defaults to a disabled loading button.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable()
data class ButtonVo(
    val buttonType: ButtonEnum = ButtonEnum.LOADING,
    val buttonDisable: Boolean = true,
)
