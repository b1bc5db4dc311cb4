package tw.com.quavazo.shared24h.network.api

import io.sentry.kotlin.multiplatform.Scope as b_2

/**
 * Runs against the scope it is handed, tagging it with the url given at construction.
 */
class SentryAccessLogScope(
    private val url: String
) : (b_2) -> Unit {
    override fun invoke(scope: b_2) {
        scope.also { ktScope ->
            ktScope.setTag("sendEcsslAccessLog", "sendEcsslAccessLog")
            ktScope.setContext("url", url)
        }
    }

}
