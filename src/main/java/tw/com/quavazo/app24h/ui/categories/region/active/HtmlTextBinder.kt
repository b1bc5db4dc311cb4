package tw.com.quavazo.app24h.ui.categories.region.active

import android.text.Html
import android.widget.TextView
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * A binder that either forwards an integer to a callback or parses an HTML string and applies it to a `TextView`.
 *
 * The primary constructor is private. Use one of the secondary constructors to instantiate:
 *
 * - `HtmlTextBinder(onValue: (Int) -> Unit, trimWhitespace: Boolean)`: Forwards the received value to the callback unless `trimWhitespace` is true.
 * - `HtmlTextBinder(htmlText: String, trimWhitespace: Boolean)`: A general-purpose binder for any HTML text.
 *
 * @param type The type of operation, determined by the public constructor used.
 * @param trimWhitespace If true, aggressively removes whitespace and newlines from the processed text.
 * @param source The source data, which can be an integer callback or an HTML string.
 */
class HtmlTextBinder private constructor(
    private val type: BinderType,
    private val trimWhitespace: Boolean,
    private val source: Any
) : (Any?) -> Unit {

    // Secondary constructor for the integer callback version.
    constructor(onValue: (Int) -> Unit, trimWhitespace: Boolean) : this(
        type = BinderType.HEIGHT_CALLBACK,
        trimWhitespace = trimWhitespace,
        source = onValue
    )

    // Secondary constructor for the general string version.
    constructor(htmlText: String, trimWhitespace: Boolean) : this(
        type = BinderType.STRING_HTML,
        trimWhitespace = trimWhitespace,
        source = htmlText
    )

    /**
     * p1 must be an Int for HEIGHT_CALLBACK and a TextView for STRING_HTML. Anything else throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            BinderType.HEIGHT_CALLBACK -> {
                val onValue = source as (Int) -> Unit
                val value = p1 as Int
                // The cast above runs first, so a non-Int p1 still throws even when the callback
                // is skipped.
                if (trimWhitespace) return
                onValue(value)
            }
            BinderType.STRING_HTML -> {
                val htmlSource = source as String
                val view = p1 as TextView
                // Define regex patterns, IGNORE_CASE makes them robust.
                val styleRegex = Regex("""style\s*=\s*(['"]).*?\1""", RegexOption.IGNORE_CASE)
                val colorRegex = Regex("""color\s*=\s*(['"]).*?\1""", RegexOption.IGNORE_CASE)
                val bgColorRegex = Regex("""bgcolor\s*=\s*(['"]).*?\1""", RegexOption.IGNORE_CASE)
                // These patterns are only applied when trimWhitespace is set. The
                // style/color/bgcolor removal above runs in both modes.
                val pTagRegex = Regex("<p[^>]*>", RegexOption.IGNORE_CASE)
                val pEndTagRegex = Regex("</p>", RegexOption.IGNORE_CASE)
                val tagBoundaryRegex = Regex(">\\s+<")

                // 1. Remove all style, color, and bgcolor attributes using the regexes.
                var processedHtml = htmlSource
                    .replace(styleRegex, "")
                    .replace(colorRegex, "")
                    .replace(bgColorRegex, "")

                // Add advanced whitespace trimming if requested.
                if (trimWhitespace) {
                    // 1. Pre-emptively remove literal newline characters.
                    processedHtml = processedHtml.replace("\n", "")

                    // 2. Make <p> tag replacement case-insensitive and handle attributes.
                    processedHtml = pTagRegex.replace(processedHtml, "")
                    // Each paragraph ends in two line breaks, so "<p>A</p><p>B</p>" becomes
                    // "A<br><br>B<br><br>". The break after the last paragraph is trimmed after
                    // parsing.
                    processedHtml = pEndTagRegex.replace(processedHtml, "<br><br>")

                    // 3. Remove whitespace between tags, allowing for more than one space.
                    processedHtml = tagBoundaryRegex.replace(processedHtml, "><")
                }

                // 2. Parse the regex-cleaned HTML.
                val spanned = Html.fromHtml(processedHtml, Html.FROM_HTML_MODE_LEGACY)

                // 3. Trim trailing whitespace/newlines from the final Spanned object as a fallback.
                var end = spanned.length
                // This walks back over trailing whitespace, including the newlines that <br> turns
                // into. For example, "Hi\n\n" ends at 2, and an all-whitespace result becomes
                // empty.
                while (end > 0 && spanned[end - 1].isWhitespace()) {
                    end--
                }
                val trimmedSpanned = spanned.subSequence(0, end)

                // 4. Set the final, fully-trimmed text.
                view.text = trimmedSpanned
            }
        }
    }

    private enum class BinderType { HEIGHT_CALLBACK, STRING_HTML }
}
