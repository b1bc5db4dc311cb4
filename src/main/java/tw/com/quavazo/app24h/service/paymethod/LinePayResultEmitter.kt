/*
 * A suspend block that logs one EcssLogEntry named orderReturn_linePayResult_ plus the query
 * string, with 2 as its second argument.
 */
package tw.com.quavazo.app24h.service.paymethod

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger

class LinePayResultEmitter(
    private val queryString: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null queryString is joined as the text "null".
        EventLogger.logEvent3(EcssLogEntry("orderReturn_linePayResult_" + queryString, 2))
    }
}
