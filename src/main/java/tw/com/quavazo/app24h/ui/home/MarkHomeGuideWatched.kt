/*
 * Stores the home guide flag as true in the view model's SharedPreferences, then sets
 * guideWatchedState to true on the main dispatcher. Any exception is logged under the scope's
 * class name rather than propagated, so the state stays unchanged if the write fails.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkHomeGuideWatched(private val viewModel: HomeViewModel) {
    suspend fun run(scope: CoroutineScope) {
        try {
            viewModel.sharedPreferences.edit().apply {
                putBoolean("isHomeGuideWatched", true)
                // commit writes synchronously before returning, so the state update below happens
                // only after the flag is stored.
                commit()
            }
            withContext(Dispatchers.Main) {
                viewModel.guideWatchedState.value = true
            }
        } catch (e: Exception) {
            AppLogger.logError(scope.javaClass.simpleName, null, e)
        }
    }
}
