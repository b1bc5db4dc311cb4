/*
 * A callback that configures a Sentry scope by tagging it sendEcsslAccessLog and attaching the
 * given URL as context.
 */
package tw.com.quavazo.shared24h.network.api

import io.sentry.kotlin.multiplatform.Scope

class SentryAccessLogScope(
    private val url: String
) : (Scope) -> Unit {
    override fun invoke(scope: Scope) {
        scope.also { ktScope ->
            ktScope.setTag("sendEcsslAccessLog", "sendEcsslAccessLog")
            ktScope.setContext("url", url)
        }
    }

}
