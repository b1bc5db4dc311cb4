/*
 * Draws one of three pieces of a settings screen, chosen by caseIndex: a label with a scaled
 * switch, a not-found view with a refresh callback, or a list of tappable rows that each show a
 * title and a right arrow. payload and extra are untyped and mean different things per case, so
 * each branch casts them to what it needs. Every branch first asks composer.shouldExecute and
 * otherwise calls skipToGroupEnd. The list rows emit their layout nodes directly through the
 * composer and cache click handlers in positional remembered slots, so the order of slot reads and
 * of start and end calls must stay as written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.material3.Text
import android.content.Context
import androidx.compose.material3.SwitchDefaults as J3_2
import androidx.compose.material3.Switch
import androidx.compose.material3.Icon
import androidx.compose.material3.Divider
import androidx.compose.foundation.layout.fillMaxWidth
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScreenMetrics
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.index.ItemClickAction
import tw.com.quavazo.app24h.ui.product.notFound.NotFoundComponents
import tw.com.quavazo.app24h.util.ComposeUtils
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.scale
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.layout.RowMeasurePolicy

/**
 * In case 0, enabled is the switch's checked state. In case 1 it is passed to notFoundView. In the
 * list case it decides whether the notice row appears.
 */
class SettingsComposable(
    val caseIndex: Int,
    val payload: Any,
    val extra: Any,
    val enabled: Boolean
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Shortcut for case 0: text becomes payload and onClick becomes extra, matching the casts in
     * that branch.
     */
    constructor(text: String, enabled: Boolean, onClick: () -> Unit) : this(0, text, onClick, enabled)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        // The cases cast payload and extra to different types, so pairing a caseIndex with the
        // wrong kind of arguments throws ClassCastException at the first cast.
        when (caseIndex) {
            0 -> {
                val text = payload as String
                val onClick = extra as () -> Unit
                val composer = p2 as androidx.compose.runtime.Composer
                val changedFlags = p3 as Int
                // The first argument is false only when changedFlags and 17 equals 16. The body
                // may then be skipped, and skipToGroupEnd keeps the composer's slots aligned.
                if (composer.shouldExecute((changedFlags and 17) != 16, changedFlags and 1)) {
                    Text(
                        text, null, 0L, 14.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131062
                    )
                    val designWidth = ScreenMetrics.designWidth
                    // Scale relative to a 375dp design width, capped at 1.4
                    val screenScale = if (designWidth > 0 && designWidth != 375) {
                        (designWidth.toFloat() / 375f).coerceAtMost(1.4f)
                    } else {
                        1.0f
                    }
                    // Worked numbers: designWidth 414 gives 1.104 and a switch scale of about
                    // 0.883. A width of 600 is capped to 1.4, giving 1.12. A width of 0, a
                    // negative width or 375 gives 0.8.
                    val finalScale = 0.8f * screenScale
                    val scaledModifier = androidx.compose.ui.Modifier.scale(finalScale)
                    val thumbColor = androidx.compose.ui.graphics.Color.White
                    val colors = J3_2.colors(
                        thumbColor, k8.a_2.i, k8.a_2.u_2, thumbColor, k8.a_2.u_2, k8.a_2.w, 0L, composer, 65416
                    )
                    val onClickChanged = composer.changed(onClick)
                    var onCheckedChange = composer.rememberedValue()
                    // The checked-change handler is rebuilt whenever composer.changed reports a
                    // different onClick, and is otherwise reused from its slot.
                    if (onClickChanged || onCheckedChange === emptyMarker) {
                        onCheckedChange = androidx.compose.foundation.gestures.f0_2(5, onClick)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    // The switch shows enabled as its checked state and never changes it itself;
                    // toggling only calls the handler, so the caller must recompose with a new
                    // enabled value for the switch to move.
                    Switch(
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
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val text = payload as String
                val onRefresh = extra as () -> Unit
                val composer = p2 as androidx.compose.runtime.Composer
                val changedFlags = p3 as Int
                if (composer.shouldExecute((changedFlags and 17) != 16, changedFlags and 1)) {
                    // Case 1 forwards text, enabled and onRefresh to notFoundView.
                    NotFoundComponents.notFoundView(null, enabled, text, false, onRefresh, composer, 3072, 1)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // In the list case payload is the row click callback, and context is handed to
                // clickableWithContext for the temporary and security rows.
                val onItemClick = payload as (Any?) -> Unit
                val context = extra as Context
                val composer = p2 as androidx.compose.runtime.Composer
                val changedFlags = p3 as Int
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                if (composer.shouldExecute((changedFlags and 17) != 16, changedFlags and 1)) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // Notification row, only shown when enabled
                    if (enabled) {
                        // Both branches open a replace group with its own key and share the
                        // endReplaceGroup below. Toggling enabled therefore swaps a whole group,
                        // and the remembered slots of the later rows keep their positions.
                        composer.startReplaceGroup(-1367415842)
                        var interactionSource = composer.rememberedValue()
                        // The interaction source is stored on first composition and reused
                        // afterwards.
                        if (interactionSource === emptyMarker) {
                            interactionSource = EmptyInteractionSource.instance
                            composer.updateRememberedValue(interactionSource)
                        }
                        val noticeClickChanged = composer.changed(onItemClick)
                        var noticeClick = composer.rememberedValue()
                        if (noticeClickChanged || noticeClick === emptyMarker) {
                            // Rebuilt when onItemClick changes. The notice row passes 21, the
                            // temporary row 22 and the security row 23.
                            noticeClick = ItemClickAction(21, onItemClick)
                            composer.updateRememberedValue(noticeClick)
                        }
                        // clickable comes first in the chain, so the padded, 52-unit-high,
                        // full-width area is the tap target, and the null indication shows no
                        // press feedback.
                        val noticeRowModifier = (((modifierCompanion.clickable(interactionSource = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource, indication = null, onClick = noticeClick as () -> Unit)).padding(horizontal = scaledDp(16, AppScreen.designWidth))).height(scaledDp(52, AppScreen.designWidth))).fillMaxWidth(1.0f)
                        // SpaceBetween with vertical centring puts the title at the start and the
                        // arrow icon at the end of the row.
                        val noticeRowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically)
                        val noticeHash = composer.compositeKeyHashCode.hashCode()
                        val noticeLocalMap = composer.currentCompositionLocalMap
                        val noticeMaterialized = composer.materialize(noticeRowModifier)
                        val noticeFactory = ComposeUiNode.Constructor
                        // Emits the row's layout node by hand: a new node while inserting, the
                        // existing one otherwise. Its measure policy, composition locals, hash and
                        // modifier are set before the children are emitted.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(noticeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(noticeRowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(noticeLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val noticeSetHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is written only on insertion or when it differs
                        // from the remembered copy, so an unchanged row skips that update.
                        if (composer.inserting || composer.rememberedValue() != noticeHash) {
                            composer.updateRememberedValue(noticeHash); composer.apply(noticeHash, noticeSetHash)
                        }
                        Updater<ComposeUiNode>(composer).set(noticeMaterialized, ComposeUiNode.SetModifier)
                        val noticeTitle = composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.setting_notice)
                        val noticeStyle = k8.e_2.f(k8.e_2.n)
                        // Only the notice title passes a font size, 21.sp. The other two
                        // titles pass 0L in that position.
                        val noticeFontSize = 21.sp
                        // The test tag lets UI tests find this title. The temporary row's title
                        // uses its own tag.
                        Text(
                            noticeTitle,
                            modifierCompanion.testTag("setting_prefer_item_notify"),
                            0L, 0L, null, null, null, 0L, null, null, noticeFontSize, 2, false, 1, 0, null,
                            noticeStyle, composer, 48, 1575990, 54268
                        )
                        val noticeIconModifier = modifierCompanion.size(scaledDp(16, AppScreen.designWidth))
                        Icon(
                            X4.b_2.b(R.drawable.ic_arrow_right, composer, 6), null, noticeIconModifier,
                            k8.a_2.v, composer, 3120, 0
                        )
                        // endNode closes the row before the Divider, so the divider sits below the
                        // row as a sibling instead of becoming a third child inside it.
                        composer.endNode()
                        Divider(
                            modifierCompanion.fillMaxWidth(1.0f),
                            scaledDp(1, AppScreen.designWidth), k8.a_2.u_2, composer, 390, 0
                        )
                    } else {
                        composer.startReplaceGroup(-1382448238)
                    }
                    // Closes whichever replace group the enabled check opened.
                    composer.endReplaceGroup()

                    // Temporary settings row
                    val temporaryClickChanged = composer.changed(onItemClick)
                    // Slots are read by position, so any remembered read placed under a condition
                    // needs its own group, as the notice row has; otherwise later rows receive
                    // mismatched cached values.
                    var temporaryClick = composer.rememberedValue()
                    if (temporaryClickChanged || temporaryClick === emptyMarker) {
                        temporaryClick = ItemClickAction(22, onItemClick)
                        composer.updateRememberedValue(temporaryClick)
                    }
                    // The temporary and security rows get their click handling from
                    // ComposeUtils.clickableWithContext with the given context, not from
                    // clickable.
                    val temporaryRowModifier = (((ComposeUtils.clickableWithContext(
                                    modifierCompanion, context, null, temporaryClick as () -> Unit, 2
                                )).padding(horizontal = scaledDp(16, AppScreen.designWidth))).height(scaledDp(52, AppScreen.designWidth))).fillMaxWidth(1.0f)
                    // arrangement, factory, the ComposeUiNode setters and iconTint are declared in
                    // this row and reused by the security row, so removing or moving this row
                    // means moving those values too.
                    val arrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                    val temporaryRowPolicy = RowMeasurePolicy(arrangement, centerVertically)
                    val temporaryHash = composer.compositeKeyHashCode.hashCode()
                    val temporaryLocalMap = composer.currentCompositionLocalMap
                    val temporaryMaterialized = composer.materialize(temporaryRowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(temporaryRowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(temporaryLocalMap, setLocalMap)
                    val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != temporaryHash) {
                        composer.updateRememberedValue(temporaryHash); composer.apply(temporaryHash, setCompositeHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(temporaryMaterialized, setModifier)
                    val temporaryTitle = composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.setting_temporary)
                    val temporaryStyle = k8.e_2.f(k8.e_2.n)
                    Text(
                        temporaryTitle,
                        modifierCompanion.testTag("setting_prefer_item_temp"),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        temporaryStyle, composer, 48, 1575984, 55292
                    )
                    val temporaryIconModifier = modifierCompanion.size(scaledDp(16, AppScreen.designWidth))
                    val arrowIcon = X4.b_2.b(R.drawable.ic_arrow_right, composer, 6)
                    val iconTint = k8.a_2.v
                    Icon(arrowIcon, null, temporaryIconModifier, iconTint, composer, 3120, 0)
                    composer.endNode()
                    Divider(
                        modifierCompanion.fillMaxWidth(1.0f),
                        scaledDp(1, AppScreen.designWidth), k8.a_2.u_2, composer, 390, 0
                    )

                    // Security settings row
                    val securityClickChanged = composer.changed(onItemClick)
                    var securityClick = composer.rememberedValue()
                    if (securityClickChanged || securityClick === emptyMarker) {
                        securityClick = ItemClickAction(23, onItemClick)
                        composer.updateRememberedValue(securityClick)
                    }
                    val securityRowModifier = (((ComposeUtils.clickableWithContext(
                                    modifierCompanion, context, null, securityClick as () -> Unit, 2
                                )).padding(horizontal = scaledDp(16, AppScreen.designWidth))).height(scaledDp(52, AppScreen.designWidth))).fillMaxWidth(1.0f)
                    val securityRowPolicy = RowMeasurePolicy(arrangement, centerVertically)
                    val securityHash = composer.compositeKeyHashCode.hashCode()
                    val securityLocalMap = composer.currentCompositionLocalMap
                    val securityMaterialized = composer.materialize(securityRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(securityRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(securityLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != securityHash) {
                        composer.updateRememberedValue(securityHash); composer.apply(securityHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(securityMaterialized, setModifier)
                    // Unlike the other two titles, this one has no test tag.
                    Text(
                        composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.setting_security), modifierCompanion, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 2, false, 1, 0, null, k8.e_2.f, composer, 48, 1575984, 55292
                    )
                    val securityIconModifier = modifierCompanion.size(scaledDp(16, AppScreen.designWidth))
                    Icon(
                        X4.b_2.b(R.drawable.ic_arrow_right, composer, 6), null, securityIconModifier, iconTint,
                        composer, 3120, 0
                    )
                    // No divider follows the security row, so the list ends with this row.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
