/*
 * Packs one of two deferred actions into a single function object: the constructor sets a, and the
 * generic fields e, f_2, p, v, w, b and c take a different meaning in each mode. Mode 0 takes a
 * frame time, builds a fresh l_2 from the stored initial value, the animation's c() and g()
 * results, the velocity and an h0_2 callback, runs f.n on it and stores it in a Ref, the same kind
 * of Ref that i0_2's mode 0 reads back as ref.element. Mode 1 takes a lazy-list scope and
 * registers the listing's items with LazyItemContent as their content.
 */
package androidx.compose.animation.core

import kotlin.jvm.internal.Ref
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityEventEnum
import tw.com.quavazo.app24h.ui.categories.region.active.LazyItemContent
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListVo

class g0_2 : (Any?) -> Any? {
    val a: Int
    val e: Any?
    val f_2: Any?
    val p: Any?
    val v: Any?
    val w: Any?
    val b: Float
    val c: (Any?) -> Any?

    constructor(ref: Ref.ObjectRef<Any?>, initialValue: Any?, animation: j_2, velocity: s_2, state: n_2, durationScale: Float, block: (Any?) -> Any?) {
        this.a = 0
        this.e = ref
        this.f_2 = initialValue
        this.p = animation
        this.v = velocity
        this.w = state
        this.b = durationScale
        this.c = block
    }

    constructor(listing: ProductListVo, eventType: ActivityEventEnum, pageName: String, threshold: Float, values: List<*>, callback: (Any?) -> Any?, listener: (Any?) -> Any?) {
        // The callback goes into c and the listener into w, which is the reverse of their
        // parameter order, so invoke reads each one back from those fields.
        this.a = 1
        this.e = listing
        this.f_2 = eventType
        this.p = pageName
        this.b = threshold
        this.v = values
        this.c = callback
        this.w = listener
    }

    override fun invoke(o: Any?): Any? {
        when (this.a) {
            0 -> {
                val ref = this.e as Ref.ObjectRef<Any?>
                val animation = this.p as j_2
                val velocity = this.v as s_2
                val state = this.w as n_2
                val frameTime = o as Long
                val converter = animation.c()
                val targetValue = animation.g()
                val onCancel = h0_2(1, state)
                val scope = l_2(this.f_2, converter, velocity, frameTime, targetValue, frameTime, onCancel)
                f.n(scope, frameTime, this.b, animation, state, this.c)
                // ref.element is replaced only after f.n returns, so any code reading the ref
                // during that call still sees its earlier value.
                ref.element = scope
            }
            else -> {
                val listing = this.e as ProductListVo
                val eventType = this.f_2 as ActivityEventEnum
                val pageName = this.p as String
                val values = this.v as List<*>
                val listener = this.w as (Any?) -> Any?
                val scope = o as androidx.compose.foundation.lazy.i_2
                val items = listing.item
                val key = m0.b_2(13)
                val size = items.size
                val keyAtIndex = androidx.compose.foundation.text.V_2(16, key, items)
                val contentType = i8.d_2(11, items)
                val threshold = this.b
                val callback = this.c
                val content = LazyItemContent(items, eventType, pageName, threshold, values, callback, listener)
                scope.s(size, keyAtIndex, contentType, k0.a_2(true, 2039820996, content))
            }
        }
        return Unit
    }
}
