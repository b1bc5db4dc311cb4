/*
 * When isShow is false, this starts the detail hide animation and clears the selected
 * announcement; when isShow is true, it changes nothing.
 */
package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.runtime.MutableState

internal fun DetailHideEffect(
  isShow: Boolean,
  detailAnimVisibleState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
  selectedAnnouncement: MutableState<AnnouncementVo?>,
) {
  if (!isShow) {
    detailAnimVisibleState.targetState = false
    selectedAnnouncement.value = null
  }
}
