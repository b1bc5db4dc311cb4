/*
 * Resolves a pending announcement key into the selected announcement, then clears the key from the
 * back stack entry so that it is consumed once.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo

fun AnnouncementSelectAction(
    announcementPno: String?,
    navBackStackEntry: NavBackStackEntry,
    announcements: State<List<AnnouncementVo>?>,
    announcementVo: MutableState<AnnouncementVo?>,
) {
    if (announcementPno == null) return

    if (announcements.value == null) return

    if (announcementPno.isNotEmpty() == true) {
        announcementVo.value = announcements.value?.find {
            it.pNo == announcementPno
        }
    }
    // An empty key or an unmatched key still reaches this line, and an unmatched key also sets
    // announcementVo to null. A null key or an unloaded list returns earlier and leaves the key
    // stored for a later call.
    navBackStackEntry.savedStateHandle.remove<Any>("announcementPno")
}
