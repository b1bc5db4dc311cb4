/*
 * Packs ten unrelated composable lambdas and callbacks into one three-argument function object
 * whose behavior is picked by the integer a, with b holding the single captured value each branch
 * casts to its own type. Most branches take the composer as the second argument. They cache
 * derived objects by reading a slot value with P(), rebuilding it when that value is the shared
 * empty marker or an input changed, and storing the new value with m0. Modifier-producing branches
 * open a group with b0 and reach q(false) before returning, while node-emitting branches end each
 * node with q(true). The last branch instead takes a title, message and toast type and shows a
 * toast.
 */
package androidx.compose.foundation.layout

import android.app.RemoteAction
import android.graphics.drawable.Drawable

import androidx.compose.foundation.text.M0_2
import androidx.compose.foundation.text.N0_2
import androidx.compose.material.DismissDirection
import androidx.compose.material3.w4_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.platform.V0_2
import androidx.compose.ui.platform.m1_2
import androidx.compose.ui.unit.LayoutDirection

import androidx.compose.ui.unit.sp

import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.common.OptionalCallbackAction
import tw.com.quavazo.app24h.ui.customer.account.MemoBookVo
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Only invoke is overridden, and every branch casts b without checking, so a selector paired with
 * a b of the wrong type fails at the cast.
 */
