package tw.com.quavazo.app24h.ui.customer

import android.content.Context

import tw.com.quavazo.app24h.ui.collection.CollectionComposableLambda
import tw.com.quavazo.app24h.util.ScaleUtil

class CustomerPopupLambda(
    @JvmField val spacing: Int,
    @JvmField val mode: Int,
    @JvmField val context: Context,
) : Function3<Any?, Any?, Any?, Any> { override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
// Any nonzero mode draws the popup row. Mode 0 only wraps a new instance built with mode 1 inside
// devPopupSection, so one class serves as both the section and its content.
if (mode != 0) {
scopeArg as androidx.compose.foundation.layout.A_2
val composer = composerArg as androidx.compose.runtime.n_2
val changed = changedArg as Int
// False only when bit 4 of changed is set and bit 0 is clear. For example, 16 or 48 give false,
// while 17 or 0 give true.
val shouldCompose = (changed and 0x11) != 16
val skipFlag = changed and 1
val composerImpl = composer as androidx.compose.runtime.s_2
        if (composerImpl.S(skipFlag, shouldCompose)) {
            var selectionColors = composerImpl.P()
            val empty = androidx.compose.runtime.m_2.a
            // No input is checked here, so the colors are built once and then reused on every
            // later pass.
            if (selectionColors === empty) {
                selectionColors = androidx.compose.foundation.text.selection.S0_2(
                    androidx.compose.ui.graphics.u.h,
                    androidx.compose.ui.graphics.u.c(0.28f, k8.a_2.j),
                )
                composerImpl.m0(selectionColors)
            }
            val textSelectionColors = selectionColors as androidx.compose.foundation.text.selection.S0_2
            val rowModifier = androidx.compose.foundation.layout.y0_2.f(androidx.compose.ui.p_2.a, 1.0f)
            val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                androidx.compose.foundation.layout.k_2.h(ScaleUtil.scaledDp(8, spacing)),
                androidx.compose.ui.c_2.F,
                composerImpl,
                48,
            )
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, rowPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            // The hash is written when S is set or when the stored value differs from keyHash.
            // Otherwise the stored value stays as it is.
            if (composerImpl.S || composerImpl.P() != keyHash) {
                androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)
            androidx.compose.runtime.b_2.a(
                androidx.compose.foundation.text.selection.T0_2.a.a(textSelectionColors),
                k0.b_2.e(-1962133924, CollectionComposableLambda(spacing, context, 1), composerImpl),
                composerImpl,
                56,
            )
            // goAction captures context, so it is rebuilt whenever i(context) reports true.
            // Otherwise a cached action would keep an earlier context.
            val contextChanged = composerImpl.i(context)
            var goAction = composerImpl.P()
            if (contextChanged || goAction === empty) {
                goAction = coil.decode.C_2(context, 5)
                composerImpl.m0(goAction)
            }
            DevPopup.devPopupButton("GO", goAction as () -> Unit, null, true, composerImpl, 3078, 4)
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
        return Unit
} else {
scopeArg as androidx.compose.animation.T_2
val composer = composerArg as androidx.compose.runtime.n_2
changedArg as Int
// The inner instance receives the same spacing and context. Changing either one here changes what
// the nested row uses.
DevPopup.devPopupSection(null, k0.b_2.e(-747966152, CustomerPopupLambda(spacing, 1, context), composer), composer, 48)
return Unit
} }
    }
