package tw.com.quavazo.app24h.service

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Small helpers shared by screens, called from Kotlin and Java alike (hence an object with static
 * members).
 */
object ComposeUtilsKt {

    /**
     * Tags [modifier] for UI tests with [format] filled in by the first [count] of [args], e.g.
     * ("orderdtl_payment_%d_method_text", 2) gives "orderdtl_payment_2_method_text".
     */
    @JvmStatic
    fun formatTag(args: Array<Any?>, count: Int, format: String, modifier: Modifier): Modifier =
        modifier.testTag(String.format(format, *args.copyOf(count)))

    @JvmStatic
    fun applyFormatTag(args: Array<Any?>, count: Int, format: String, modifier: Modifier): Modifier =
        formatTag(args, count, format, modifier)

    @JvmStatic
    fun formattedTestTag(args: Array<Any?>, count: Int, format: String, modifier: Modifier): Modifier =
        formatTag(args, count, format, modifier)

    @JvmStatic
    fun formatTestTag(args: Array<Any?>, count: Int, format: String, modifier: Modifier): Modifier =
        formatTag(args, count, format, modifier)

    @JvmStatic
    fun testTagFormattedModifier(args: Array<Any?>, count: Int, format: String, modifier: Modifier): Modifier =
        formatTag(args, count, format, modifier)

    /** A list state that starts empty. */
    @JvmStatic
    fun createEmptyFlow(): MutableStateFlow<Any> = MutableStateFlow(ArrayList<Any?>())

    /** Logs how long a step of [source] took: [message] followed by the milliseconds. */
    @JvmStatic
    fun elapsedMessage(reflectionFactory: Any?, source: Class<*>, message: String, elapsedMillis: Long) {
        AppLogger.logDebug(source.simpleName, message + elapsedMillis)
    }
}
