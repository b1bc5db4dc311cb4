/*
 * Turns home block events into view model calls. The nested handler calls onHomeDisposed when its
 * DisposableEffect is disposed.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class HomeBlockListener(
	private val `$viewModel`: HomeViewModel
): Function1<HomeBlockEnum,Unit>{
	override fun invoke(homeBlockEnum: HomeBlockEnum) {
		// Only SPECIAL_SALE triggers an action, and every other block value is ignored.
		when (homeBlockEnum) {
			HomeBlockEnum.SPECIAL_SALE -> {
				`$viewModel`.onSpecialSale()
			}
			else -> {}
		}

	}

	class DisposableEffectHandler(
		private val `$viewModel`: HomeViewModel
	): Function1<DisposableEffectScope,DisposableEffectResult>{
		override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
			return disposableEffectScope.onDispose { `$viewModel`.onHomeDisposed() } // as HomeScreen's DisposableEffect
		}
	}

}
