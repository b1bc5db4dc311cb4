/*
 * Reads the home-guide-watched flag from prefs and hands it to GuideWatchedSetter on the main
 * dispatcher. Any exception is logged, not rethrown.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GuideWatchedLoader(
	private val `$viewModel`: HomeViewModel
) {
	suspend operator fun CoroutineScope.invoke() {
		try {
			// A missing key reads as false.
			val isGuideWatched = `$viewModel`.prefs.getBoolean("isHomeGuideWatched", false)
			withContext(Dispatchers.Main) {
				GuideWatchedSetter(
					`$viewModel`,
					isGuideWatched
				).invoke()
			}
		} catch (e: Exception) {
			AppLogger.logError(this.javaClass.simpleName, null, e)
		}
	}
}
