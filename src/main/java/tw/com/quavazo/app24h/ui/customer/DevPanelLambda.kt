package tw.com.quavazo.app24h.ui.customer

import android.content.Context

import androidx.compose.foundation.layout.LayoutWeightElement

import tw.com.quavazo.app24h.ui.categories.region.product.StateSetterCallback
import tw.com.quavazo.app24h.util.ScaleUtil

class DevPanelLambda(
    @JvmField val ecapiState: androidx.compose.runtime.k1_2,
    @JvmField val ecvipState: androidx.compose.runtime.k1_2,
    @JvmField val ecsslState: androidx.compose.runtime.k1_2,
    @JvmField val spacing: Int,
    @JvmField val context: Context,
    @JvmField val mode: Int,
) : Function3<Any?, Any?, Any?, Any> { override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
// Any nonzero mode renders the fields and buttons. Mode 0 only nests a mode-1 copy of this lambda
// inside devPopupSection.
if (mode != 0) {
scopeArg as androidx.compose.foundation.layout.A_2
val composer = composerArg as androidx.compose.runtime.n_2
val changed = changedArg as Int
        val shouldCompose = (changed and 0x11) != 16
        val skipFlag = changed and 1
        val composerImpl = composer as androidx.compose.runtime.s_2
        if (composerImpl.S(skipFlag, shouldCompose)) {
            // Editable copies of the three domain values
            var ecapiRemembered = composerImpl.P()
            val ecapiState = this.ecapiState
            val empty = androidx.compose.runtime.m_2.a
            if (ecapiRemembered === empty) {
                // Each input is seeded from its state only when first stored. A later change to
                // the state does not reseed it here.
                ecapiRemembered = androidx.compose.runtime.b_2.q(ecapiState.value as String)
                composerImpl.m0(ecapiRemembered)
            }
            val ecapiInput = ecapiRemembered as androidx.compose.runtime.e0_2
            var ecvipRemembered = composerImpl.P()
            val ecvipState = this.ecvipState
            if (ecvipRemembered === empty) {
                ecvipRemembered = androidx.compose.runtime.b_2.q(ecvipState.value as String)
                composerImpl.m0(ecvipRemembered)
            }
            val ecvipInput = ecvipRemembered as androidx.compose.runtime.e0_2
            var ecsslRemembered = composerImpl.P()
            val ecsslState = this.ecsslState
            if (ecsslRemembered === empty) {
                ecsslRemembered = androidx.compose.runtime.b_2.q(ecsslState.value as String)
                composerImpl.m0(ecsslRemembered)
            }
            val ecsslInput = ecsslRemembered as androidx.compose.runtime.e0_2
            val ecapiValue = ecapiState.value as String
            val ecvipValue = ecvipState.value as String
            val ecsslValue = ecsslState.value as String
            // This uses non-short-circuit or, so all three g calls run on every pass. With ||, the
            // later calls would be skipped whenever an earlier one is true.
            val statesChanged = composerImpl.g(ecapiState) or composerImpl.g(ecvipState) or composerImpl.g(ecsslState)
            var syncEffect = composerImpl.P()
            // syncEffect holds both the states and the inputs, so it is rebuilt whenever any of
            // the three state objects changes.
            if (statesChanged || syncEffect === empty) {
                syncEffect = SyncDomainTagsLambda(ecapiState, ecapiInput, ecvipState, ecvipInput, ecsslState, ecsslInput, null)
                composerImpl.m0(syncEffect)
            }
            // The three current state strings are passed together with syncEffect.
            androidx.compose.runtime.K_2.f(
                ecapiValue,
                ecvipValue,
                ecsslValue,
                syncEffect as Function2<Any?, Any?, Any?>,
                composerImpl,
            )
            // The field shows and edits ecapiInput, not ecapiState. Typing therefore changes only
            // the local copy.
            val ecapiText = ecapiInput.value as String
            var ecapiSetter = composerImpl.P()
            // The setter is cached with no key because it only captures ecapiInput, which is
            // itself stored once above. The same holds for the other two setters.
            if (ecapiSetter === empty) {
                ecapiSetter = StateSetterCallback(ecapiInput, 24)
                composerImpl.m0(ecapiSetter)
            }
            DevPopup.devPopupTextField("ecapi", ecapiText, ecapiSetter as (String) -> Unit, null, false, composerImpl, 390, 24)
            val ecvipText = ecvipInput.value as String
            var ecvipSetter = composerImpl.P()
            if (ecvipSetter === empty) {
                ecvipSetter = StateSetterCallback(ecvipInput, 25)
                composerImpl.m0(ecvipSetter)
            }
            DevPopup.devPopupTextField("ecvip", ecvipText, ecvipSetter as (String) -> Unit, null, false, composerImpl, 390, 24)
            val ecsslText = ecsslInput.value as String
            var ecsslSetter = composerImpl.P()
            if (ecsslSetter === empty) {
                ecsslSetter = StateSetterCallback(ecsslInput, 26)
                composerImpl.m0(ecsslSetter)
            }
            DevPopup.devPopupTextField("ecssl", ecsslText, ecsslSetter as (String) -> Unit, null, false, composerImpl, 390, 24)
            val rowModifier = androidx.compose.foundation.layout.y0_2.f(androidx.compose.ui.p_2.a, 1.0f)
            val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                androidx.compose.foundation.layout.k_2.h(ScaleUtil.scaledDp(8, spacing)),
                androidx.compose.ui.c_2.z,
                composerImpl,
                48,
            )
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            if (composerImpl.S) composerImpl.l(nodeFactory) else composerImpl.p0()
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, rowPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            if (composerImpl.S || composerImpl.P() != keyHash) {
                androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)
            if (!(1.0f > 0.0)) {
                T.a_2.a("invalid weight; must be greater than zero")
            }
            // Both buttons get weight 1 with fill set to true, so RESET and GO split the row width
            // equally.
            val resetWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val context = this.context
            val contextChanged = composerImpl.i(context)
            var resetAction = composerImpl.P()
            // The action captures context and all three inputs. It is rebuilt on a context change
            // so it never keeps an earlier context.
            if (contextChanged || resetAction === empty) {
                // RESET and GO build the same lambda type and differ only in the trailing
                // argument, 1 versus 2.
                resetAction = ClickActionLambda(context, ecapiInput, ecvipInput, ecsslInput, 1)
                composerImpl.m0(resetAction)
            }
            DevPopup.devPopupButton("RESET", resetAction as () -> Unit, resetWeight, false, composerImpl, 6, 8)
            if (!(1.0f > 0.0)) {
                T.a_2.a("invalid weight; must be greater than zero")
            }
            val goWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            // goAction makes its own i(context) check rather than reusing contextChanged from the
            // RESET step.
            val contextChangedAgain = composerImpl.i(context)
            var goAction = composerImpl.P()
            if (contextChangedAgain || goAction === empty) {
                goAction = ClickActionLambda(context, ecapiInput, ecvipInput, ecsslInput, 2)
                composerImpl.m0(goAction)
            }
            DevPopup.devPopupButton("GO", goAction as () -> Unit, goWeight, true, composerImpl, 3078, 0)
            composerImpl.q(true)
            return Unit
        }
        composerImpl.V()
        return Unit
} else {
scopeArg as androidx.compose.animation.T_2
val composer = composerArg as androidx.compose.runtime.n_2
changedArg as Int
DevPopup.devPopupSection(
    null,
    k0.b_2.e(-614379241, DevPanelLambda(ecapiState, ecvipState, ecsslState, spacing, context, 1), composer),
    composer,
    48,
)
return Unit
} }
    }