class H0_2(b: Any?, a: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Branch selector: 0 through 8 pick a branch, and any other value, negatives included, falls
     * through to the toast branch.
     */
    @JvmField
    val a: Int = a

    /**
     * Captured value for the selected branch: an E0_2 for 0, a C0.a0 style for 1, an X.d_2 for 2,
     * a Drawable for 3, a RemoteAction for 4, selection managers for 5 and 6, an m0_2 with offset
     * e for 7, a MemoBookVo for 8, and a zero-argument callback otherwise.
     */
    @JvmField
    val b: Any? = b

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every cache below is rebuilt when its slot value is this very object, checked with ===,
        // so each cache is filled the first time its branch runs even if no input is reported as
        // changed.
        val empty = androidx.compose.runtime.m_2.a
        return when (this.a) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.s_2
                // Every path after b0 reaches q(false) before the result is returned, keeping the
                // two calls paired.
                composer.b0(-1415685722)
                val state = b as E0_2
                // The e0_2 wrapper is kept across calls and rebuilt only when g(state) returns
                // true or on the first run.
                val changed = composer.g(state)
                var cached = composer.P()
                if (changed || cached === empty) {
                    cached = e0_2(state)
                    composer.m0(cached)
                }
                val result = cached as e0_2
                composer.q(false)
                result
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.s_2
                composer.b0(1582736677)
                // Density, font resolver and layout direction are read through k with V0_2 keys
                // and feed every cache below.
                val density = composer.k(V0_2.h) as N0.c_2
                val fontFamilyResolver = composer.k(V0_2.k) as androidx.compose.ui.text.font.h_2
                val layoutDirection = composer.k(V0_2.n) as LayoutDirection
                val style = b as C0.a0
                // Uses or rather than || so both g and e run on every pass, not only when the
                // first reports no change.
                val styleChanged = composer.g(style) or composer.e(layoutDirection.ordinal)
                var cachedStyle = composer.P()
                if (styleChanged || cachedStyle === empty) {
                    // The resolved style depends on layout direction, so a direction change alone
                    // also rebuilds it.
                    cachedStyle = C0.u.i(style, layoutDirection)
                    composer.m0(cachedStyle)
                }
                val resolvedStyle = cachedStyle as C0.a0
                val fontChanged = composer.g(fontFamilyResolver) or composer.g(resolvedStyle)
                var cachedTypeface = composer.P()
                if (fontChanged || cachedTypeface === empty) {
                    val spanStyle = resolvedStyle.a
                    // Missing font weight, style and synthesis values fall back to t_2.p, 0 and
                    // 65535 before the typeface is requested; the returned k1_2 is read through
                    // value.
                    cachedTypeface = (fontFamilyResolver as androidx.compose.ui.text.font.j_2).b(
                        spanStyle.f,
                        spanStyle.c ?: androidx.compose.ui.text.font.t_2.p,
                        spanStyle.d?.a ?: 0,
                        spanStyle.e?.a ?: 65535
                    )
                    composer.m0(cachedTypeface)
                }
                val typeface = cachedTypeface as k1_2
                var cachedSize = composer.P()
                // The size holder is created once and then mutated in place, unlike the caches
                // above, which are replaced.
                if (cachedSize === empty) {
                    val initial = M0_2()
                    initial.a = layoutDirection
                    initial.b = density
                    initial.c = fontFamilyResolver
                    // The freshly built holder stores the unresolved style, so if resolution
                    // changed it, the comparison below sees a difference and recomputes f in the
                    // same pass.
                    initial.d = style
                    initial.e = typeface.value
                    initial.f = androidx.compose.foundation.text.y0_2.b(style, density, fontFamilyResolver)
                    composer.m0(initial)
                    cachedSize = initial
                }
                val minSize = cachedSize as M0_2
                val currentTypeface = typeface.value
                // Recompute the minimum size only when one of its inputs changed
                if (layoutDirection != minSize.a || density != minSize.b
                    || fontFamilyResolver != minSize.c || resolvedStyle != minSize.d
                    || currentTypeface != minSize.e
                ) {
                    // The fields are overwritten together so the stored inputs always match the f
                    // computed from them.
                    minSize.a = layoutDirection
                    minSize.b = density
                    minSize.c = fontFamilyResolver
                    minSize.d = resolvedStyle
                    minSize.e = currentTypeface
                    minSize.f = androidx.compose.foundation.text.y0_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                // N0_2 takes the holder with selector 0 and is rebuilt only when i(minSize)
                // returns true or on the first run.
                val sizeChanged = composer.i(minSize)
                var cachedMeasure = composer.P()
                if (sizeChanged || cachedMeasure === empty) {
                    cachedMeasure = N0_2(minSize, 0)
                    composer.m0(cachedMeasure)
                }
                // The cached N0_2 is passed as a three-argument function to y_2.l along with the
                // base modifier p_2.a, and that value is the branch result.
                val result = androidx.compose.ui.layout.y_2.l(androidx.compose.ui.p_2.a, cachedMeasure as (Any?, Any?, Any?) -> Any?)
                composer.q(false)
                result
            }
            2 -> {
                // p1 is unwrapped from u to its packed color value before use.
                val color = (p1 as androidx.compose.ui.graphics.u).a
                val composer = p2 as androidx.compose.runtime.s_2
                var changed = (p3 as Number).toInt()
                // When neither bit of mask 6 is set in the incoming flags, one is added from
                // f(color): 4 if it returns true, 2 otherwise, so flags 0 with f true become 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(color)) 4 else 2
                }
                // Content runs only when S returns true for bit 1 and for whether the bits under
                // mask 19 differ from 18; with changed equal to 18 the second argument is false.
                // Otherwise V is called instead.
                if (composer.S(changed and 1, (changed and 19) != 18)) {
                    // The flags are shifted left by three and masked with 112 before being passed
                    // on, so 4 becomes 32 and 2 becomes 16.
                    androidx.compose.foundation.text.contextmenu.internal.n_2.b(
                        ((b as X.b_2) as X.d_2).c,
                        changed shl 3 and 112,
                        color,
                        composer
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            3 -> {
                val composer = p2 as androidx.compose.runtime.s_2
                val changed = (p3 as Number).toInt()
                // Same gating as branch 2 but with masks 17 and 16, and the drawable call receives
                // the fixed flag value 48.
                if (composer.S(changed and 1, (changed and 17) != 16)) {
                    androidx.compose.foundation.text.contextmenu.internal.s_2.a.a(b as Drawable, composer, 48)
                } else {
                    composer.V()
                }
                Unit
            }
            4 -> {
                val composer = p2 as androidx.compose.runtime.s_2
                val changed = (p3 as Number).toInt()
                if (composer.S(changed and 1, (changed and 17) != 16)) {
                    // Only the RemoteAction's icon is handed on, with the same fixed flag 48 as
                    // branch 3.
                    androidx.compose.foundation.text.contextmenu.internal.s_2.a.b((b as RemoteAction).icon, composer, 48)
                } else {
                    composer.V()
                }
                Unit
            }
            5 -> {
                val modifier = p1 as androidx.compose.ui.s_2
                val composer = p2 as androidx.compose.runtime.s_2
                val manager = b as androidx.compose.foundation.text.selection.k0_2
                composer.b0(-1914520728)
                val density = composer.k(V0_2.h) as N0.c_2
                var cachedSize = composer.P()
                // The size state starts from l_2(0L) and is created only once, so later passes
                // reuse the same state object.
                if (cachedSize === empty) {
                    cachedSize = androidx.compose.runtime.b_2.q(N0.l_2(0L))
                    composer.m0(cachedSize)
                }
                val magnifierSize = cachedSize as androidx.compose.runtime.e0_2
                val managerChanged = composer.i(manager)
                var cachedCenter = composer.P()
                if (managerChanged || cachedCenter === empty) {
                    // The lambda reads magnifierSize.value each time it is called, not when it is
                    // built, so it needs rebuilding only when the manager changes.
                    cachedCenter = { androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid(manager, magnifierSize.value as androidx.compose.ui.unit.IntSize) }
                    composer.m0(cachedCenter)
                }
                val sourceCenter = cachedCenter as () -> Any?
                val densityChanged = composer.g(density)
                var cachedSizeUpdate = composer.P()
                if (densityChanged || cachedSizeUpdate === empty) {
                    // n0_2 gets the density, the size state and selector 0, and is rebuilt
                    // whenever g(density) returns true.
                    cachedSizeUpdate = androidx.compose.foundation.text.selection.n0_2(density, magnifierSize, 0)
                    composer.m0(cachedSizeUpdate)
                }
                val onSizeChanged = cachedSizeUpdate as (Any?) -> Any?
                val magnifier = R.k_2(sourceCenter, onSizeChanged)
                // The result chains the incoming modifier with m1_2.a and the value from R.k_2.
                val result = androidx.compose.ui.a_2.a(modifier, m1_2.a, magnifier)
                composer.q(false)
                result
            }
            6 -> {
                val modifier = p1 as androidx.compose.ui.s_2
                val composer = p2 as androidx.compose.runtime.s_2
                val manager = b as androidx.compose.foundation.text.selection.J0_2
                // Mirrors branch 5 step for step, except that the manager is a J0_2 and n0_2 is
                // built with selector 2 instead of 0.
                composer.b0(1980580247)
                val density = composer.k(V0_2.h) as N0.c_2
                var cachedSize = composer.P()
                if (cachedSize === empty) {
                    cachedSize = androidx.compose.runtime.b_2.q(N0.l_2(0L))
                    composer.m0(cachedSize)
                }
                val magnifierSize = cachedSize as androidx.compose.runtime.e0_2
                val managerChanged = composer.i(manager)
                var cachedCenter = composer.P()
                if (managerChanged || cachedCenter === empty) {
                    cachedCenter = { androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid(manager, magnifierSize.value as androidx.compose.ui.unit.IntSize) }
                    composer.m0(cachedCenter)
                }
                val sourceCenter = cachedCenter as () -> Any?
                val densityChanged = composer.g(density)
                var cachedSizeUpdate = composer.P()
                if (densityChanged || cachedSizeUpdate === empty) {
                    cachedSizeUpdate = androidx.compose.foundation.text.selection.n0_2(density, magnifierSize, 2)
                    composer.m0(cachedSizeUpdate)
                }
                val onSizeChanged = cachedSizeUpdate as (Any?) -> Any?
                val magnifier = R.k_2(sourceCenter, onSizeChanged)
                val result = androidx.compose.ui.a_2.a(modifier, m1_2.a, magnifier)
                composer.q(false)
                result
            }
            7 -> {
                val composer = p2 as androidx.compose.runtime.s_2
                val changed = (p3 as Number).toInt()
                if (composer.S(changed and 1, (changed and 17) != 16)) {
                    val offset = (b as androidx.compose.material.m0_2).e
                    // Swipe direction follows the sign of the current offset; none while at rest
                    val direction = when {
                        // An offset of 12.5 gives StartToEnd, -3 gives EndToStart, and exactly 0
                        // gives null, in which case nothing is emitted for this branch.
                        offset.value.toFloat() == 0.0f -> null
                        offset.value.toFloat() > 0.0f -> DismissDirection.StartToEnd
                        else -> DismissDirection.EndToStart
                    }
                    if (direction != null) {
                        val alignment = when (direction) {
                            DismissDirection.StartToEnd -> androidx.compose.ui.c_2.e
                            DismissDirection.EndToStart -> androidx.compose.ui.c_2.p
                        }
                        // The box background spans y0_2.c in colour k8.a_2.e and is padded by 20
                        // units scaled with scaledDp against AppScreen.designWidth.
                        val boxModifier = e_2.G(
                            androidx.compose.foundation.y_2.h(y0_2.c, k8.a_2.e, androidx.compose.ui.graphics.z_2.a),
                            scaledDp(20, AppScreen.designWidth),
                            0.0f,
                            2
                        )
                        val measurePolicy = p_2.d(alignment, false)
                        // Node setup follows a fixed order: read the key hash and local map,
                        // materialize the modifier, call f0, then l(constructor) when S is true or
                        // p0 otherwise, then write the measure policy, the local map, the key hash
                        // (only when S is true or the stored value differs) and the modifier, with
                        // q(true) closing the node after its content.
                        val compositeKeyHash = composer.T.hashCode()
                        val localMap = composer.m()
                        val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                        val constructor = androidx.compose.ui.node.m_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.l(constructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
                        val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
                        if (composer.S || composer.P() != compositeKeyHash) {
                            androidx.appcompat.widget.A_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
                        val textStyle = k8.e_2.n.j
                        // The fixed label is drawn in colour u.d at 14sp with a 21sp line height
                        // and style k8.e_2.n.j.
                        w4_2.b("刪除", null, androidx.compose.ui.graphics.u.d, 14.sp, null, androidx.compose.ui.text.font.t_2.p, null, 0L, null, null, 21.sp, 0, false, 0, 0, null, textStyle, composer, 200070, 6, 64466)
                        composer.q(true)
                    }
                } else {
                    composer.V()
                }
                Unit
            }
            8 -> {
                val composer = p2 as androidx.compose.runtime.s_2
                val changed = (p3 as Number).toInt()
                if (composer.S(changed and 1, (changed and 17) != 16)) {
                    // The background covers the full width in u.d, and the draw block s0_2.c is
                    // cached only on the first run because it has no inputs.
                    val background = androidx.compose.foundation.y_2.h(
                        y0_2.f(androidx.compose.ui.p_2.a, 1.0f),
                        androidx.compose.ui.graphics.u.d,
                        androidx.compose.ui.graphics.z_2.a
                    )
                    var cachedDraw = composer.P()
                    if (cachedDraw === empty) {
                        cachedDraw = tw.com.quavazo.app24h.ui.customer.account.s0_2.c
                        composer.m0(cachedDraw)
                    }
                    // Padding values 16, 10 and 10 are each scaled with scaledDp against
                    // AppScreen.designWidth, and the remaining padding argument is 0.
                    val rowModifier = e_2.I(
                        androidx.compose.ui.draw.g_2.d(background, cachedDraw as (Any?) -> Any?),
                        scaledDp(16, AppScreen.designWidth),
                        scaledDp(10, AppScreen.designWidth),
                        0.0f,
                        scaledDp(10, AppScreen.designWidth),
                        4
                    )
                    val verticalAlignment = androidx.compose.ui.c_2.z
                    val memo = b as MemoBookVo
                    // The row measure policy comes from t0_2.a with arrangement k_2.a and vertical
                    // alignment c_2.z.
                    val measurePolicy = t0_2.a(k_2.a, verticalAlignment, composer, 48)
                    // Uses the same node setup order as branch 7.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val constructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        androidx.appcompat.widget.A_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
                    if (!(1.0f > 0.0)) {
                        T.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill set to true lets the memo text take the row's remaining
                    // width.
                    val weight = LayoutWeightElement(1.0f, true)
                    val text = memo.content
                    val textStyle = k8.e_2.n.j
                    w4_2.b(text, weight, k8.a_2.w, 14.sp, null, androidx.compose.ui.text.font.t_2.p, null, 0L, null, null, 21.sp, 0, false, 0, 0, null, textStyle, composer, 200064, 6, 64464)
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                // p1 must be a non-null String while p2 may be null; the captured callback is
                // wrapped in OptionalCallbackAction with 1 and passed as the last argument after
                // two nulls.
                val title = p1 as String
                val message = p2 as String?
                val toastType = p3 as ToastType
                val callback = b as () -> Any?
                ToastHelper.showToast(title, message, toastType, null, null, OptionalCallbackAction(1, callback))
                Unit
            }
        }
    }
}
