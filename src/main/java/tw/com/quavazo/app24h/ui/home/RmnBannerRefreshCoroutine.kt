/*
 * Rebuilds the RMN banner entry in a copy of homeBlockList and assigns the copy back. A null load
 * or conversion removes an existing banner. A missing banner goes in front of SPECIAL_SALE. If
 * neither block is in the list, the list is left unassigned.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope

/**
 * RMN Banner 區塊刷新流程。
 *
 *   1. 先重新整理設定資料
 *   2. 讀回 block，再交給 HomeViewModel 轉換成首頁區塊
 *   3. 用 blockId 找到目前 list 內的位置：
 *      * 原本有這個區塊 → 更新或移除
 *      * 原本沒有 → 插在 SPECIAL_SALE 的位置
 *   4. 從 HomeAnalytics.sentBlockIds 移除 RMN_BANNER
 *   5. 通知首頁區塊已變更
 * 發生例外時僅記錄，不往外拋。
 */
class RmnBannerRefreshCoroutine(
    private val viewModel: HomeViewModel,
    private val rmnBannerBlockId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.refreshStartConfig()

            val homeBlock = viewModel.homeRepository.loadBlocksByType(rmnBannerBlockId)
            val converted = homeBlock?.let { viewModel.convertHomeBlock(it) }

            // Work on a copy so the current list is untouched until the new one is assigned.
            val contents = ArrayList(viewModel.homeBlockList.value)
            val existingIndex = contents.indexOfFirst { it.blockId == rmnBannerBlockId }
            val specialSaleIndex = contents.indexOfFirst { it.blockId == HomeBlockEnum.SPECIAL_SALE.value }

            if (existingIndex != -1) {
                // 原本有這個區塊
                if (converted != null) {
                    contents[existingIndex] = converted
                } else {
                    contents.removeAt(existingIndex)
                }
                viewModel.homeBlockList.value = contents
            } else if (specialSaleIndex != -1) {
                // 原本沒有這個區塊，插到 SPECIAL_SALE 的位置
                if (converted != null) {
                    // Inserting at specialSaleIndex pushes SPECIAL_SALE down one place, e.g. index
                    // 3 puts the banner at 3 and SPECIAL_SALE at 4.
                    contents.add(specialSaleIndex, converted)
                }
                // Assigned even when converted is null, in which case the copy equals the old
                // list.
                viewModel.homeBlockList.value = contents
            }

            // 下次顯示時重新送出事件
            HomeAnalytics.sentBlockIds.remove(HomeBlockEnum.RMN_BANNER.value)
            viewModel.notifyHomeBlocksChanged()
        } catch (e: Exception) {
            // An exception from any step, including the config refresh or the load, ends up here,
            // so the analytics reset and notifyHomeBlocksChanged are skipped for that run.
            AppLogger.logError(scope.javaClass.simpleName, null, e)
        }
    }
}
