/*
 * Bundles six callbacks into one function object that dispatches on the kind stored in a; the four
 * constructors place their arguments into the shared fields e, c, f_2, p and b, with a meaning
 * that depends on the kind. Mode 0 continues frame-driven work on the l_2 left in a Ref. Modes 1
 * to 3 read layout coordinates and fire shown or viewed callbacks, each guarded by a flag, against
 * a viewport whose height is b. Modes 4 and 5 register product items in a lazy-list scope.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.snapshots.SnapshotStateMap as t_2
import androidx.compose.ui.layout.LayoutCoordinates as x_2
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import tw.com.quavazo.app24h.ui.categories.region.RegionComposables
import tw.com.quavazo.app24h.ui.categories.region.active.HotSaleProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionListItemContent
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo

class i0_2 : (Any?) -> Any? {
    val a: Int
    val b: Float
    val e: Any?
    val c: Any?
    val f_2: Any?
    val p: Any?

    constructor(threshold: Float, onShown: () -> Any?, onViewed: ((Any?) -> Any?)?, viewedMap: t_2<Any?, Any?>, shown: e0_2<Any?>) {
        this.a = 2
        this.b = threshold
        this.e = onShown
        this.c = onViewed
        this.f_2 = viewedMap
        this.p = shown
    }

    /**
     * Serves kinds 0 and 4. For kind 0, source is the Ref, item the animation, state the n_2 and
     * callback the frame block. For kind 4, source is the item list, item the viewed-key set,
     * state the click handler and callback the footer action.
     */
    constructor(source: Any?, threshold: Float, item: Any?, state: Any?, callback: Function<*>, kind: Int) {
        this.a = kind
        this.e = source
        this.b = threshold
        this.f_2 = item
        this.p = state
        this.c = callback
    }

    /**
     * Serves kinds 1 and 3, where item is a OneToTwoProductVo or a HotSaleProductVo and viewedIds
     * holds the ids already reported.
     */
    constructor(viewedIds: List<*>?, item: Any?, threshold: Float, onViewed: (Any?) -> Any?, viewed: e0_2<Any?>, kind: Int) {
        this.a = kind
        this.e = viewedIds
        this.f_2 = item
        this.b = threshold
        this.c = onViewed
        this.p = viewed
    }

    constructor(style: ThemeWindowStyle2Vo, selectedKey: e0_2<Any?>, threshold: Float, onItemClick: (Any?, Any?) -> Any?, itemLabel: String) {
        this.a = 5
        this.e = style
        this.f_2 = selectedKey
        this.b = threshold
        this.p = onItemClick
        this.c = itemLabel
    }

    override fun invoke(o: Any?): Any? {
        when (this.a) {
            0 -> {
                val ref = this.e as Ref.ObjectRef<Any?>
                val animation = this.f_2 as j_2
                val state = this.p as n_2
                val block = this.c as (Any?) -> Any?
                val frameTime = o as Long
                // The !! throws if nothing has stored an l_2 in the Ref yet, so whatever fills
                // ref.element must run before this branch.
                val scope = ref.element!!
                f.n(scope as l_2, frameTime, this.b, animation, state, block)
            }
            1 -> {
                val viewedIds = this.e as MutableList<Any?>?
                val product = this.f_2 as OneToTwoProductVo
                val onViewed = this.c as (Any?) -> Any?
                val viewed = this.p as e0_2<Any?>
                val coordinates = o as x_2
                // Once the remembered flag is true, every later layout pass for this product
                // returns immediately.
                if (!(viewed.value as Boolean)) {
                    // A product whose id is already in the shared list is never reported again,
                    // even if its own flag is still false.
                    if (!viewedIds?.contains(product.id)!!) {
                        // An item counts as viewed once at least half of its height is inside the viewport
                        val height = (coordinates.s() and 0xffffffffL).toInt().toFloat()
                        val top = Float.fromBits((coordinates.P(0L) and 0xffffffffL).toInt())
                        val viewportHeight = this.b
                        val visibleHeight: Float
                        // Example with a viewport of 800: top 100 and height 200 lie fully inside,
                        // so all 200 count; top -50 gives bottom 150, so 150 count; top 700
                        // overhangs the lower edge, so 800 - 700 = 100 count.
                        if (top >= 0.0f && top + height <= viewportHeight) {
                            visibleHeight = height
                        } else {
                            val bottom = top + height
                            if (top < 0.0f && bottom > 0.0f) {
                                visibleHeight = bottom - 0.0f
                            } else {
                                // Items entirely above or below the viewport fall through to 0 and
                                // never qualify.
                                visibleHeight = if (top < viewportHeight && top + height > viewportHeight) viewportHeight - top else 0.0f
                            }
                        }
                        // The height check keeps zero-height items from dividing by zero. With top
                        // 700 and height 200 the ratio is 100 / 200 = 0.5, which just qualifies.
                        if (height > 0.0f && visibleHeight / height >= 0.5f) {
                            viewed.value = true
                            viewedIds?.add(product.id)
                            onViewed.invoke(product.id)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val onShown = this.e as () -> Any?
                val onViewed = this.c as ((Any?) -> Any?)?
                val viewedMap = this.f_2 as t_2<Any?, Any?>
                val shown = this.p as e0_2<Any?>
                val coordinates = o as x_2
                // Mode 2 tracks a single entry under the fixed key 0 in the viewed map and reports
                // that key to onViewed.
                val key = 0
                val viewportHeight = this.b
                // The shown and viewed checks are independent: one layout pass can fire both, and
                // each fires at most once because of its own flag.
                if (!(shown.value as Boolean)) {
                    val height = (coordinates.s() and 0xffffffffL).toInt().toFloat()
                    // The bottom edge lies above the viewport's lower bound
                    if (Float.fromBits((coordinates.P(0L) and 0xffffffffL).toInt()) + height < viewportHeight) {
                        shown.value = true
                        onShown.invoke()
                    }
                }
                // A null onViewed switches the viewed check off; the map entry counts as false
                // until the same half-height rule used in mode 1 is met.
                if (onViewed != null && !(viewedMap.getOrDefault(key, false) as Boolean)) {
                    val height = (coordinates.s() and 0xffffffffL).toInt().toFloat()
                    val top = Float.fromBits((coordinates.P(0L) and 0xffffffffL).toInt())
                    val visibleHeight: Float
                    if (top >= 0.0f && top + height <= viewportHeight) {
                        visibleHeight = height
                    } else {
                        val bottom = top + height
                        if (top < 0.0f && bottom > 0.0f) {
                            visibleHeight = bottom - 0.0f
                        } else {
                            visibleHeight = if (top < viewportHeight && top + height > viewportHeight) viewportHeight - top else 0.0f
                        }
                    }
                    if (height > 0.0f && visibleHeight / height >= 0.5f) {
                        viewedMap.put(key, true)
                        onViewed.invoke(key)
                    }
                }
                return Unit
            }
            3 -> {
                val viewedIds = this.e as MutableList<Any?>?
                val product = this.f_2 as HotSaleProductVo
                val onViewed = this.c as (Any?) -> Any?
                val viewed = this.p as e0_2<Any?>
                val coordinates = o as x_2
                if (!(viewed.value as Boolean)) {
                    // Mode 3 repeats mode 1 for hot-sale products, keyed by productId instead of
                    // id.
                    if (!viewedIds?.contains(product.productId)!!) {
                        // An item counts as viewed once at least half of its height is inside the viewport
                        val height = (coordinates.s() and 0xffffffffL).toInt().toFloat()
                        val top = Float.fromBits((coordinates.P(0L) and 0xffffffffL).toInt())
                        val viewportHeight = this.b
                        val visibleHeight: Float
                        if (top >= 0.0f && top + height <= viewportHeight) {
                            visibleHeight = height
                        } else {
                            val bottom = top + height
                            if (top < 0.0f && bottom > 0.0f) {
                                visibleHeight = bottom - 0.0f
                            } else {
                                visibleHeight = if (top < viewportHeight && top + height > viewportHeight) viewportHeight - top else 0.0f
                            }
                        }
                        if (height > 0.0f && visibleHeight / height >= 0.5f) {
                            viewed.value = true
                            viewedIds!!.add(product.productId)
                            onViewed.invoke(product.productId)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val items = this.e as List<*>
                val viewedKeys = this.f_2 as ConcurrentHashMap.KeySetView<*, *>
                val onItemClick = this.p as (Any?, Any?) -> Any?
                val footerAction = this.c as () -> Any?
                val scope = o as androidx.compose.foundation.lazy.i_2
                val size = items.size
                val contentType = i8.d_2(12, items)
                val content = RegionListItemContent(items, this.b, viewedKeys, onItemClick, 0)
                scope.s(size, null, contentType, composableLambdaInstance(2039820996, true, content))
                // The footer is registered after the items through i_2.r, with RegionComposables
                // wrapping the footer action.
                val footer = RegionComposables(1, footerAction)
                androidx.compose.foundation.lazy.i_2.r(scope, null, composableLambdaInstance(1331937108, true, footer), 3)
            }
            else -> {
                val style = this.e as ThemeWindowStyle2Vo
                val selectedKey = this.f_2 as e0_2<Any?>
                val onItemClick = this.p as (Any?, Any?) -> Any?
                val itemLabel = this.c as String
                val scope = o as androidx.compose.foundation.lazy.i_2
                val itemMap = style.itemMap
                // Nothing is added when the style has no item map or the selected key maps to no
                // list; the selected key's value must be a non-null String for the cast to
                // succeed.
                if (itemMap != null) {
                    val items = itemMap.get(selectedKey.value as String) as List<*>?
                    if (items != null) {
                        val keyFactory = ReviewSlotFactory(19)
                        val size = items.size
                        val key = ItemClickDispatcher(18, keyFactory, items)
                        val contentType = IndexedItemAction(12, items)
                        val content = RegionListItemContent(items, this.b, onItemClick, itemLabel)
                        scope.s(size, key, contentType, composableLambdaInstance(2039820996, true, content))
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
