/*
 * Wraps a two-argument function as a three-argument one, and `kind` decides how the arguments are
 * read: kind 2 runs it as composable content with a Composer and change bits, and any other kind
 * passes a String and a Boolean through.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.Composer

internal class ComposableLambdaAdapter(
    val kind: Int,
    val delegate: kotlin.jvm.functions.Function2<*, *, *>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            2 -> {
                // `p1` is unused here, and the delegate always receives the composer with 0 as its
                // change bits.
                val changed = p3 as Int
                val composer = p2 as Composer
                // Runs the content only when its inputs changed, otherwise skips the group
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    (delegate as kotlin.jvm.functions.Function2<Composer, Int, Unit>).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val keyword = p1 as String
                val flag = p2 as Boolean
                (delegate as kotlin.jvm.functions.Function2<String, Boolean, Unit>).invoke(keyword, flag)
            }
        }
    }
}
