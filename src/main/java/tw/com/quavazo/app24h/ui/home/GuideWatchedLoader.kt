package tw.com.quavazo.app24h.ui.home

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.k_2

internal class GuideWatchedLoader(
	private val `$viewModel`: HomeViewModel
) {
	suspend operator fun CoroutineScope.invoke() {
		try {
			// A missing key reads as false, so the guide counts as unwatched.
			val isGuideWatched = `$viewModel`.prefs.getBoolean("isHomeGuideWatched", false)
			withContext(Dispatchers.Main) {
				GuideWatchedSetter(
					`$viewModel`,
					isGuideWatched
				).invoke()
			}
		} catch (e: Exception) {
			// The exception is swallowed here, so guideWatchedState keeps its previous value.
			n0_2.C(k_2.a, this.javaClass, e)
		}
	}
}
