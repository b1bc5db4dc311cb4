/*
 * Supplies announcement banner content for an AnimatedVisibility slot and wires two ways to close
 * it. The action path records show-once announcements, hides the banner and then forwards
 * navigation. The close path is a CustomerActionHandler in mode 0, which records and hides without
 * navigating.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import android.preference.PreferenceManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.customer.AnnounceBanner
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo

class AnnounceBannerVisibility(
    private val announceState: RemoteConfigItemVo,
    private val context: Context,
    private val onAction: (NavigationVo) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val onDismiss: (NavigationVo) -> Unit = { navVo ->
            if (announceState.isShowOnce) {
                val sp = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = sp.edit()
                editor.putString("announceId", announceState.id)
                editor.apply()
            }
            visibleState.value = false
            onAction(navVo)
        }

        AnnounceBanner(
            announceState,
            onDismiss,
            CustomerActionHandler(announceState, context, visibleState, 0),
            CustomerIconLambda(index, 1)
        )
    }
}
