/*
 * When run as a suspend block, this switches the bottom bar to SCROLLABLE; the coroutine scope
 * argument is not used.
 */
package tw.com.quavazo.app24h.navigation

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionLiteral")
class ScrollableBottomBarLambda(
    private val changeBottomBarVisibilityStatus: (BottomBarVisibilityStatusEnum) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        changeBottomBarVisibilityStatus(BottomBarVisibilityStatusEnum.SCROLLABLE)
    }
}
