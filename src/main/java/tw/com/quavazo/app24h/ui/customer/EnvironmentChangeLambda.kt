/*
 * Reacts to an environment switch inside a coroutine: when the environment moves away from
 * SPECIFIED_DOMAIN, it resets the domains through AppState with empty strings, then records the
 * current value as the previous one.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.EnvironmentType

class EnvironmentChangeLambda(
    private val context: Context,
    private val preEnvironment: MutableState<EnvironmentType?>,
    private val currentEnvironment: State<EnvironmentType?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        if (currentEnvironment.value != EnvironmentType.SPECIFIED_DOMAIN && preEnvironment.value == EnvironmentType.SPECIFIED_DOMAIN) {
            AppState.configureDomains(context, "", "", "")
        }
        // Updating the previous value after the check makes the reset run once per transition, not
        // on every call outside SPECIFIED_DOMAIN.
        preEnvironment.value = currentEnvironment.value
    }
}
