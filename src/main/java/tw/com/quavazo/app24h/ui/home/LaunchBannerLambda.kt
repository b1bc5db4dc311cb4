/*
 * Wraps the start of a ScrollToSelectedTabCoroutine in a function with no arguments, so each call
 * launches a new coroutine in the given scope using the banner and road sign list states.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchBannerLambda(
	private val `$scope`: CoroutineScope,
	private val `$imageSpacingPx`: Float,
	private val `$bannerListState`: LazyListState,
	private val `$roadSignListState`: LazyListState,
	private val `$initialVisible`: MutableState<Float>,
	private val `$initialAutoScrolled`: MutableState<String>
) : Function0<Unit>{
	override fun invoke() {
		// The call returns at once, and the scroll runs inside the launched coroutine.
		`$scope`.launch {
			ScrollToSelectedTabCoroutine(
				`$imageSpacingPx`, `$bannerListState`, `$roadSignListState`,
				`$initialVisible`, `$initialAutoScrolled`
			).invoke()
		}
	}
}
