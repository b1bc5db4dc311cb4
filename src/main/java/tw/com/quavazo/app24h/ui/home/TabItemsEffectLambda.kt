/*
 * Handles a road sign tab click from its index, its item and whether auto scrolling caused it. It
 * does so by launching RoadSignTabClickLambda on the IO dispatcher with the screen's shared
 * selection, scroll and visibility state.
 */
package tw.com.quavazo.app24h.ui.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.TabItemVo

internal class TabItemsEffectLambda(
	private val `$scope`: CoroutineScope,
	private val `$tabItems`: List<TabItemVo>,
	private val `$viewModel`: HomeViewModel,
	private val `$context`: Context,
	private val `$selectedTab$delegate`: State<String?>,
	private val `$scrollState`: MutableState<Map<String, Int>>,
	private val `$selectedIndex$delegate`: State<Int?>,
	private val `$initialVisible`: MutableState<Boolean>,
	private val `$imageSpacingPx`: Float,
	private val `$listState`: LazyListState,
	private val `$initialAutoScrolled`: MutableState<Boolean>
) : Function3<Int, TabItemVo, Boolean, Unit>{
	override fun invoke(
		idx: Int,
		tabItemVo: TabItemVo,
		isAutoScroll: Boolean
	) {
		// The launch returns at once, so the caller gets control back before the click is
		// processed on the IO dispatcher.
		`$scope`.launch(Dispatchers.IO) {
			RoadSignTabClickLambda(
				tabItemVo, idx, isAutoScroll, `$tabItems`,
				`$viewModel`, `$scope`, `$context`, `$selectedTab$delegate`, `$scrollState`, `$selectedIndex$delegate`,
				`$initialVisible`, `$imageSpacingPx`, `$listState`,
				`$initialAutoScrolled`
			).invoke()
		}
	}
}
