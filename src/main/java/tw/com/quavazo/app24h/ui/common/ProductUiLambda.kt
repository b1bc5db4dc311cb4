/*
 * Applies the text string to a Compose modifier, a semantics receiver or a view container. The
 * kind value chooses both the argument type and the action. Callers must pass an argument of the
 * type that the chosen kind casts to, or invoke throws ClassCastException. Kinds that take a
 * Modifier return whatever testTag or formatTag returns, and the rest return Unit.
 */
package tw.com.quavazo.app24h.ui.common

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import androidx.compose.ui.semantics.contentDescription

/**
 * Shared body of several UI lambdas; [kind] selects which one runs.
 */
class ProductUiLambda(
    @JvmField val text: String?,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any =
        when (kind) {
            // Kinds 0 through 8 and 12 all set text as the modifier's test tag unchanged. Text
            // must be non-null here, because !! throws otherwise.
            0 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            1 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            2 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            3 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            4 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            5 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            6 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            7 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            8 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            9 -> {
                // Kinds 9, 11 and 13 set the semantics content description to text, which must
                // also be non-null.
                val receiver = arg as SemanticsPropertyReceiver
                receiver.contentDescription = text!!
                Unit
            }
            10 -> {
                val frameLayout = arg as FrameLayout
                // Loads text as HTML into the child view tagged productDetailWebView. If no such
                // child exists nothing happens, and a child that is not a WebView makes the cast
                // throw.
                frameLayout.findViewWithTag<View>("productDetailWebView")?.let { v: View ->
                    (v as WebView).loadDataWithBaseURL("https://shop.example/", text!!, "text/html", "UTF-8", null)
                }
                Unit
            }
            11 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.contentDescription = text!!
                Unit
            }
            12 -> {
                val modifier = arg as Modifier
                modifier.testTag(text!!)
            }
            13 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.contentDescription = text!!
                Unit
            }
            14 -> {
                val modifier = arg as Modifier
                // Kinds 14 to 17 pass text to formatTag without a null check, along with the count
                // 1 and a pattern with a single %s slot. Only the pattern suffix differs between
                // these kinds.
                ComposeUtilsKt.formatTag(arrayOf<Any?>(text), 1, "%s_button_mixbar_sort", modifier)
            }
            15 -> {
                val modifier = arg as Modifier
                ComposeUtilsKt.formatTag(arrayOf<Any?>(text), 1, "%s_button_mixbar_hotsale", modifier)
            }
            16 -> {
                val modifier = arg as Modifier
                ComposeUtilsKt.formatTag(arrayOf<Any?>(text), 1, "%s_button_mixbar_newListing", modifier)
            }
            17 -> {
                val modifier = arg as Modifier
                ComposeUtilsKt.formatTag(arrayOf<Any?>(text), 1, "%s_button_mixbar_price", modifier)
            }
            else -> {
                val modifier = arg as Modifier
                // Any kind outside 0 to 17 lands here, so an unexpected kind still requires a
                // Modifier argument.
                ComposeUtilsKt.formatTag(arrayOf<Any?>(text), 1, "%s_select_Category", modifier)
            }
        }
}
