/*
 * Copies three domain-tag states, ecapi, ecvip and ecssl, into their matching mutable states when
 * run in a coroutine, so each mutable copy holds the tag value current at that call.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class SyncDomainTagsLambda(
    private val ecapiDomainTag: State<String?>,
    private val ecapi: MutableState<String?>,
    private val ecvipDomainTag: State<String?>,
    private val ecvip: MutableState<String?>,
    private val ecsslDomainTag: State<String?>,
    private val ecssl: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // A null tag is copied as null, clearing the target.
        ecapi.value = ecapiDomainTag.value
        ecvip.value = ecvipDomainTag.value
        ecssl.value = ecsslDomainTag.value
    }
}
