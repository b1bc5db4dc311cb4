/*
 * Hides the bottom bar only when the stored region is NORMAL and isPick is true; a null isPick or
 * a region not yet set leaves the bar unchanged.
 */
package tw.com.quavazo.app24h.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class HideBottomBarLambda(
    private val isPick: Boolean?,
    private val changeBottomBarVisibilityStatus: (BottomBarVisibilityStatusEnum) -> Unit,
    private val isNeedSpecialView: MutableState<RegionEnum?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isNeedSpecialView.value == RegionEnum.NORMAL && isPick == true)
            changeBottomBarVisibilityStatus(BottomBarVisibilityStatusEnum.HIDE)
    }
}
