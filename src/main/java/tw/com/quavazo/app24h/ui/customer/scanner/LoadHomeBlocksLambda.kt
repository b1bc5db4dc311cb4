/*
 * Loads the index block, then turns each stored block whose style is in a fixed header set into a
 * view object. COV and BUT results go into maps keyed by styleId, and all other results go into a
 * list. The results replace the contents of ordersState, addressMapState and stockMapState in
 * place. Exceptions are logged, and the loading flag is set to true either way.
 */
package tw.com.quavazo.app24h.ui.customer.scanner
import tw.com.quavazo.app24h.ui.home.HomeViewModel

import tw.com.quavazo.shared24h.util.AppLogger


import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeBlockVo

internal suspend fun HomeViewModel.loadHomeBlocks(ts: String) {
    // This call completes before blockState is filtered below.
    loadIndexBlock(ts)
    val copyDMap = stockMapState
    val copyAMap = addressMapState
    val copyCoupons = ordersState

    try {
        val exBlockList = listOf(
            HomeBlockEnum.HER.value, HomeBlockEnum.HERO2.value, HomeBlockEnum.GOLD.value,
            HomeBlockEnum.DOT.value, HomeBlockEnum.FES.value,
            HomeBlockEnum.COV.value, HomeBlockEnum.BUT.value
        )

        // Keeps only the map entries whose block style is in exBlockList. If none match, the three
        // targets keep their old contents.
        val copy = blockState.value.filter { exBlockList.contains(it.value.styleId) }
        if (copy.isNotEmpty()) {
            val homeBlock = mutableListOf<HomeBlockVo>()
            val blockData = hashMapOf<String, Any?>()
            val copyBlock = hashMapOf<String, HomeBlockVo>()
            copy.forEach {
                // Parsed without slide patterns, and null results are dropped.
                val orderData = it.value.parseHomeBlock(null, null)
                orderData?.let { order ->
                    when (order.styleId) {
                        // A second block with the same style overwrites the first in both maps.
                        HomeBlockEnum.COV.value, HomeBlockEnum.BUT.value -> {
                            blockData[order.styleId] = order.blockData
                            copyBlock[order.styleId] = order
                        }
                        else -> {
                            homeBlock.add(order)
                        }
                    }
                }
            }
            // The collections are cleared and refilled in place, and the state objects themselves
            // are not reassigned.
            copyCoupons.value.clear()
            copyAMap.value.clear()

            copyCoupons.value.addAll(homeBlock)
            copyAMap.value.putAll(blockData)

            copyDMap.value.clear()
            copyDMap.value.putAll(copyBlock)
        }
    } catch (e: Exception) {
        AppLogger.logError((HomeViewModel::class.java).simpleName, null, e)
    }

    loadingFlow.value = true

}
