package tw.com.quavazo.shared24h.util

import com.mohamedrejeb.ksoup.entities.KsoupEntities
import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlHandler
import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlParser

/**
 * Reads the HTML fragments the APIs put in names, titles, prices and image addresses, e.g.
 * "A&amp;B<br>C" or "<b>NT$99</b>".
 */
object HtmlParser {

    /**
     * The text of [html] with its tags dropped and its entities decoded ("<b>A&amp;B</b>" gives
     * "A&B"). With [keepLineBreaks] a <br> becomes a line break, else it is dropped like any tag.
     * Null for null.
     */
    fun parseHtml(html: String?, keepLineBreaks: Boolean): String? {
        if (html == null) return null
        val text = StringBuilder()
        val handler = KsoupHtmlHandler.Builder()
            .onText { text.append(it) }
            .onOpenTag { name, _, _ -> if (keepLineBreaks && name.equals("br", ignoreCase = true)) text.append('\n') }
            .build()
        val parser = KsoupHtmlParser(handler = handler)
        parser.write(html)
        parser.end()
        return text.toString()
    }

    /**
     * [url] as written in HTML, with its entities decoded ("a?x=1&amp;y=2" gives "a?x=1&y=2") and
     * surrounding blanks removed; [forceHttps] also turns "http://" and "//" into "https://".
     * Null for null.
     */
    fun parseUrl(url: String?, forceHttps: Boolean): String? {
        if (url == null) return null
        val decoded = KsoupEntities.decodeHtml(url).trim()
        if (!forceHttps) return decoded
        return when {
            decoded.startsWith("//") -> "https:$decoded"
            decoded.startsWith("http://") -> "https://" + decoded.removePrefix("http://")
            else -> decoded
        }
    }
}
