package tw.com.quavazo.shared24h.util

import io.sentry.kotlin.multiplatform.SentryLevel
import io.sentry.kotlin.multiplatform.Scope as b_2
import kotlin.jvm.internal.Lambda

/**
 * Sentry scope callback: tags the KMM logger, sets the ERROR level and,
 * when the message is not blank, hands it to the scope.
 */
internal class SentryMessageLambda(private val message: String) : Lambda<Unit>(1), (b_2) -> Unit {
    override fun invoke(scope: b_2) {
        scope.setTag("Logger", "KMMLogger")
        scope.level = SentryLevel.ERROR
        // A blank message is not handed to the scope. The tag and ERROR level are still set.
        if (message.isNotBlank()) {
            scope.a.l(message)
        }
    }
}
