/*
 * Wraps a formatLogContent call on the stored text and decode flag as a suspend block returning
 * the string.
 */
package tw.com.quavazo.app24h.ui.testlog

import kotlinx.coroutines.CoroutineScope

public class DecodeTextCoroutine(
    private val rawText: String,
    private val decodeUrlEncodedText: Boolean,
) : suspend (CoroutineScope) -> String {
    public override suspend fun invoke(scope: CoroutineScope): String {
        return formatLogContent(rawText, decodeUrlEncodedText)
    }
}
