/*
 * Each call sends one event log entry, pairing the prefixed name with the fixed value 2.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger

object PostOrderReturnEvent {


    /**
     * 單據明細記錄，以 "orderReturn_" 加上 [uriStr] 送出事件。
     */
    suspend operator fun invoke(uriStr: String) {
        // For example, a uriStr of "a/b" gives the event name "orderReturn_a/b".
        val activeParams1 = "orderReturn_" + uriStr
        EventLogger.logEvent3(EcssLogEntry(activeParams1, 2))
    }
}
