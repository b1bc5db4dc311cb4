/*
 * Routes Kermit log entries either to standard output as one formatted line or to Android Logcat,
 * where warnings, errors and asserts go through Sentry's Logcat adapter instead of
 * android.util.Log. A kind 1 writer builds its own kind 0 writer as its delegate. If any Logcat or
 * adapter call throws, it hands the same entry to that delegate, so the entry is printed rather
 * than lost.
 */
package logging

import android.util.Log
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import io.sentry.android.core.SentryLogcatAdapter

// kind 0 prints to stdout; kind 1 writes to Logcat and falls back to a kind 0 writer on failure
class KermitLogWriter(
  messageStringFormatter: LogSeverityProvider,
  val kind: Int
) : LogWriter() {

  /**
   * For kind 1 this is the stdout writer used as the fallback; for kind 0 it just holds the
   * formatter, which the kind 0 path never reads.
   */
  val delegate: Any = if (kind == 1) KermitLogWriter(messageStringFormatter, 0) else messageStringFormatter

  override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
    when (kind) {
      0 -> {
        // For severity Info, tag Net and message ok this builds "Info: (Net) ok"; with an empty
        // tag the parentheses are dropped, giving "Info: ok".
        val formattedMessage = "$severity:".let {
          if (tag.isNotEmpty()) {
            "$it ($tag)"
          } else {
            it
          }
        } + " $message"
        println(formattedMessage)
        throwable?.printStackTrace()
      }
      else -> {
        try {
          when (throwable) {
            null -> when (severity) {
              Severity.Verbose -> Log.v(tag, message)
              Severity.Debug -> Log.d(tag, message)
              Severity.Info -> Log.i(tag, message)
              Severity.Warn -> SentryLogcatAdapter.w(tag, message)
              Severity.Error -> SentryLogcatAdapter.e(tag, message)
              Severity.Assert -> SentryLogcatAdapter.wtf(tag, message)
            }
            else -> when (severity) {
              Severity.Verbose -> Log.v(tag, message, throwable)
              Severity.Debug -> Log.d(tag, message, throwable)
              Severity.Info -> Log.i(tag, message, throwable)
              Severity.Warn -> SentryLogcatAdapter.w(tag, message, throwable)
              Severity.Error -> SentryLogcatAdapter.e(tag, message, throwable)
              Severity.Assert -> SentryLogcatAdapter.wtf(tag, message, throwable)
            }
          }
        } catch (error: Exception) {
          (delegate as KermitLogWriter).log(severity, message, tag, throwable)
        }
      }
    }
  }
}
