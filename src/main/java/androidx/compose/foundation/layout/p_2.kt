/*
 * Caches nine policies per propagate flag, keyed by alignment, so that d returns a stored policy
 * and builds a fresh s_2 only on a miss. a emits one node using the stored policy c. When u()
 * returns a scope, a stores an n_2 with selector 0 there, so invoking it calls a again. b places a
 * child at the offset its alignment computes from packed sizes.
 */
@file:JvmName("p_2")

package androidx.compose.foundation.layout

import androidx.collection.T_2
import androidx.compose.ui.unit.LayoutDirection

@JvmField
val a: T_2 = c(true)

@JvmField
val b: T_2 = c(false)

// The policy built first is not kept; only o_2.b is stored
@JvmField
val c: o_2 = run {
    s_2(androidx.compose.ui.c_2.a, false)
    o_2.b
}

fun a(modifier: androidx.compose.ui.s_2, composer: androidx.compose.runtime.n_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.s_2
    composerImpl.d0(-211209833)
    val dirty: Int
    // If bits 1 and 2 of changed are clear, g(modifier) adds 4 or 2. For example, changed 0 with g
    // false gives dirty 2, which makes S's second argument false.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        val hashCode = composerImpl.T.hashCode()
        val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
        val locals = composerImpl.m()
        val nodeFactory = androidx.compose.ui.node.m_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, c)
        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, locals)
        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
        val hashUpdater = androidx.compose.ui.node.m_2.g
        if (composerImpl.S || composerImpl.P() != hashCode) {
            androidx.appcompat.widget.A_2.u(hashCode, composerImpl, hashCode, hashUpdater)
        }
        composerImpl.q(true)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // The original changed is stored, not dirty.
        scope.d = n_2(modifier, changed, 0, 0.toByte())
    }
}

fun b(
    scope: androidx.compose.ui.layout.i0_2,
    placeable: androidx.compose.ui.layout.j0_2,
    measurable: androidx.compose.ui.layout.V_2,
    layoutDirection: LayoutDirection,
    width: Int,
    height: Int,
    alignment: androidx.compose.ui.e_2,
) {
    val parentData = measurable.H()
    val childData = if (parentData is m_2) parentData else null
    // A parent data of type m_2 with a non-null M overrides the given alignment.
    val childAlignment = childData?.M ?: alignment
    // Sizes are packed as width in the high 32 bits and height in the low 32 bits
    androidx.compose.ui.layout.i0_2.j(
        scope,
        placeable,
        childAlignment.a(
            (placeable.a.toLong() shl 32) or (placeable.b.toLong() and 0xffffffffL),
            (width.toLong() shl 32) or (height.toLong() and 0xffffffffL),
            layoutDirection,
        ),
    )
}

fun c(propagate: Boolean): T_2 {
    // The map gets one entry for each of the nine alignment constants below.
    val policies = T_2(9)
    val topStart = androidx.compose.ui.c_2.a
    policies.m(topStart, s_2(topStart, propagate))
    val topCenter = androidx.compose.ui.c_2.b
    policies.m(topCenter, s_2(topCenter, propagate))
    val topEnd = androidx.compose.ui.c_2.c
    policies.m(topEnd, s_2(topEnd, propagate))
    val centerStart = androidx.compose.ui.c_2.e
    policies.m(centerStart, s_2(centerStart, propagate))
    val center = androidx.compose.ui.c_2.f
    policies.m(center, s_2(center, propagate))
    val centerEnd = androidx.compose.ui.c_2.p
    policies.m(centerEnd, s_2(centerEnd, propagate))
    val bottomStart = androidx.compose.ui.c_2.v
    policies.m(bottomStart, s_2(bottomStart, propagate))
    val bottomCenter = androidx.compose.ui.c_2.w
    policies.m(bottomCenter, s_2(bottomCenter, propagate))
    val bottomEnd = androidx.compose.ui.c_2.x
    policies.m(bottomEnd, s_2(bottomEnd, propagate))
    return policies
}

fun d(alignment: androidx.compose.ui.e_2, propagate: Boolean): androidx.compose.ui.layout.W_2 {
    // On a miss, the new s_2 is returned but not added to the map.
    val cached = (if (propagate) a else b).g(alignment) as androidx.compose.ui.layout.W_2?
    return cached ?: s_2(alignment, propagate)
}
