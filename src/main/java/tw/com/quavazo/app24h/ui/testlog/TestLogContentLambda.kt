/*
 * Renders the test log card and adapts keyword clicks to a six-argument callback.
 * TestLogContentLambda draws a bordered column: when the entry list is non-empty, each entry goes
 * through renderKeyValue with dividers between them; otherwise formattedLogText is shown as one
 * Text. That text is built inside remember, where short logs are styled line by line into
 * punctuation, key, colon and value spans and long ones stay unstyled and may be truncated.
 * itemsHint is passed to scaledDp for the border, divider and padding sizes.
 */
package tw.com.quavazo.app24h.ui.testlog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import minolia.model.KeywordItem
import theme.bodyStyle
import theme.logBackgroundColor
import theme.logBorderColor
import theme.logCardShape
import theme.logTextColor
import theme.textStyleOf
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.ui.testlog.FlatLogEntry as LogEntry
import tw.com.quavazo.app24h.ui.testlog.renderKeyValue as LogEntryRow
import tw.com.quavazo.app24h.ui.testlog.findKeyValueSeparator as keySeparatorIndex
import tw.com.quavazo.app24h.ui.testlog.baseStyle as keyStyle

/**
 * Adapts a two-int callback into the six-argument onClick, taking the keyword and position type
 * from item.
 */
internal class KeywordClickLambda(
    private val onClick: (String, String, String, String, String, Boolean) -> Unit,
    private val item: KeywordItem,
    private val size: Int,
) : (Int, Int) -> Unit {
    override operator fun invoke(index: Int, extra: Int) {
        // The index and list size are sent as decimal strings, e.g. index 3 with size 10 gives "3"
        // and "10", followed by the literal "hot" and true.
        onClick(
            item.keyword,
            item.positionType,
            index.toString(),
            size.toString(),
            "hot",
            true
        )
    }
}

/**
 * Holds the formatted text, the scale hint for scaledDp and an optional parsed entry list; a
 * non-empty list takes precedence over the text.
 */
internal class TestLogContentLambda(
    private val formattedLogText: String,
    private val itemsHint: Int,
    private val scrollLayoutInfo: List<LogEntry>?,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(logBackgroundColor, logCardShape)
                .border(scaledDp(1, itemsHint), logBorderColor, logCardShape)
        ) {
            // A null or empty list falls back to the text branch; isNullOrEmpty also smart-casts
            // the list to non-null for the loop.
            if (!scrollLayoutInfo.isNullOrEmpty()) {
                scrollLayoutInfo.forEachIndexed { index, entry ->
                    if (index > 0) {
                        // Dividers appear only between entries, so three entries get two one-unit
                        // lines.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(scaledDp(1, itemsHint))
                                .background(logBorderColor)
                        )
                    }
                    LogEntryRow(entry)
                }
            } else {
                // Keyed on formattedLogText, so the annotated string is rebuilt only when the text
                // changes, not on every recomposition.
                val text = remember(formattedLogText) {
                    // Very long logs skip highlighting and are cut off past the limit
                    if (formattedLogText.length > 180000) {
                        AnnotatedString(
                            if (formattedLogText.length > 300000) {
                                formattedLogText.take(300000) + "\n...truncated..."
                            } else {
                                formattedLogText
                            }
                        )
                    } else {
                        val lines = formattedLogText.lines()
                        // Highlights keys and JSON punctuation line by line, keeping the indentation
                        buildAnnotatedString {
                            lines.forEachIndexed { index, line ->
                                if (line.isNotEmpty()) {
                                    // indexOfFirst gives -1 for an all-whitespace line; taking the
                                    // whole line as indent leaves rest empty, so only the
                                    // whitespace is appended.
                                    var indentEnd = line.indexOfFirst { !it.isWhitespace() }
                                    if (indentEnd == -1) {
                                        indentEnd = line.length
                                    }
                                    val indent = line.substring(0, indentEnd)
                                    val rest = line.substring(indentEnd)
                                    append(indent)
                                    if (rest.isNotBlank()) {
                                        // A rest made only of braces, brackets and commas, e.g.
                                        // "}," or "[", is styled entirely as punctuation.
                                        if (rest.all { it == '{' || it == '}' || it == '[' || it == ']' || it == ',' }) {
                                            withStyle(punctuationStyle) { append(rest) }
                                        } else {
                                            val separator = keySeparatorIndex(rest)
                                            // A result of zero or less, which includes a separator
                                            // at the very start, splits off no key and sends the
                                            // whole rest through appendValue.
                                            if (separator <= 0) {
                                                appendValue(this, rest)
                                            } else {
                                                // If separator is 5, characters 0 to 4 form the
                                                // trimmed key and 6 onward the untrimmed value; the
                                                // character at 5 is replaced by a punctuation-styled
                                                // ':'.
                                                val key = rest.substring(0, separator).trim()
                                                val value = rest.substring(separator + 1)
                                                withStyle(keyStyle) { append(key) }
                                                withStyle(punctuationStyle) { append(":") }
                                                appendValue(this, value)
                                            }
                                        }
                                    }
                                }
                                // A newline is appended between lines but not after the last, so
                                // the line count matches the input and any CRLF breaks come back
                                // as plain newlines.
                                if (index != lines.lastIndex) {
                                    append("\n")
                                }
                            }
                        }
                    }
                }
                // Only the text branch reaches this; the body style is recolored with
                // logTextColor, set to normal weight and given a fixed 20.sp line height.
                Text(
                    text = text,
                    modifier = Modifier.padding(scaledDp(12, itemsHint)),
                    style = textStyleOf(bodyStyle).copy(
                        color = logTextColor,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}
