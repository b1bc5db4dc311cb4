/*
 * Chooses the selected road sign each time its DisposableEffect runs. A changed default id wins;
 * otherwise a new, non-blank return-to-home timestamp resets the selection. The previous default
 * is stored only on dispose, so the next run compares against the id this run saw.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RoadSignDisposableEffect(
	private val `$defaultRoadSignId`: String,
	private val `$backToHomeTs`: String,
	private val `$scope`: CoroutineScope,
	private val `$previousDefaultRoadSignId$delegate`: MutableState<String>,
	private val `$selectedRoadSign$delegate`: MutableState<String>,
	private val `$processedBackToHomeTs$delegate`: MutableState<String>,
	private val `$imageSpacingPx`: Float,
	private val `$roadSignListState`: LazyListState,
	private val `$initialVisible`: MutableState<Boolean>
): Function1<DisposableEffectScope,DisposableEffectResult>{
	override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
		// Log tag and message are built but not written anywhere
		DisposableEffectScope::class.simpleName
		val message =
			"previousDefaultRoadSignId=> ${`$previousDefaultRoadSignId$delegate`.value} defaultRoadSignId=> ${`$defaultRoadSignId`} selectedRoadSign=> ${`$selectedRoadSign$delegate`.value} backToHomeTs=> ${`$backToHomeTs`} processedBackToHomeTs=> ${`$processedBackToHomeTs$delegate`.value}"
		// For example, with previous "A" and default "B" the selection becomes "B", the timestamp
		// branch is skipped and processedBackToHomeTs stays unchanged.
		if (`$defaultRoadSignId` != `$previousDefaultRoadSignId$delegate`.value) {
			`$selectedRoadSign$delegate`.value = `$defaultRoadSignId`
		} else {
			// A blank timestamp, or one already handled, leaves the selection untouched.
			if (`$backToHomeTs`.isNotBlank() && `$backToHomeTs` != `$processedBackToHomeTs$delegate`.value) {
				// 回到首頁的時間有變更
				`$selectedRoadSign$delegate`.value = `$defaultRoadSignId`
				// Recording the timestamp makes this reset happen only once for each timestamp
				// value.
				`$processedBackToHomeTs$delegate`.value = `$backToHomeTs`

				`$scope`.launch {
					`$initialVisible`.value = true
				}
			}
		}

		return disposableEffectScope.onDispose { `$previousDefaultRoadSignId$delegate`.value = `$defaultRoadSignId` }
	}
}
