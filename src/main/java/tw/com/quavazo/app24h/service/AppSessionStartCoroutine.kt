package tw.com.quavazo.app24h.service

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The application's start-up job on AppSession.scope: loads the cached splash configs and the icon
 * state (see preloadConfig) before the first activity reads them.
 */
class AppSessionStartCoroutine(
    private val context: Context,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        context.preloadConfig()
    }
}
