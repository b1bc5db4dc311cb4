/*
 * Bundles four unrelated callbacks into one function type. Each public constructor fixes a kind
 * and stores its arguments in the untyped slots first to fourth plus state, and invoke casts those
 * slots back for that kind. Kinds 0 and 1 take layout coordinates, measure how much of the item
 * lies between 0 and limit, and fire a one-time visibility callback once at least half of it
 * shows. Kind 2 reacts to a positive count by selecting the Featured tab and launching
 * HomeListCoroutine. Kind 3 either launches RoadSignCoroutine for a matching road sign or forwards
 * the navigation request.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.home.HomeDisposableEffectResult
import tw.com.quavazo.app24h.ui.home.HomeListCoroutine
import tw.com.quavazo.app24h.ui.home.RoadSignCoroutine

/** Shared callback for visibility tracking and effects; [kind] selects the behaviour. */
class ViewportVisibilityCallback private constructor(
    val kind: Int,
    val limit: Float,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val state: MutableState<*>,
) : (Any?) -> Any? {

    /**
     * Kind 1 slots are first trackedKeys, second onReachedEnd, third item and fourth onVisible;
     * the slot order differs per constructor, so invoke must read the same positions.
     */
    constructor(
        limit: Float,
        onReachedEnd: () -> Unit,
        trackedKeys: MutableList<Any?>?,
        item: ViewportItem,
        onVisible: (Any?) -> Unit,
        visible: MutableState<Boolean>,
    ) : this(1, limit, trackedKeys, onReachedEnd, item, onVisible, visible)

    /**
     * Kind 0 slots are first trackedKeys, second key, third target and fourth onVisible.
     */
    constructor(
        trackedKeys: MutableList<String>?,
        key: String,
        limit: Float,
        onVisible: (Any?) -> Unit,
        target: ImpressionTarget,
        visible: MutableState<Boolean>,
    ) : this(0, limit, trackedKeys, key, target, onVisible, visible)

    /**
     * Kind 2 slots are first scope, second tab, third extraState and fourth listState, with count
     * held in state.
     */
    constructor(
        scope: CoroutineScope,
        count: MutableState<*>,
        tab: MutableState<String>,
        limit: Float,
        listState: androidx.compose.foundation.lazy.LazyListState,
        extraState: MutableState<*>,
    ) : this(2, limit, scope, tab, extraState, listState, count)

    /**
     * Kind 3 slots are first scope, second listState, third extraState and fourth onNavigate, with
     * roadSignId held in state.
     */
    constructor(
        scope: CoroutineScope,
        onNavigate: (Any?) -> Unit,
        roadSignId: MutableState<*>,
        limit: Float,
        listState: androidx.compose.foundation.lazy.LazyListState,
        extraState: MutableState<*>,
    ) : this(3, limit, scope, listState, extraState, onNavigate, roadSignId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val trackedKeys = first as MutableList<String>?
                val key = second as String
                val onVisible = fourth as (Any?) -> Unit
                val target = third as ImpressionTarget
                val coords = input as androidx.compose.ui.layout.LayoutCoordinates
                val visible = state as MutableState<Boolean>
                // Once visible is true this branch does nothing, and a key already in trackedKeys
                // is skipped, so onVisible fires at most once per key; trackedKeys must be
                // non-null because of the !!.
                if (!visible.value) {
                    val alreadyTracked = trackedKeys?.contains(key)
                    if (!alreadyTracked!!) {
                        // Length is the low 32 bits of s() read as an integer, while start reads
                        // the low 32 bits of P(0L) as Float bits.
                        val length = (coords.s() and 0xffffffffL).toInt().toFloat()
                        val start = Float.fromBits((coords.P(0L) and 0xffffffffL).toInt())
                        val limit = this.limit
                        val visibleLength: Float
                        // The visible length clips the span to 0..limit: with limit 800, start -30
                        // and length 100 give 70, while start 750 and length 100 give 50.
                        if (start >= 0.0f && start + length <= limit) {
                            visibleLength = length
                        } else {
                            val end = start + length
                            if (start < 0.0f && end > 0.0f) {
                                visibleLength = end - 0.0f
                            } else {
                                visibleLength = if (start < limit && start + length > limit) limit - start else 0.0f
                            }
                        }
                        // The length check avoids dividing by zero; both examples above pass the
                        // threshold, since 70/100 and 50/100 are at least 0.5.
                        if (length > 0.0f && visibleLength / length >= 0.5f) {
                            visible.value = true
                            trackedKeys!!.add(key)
                            onVisible(target.payload)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val onReachedEnd = second as () -> Unit
                val trackedKeys = first as MutableList<Any?>?
                val item = third as ViewportItem
                val onVisible = fourth as (Any?) -> Unit
                val coords = input as androidx.compose.ui.layout.LayoutCoordinates
                val visible = state as MutableState<Boolean>
                if (!visible.value) {
                    val length = (coords.s() and 0xffffffffL).toInt().toFloat()
                    val endPosition = Float.fromBits((coords.P(0L) and 0xffffffffL).toInt()) + length
                    val start = Float.fromBits((0xffffffffL and coords.P(0L)).toInt())
                    val limit = this.limit
                    val visibleLength: Float
                    if (start >= 0.0f && start + length <= limit) {
                        visibleLength = length
                    } else if (start < 0.0f && start + length > 0.0f) {
                        visibleLength = start + length
                    } else if (start < limit && start + length > limit) {
                        visibleLength = limit - start
                    } else {
                        visibleLength = 0.0f
                    }
                    // If the item ends before limit, onReachedEnd runs and visible is set, which
                    // stops later calls, yet the tracking check below still runs in this same
                    // call.
                    if (endPosition < limit) {
                        visible.value = true
                        onReachedEnd()
                    }
                    if (length > 0.0f && visibleLength / length >= 0.5f) {
                        // Tracking here is keyed by item.id, and the id itself is what onVisible
                        // receives.
                        val alreadyTracked = trackedKeys?.contains(item.id)
                        if (!alreadyTracked!!) {
                            visible.value = true
                            trackedKeys!!.add(item.id)
                            onVisible(item.id)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val scope = first as CoroutineScope
                val tab = second as MutableState<String>
                val listState = fourth as androidx.compose.foundation.lazy.LazyListState
                val extraState = third as MutableState<*>
                // state must hold a Number; a count of zero or less leaves the tab and the list
                // alone but still returns the result object.
                if ((state.value as Number).toInt() > 0) {
                    if (tab.value != "Featured") {
                        tab.value = "Featured"
                    }
                    scope.launch(block = HomeListCoroutine(limit, listState, extraState, null))
                }
                return HomeDisposableEffectResult()
            }
            else -> {
                val scope = first as CoroutineScope
                val onNavigate = fourth as (Any?) -> Unit
                val listState = second as androidx.compose.foundation.lazy.LazyListState
                val extraState = third as MutableState<*>
                val nav = input as NavigationVo
                val params = nav.params
                // RoadSignCoroutine is launched only when params carry a roadSignId equal to the
                // string in state; missing params, a missing id or a different id send the request
                // to onNavigate.
                if (params?.get("roadSignId") != null && params["roadSignId"] == state.value as String) {
                    scope.launch(block = RoadSignCoroutine(limit, listState, extraState, null))
                } else {
                    onNavigate(nav)
                }
                return Unit
            }
        }
    }

}
