/*
 * Latches shouldRender to true once isShow is true and never resets it.
 */
package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.runtime.MutableState

internal fun ShouldRenderEffect(
  isShow: Boolean,
  shouldRender: MutableState<Boolean>,
) {
  if (isShow) shouldRender.value = true
}
