/*
 * Packs four single-argument callbacks into one class: an integer kind picks the branch in invoke,
 * and the argument is cast to the type that branch needs. Kinds 0 and 1 configure a Sentry scope,
 * 2 applies the date pattern to a datetime format builder, and any other kind sets a Json builder
 * option.
 */
package tw.com.quavazo.shared24h.util

import kotlinx.serialization.json.JsonBuilder
import io.sentry.kotlin.multiplatform.SentryLevel
import io.sentry.kotlin.multiplatform.Scope
import kotlin.jvm.internal.Lambda
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern

/**
 * Shared callbacks: Sentry scope setup, the "yyyy/MM/dd HH:mm:ss" date format
 * and a Json builder option.
 */
@OptIn(FormatStringsInDatetimeFormats::class)
class SharedActions private constructor(private val kind: Int) : Lambda<Unit>(1), (Any) -> Unit {
    /**
     * Only these four instances exist, because the constructor is private, so kind is always 0 to
     * 3.
     */
    companion object {
        val sentryContextAction = SharedActions(0)
        val sentryLoggerAction = SharedActions(1)
        val dateFormatAction = SharedActions(2)
        val jsonConfigAction = SharedActions(3)
    }

    override fun invoke(p1: Any) {
        // An argument of the wrong type for the kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val scope = p1 as Scope
                scope.setContext("Custom Context", "Shared Context")
                scope.setTag("custom-tag", "Shared code - Android")
            }
            1 -> {
                val scope = p1 as Scope
                scope.setTag("Logger", "KMMLogger")
                scope.level = SentryLevel.ERROR
            }
            2 -> {
                val builder = p1 as DateTimeFormatBuilder
                builder.byUnicodePattern("yyyy/MM/dd HH:mm:ss")
            }
            else -> {
                val builder = p1 as JsonBuilder
                // Only ignoreUnknownKeys is set here, while JsonDecodeConfig also sets coerceInputValues,
                // encodeDefaults and isLenient.
                builder.ignoreUnknownKeys = true
            }
        }
    }
}
