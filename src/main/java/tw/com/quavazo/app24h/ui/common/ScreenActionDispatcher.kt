/*
 * Dispatches one of four screen actions chosen by kind, and the type of the return value depends
 * on which one runs. Kind 0 raises window brightness and returns a DisposableEffectResult that
 * restores it. Kind 1 asks AppState to fetch remote config. Kind 2 sets a semantics content
 * description. Any other kind wraps a Modifier with clickableWithEventDefaults. Kinds 0 and 1
 * ignore the argument; the other kinds cast it, so an argument of the wrong type throws
 * ClassCastException.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import android.view.WindowManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.ui.search.InitialStateSupplier
import tw.com.quavazo.app24h.util.buildSstLogSession
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.findActivity
import androidx.compose.ui.semantics.contentDescription

class ScreenActionDispatcher(
    private val context: Context,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val act = context.findActivity()
            val w = act?.window
            val params = w?.attributes
            // The old brightness is saved before the override so that dispose can put it back;
            // with no activity or window it falls back to BRIGHTNESS_OVERRIDE_NONE.
            val originalBrightness = params?.screenBrightness ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            params?.screenBrightness = 1f
            // The new brightness takes effect only when the attributes are assigned back to the
            // window.
            w?.attributes = params
            object : androidx.compose.runtime.DisposableEffectResult {
                override fun dispose() {
                    val p = w?.attributes
                    p?.screenBrightness = originalBrightness
                    if (p != null) w?.attributes = p
                }
            }
        }
        1 -> {
            AppState.fetchRemoteConfig(context)
            Unit
        }
        2 -> {
            val block = p1 as SemanticsPropertyReceiver
            val description = context.buildSstLogSession()
            // A blank description is stored as an empty string.
            block.contentDescription = if (description.isBlank()) "" else description
            Unit
        }
        else -> {
            val base = p1 as Modifier
            base.clickableWithEventDefaults(context, onSubSuccessLog = InitialStateSupplier(1))
        }
    }
}
