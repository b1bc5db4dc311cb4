/*
 * When isShow is true and an initial announcement exists, this selects it and makes the detail
 * animation visible; otherwise state stays untouched.
 */
package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.runtime.MutableState

internal fun DetailShowEffect(
  isShow: Boolean,
  initialAnnouncement: AnnouncementVo?,
  detailAnimVisibleState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
  selectedAnnouncement: MutableState<AnnouncementVo?>,
) {
  if (isShow) {
    initialAnnouncement?.let {
      selectedAnnouncement.value = it
      detailAnimVisibleState.targetState = true
    }
  }
}
