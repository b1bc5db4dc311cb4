package tw.com.quavazo.shared24h.util

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Strips HTML tags from the text and appends the result to [str].
 *
 * Every tag except `<a ...>` and `</a>` is replaced by a space; afterwards empty
 * anchors of the form `<a name="..."></a>` are replaced by a space as well.
 *
 */
internal class HtmlTagStripper(private val str: Ref.ObjectRef<String>) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(text: String) {
        // Tags become spaces so words stay apart, e.g. "a<b>c</b>" becomes "a c ". Adjacent tags
        // leave several spaces.
        str.element += text
            .replace("<(?!\\/?a\\b)[^>]+>".toRegex(), " ")
            .replace("<a\\s+name=\"[^\"]*\">\\s*</a>".toRegex(), " ")
    }
}
