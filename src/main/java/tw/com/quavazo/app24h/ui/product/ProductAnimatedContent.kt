/*
 * Renders the content of an animated visibility block for a marketing event, writing directly
 * against ComposerImpl instead of through composable calls. invoke lays out a white clickable
 * outer column holding a header, a divider and a weighted, padded inner column with the marketing
 * content. Only when the MarketingVo in uiState has a registerUrl does it add a centered box with
 * two buttons. It ends by passing a back action to one more call. Each callback sits in a
 * remembered slot and is rebuilt only when the values it captures change. Slots are read by
 * position, so the order of rememberedValue calls and of node start and end calls must stay the
 * same between compositions.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import checks.Preconditions
import theme.AppColors
import kotlinx.coroutines.CoroutineScope
import resources.StringResources
import tw.com.quavazo.app24h.ObjectFactory
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.account.PopupResetAction
import tw.com.quavazo.app24h.ui.customer.account.basic.SettingsLaunchAction
import tw.com.quavazo.app24h.ui.home.HomeSwitchCallback
import tw.com.quavazo.app24h.ui.notification.DispatchAction
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The constructor values are captured once and read on every invoke; uiState must hold a
 * MarketingVo, because invoke casts its value each time it reads it.
 */
class ProductAnimatedContent(
    val scope: CoroutineScope,
    val animationSpec: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    val onClick: () -> Unit,
    val spacing: Int,
    val uiState: androidx.compose.runtime.MutableState<Any?>,
    val selected: androidx.compose.runtime.MutableState<Any?>,
    val onPaymentClick: (Any?) -> Unit,
    val onDetailClick: (Any?) -> Unit,
    val contentAnimationSpec: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    val contentState: androidx.compose.runtime.MutableState<Any?>,
    val onRegisterClick: (Any?) -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * Requires composer to be a ComposerImpl; the cast below throws otherwise.
     */
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val backgroundColor = androidx.compose.ui.graphics.Color.White
        val backgroundShape = androidx.compose.ui.graphics.RectangleShape
        val modifier = Modifier
        val background = modifier.background(backgroundColor, backgroundShape)
        val composerImpl = composer as ComposerImpl
        // Composer.Empty in a remembered slot means first composition; the value is stored then
        // and returned unchanged on later passes.
        var interactionSource = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (interactionSource === empty) {
            interactionSource = EmptyInteractionSource
            composerImpl.updateRememberedValue(interactionSource)
        }
        var backgroundClick = composerImpl.rememberedValue()
        if (backgroundClick === empty) {
            backgroundClick = ObjectFactory(3)
            composerImpl.updateRememberedValue(backgroundClick)
        }
        // Indication is null, so taps give no visual feedback; the handler is the remembered
        // ObjectFactory value, not the onClick property.
        val clickable = background.clickable(
            interactionSource as MutableInteractionSource,
            null, onClick =
            backgroundClick as () -> Unit)

        // Outer column
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        // Both columns use top arrangement and start alignment, so children stack from the top
        // left.
        val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(clickable)
        val nodeConstructor = ComposeUiNode.Constructor
        // Each startReusableNode creates a node on first composition and reuses the existing one
        // afterwards, and must be closed by its own endNode; this one is closed by the last
        // endNode.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only when inserting or when it differs from the
        // remembered one, so unchanged passes skip the update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)

        val uiState = this.uiState
        // The title and the description string are joined with no separator.
        val headerText = (
            (uiState.value as MarketingVo).title +
            StringResources.getString(composerImpl, R.string.product_event_description)
        )
        val animationSpec = this.animationSpec
        val animationSpecChanged = composerImpl.changedInstance(animationSpec)
        var headerAction = composerImpl.rememberedValue()
        // Rebuilt when the animationSpec instance changes; otherwise the stored action is reused.
        if (animationSpecChanged || headerAction === empty) {
            headerAction = PopupResetAction(animationSpec, selected, 5)
            composerImpl.updateRememberedValue(headerAction)
        }
        val onHeaderAction = headerAction as () -> Unit
        val onClick = this.onClick
        // changed compares onClick by equality, unlike changedInstance, which is used for the
        // transition states and compares by identity.
        val onClickChanged = composerImpl.changed(onClick)
        var clickAction = composerImpl.rememberedValue()
        if (onClickChanged || clickAction === empty) {
            clickAction = ProductCallbackRunner(19, onClick)
            composerImpl.updateRememberedValue(clickAction)
        }
        ProductComposables.eventHeader(headerText, onHeaderAction, clickAction as () -> Unit, composerImpl, 0, 0)

        val dividerModifier = modifier.fillMaxWidth(1.0f).zIndex(1.0f)
        val spacing = this.spacing
        // The divider thickness is derived from spacing through scaledDp, as are the 16 dp side
        // paddings below.
        val dividerThickness = scaledDp(1, spacing)
        Divider(dividerModifier, AppColors.dividerColor, dividerThickness, 0.0f, composerImpl, 54, 8)
        // Weight must be positive
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill true makes the inner column take the height left in the outer column
        // after the header, the divider and the buttons.
        val contentModifier = LayoutWeightElement(1.0f, true).padding(
            scaledDp(16, spacing),
            0.dp,
            scaledDp(16, spacing),
            0.dp)

        // Inner content column
        val contentPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val contentKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val contentLocalMap = composerImpl.currentCompositionLocalMap
        val contentMaterialized = composerImpl.materialize(contentModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(contentPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(contentLocalMap, setLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != contentKeyHash) {
            composerImpl.updateRememberedValue(contentKeyHash); composerImpl.apply(contentKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(contentMaterialized, setModifier)
        val state = uiState.value as MarketingVo
        val contentAnimationSpec = this.contentAnimationSpec
        val contentAnimationSpecChanged = composerImpl.changedInstance(contentAnimationSpec)
        var contentSwitch = composerImpl.rememberedValue()
        if (contentAnimationSpecChanged || contentSwitch === empty) {
            // Rebuilt only when the contentAnimationSpec instance changes; contentState is
            // captured along with it.
            contentSwitch = HomeSwitchCallback(5, contentAnimationSpec, contentState)
            composerImpl.updateRememberedValue(contentSwitch)
        }
        ProductComposables.marketingContent(
            state,
            onPaymentClick,
            onDetailClick,
            contentSwitch as (Any?) -> Unit,
            composerImpl,
            0,
            0
        )
        // Closes the inner column, so the button box below becomes its sibling inside the outer
        // column.
        composerImpl.endNode()

        // The register buttons are shown only when a registration URL exists
        val registerUrl = (uiState.value as MarketingVo).registerUrl
        val scope = this.scope
        if (registerUrl == null) {
            // The two branches use different group keys, so toggling registerUrl between null and
            // non-null replaces the button group instead of reusing its slots; the null branch is
            // an empty group.
            composerImpl.startReplaceGroup(-1030602903)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-1030602902)
            val endAlignment = Alignment.CenterHorizontally
            // Centers the box horizontally within the outer column.
            val alignElement = HorizontalAlignElement(endAlignment)
            // The box aligns its child to the top start and does not pass minimum constraints on
            // to it.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val boxMaterialized = composerImpl.materialize(alignElement)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(boxMaterialized, setModifier)
            // Both button labels are resolved from string resources during composition.
            val goMoreText = StringResources.getString(composerImpl, R.string.product_go_more)
            val scopeChanged = composerImpl.changedInstance(scope)
            val onRegisterClick = this.onRegisterClick
            // The go-more action is rebuilt when the scope instance or onRegisterClick changes.
            val goMoreChanged = scopeChanged or composerImpl.changed(onRegisterClick)
            var goMoreAction = composerImpl.rememberedValue()
            if (goMoreChanged || goMoreAction === empty) {
                goMoreAction = SettingsLaunchAction(scope, onRegisterClick, uiState, 1)
                composerImpl.updateRememberedValue(goMoreAction)
            }
            val onGoMore = goMoreAction as () -> Unit
            val goRegisterText = StringResources.getString(composerImpl, R.string.product_go_register)
            // Also depends on registerUrl, so a new URL yields a new action carrying it.
            val goRegisterChanged = composerImpl.changedInstance(scope) or composerImpl.changed(registerUrl) or composerImpl.changed(onRegisterClick)
            var goRegisterAction = composerImpl.rememberedValue()
            if (goRegisterChanged || goRegisterAction === empty) {
                goRegisterAction = DispatchAction(scope, registerUrl, onRegisterClick, 7)
                composerImpl.updateRememberedValue(goRegisterAction)
            }
            ProductComposables.dualButtons(
                goMoreText,
                onGoMore,
                false,
                goRegisterText,
                goRegisterAction as () -> Unit,
                null,
                null,
                composerImpl,
                0,
                100
            )
            // endNode closes the box before endReplaceGroup closes the group; the composer needs
            // them nested in this order.
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
        }
        // Closes the outer column opened at the top.
        composerImpl.endNode()

        // The back action is rebuilt when either the scope or the animationSpec instance changes.
        val backChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(animationSpec)
        var backAction = composerImpl.rememberedValue()
        if (backChanged || backAction === empty) {
            backAction = ProductBackAction(scope, animationSpec, 1)
            composerImpl.updateRememberedValue(backAction)
        }
        com.google.android.gms.internal.mlkit_vision_barcode.n6_2.a(false, backAction as () -> Unit, composerImpl, 0, 1)
    }
}
