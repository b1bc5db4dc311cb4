/*
 * Builds the customer home layout from the block response fetched through runSafely, collecting
 * block kinds in the order the response lists them. Icon grids become RemoteConfigItemVo lists,
 * with the local icon and nav ids looked up by item id, and each list goes to the state picked by
 * the grid's block id. Other block types are kept only when their block id matches a fixed string.
 * Both the empty path and the normal path end by publishing the collected list to bannersState and
 * setting visibleState to false.
 */
package tw.com.quavazo.app24h.ui.customer

import app.vo.AnnounceBar
import app.vo.BlockResponse
import app.vo.IconGrid
import app.vo.IconGridItemVo
import network.model.NoticeBar
import app.vo.ProductGrid
import app.vo.ProductScroll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.RemoteConfigItemVo

internal suspend fun CustomerHomeViewModel.loadBlocks(scope: CoroutineScope, forceRefresh: Boolean) {
    val response = runSafely(RefreshListLambda(this, forceRefresh)) as BlockResponse?
    val mappedBlocks = mutableListOf<CustomerBlockType>()
    // A null response publishes an empty list, so any earlier layout is replaced with no blocks.
    if (response == null) {
        bannersState.value = mappedBlocks
        visibleState.value = false
        return
    }
    response.blocks.forEach { block ->
        when (block) {
            is IconGrid -> {
                // Blank strings are normalised: a url of "  " becomes null, while a blank or null
                // iconSrc becomes "".
                val remoteItems = block.items.map { item: IconGridItemVo ->
                    val pair = AppStartupManager.findItemIconById(item.id)
                    val localRes = pair.first
                    val navItemId = pair.second
                    RemoteConfigItemVo(
                        id = item.id,
                        label = item.label,
                        iconName = "",
                        iconSrc = item.iconSrc.takeIf { !it.isNullOrBlank() } ?: "",
                        url = item.url?.takeIf { it.isNotBlank() },
                        botUrl = item.botUrl?.takeIf { it.isNotBlank() },
                        firebaseEvent = item.firebaseEvent?.takeIf { it.isNotBlank() },
                        localResId = localRes,
                        navItemId = navItemId,
                        false,
                    )
                }
                // Unmatched ids drop the items. "shortcut_bar" fills productState but adds no
                // block type.
                when (block.blockId) {
                    "shortcut_bar" -> productState.value = remoteItems
                    "csMainHelpCenter" -> {
                        inboxState.value = remoteItems
                        mappedBlocks.add(CustomerBlockType.HELP_CENTER)
                    }
                    "csMainActivities" -> {
                        couponState.value = remoteItems
                        mappedBlocks.add(CustomerBlockType.ACTIVITIES)
                    }
                    "csMainServices" -> {
                        mallState.value = remoteItems
                        mappedBlocks.add(CustomerBlockType.SERVICES)
                    }
                }
            }
            is AnnounceBar -> if (block.blockId == "announce_bar") {
                loadBindNotice()
                mappedBlocks.add(CustomerBlockType.ANNOUNCE_BAR)
            }
            is NoticeBar -> if (block.blockId == "notice_bar") {
                orderState.value = loadOrderList()
                mappedBlocks.add(CustomerBlockType.NOTICE_BAR)
            }
            is ProductScroll -> if (block.blockId == "member_trace") {
                mappedBlocks.add(CustomerBlockType.MEMBER_TRACE)
            }
            is ProductGrid -> if (block.blockId == "guess_you_like") {
                // The previous job is cancelled before the new launch, so a repeated load leaves
                // only one initFlowValue coroutine running.
                job?.cancel()
                job = scope.launch {
                    initFlowValue()
                }
                mappedBlocks.add(CustomerBlockType.GUESS_YOU_LIKE)
            }
            else -> Unit
        }
    }
    // Blocks with unknown types or ids are absent here.
    bannersState.value = mappedBlocks
    visibleState.value = false
}
