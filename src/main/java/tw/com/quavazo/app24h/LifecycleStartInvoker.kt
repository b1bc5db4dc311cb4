/*
 * Runs the listener's action once, directly in the caller's suspending context.
 */
package tw.com.quavazo.app24h

suspend fun LifecycleStartInvoker(
    lifecycle: LifecycleListener
) {
    lifecycle.action.invoke()
}
