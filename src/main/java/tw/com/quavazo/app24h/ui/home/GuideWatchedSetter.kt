/*
 * Writes a boolean fixed at construction into the view model's guideWatchedState.
 */
package tw.com.quavazo.app24h.ui.home

internal class GuideWatchedSetter(
	private val `$viewModel`: HomeViewModel,
	private val `$isGuideWatched`: kotlin.Boolean
) {
	operator fun invoke() {
		`$viewModel`.guideWatchedState.value = `$isGuideWatched`
	}
}
