/*
 * Waits for the fixed block load, then runs five loads concurrently in the given scope and logs
 * the time they took. It then rebuilds two lists from blockState. couponsState gets every block
 * outside the header set, and ticketsState gets every block except COV and BUT. Each rebuild has
 * its own try, so a failure in one does not stop the other. Finally, the loading flag is cleared
 * and the analytics sent keys are reset.
 */
package tw.com.quavazo.app24h.ui.customer.scanner
import tw.com.quavazo.app24h.ui.home.HomeViewModel

import tw.com.quavazo.shared24h.util.AppLogger


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.formatClassIdentity
import tw.com.quavazo.app24h.ui.home.HomeAnalytics
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeBlockVo

internal suspend fun HomeViewModel.refreshHomeData(scope: CoroutineScope, fixedBlock: Deferred<Unit>, ts: String) {
    // This must finish before the parallel loads start.
    fixedBlock.await()
    val cur = System.currentTimeMillis()
    // All five loads start before any is awaited, so they overlap, and the ordered awaits below do
    // not make them sequential. An exception from one of them surfaces at its await.
    val gmobRef = scope.async { gmob(ts) }
    val gStepRef = scope.async { gStepLambda() }
    val warmupRef = scope.async { warmup() }
    val timestampRef = scope.async { timestamp(ts) }
    val hStepRef = scope.async { hStepLambda() }
    gmobRef.await()
    gStepRef.await()
    warmupRef.await()
    timestampRef.await()
    hStepRef.await()
    // Elapsed milliseconds across all five loads.
    val result = System.currentTimeMillis() - cur
    formatClassIdentity(null, scope.javaClass, "refreshHomeData load sortedBlock=> ", result)

    try {
        // Iterates over a copy of the map's values, not over the live collection.
        val copy = ArrayList(blockState.value.values)
        if (copy.isNotEmpty()) {
            // Unlike the list in loadHomeBlocks, this one also excludes REGISTER.
            val exBlockList = listOf(
                HomeBlockEnum.HER.value, HomeBlockEnum.HERO2.value, HomeBlockEnum.GOLD.value,
                HomeBlockEnum.DOT.value, HomeBlockEnum.REGISTER.value, HomeBlockEnum.FES.value,
                HomeBlockEnum.COV.value, HomeBlockEnum.BUT.value
            )
            // Matches the style value followed by zero or more digits, and is handed to
            // parseHomeBlock.
            val slidPattern = Regex("${HomeBlockEnum.WINDOW.value}\\d*")
            val slidAppPattern = Regex("${HomeBlockEnum.WINDOW_STYLE2.value}\\d*")

            val dList = mutableListOf<HomeBlockVo>()
            val copy2 = mutableListOf<HomeBlock>()
            copy.forEach {
                if (!exBlockList.contains(it.styleId)) {
                    copy2.add(it)
                }
            }
            copy2.forEach {
                val homeBlockVo = it.parseHomeBlock(slidPattern, slidAppPattern)
                homeBlockVo?.let { coupon -> dList.add(coupon) }
            }
            couponsState.value.clear()
            couponsState.value.addAll(dList)
        }
    } catch (e: Exception) {
        AppLogger.logError((HomeViewModel::class.java).simpleName, null, e)
    }

    try {
        val copy = ArrayList(blockState.value.values)
        if (copy.isNotEmpty()) {
            val slidPattern = Regex("${HomeBlockEnum.WINDOW.value}\\d*")
            val slidAppPattern = Regex("${HomeBlockEnum.WINDOW_STYLE2.value}\\d*")

            val tList = mutableListOf<HomeBlockVo>()
            copy.forEach {
                // Header styles and REGISTER stay in this list, so only COV and BUT are left out.
                if (it.styleId != HomeBlockEnum.COV.value && it.styleId != HomeBlockEnum.BUT.value) {
                    val homeBlockVo = it.parseHomeBlock(slidPattern, slidAppPattern)
                    homeBlockVo?.let { tic -> tList.add(tic) }
                }
            }
            // Unlike couponsState, this state gets a new list instead of being refilled in place.
            _ticketsState.value = tList
        }
    } catch (e: Exception) {
        AppLogger.logError((HomeViewModel::class.java).simpleName, null, e)
    }
    loadingFlow.value = false
    HomeAnalytics.clearSentKeys()
}
