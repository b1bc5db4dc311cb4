/*
 * Passes each value from the shared preference flow to onPreferenceChanged, dropping an unfinished
 * call when a newer value arrives.
 */
package tw.com.quavazo.app24h

import kotlinx.coroutines.flow.collectLatest
import tw.com.quavazo.app24h.util.PreferenceFlowHolder

suspend fun ActivityStateCollector(
    activity: MainActivity
) {
    PreferenceFlowHolder.flow.collectLatest { value ->
        onPreferenceChanged(activity, value)
    }
}
