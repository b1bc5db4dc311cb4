package tw.com.quavazo.app24h.ui.search

// Forwards to the onSendSSTEvent callback.
class SendSstEventLambda(private val onSendSSTEvent: () -> Unit) {
  /**
   * Runs the callback once on every invocation.
   */
  suspend operator fun invoke() {
    // 發送 SST Event
    onSendSSTEvent.invoke()
  }
}
