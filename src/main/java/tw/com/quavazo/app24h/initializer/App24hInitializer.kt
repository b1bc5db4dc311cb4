package tw.com.quavazo.app24h.initializer

import kotlinx.coroutines.CompletableDeferred

/**
 * Start-up milestones that later work waits for: [initDeferred] completes when the application
 * has finished onCreate, [readyDeferred] once the user agent and advertising id are set.
 */
object App24hInitializer {
    val initDeferred = CompletableDeferred<Unit>()
    val readyDeferred = CompletableDeferred<Unit>()
}
