/*
 * Reloads the blocks, reads the special-sale block by id, and replaces its entry in blockVos. If
 * no block data is found, the entry is removed instead. If the current list holds no block with
 * that id, nothing is changed.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.model.entity.HomeBlock

/**
 * 重新載入區塊後更新特賣區塊, 查無資料時從列表移除該區塊
 */
suspend fun HomeViewModel.SpecialSaleBlockUpdater(scope: CoroutineScope, specialSaleBlockId: String) {
    try {
        loadBlocks()

        val block: HomeBlock? = blockDao.loadBlocksByType(specialSaleBlockId)
        val updatedVo = block?.let { toBlockVo(it) }
        val currentList = blockVos.value.toMutableList()
        val specialSaleIndex = currentList.indexOfFirst { it.blockId == specialSaleBlockId }
        if (specialSaleIndex == -1) return

        if (updatedVo != null) {
            currentList[specialSaleIndex] = updatedVo
        } else {
            currentList.removeAt(specialSaleIndex)
        }
        // A new list is assigned to blockVos, and the previous list is left as it was.
        blockVos.value = currentList
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops. Any other exception is logged
        // under the scope's class name.
        if (e is CancellationException) throw e
        AppLogger.logError(scope.javaClass.simpleName, null, e)
    }
}
