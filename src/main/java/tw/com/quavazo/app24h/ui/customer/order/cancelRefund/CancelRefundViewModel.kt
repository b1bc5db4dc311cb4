/*
 * Holds the state for a screen where the user picks order items to cancel or return, and submits
 * that choice one refund group at a time. Loading fetches the refund data, moves ActGift products
 * to the end of each group and lowers each slip's limit. It then derives, for each group, the set
 * of cancelable ordNos and the ActGift quota states, and publishes everything through StateFlows.
 * updateSelection edits the per-group selection map, widening a pick to its sub-products, gifts
 * and linked products, and then runs pruneSelection so that each ActGift key follows its remaining
 * quota. submitCancelRefund sends one group's chosen ordNos and reports the outcome through a
 * buffered channel; loadOrderDetail must run first, because updateSelection reads its data.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import tw.com.quavazo.shared24h.client.order.OrderRefundClient
import tw.com.quavazo.shared24h.util.AppLogger
import unnamed.ActGiftCheckableState
import unnamed.RfmIdAll
import unnamed.RfmQuery
import unnamed.SelectAllAction
import unnamed.Single
import app.vo2.ActGiftVo
import app.vo2.OrderRefundVo
import app.vo2.RefundProdVo
import app.vo2.RefundVo

/**
 * 取消訂單 ViewModel。
 *
 * @param orderId 訂單編號
 * @param defaultTab 初始要顯示的 Tab
 */
