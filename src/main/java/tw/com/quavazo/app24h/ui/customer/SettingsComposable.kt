package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.material3.J3_2
import androidx.compose.material3.M3_2
import androidx.compose.material3.f3_2
import androidx.compose.material3.w4_2
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScreenMetrics
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.coupon.ItemClickAction
import tw.com.quavazo.app24h.ui.product.notFound.NotFoundComponents
import tw.com.quavazo.app24h.util.ComposeUtils

/**
 * One composable body per caseIndex: 0 draws a label and a switch, 1 a not-found view, and any
 * other value draws the three settings rows. payload and extra are cast per case, so their types
 * must match caseIndex or invoke throws ClassCastException.
 */
class SettingsComposable(
    val caseIndex: Int,
    val payload: Any,
    val extra: Any,
    val enabled: Boolean
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds case 0 only, with payload as the text and extra as onClick. Other cases need the
     * primary constructor. Case 1 wants a () -> Unit in extra. The rows case wants a (Any?) ->
     * Unit in payload and a Context in extra.
     */
    constructor(text: String, enabled: Boolean, onClick: () -> Unit) : this(0, text, onClick, enabled)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Values read back from the composer are compared to this by identity, and a match means a
        // handler has to be built.
        val emptyMarker = androidx.compose.runtime.m_2.a
        when (caseIndex) {
            0 -> {
                val text = payload as String
                val onClick = extra as () -> Unit
                val composer = p2 as androidx.compose.runtime.s_2
                val changedFlags = p3 as Int
                // The second argument is false only when bits 0 and 4 of changedFlags read exactly
                // 16. So 16 gives false, while 0, 1 and 17 give true. The else branch calls V
                // instead of drawing.
                if (composer.S(changedFlags and 1, (changedFlags and 17) != 16)) {
                    w4_2.b(
                        text, null, 0L, R4_2.b(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131062
                    )
                    // Read on every invoke, so a new ScreenMetrics.designWidth shows up on the
                    // next call.
                    val designWidth = ScreenMetrics.designWidth
                    // Scale relative to a 375dp design width, capped at 1.4
                    val screenScale = if (designWidth > 0 && designWidth != 375) {
                        (designWidth.toFloat() / 375f).coerceAtMost(1.4f)
                    } else {
                        // Zero, a negative value or exactly 375 all land here, so the division
                        // above never sees zero.
                        1.0f
                    }
                    // Worked numbers: 414 gives 414/375 = 1.104, so 0.883. 600 hits the cap of
                    // 1.4, so 1.12. 375 or 0 gives 0.8.
                    val finalScale = 0.8f * screenScale
                    val scaledModifier = androidx.compose.ui.draw.g_2.i(androidx.compose.ui.p_2.a, finalScale)
                    // The same colour goes in as the first and fourth argument of J3_2.a.
                    val thumbColor = androidx.compose.ui.graphics.u.d
                    val colors = J3_2.a(
                        thumbColor, k8.a_2.i, k8.a_2.u_2, thumbColor, k8.a_2.u_2, k8.a_2.w, 0L, composer, 65416
                    )
                    // onCheckedChange is rebuilt only when onClick changed or the value read back
                    // is emptyMarker. Otherwise the earlier instance is reused, so M3_2.a keeps
                    // receiving the same callback object.
                    val onClickChanged = composer.g(onClick)
                    var onCheckedChange = composer.P()
                    if (onClickChanged || onCheckedChange === emptyMarker) {
                        onCheckedChange = androidx.compose.foundation.gestures.f0_2(5, onClick)
                        composer.m0(onCheckedChange)
                    }
                    M3_2.a(
                        enabled,
                        onCheckedChange as (Boolean) -> Unit,
                        scaledModifier,
                        DevPopupComponents.switchThumbContent,
                        false,
                        colors,
                        null,
                        composer,
                        3072,
                        80
                    )
                } else {
                    composer.V()
                }
            }
            1 -> {
                val text = payload as String
                val onRefresh = extra as () -> Unit
                val composer = p2 as androidx.compose.runtime.s_2
                val changedFlags = p3 as Int
                if (composer.S(changedFlags and 1, (changedFlags and 17) != 16)) {
                    // The class's enabled flag is passed as the second argument and text as the
                    // third.
                    NotFoundComponents.notFoundView(null, enabled, text, false, onRefresh, composer, 3072, 1)
                } else {
                    composer.V()
                }
            }
            else -> {
                // payload and extra swap roles compared with cases 0 and 1: here payload is the
                // click callback and extra is a Context.
                val onItemClick = payload as (Any?) -> Unit
                val context = extra as Context
                val composer = p2 as androidx.compose.runtime.s_2
                val changedFlags = p3 as Int
                val centerVertically = androidx.compose.ui.c_2.z
                if (composer.S(changedFlags and 1, (changedFlags and 17) != 16)) {
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    // Notification row, only shown when enabled
                    if (enabled) {
                        // Each branch passes b0 its own key, and the single q(false) after the if
                        // runs on both paths.
                        composer.b0(-1367415842)
                        var interactionSource = composer.P()
                        // EmptyInteractionSource.instance is stored with no change check, because
                        // it is a fixed instance that uses no input of this call.
                        if (interactionSource === emptyMarker) {
                            interactionSource = EmptyInteractionSource.instance
                            composer.m0(interactionSource)
                        }
                        val noticeClickChanged = composer.g(onItemClick)
                        var noticeClick = composer.P()
                        if (noticeClickChanged || noticeClick === emptyMarker) {
                            // The rows differ only in the number handed to ItemClickAction: 21
                            // here, 22 for temporary and 23 for security, each with the same
                            // onItemClick.
                            noticeClick = ItemClickAction(21, onItemClick)
                            composer.m0(noticeClick)
                        }
                        // The 52 and 16 pass through ComposeUtils.scaledDp with the current
                        // designWidth. The 1.0f fraction is not scaled.
                        val noticeRowModifier = androidx.compose.foundation.layout.y0_2.f(
                            androidx.compose.foundation.layout.y0_2.h(
                                androidx.compose.foundation.layout.e_2.G(
                                    androidx.compose.foundation.y_2.m(
                                        modifierCompanion,
                                        interactionSource as androidx.compose.foundation.interaction.j_2,
                                        null,
                                        false,
                                        null,
                                        noticeClick as () -> Unit,
                                        28
                                    ),
                                    ComposeUtils.scaledDp(16, ScreenMetrics.designWidth), 0.0f, 2
                                ),
                                ComposeUtils.scaledDp(52, ScreenMetrics.designWidth)
                            ),
                            1.0f
                        )
                        val noticeRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                            androidx.compose.foundation.layout.k_2.g, centerVertically, composer, 54
                        )
                        // This hash is read before the row starts, and the check below compares
                        // against it.
                        val noticeHash = composer.T.hashCode()
                        val noticeLocalMap = composer.m()
                        val noticeMaterialized = androidx.compose.ui.a_2.c(composer, noticeRowModifier)
                        val noticeFactory = androidx.compose.ui.node.m_2.b
                        composer.f0()
                        // The S branch calls l with the node factory, and the other branch calls
                        // p0. Both paths then run the same setter steps in the same order.
                        if (composer.S) {
                            composer.l(noticeFactory)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, noticeRowPolicy)
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, noticeLocalMap)
                        val noticeSetHash = androidx.compose.ui.node.m_2.g
                        // A_2.u runs when S is true or when the value read back differs from
                        // noticeHash. An equal value skips the write.
                        if (composer.S || composer.P() != noticeHash) {
                            androidx.appcompat.widget.A_2.u(noticeHash, composer, noticeHash, noticeSetHash)
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, noticeMaterialized)
                        val noticeTitle = T2.g_2.m(composer, R.string.setting_notice)
                        val noticeStyle = k8.e_2.f(k8.e_2.n)
                        // Only the notice title passes a font size, R4_2.b(21). The other two
                        // titles pass 0L in that position.
                        val noticeFontSize = R4_2.b(21)
                        w4_2.b(
                            noticeTitle,
                            androidx.compose.ui.platform.a1.u(modifierCompanion, "setting_prefer_item_notify"),
                            0L, 0L, null, null, null, 0L, null, null, noticeFontSize, 2, false, 1, 0, null,
                            noticeStyle, composer, 48, 1575990, 54268
                        )
                        val noticeIconModifier = androidx.compose.foundation.layout.y0_2.n(
                            modifierCompanion, ComposeUtils.scaledDp(16, ScreenMetrics.designWidth)
                        )
                        androidx.compose.material3.n1_2.b(
                            X4.b_2.b(R.drawable.ic_arrow_right, composer, 6), null, noticeIconModifier,
                            k8.a_2.v, composer, 3120, 0
                        )
                        // The divider sits inside the enabled branch, so it is drawn or left out
                        // together with the notice row.
                        composer.q(true)
                        f3_2.c(
                            androidx.compose.foundation.layout.y0_2.f(modifierCompanion, 1.0f),
                            ComposeUtils.scaledDp(1, ScreenMetrics.designWidth), k8.a_2.u_2, composer, 390, 0
                        )
                    } else {
                        composer.b0(-1382448238)
                    }
                    composer.q(false)

                    // Temporary settings row
                    val temporaryClickChanged = composer.g(onItemClick)
                    var temporaryClick = composer.P()
                    // Same rebuild rule as noticeClick: a new ItemClickAction is made only when
                    // onItemClick changed or the value read back is emptyMarker.
                    if (temporaryClickChanged || temporaryClick === emptyMarker) {
                        temporaryClick = ItemClickAction(22, onItemClick)
                        composer.m0(temporaryClick)
                    }
                    // Unlike the notice row, the click here goes through
                    // ComposeUtils.clickableWithContext with context and no interaction source.
                    val temporaryRowModifier = androidx.compose.foundation.layout.y0_2.f(
                        androidx.compose.foundation.layout.y0_2.h(
                            androidx.compose.foundation.layout.e_2.G(
                                ComposeUtils.clickableWithContext(
                                    modifierCompanion, context, null, temporaryClick as () -> Unit, 2
                                ),
                                ComposeUtils.scaledDp(16, ScreenMetrics.designWidth), 0.0f, 2
                            ),
                            ComposeUtils.scaledDp(52, ScreenMetrics.designWidth)
                        ),
                        1.0f
                    )
                    // arrangement, factory and the m_2 setters are reused by the security row, so
                    // changing them here changes both rows.
                    val arrangement = androidx.compose.foundation.layout.k_2.g
                    val temporaryRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        arrangement, centerVertically, composer, 54
                    )
                    val temporaryHash = composer.T.hashCode()
                    val temporaryLocalMap = composer.m()
                    val temporaryMaterialized = androidx.compose.ui.a_2.c(composer, temporaryRowModifier)
                    val factory = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, temporaryRowPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, temporaryLocalMap)
                    val setCompositeHash = androidx.compose.ui.node.m_2.g
                    // Same hash rule as the notice row, checked against temporaryHash.
                    if (composer.S || composer.P() != temporaryHash) {
                        androidx.appcompat.widget.A_2.u(temporaryHash, composer, temporaryHash, setCompositeHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, temporaryMaterialized)
                    val temporaryTitle = T2.g_2.m(composer, R.string.setting_temporary)
                    val temporaryStyle = k8.e_2.f(k8.e_2.n)
                    w4_2.b(
                        temporaryTitle,
                        androidx.compose.ui.platform.a1.u(modifierCompanion, "setting_prefer_item_temp"),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        temporaryStyle, composer, 48, 1575984, 55292
                    )
                    val temporaryIconModifier = androidx.compose.foundation.layout.y0_2.n(
                        modifierCompanion, ComposeUtils.scaledDp(16, ScreenMetrics.designWidth)
                    )
                    val arrowIcon = X4.b_2.b(R.drawable.ic_arrow_right, composer, 6)
                    val iconTint = k8.a_2.v
                    androidx.compose.material3.n1_2.b(arrowIcon, null, temporaryIconModifier, iconTint, composer, 3120, 0)
                    composer.q(true)
                    // This divider separates the temporary and security rows.
                    f3_2.c(
                        androidx.compose.foundation.layout.y0_2.f(modifierCompanion, 1.0f),
                        ComposeUtils.scaledDp(1, ScreenMetrics.designWidth), k8.a_2.u_2, composer, 390, 0
                    )

                    // Security settings row
                    val securityClickChanged = composer.g(onItemClick)
                    var securityClick = composer.P()
                    if (securityClickChanged || securityClick === emptyMarker) {
                        securityClick = ItemClickAction(23, onItemClick)
                        composer.m0(securityClick)
                    }
                    val securityRowModifier = androidx.compose.foundation.layout.y0_2.f(
                        androidx.compose.foundation.layout.y0_2.h(
                            androidx.compose.foundation.layout.e_2.G(
                                ComposeUtils.clickableWithContext(
                                    modifierCompanion, context, null, securityClick as () -> Unit, 2
                                ),
                                ComposeUtils.scaledDp(16, ScreenMetrics.designWidth), 0.0f, 2
                            ),
                            ComposeUtils.scaledDp(52, ScreenMetrics.designWidth)
                        ),
                        1.0f
                    )
                    val securityRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        arrangement, centerVertically, composer, 54
                    )
                    val securityHash = composer.T.hashCode()
                    val securityLocalMap = composer.m()
                    val securityMaterialized = androidx.compose.ui.a_2.c(composer, securityRowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, securityRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, securityLocalMap)
                    if (composer.S || composer.P() != securityHash) {
                        androidx.appcompat.widget.A_2.u(securityHash, composer, securityHash, setCompositeHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, securityMaterialized)
                    // The security title takes modifierCompanion without an a1.u string. It uses
                    // k8.e_2.f directly rather than k8.e_2.f(k8.e_2.n).
                    w4_2.b(
                        T2.g_2.m(composer, R.string.setting_security), modifierCompanion, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 2, false, 1, 0, null, k8.e_2.f, composer, 48, 1575984, 55292
                    )
                    val securityIconModifier = androidx.compose.foundation.layout.y0_2.n(
                        modifierCompanion, ComposeUtils.scaledDp(16, ScreenMetrics.designWidth)
                    )
                    androidx.compose.material3.n1_2.b(
                        X4.b_2.b(R.drawable.ic_arrow_right, composer, 6), null, securityIconModifier, iconTint,
                        composer, 3120, 0
                    )
                    // No divider follows this call, so the list ends on the security row.
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
