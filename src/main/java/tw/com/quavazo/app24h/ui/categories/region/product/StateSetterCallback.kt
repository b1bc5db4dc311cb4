/*
 * Applies one of many fixed update rules to a shared MutableState, picked by callbackType when the
 * object is made. Each call casts its argument to the type its branch expects, writes a derived
 * value into state, and returns Unit. A mismatched argument type throws ClassCastException.
 * Branches store text as given or reduced to digits, turn layout coordinates into root-relative
 * offsets or bounds, set or flip flags, and save, destroy or drive a WebView held in the state.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

/**
 * callbackType is fixed for each instance. Several values behave the same, for example 0 and 1, 2
 * and 3, 10, 11, 17 and 18. Any value outside 0 to 28 falls through to the script branch.
 */
class StateSetterCallback(
    val state: MutableState<Any?>,
    val callbackType: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (callbackType) {
            0 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            1 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            2 -> {
                val input = value as String
                // Keeps only digit characters, so "12-3a4" becomes "1234". isDigit also accepts
                // non-ASCII Unicode digits, which pass through unchanged.
                val digitsOnly = buildString {
                    for (ch in input) {
                        if (ch.isDigit()) {
                            append(ch)
                        }
                    }
                }
                state.value = digitsOnly
                return Unit
            }
            3 -> {
                val input = value as String
                val digitsOnly = buildString {
                    for (ch in input) {
                        if (ch.isDigit()) {
                            append(ch)
                        }
                    }
                }
                state.value = digitsOnly
                return Unit
            }
            4 -> {
                val layoutCoordinates = value as LayoutCoordinates
                val offset: IntOffset
                // Detached coordinates yield (0, 0) instead of throwing. Attached ones are
                // rounded, so a root position of (10.6, 3.2) becomes (11, 3).
                if (layoutCoordinates.isAttached) {
                    val start = layoutCoordinates.localToRoot(Offset.Zero)
                    offset = IntOffset(start.x.roundToInt(), start.y.roundToInt())
                } else {
                    offset = IntOffset(0, 0)
                }
                state.value = offset
                return Unit
            }
            5 -> {
                // The argument may be null. Any throwable or null only sets the flag to true.
                value as Throwable?
                state.value = true
                return Unit
            }
            6 -> {
                value as Throwable?
                state.value = true
                return Unit
            }
            7 -> {
                val newValue = value as TextFieldValue
                state.value = newValue
                return Unit
            }
            8 -> {
                val size = value as androidx.compose.ui.unit.IntSize
                state.value = size
                return Unit
            }
            9 -> {
                val newText = value as String
                state.value = newText
                return Unit
            }
            10 -> {
                val layoutCoordinates = value as LayoutCoordinates
                // The bounds are in root coordinates and clipped by ancestors, so an element that
                // is partly off screen gives a smaller rectangle than its own size.
                state.value = layoutCoordinates.findRootCoordinates().localBoundingBoxOf(layoutCoordinates, true)
                return Unit
            }
            11 -> {
                val layoutCoordinates = value as LayoutCoordinates
                state.value = layoutCoordinates.findRootCoordinates().localBoundingBoxOf(layoutCoordinates, true)
                return Unit
            }
            12 -> {
                val it = value as Boolean
                state.value = it
                return Unit
            }
            13 -> {
                val it = value as Boolean
                state.value = it
                return Unit
            }
            14 -> {
                // The state is saved into the Bundle before the cache is cleared and the view is
                // destroyed. A failure in destroy is logged and not rethrown, so the saved Bundle
                // stays in state.
                val webView = value as WebView
                val webViewState = Bundle()
                webView.saveState(webViewState)
                state.value = (webViewState)
                webView.clearCache(true)
                try {
                    webView.destroy()
                } catch (e: Throwable) {
                    AnalyticsTracker.logCrashEvent(e.message ?: "No message", e)
                }
                return Unit
            }
            15 -> {
                // Whatever string or null arrives, the state is reset to the empty string.
                value as String?
                state.value = ""
                return Unit
            }
            16 -> {
                val it = value as WebView
                state.value = it
                return Unit
            }
            17 -> {
                val layoutCoordinates = value as LayoutCoordinates
                state.value = layoutCoordinates.findRootCoordinates().localBoundingBoxOf(layoutCoordinates, true)
                return Unit
            }
            18 -> {
                val layoutCoordinates = value as LayoutCoordinates
                state.value = layoutCoordinates.findRootCoordinates().localBoundingBoxOf(layoutCoordinates, true)
                return Unit
            }
            19 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            20 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            21 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            22 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            23 -> {
                // The argument's value is ignored and the stored flag is inverted. The state must
                // already hold a non-null Boolean, or the cast throws.
                value as Boolean
                state.value = !(state.value as Boolean)
                return Unit
            }
            24 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            25 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            26 -> {
                val it = value as String
                state.value = it
                return Unit
            }
            27 -> {
                // Loads only when the state holds a WebView; a null state does nothing.
                val callbackUri = value as String
                (state.value as WebView?)?.loadUrl(callbackUri)
                return Unit
            }
            28 -> {
                val it = value as WebView
                state.value = it
                return Unit
            }
            else -> {
                // Backslashes are doubled before quotes are escaped, so the backslashes added for
                // quotes are not doubled again. O'Neil becomes 'O\'Neil', and a null value becomes
                // the quoted text 'null'. The function called is named by LoginManager.loginToken.
                val it = value as String?
                // Escape so the value stays inside the single-quoted JavaScript argument.
                val escaped = it?.replace("\\", "\\\\")?.replace("'", "\\'")
                val script = String.format("javascript:%s(%s)", LoginManager.loginToken, "'$escaped'")
                (state.value as WebView?)?.loadUrl(script)
                return Unit
            }
        }
    }
}
