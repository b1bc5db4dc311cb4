package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.animation.core.W_2
import androidx.compose.runtime.MutableState

internal fun DetailHideEffect(
  isShow: Boolean,
  detailAnimVisibleState: W_2,
  selectedAnnouncement: MutableState<AnnouncementVo?>,
) {
  // Hiding clears the selection, so the next show starts from initialAnnouncement.
  if (!isShow) {
    detailAnimVisibleState.b(false)
    selectedAnnouncement.value = null
  }
}
