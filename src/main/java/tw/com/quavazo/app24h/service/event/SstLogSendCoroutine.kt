/*
 * Routes an SST log body: a body with v2 params goes to processEvent, and any other body sends its
 * v1 params with the session id from resolveSessionId.
 */
package tw.com.quavazo.app24h.service.event

suspend fun sstLogSendCoroutine(sstLogBody: SstLogVo) {
    if (sstLogBody.v2params != null) {
        SstEventTracker.processEvent(sstLogBody)
    } else {
        val sessionId = SstEventTracker.resolveSessionId()
        SstEventTracker.sendSstEvent(
            eventName = sstLogBody.eventName, params = sstLogBody.v1params, sessionId = sessionId
        )
    }
}
