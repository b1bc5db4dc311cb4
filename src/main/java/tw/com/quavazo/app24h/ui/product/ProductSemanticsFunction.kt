/*
 * One function object whose field chooses what is done to p1, with itemIsLogin as the shared flag.
 * It can set a semantics content description, test a product card, clean up a regex match, or set
 * a pop-up-to inclusive flag. p1 is cast to the type each branch expects, so a mismatched argument
 * throws ClassCastException. Branches 2, 3 and 4 return their result, and the others return Unit.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.PopUpToBuilder
import java.net.URLDecoder
import tw.com.quavazo.app24h.ui.common.ProductSearchVo as ProductCardVo
import tw.com.quavazo.app24h.ui.testlog.TRAILING_DELIMITERS

class ProductSemanticsFunction(
    private val field: Int,
    private val itemIsLogin: Boolean
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (field) {
            0 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.contentDescription = "isTracked=" + itemIsLogin
            }

            1 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.contentDescription = itemIsLogin.toString()
            }

            // True only when the flag is set and the card is an ebook.
            2, 3 -> {
                val it = p1 as ProductCardVo
                return itemIsLogin && it.isEbook
            }

            4 -> {
                val destination = p1 as MatchResult
                val original = destination.value
                val destinationDelimiter: String
                val urls: String
                var decoded: String
                if (itemIsLogin) {
                    var end = original.length
                    // Trailing characters found in TRAILING_DELIMITERS are cut off and kept, then
                    // appended unchanged after decoding. With the flag false, nothing is stripped.
                    while (end > 0 && original[end - 1] in TRAILING_DELIMITERS) {
                        end--
                    }
                    urls = original.substring(0, end)
                    destinationDelimiter = original.substring(end)
                } else {
                    urls = original
                    destinationDelimiter = ""
                }
                decoded = urls
                // Decoding runs only when a percent escape may be present. A malformed escape
                // throws, and decoded keeps the undecoded text.
                if (urls.contains('%')) {
                    try {
                        // Plus signs are escaped first so that URLDecoder keeps them as '+'
                        // instead of turning them into spaces.
                        val parts = decoded.replace(oldValue = "+", newValue = "%2B")
                        decoded = URLDecoder.decode(parts, Charsets.UTF_8.name())
                    } catch (ignored: IllegalArgumentException) {
                        // Swallow it.
                    }
                }
                return (decoded + destinationDelimiter)
            }

            else -> {
                val it = p1 as PopUpToBuilder
                it.inclusive = itemIsLogin
            }
        }
        return Unit
    }
}