class CancelRefundViewModel(
    val orderId: String?,
    defaultTab: CancelRefundTabEnum,
) : ViewModel() {

    companion object {
        /**
         * Recomputes each ActGift state's remaining quota from the selection, then adds or removes
         * the ActGift keys themselves. Example: limit 2, groupMap {A:1,B:1,C:1} and selected {A,B}
         * give amountCount 0, so an unselected key is added because A is selected. With only {A}
         * selected, amountCount is 1 and a selected key is dropped.
         */
        private fun pruneSelection(
            selected: Set<String>,
            zipped: Map<String, ActGiftCheckableState>,
        ): Pair<Set<String>, Map<String, ActGiftCheckableState>> {
            // With no selection or no ActGift states there is nothing to compute, so both inputs
            // are returned unchanged.
            if (selected.isEmpty() || zipped.isEmpty()) return Pair(selected, zipped)

            // Each state is rebuilt from its limit, not from its previous amountCount, so stale
            // counts in zipped have no effect on the result.
            val next = zipped.mapValues { (_, state) ->
                val usedAmount = selected
                    .asSequence()
                    .filter(state.groupMap::containsKey)
                    .sumOf { id -> state.groupMap[id] ?: 0 }
                val currentLimit = state.limit
                ActGiftCheckableState(state.groupMap, currentLimit, currentLimit - usedAmount)
            }
            if (next.isEmpty()) return Pair(selected, zipped)

            // The checks below read the original selected set, so adding or removing one key does
            // not change the outcome for another key.
            val nextSelected = selected.toMutableSet()
            next.forEach { (key, cur) ->
                val curAmount = cur.amountCount
                val inSelection = key in selected
                // True when any id in this state's groupMap is selected.
                val hasOtherSelected = cur.groupMap.keys.any(selected::contains)

                // A key that is not selected and still has quota left, or has no selected group
                // member, matches no branch and stays unselected.
                when {
                    // 額度尚未用完，或群組內沒有其他選取時，取消此項的選取
                    inSelection && (curAmount > 0 || !hasOtherSelected) -> nextSelected -= key
                    // 其餘已選取的情況維持選取
                    inSelection -> Unit
                    // 額度已用完且群組內有其他選取時，加入選取
                    !inSelection && curAmount <= 0 && hasOtherSelected -> nextSelected += key
                }
            }
            // Returns the adjusted selection with the recomputed states; callers store the states
            // back as that group's summary.
            return Pair(nextSelected, next)
        }

        /**
         * Maps each refund group's rfmid to the union of its products' cancelable ids. A group
         * with none maps to an empty set, and a null refundList gives an empty map.
         */
        private fun buildCancelableIdMap(data: OrderRefundVo): MutableMap<String, Set<String>> {
            val map = mutableMapOf<String, Set<String>>()
            data.refundList?.forEach { rfm ->
                val ids = mutableSetOf<String>()
                rfm.prodList.forEach { prod ->
                    ids += collectCancelableIds(prod)
                }
                map[rfm.rfmid] = ids
            }
            return map
        }

        /**
         * 收集商品及其子商品/贈品的 ordNo。
         * 若有任一成員非「可退」狀態，則視為整組不可退（不在可取消名單內）。
         */
        private fun collectCancelableIds(prod: RefundProdVo): Set<String> {
            // The status comparison is exact and case-sensitive.
            if (prod.status != "Cancelable") return emptySet()

            // 剛開始包含自己
            val ids = mutableSetOf(prod.ordNo)

            // forEach is inline, so the returns inside these lambdas leave collectCancelableIds
            // itself. One non-Cancelable sub-product or gift therefore discards every id gathered
            // so far.
            prod.subProdList.forEach { sub ->
                if (sub.status != "Cancelable") return emptySet()

                ids += sub.ordNo
            }
            prod.giftList.forEach { gift ->
                if (gift.status != "Cancelable") return emptySet()

                ids += gift.ordNo
            }

            return ids
        }

        /**
         * Each ActGift product with a slip of the same ordNo gets a state. Its groupMap holds the
         * slip's group ordNos that exist among these items, each with weight 1, and amountCount
         * starts at the full limit. ActGift products without a matching slip get no entry.
         */
        private fun zipItemsByKey(
            items: List<RefundProdVo>,
            orderSlips: List<ActGiftVo>,
        ): Map<String, ActGiftCheckableState> {
            if (orderSlips.isEmpty()) return emptyMap()

            // itemMap only serves the membership filter on group ordNos. If two items share an
            // ordNo, associateBy keeps the last one.
            val itemMap = items.associateBy { it.ordNo }
            val slipMap = orderSlips.associateBy { it.ordNo }
            return items.asSequence()
                .filter { it.prodType == "ActGift" }
                .mapNotNull { prod ->
                    slipMap[prod.ordNo]?.let { slip ->
                        prod.ordNo to ActGiftCheckableState(
                            groupMap = slip.groupList.map { it.ordNo }
                                .filter(itemMap::containsKey)
                                .associateWith { 1 },
                            limit = slip.limit,
                            amountCount = slip.limit,
                        )
                    }
                }
                .toMap()
        }

        /**
         * Rebuilds fresh ActGift states, with nothing used, for every refund group; deselect-all
         * also uses this to reset the summaries.
         */
        private fun buildGroupSummaries(data: OrderRefundVo): MutableMap<String, Map<String, ActGiftCheckableState>> {
            val map = mutableMapOf<String, Map<String, ActGiftCheckableState>>()
            data.refundList?.forEach { rfm ->
                val stateMap = zipItemsByKey(rfm.prodList, data.actGift ?: emptyList())
                map[rfm.rfmid] = stateMap
            }
            return map
        }

        /**
         * 當某筆退貨群組內有任一商品為「加價購贈品」時，重新排序該群組的商品。
         */
        private fun filterActGiftGroups(input: List<RefundVo>?): List<RefundVo>? {
            // Null and empty input are returned as they are.
            if (input.isNullOrEmpty()) return input

            return input.map { model ->
                if (model.prodList.any { it.prodType == "ActGift" }) {
                    // The sort key is a Boolean, and false orders before true, so ActGift products
                    // move to the end while the stable sort keeps the rest in order. Groups
                    // without ActGift are returned as the same object.
                    RefundVo(
                        rfmid = model.rfmid,
                        dateTime = model.dateTime,
                        cancelableStatus = model.cancelableStatus,
                        historyStatus = model.historyStatus,
                        prodList = model.prodList.sortedWith(compareBy<RefundProdVo> { it.prodType == "ActGift" }).toMutableList(),
                        cancelId = model.cancelId,
                        refundType = model.refundType,
                        rfmOrderId = model.rfmOrderId,
                        cvsRefundInfo = model.cvsRefundInfo,
                    )
                } else {
                    model
                }
            }
        }

        /**
         * Copies each slip with limit reduced by groupTotal; for example, limit 3 and groupTotal 1
         * give 2. zipItemsByKey later uses this reduced limit as the quota.
         */
        private fun toOrderSlips(input: List<ActGiftVo>): ArrayList<ActGiftVo> {
            val out = ArrayList<ActGiftVo>(input.size)
            input.forEach { gift ->
                out.add(ActGiftVo(
                    groupTotal = gift.groupTotal,
                    limit = gift.limit - gift.groupTotal,
                    ordNo = gift.ordNo,
                    groupList = gift.groupList,
                ))
            }
            return out
        }
    }

    private val orderClient = OrderRefundClient()

    /**
     * Only set from defaultTab; nothing in this class changes it afterwards.
     */
    private val _tabStateFlow = MutableStateFlow(defaultTab)
    val tabStateFlow = _tabStateFlow.asStateFlow()

    /**
     * Starts true so loading shows before the first load. Both load methods share this flag, so
     * whichever finishes first sets it false.
     */
    private val _loadingStateFlow = MutableStateFlow(true)
    val loadingStateFlow = _loadingStateFlow.asStateFlow()

    /**
     * Blocks a second submitCancelRefund while one is running.
     */
    private val _submittingStateFlow = MutableStateFlow(false)
    val submittingStateFlow = _submittingStateFlow.asStateFlow()

    /**
     * Set true when the server answers "400-001"; nothing here resets it.
     */
    private val _maintenanceStateFlow = MutableStateFlow(false)
    val maintenanceStateFlow = _maintenanceStateFlow.asStateFlow()

    // 送出結果通道
    private val resultChannel = Channel<CancelRefundResultEnum>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each result to only one collector. BUFFERED lets trySend succeed with no
     * collector until the buffer fills.
     */
    val resultFlow = resultChannel.receiveAsFlow()

    // 聯合取消提示通道
    private val alertChannel = Channel<Boolean>(Channel.BUFFERED)
    /**
     * Emits true when selecting an item also pulled in products linked by "Act" or
     * "MultiProdCoupon" relations.
     */
    val alertFlow = alertChannel.receiveAsFlow()

    /**
     * Holds empty order data until loadOrderDetail publishes; updateSelection works on whatever
     * this holds at the time.
     */
    private val _orderDataFlow = MutableStateFlow(
        OrderRefundVo(emptyList(), emptyList(), null, "", ""),
    )
    val orderDataStateFlow = _orderDataFlow.asStateFlow()

    private val _shippingDataFlow = MutableStateFlow(
        OrderRefundVo(emptyList(), emptyList(), null, "", ""),
    )
    val shippingStateFlow = _shippingDataFlow.asStateFlow()

    // 所有選取中的 ordNo（以退貨群組摺疊呈現）
    private val _selectedItemsFlow = MutableStateFlow(emptyMap<String, Set<String>>())
    /**
     * Keyed by rfmid; submitCancelRefund sends the set stored under its orderNo.
     */
    val selectedItemsStateFlow = _selectedItemsFlow.asStateFlow()

    // 所有可選的 ordNo（以退貨群組摺疊呈現）
    private val _selectedSetsFlow = MutableStateFlow(emptyMap<String, Set<String>>())
    /**
     * Filled by loadOrderDetail from buildCancelableIdMap; select-all copies these sets as the
     * starting selection.
     */
    val selectedSetsStateFlow = _selectedSetsFlow.asStateFlow()

    // 各退貨群組的加價購群組狀態（以退貨群組摺疊呈現）
    private val _groupSummaryFlow = MutableStateFlow(emptyMap<String, Map<String, ActGiftCheckableState>>())
    val groupSummaryStateFlow = _groupSummaryFlow.asStateFlow()

    /**
     * Closing the channels ends their receiveAsFlow collectors once the ViewModel is cleared.
     */
    override fun onCleared() {
        resultChannel.close()
        alertChannel.close()
    }

    /** 載入取消訂單資料。 */
    suspend fun loadOrderDetail() {
        _loadingStateFlow.value = true
        try {
            // A null response leaves all published data unchanged. A reload also leaves the
            // current selections in place.
            orderClient.listRefunds(orderId)?.let { data ->
                val filtered = filterActGiftGroups(data.refundList)
                // A null actGift stays null; zipItemsByKey callers then pass an empty list
                // instead.
                val orderSlips = data.actGift?.let(::toOrderSlips)
                val updated = data.copy(
                    refundList = filtered,
                    actGift = orderSlips,
                )
                _orderDataFlow.value = updated
                // Both derived maps are built from the adjusted data, so the quotas use the
                // reduced limits.
                _selectedSetsFlow.value = buildCancelableIdMap(updated)
                _groupSummaryFlow.value = buildGroupSummaries(updated)
            }
        } catch (e: Exception) {
            // Failures are logged and the previous data stays published.
            AppLogger.logError(CancelRefundViewModel::class.simpleName, null, e)
        } finally {
            _loadingStateFlow.value = false
        }
    }

    /** 載入另一份取消／退貨資料。 */
    suspend fun loadShippingData() {
        _loadingStateFlow.value = true
        try {
            // Only the shipping data is refreshed; the selection and summary state come from the
            // order data alone.
            orderClient.listRefundsAlt(orderId)?.let { data ->
                _shippingDataFlow.value = data.copy(
                    refundList = filterActGiftGroups(data.refundList),
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(CancelRefundViewModel::class.simpleName, null, e)
        } finally {
            _loadingStateFlow.value = false
        }
    }

    /**
     * 送出取消／退貨。
     *
     * @param orderNo 退貨群組編號
     * @param isCvs 是否為超商取貨流程（發生例外時決定回傳的失敗結果）
     */
    suspend fun submitCancelRefund(orderNo: String, isCvs: Boolean) {
        // Returns quietly while a submit is running; finally clears the flag whatever the outcome.
        if (_submittingStateFlow.value) return
        _submittingStateFlow.value = true

        try {
            // A group with no stored selection sends an empty list.
            val selectedIds = _selectedItemsFlow.value[orderNo]?.toList().orEmpty()
            val resultVo = orderClient.applyRefund(orderId, orderNo, selectedIds)
            // On this path the CVS variant follows the response's refundType, not the isCvs
            // argument.
            val isBusinessCvs = resultVo.refundType.equals("Cvs", ignoreCase = true)

            // Example: code "200" with refundType "cvs" gives CVS_SUCCESS, and code "500" with
            // refundType "Home" gives FAILURE.
            val result = when (resultVo.orderRefundCode) {
                "200" -> if (isBusinessCvs) CancelRefundResultEnum.CVS_SUCCESS
                else CancelRefundResultEnum.SUCCESS
                "202" -> CancelRefundResultEnum.PROCESSING
                "400-001" -> {
                    // The maintenance code sends no result event; the screen learns of it from
                    // maintenanceStateFlow instead.
                    _maintenanceStateFlow.value = true
                    null
                }
                else -> if (isBusinessCvs) CancelRefundResultEnum.CVS_FAILURE
                else CancelRefundResultEnum.FAILURE
            }

            result?.let { resultChannel.trySend(it) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than reporting a failure.
            throw e
        } catch (e: Exception) {
            CancelRefundViewModel::class.simpleName
            e.stackTraceToString()
            // Any other exception reports a failure whose CVS variant follows isCvs.
            resultChannel.trySend(
                if (isCvs) CancelRefundResultEnum.CVS_FAILURE
                else CancelRefundResultEnum.FAILURE
            )
        } finally {
            _submittingStateFlow.value = false
        }
    }

    /**
     * 更新選取狀態。
     * 依選取層級連動所有子項目、加價購與群組摘要。
     */
    fun updateSelection(selection: RfmQuery, isSelected: Boolean) {
        // Works on copies of both maps and publishes them at the end; an early return below
        // publishes nothing.
        val data = _orderDataFlow.value
        val currentMap = _selectedItemsFlow.value.toMutableMap()
        val groupSummaryMap: MutableMap<String, Map<String, ActGiftCheckableState>> = _groupSummaryFlow.value.toMutableMap()

        when (selection) {
            is SelectAllAction -> {
                // Select-all starts each group from every cancelable id, then pruneSelection adds
                // or removes the ActGift keys by quota.
                if (isSelected) {
                    data.refundList?.forEach { item ->
                        val selected = _selectedSetsFlow.value[item.rfmid] ?: emptySet()
                        val zipped = groupSummaryMap[item.rfmid] ?: emptyMap()
                        val pair = pruneSelection(selected, zipped)
                        currentMap[item.rfmid] = pair.first
                        groupSummaryMap[item.rfmid] = pair.second
                    }
                } else {
                    // Clearing rebuilds fresh summaries so every quota returns to its full limit.
                    currentMap.clear()
                    // 重置群組摘要
                    groupSummaryMap.clear()
                    groupSummaryMap.putAll(buildGroupSummaries(data))
                }
            }
            is RfmIdAll -> {
                if (isSelected) {
                    // An unknown rfmId ends the call with no change.
                    val rfm = data.refundList?.find { it.rfmid == selection.rfmId } ?: return

                    val rfmid = rfm.rfmid
                    val selected = _selectedSetsFlow.value[rfmid] ?: emptySet()
                    val zipped = groupSummaryMap[rfmid] ?: emptyMap()
                    val pair = pruneSelection(selected, zipped)
                    currentMap[selection.rfmId] = pair.first
                    groupSummaryMap[rfmid] = pair.second
                } else {
                    currentMap[selection.rfmId] = emptySet()

                    val rfm = data.refundList?.find { item -> item.rfmid == selection.rfmId }
                    if (rfm == null) {
                        groupSummaryMap[selection.rfmId] = emptyMap()
                        return
                    }

                    // 重置群組摘要
                    groupSummaryMap[selection.rfmId] = zipItemsByKey(rfm.prodList, data.actGift ?: emptyList())
                }
            }
            is Single -> {
                val rfm = data.refundList?.find { it.rfmid == selection.rfmId } ?: return

                val rfmid = rfm.rfmid
                val prods = rfm.prodList
                // The tap is ignored when the ordNo is not in the group, or when the product's
                // group is not fully cancelable.
                val curProd = prods.find { it.ordNo == selection.ordNo } ?: return

                val ids = collectCancelableIds(curProd)
                if (ids.isEmpty()) return

                val curSet = currentMap[selection.rfmId] ?: emptySet()
                val actPartRefund = data.actPartRefund
                val actGiftIds = mutableSetOf<String>()
                val multiProdCouponIds = mutableSetOf<String>()
                val relations = curProd.prodRelation
                val curOrdNo = curProd.ordNo
                relations.forEach { relation ->
                    val type = relation.type
                    val group = relation.group

                    when (type) {
                        "Act" -> {
                            // Linked products are pulled in only when the matching actPartRefund
                            // count is 0. A null actPartRefund pulls in none.
                            if (actPartRefund?.act == 0) {
                                // The current product, and linked products whose cancelable ids
                                // are empty, are skipped.
                                group.forEach { gid ->
                                    prods.find { it.ordNo == gid && it.ordNo != curOrdNo }?.let { g ->
                                        val ids = collectCancelableIds(g)
                                        if (ids.isNotEmpty()) actGiftIds += ids
                                    }
                                }
                            }
                        }

                        "MultiProdCoupon" -> {
                            if (actPartRefund?.multiProdCoupon == 0) {
                                group.forEach { gid ->
                                    prods.find { it.ordNo == gid && it.ordNo != curOrdNo }?.let { g ->
                                        val ids = collectCancelableIds(g)
                                        if (ids.isNotEmpty()) multiProdCouponIds += ids
                                    }
                                }
                            }
                        }
                    }
                }

                // 此退貨群組內加價購贈品的 ordNo
                val giftOrdNos = prods.asSequence()
                    .filter { it.prodType == "ActGift" }
                    .map { it.ordNo }
                    .toSet()

                // 取消選取後只剩加價購贈品時，清空此群組的選取
                if (!isSelected && giftOrdNos.isNotEmpty() && curSet.size - 1 == giftOrdNos.size &&
                    giftOrdNos.all { it in curSet }
                ) {
                    // Example: selection {P, G1} with ActGift set {G1}. Deselecting P gives 2 - 1
                    // == 1 with G1 selected, so the whole group is cleared and its quotas reset
                    // rather than leaving G1 selected alone.
                    currentMap[selection.rfmId] = emptySet()

                    // 重置群組摘要
                    groupSummaryMap[selection.rfmId] = zipItemsByKey(prods, data.actGift ?: emptyList())

                    // 發送
                    _selectedItemsFlow.value = currentMap
                    _groupSummaryFlow.value = groupSummaryMap
                    // Returns here so pruneSelection does not run on the emptied set.
                    return
                }

                val nextIds = if (isSelected) {
                    // The alert is sent whenever a linked set is non-empty, even if those ids were
                    // already selected.
                    if (actGiftIds.isNotEmpty() || multiProdCouponIds.isNotEmpty()) alertChannel.trySend(true)
                    // 已選取任一贈品時，不再自動加入贈品
                    val autoGifts = if (giftOrdNos.any { it in curSet }) emptySet() else giftOrdNos
                    // Example: product P in a group whose ActGift G has groupMap {P:1}. With limit
                    // 1, nextIds {P, G} gives amountCount 0 with P selected, so G stays. With
                    // limit 2, amountCount is 1 and G is removed again.
                    curSet + (ids + actGiftIds + multiProdCouponIds + autoGifts)
                } else {
                    // Deselecting removes the product's ids and linked ids but not the ActGift
                    // ids. pruneSelection then drops any selected ActGift key whose quota is no
                    // longer used up.
                    curSet - (ids + actGiftIds + multiProdCouponIds)
                }

                val zipped = groupSummaryMap[rfmid] ?: emptyMap()
                // Every single-item change that reaches this point is pruned, so the ActGift keys
                // follow the updated counts.
                val pair = pruneSelection(nextIds, zipped)
                currentMap[selection.rfmId] = pair.first
                groupSummaryMap[rfmid] = pair.second
            }
        }
        // Publishes both maps together for whichever branch ran without an early return.
        _selectedItemsFlow.value = currentMap
        _groupSummaryFlow.value = groupSummaryMap
    }
}
