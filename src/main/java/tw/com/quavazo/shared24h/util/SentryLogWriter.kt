package tw.com.quavazo.shared24h.util

import co.touchlab.kermit.Severity
import co.touchlab.kermit.LogWriter as d_2
import io.sentry.kotlin.multiplatform.Sentry

/**
 * SentryLogWriter：自定義 Kermit 日誌處理器，負責將錯誤日誌轉發至 Sentry。
 */
internal class SentryLogWriter: d_2() {
    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        //只針對錯誤做上傳
        if (severity == Severity.Error) {
            // A given throwable is sent with the message attached through the scope. Otherwise a
            // RuntimeException wrapping the message is created, so an error is still passed to
            // Sentry.captureException.
            if (throwable != null) {
                Sentry.captureException(throwable, SentryMessageLambda(message))
            }
            else {
                Sentry.captureException(RuntimeException(message), SharedActions.sentryLoggerAction)
            }
        }
    }
}
