package tw.com.quavazo.app24h.ui.product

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
 * Invoked with an AnimatedVisibilityScope, it draws a clickable column with an event header, a
 * divider, the marketing content and, when a registration URL exists, two buttons. uiState.value
 * must be a MarketingVo; every read casts it and would throw otherwise.
 */
class ProductAnimatedContent(
    val scope: CoroutineScope,
    val animationSpec: androidx.compose.animation.core.W_2,
    val onClick: () -> Unit,
    val spacing: Int,
    val uiState: androidx.compose.runtime.e0_2,
    val selected: androidx.compose.runtime.e0_2,
    val onPaymentClick: (Any?) -> Unit,
    val onDetailClick: (Any?) -> Unit,
    val contentAnimationSpec: androidx.compose.animation.core.W_2,
    val contentState: androidx.compose.runtime.e0_2,
    val onRegisterClick: (Any?) -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val backgroundColor = androidx.compose.ui.graphics.u.d
        val backgroundShape = androidx.compose.ui.graphics.z_2.a
        val modifier = androidx.compose.ui.p_2.a
        val background = androidx.compose.foundation.y_2.h(modifier, backgroundColor, backgroundShape)
        val composerImpl = composer as ComposerImpl
        var interactionSource = composerImpl.P()
        val empty = androidx.compose.runtime.m_2.a
        // Each cached value is built only when its slot holds the empty marker or an input it
        // captures has changed; otherwise the stored instance is reused.
        if (interactionSource === empty) {
            interactionSource = EmptyInteractionSource
            composerImpl.m0(interactionSource)
        }
        var backgroundClick = composerImpl.P()
        if (backgroundClick === empty) {
            backgroundClick = ObjectFactory(3)
            composerImpl.m0(backgroundClick)
        }
        val clickable = androidx.compose.foundation.y_2.m(
            background,
            interactionSource as androidx.compose.foundation.interaction.j_2,
            null,
            false,
            null,
            backgroundClick as () -> Unit,
            28
        )

        // Outer column
        val verticalArrangement = androidx.compose.foundation.layout.k_2.c
        val horizontalAlignment = androidx.compose.ui.c_2.H
        val columnPolicy = androidx.compose.foundation.layout.x_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = androidx.compose.ui.a_2.c(composerImpl, clickable)
        val nodeConstructor = androidx.compose.ui.node.m_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.m_2.f
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
        val setLocalMap = androidx.compose.ui.node.m_2.e
        androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, localMap)
        val setKeyHash = androidx.compose.ui.node.m_2.g
        // The key hash is written on the S path or when it differs from the stored value, so an
        // unchanged hash is not rewritten.
        if (composerImpl.S || composerImpl.P() != keyHash) {
            androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.m_2.d
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, materialized)

        val uiState = this.uiState
        val headerText = androidx.appcompat.widget.A_2.k(
            (uiState.value as MarketingVo).title,
            StringResources.getString(composerImpl, R.string.product_event_description)
        )
        val animationSpec = this.animationSpec
        val animationSpecChanged = composerImpl.i(animationSpec)
        var headerAction = composerImpl.P()
        // Only animationSpec is checked here; selected is captured as it was when the action was
        // built.
        if (animationSpecChanged || headerAction === empty) {
            headerAction = PopupResetAction(animationSpec, selected, 5)
            composerImpl.m0(headerAction)
        }
        val onHeaderAction = headerAction as () -> Unit
        val onClick = this.onClick
        val onClickChanged = composerImpl.g(onClick)
        var clickAction = composerImpl.P()
        if (onClickChanged || clickAction === empty) {
            clickAction = ProductCallbackRunner(19, onClick)
            composerImpl.m0(clickAction)
        }
        ProductComposables.eventHeader(headerText, onHeaderAction, clickAction as () -> Unit, composerImpl, 0, 0)

        val dividerModifier = androidx.compose.ui.a_2.d(androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f), 1.0f)
        val spacing = this.spacing
        val dividerThickness = scaledDp(1, spacing)
        androidx.compose.material.f.c(dividerModifier, AppColors.dividerColor, dividerThickness, 0.0f, composerImpl, 54, 8)
        // Weight must be positive
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        // Weight 1.0 with fill set lets the content column take the space left in the outer
        // column; horizontal padding is 16 scaled by spacing on each side.
        val contentModifier = androidx.compose.foundation.layout.e_2.I(
            LayoutWeightElement(1.0f, true),
            scaledDp(16, spacing),
            0.0f,
            scaledDp(16, spacing),
            0.0f,
            10
        )

        // Inner content column
        val contentPolicy = androidx.compose.foundation.layout.x_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val contentKeyHash = composerImpl.T.hashCode()
        val contentLocalMap = composerImpl.m()
        val contentMaterialized = androidx.compose.ui.a_2.c(composerImpl, contentModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, contentPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, contentLocalMap)
        if (composerImpl.S || composerImpl.P() != contentKeyHash) {
            androidx.appcompat.widget.A_2.u(contentKeyHash, composerImpl, contentKeyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, contentMaterialized)
        val state = uiState.value as MarketingVo
        val contentAnimationSpec = this.contentAnimationSpec
        val contentAnimationSpecChanged = composerImpl.i(contentAnimationSpec)
        var contentSwitch = composerImpl.P()
        if (contentAnimationSpecChanged || contentSwitch === empty) {
            contentSwitch = HomeSwitchCallback(5, contentAnimationSpec, contentState)
            composerImpl.m0(contentSwitch)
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
        // Closes the inner content column; the outer column stays open until after the register
        // buttons.
        composerImpl.q(true)

        // The register buttons are shown only when a registration URL exists
        val registerUrl = (uiState.value as MarketingVo).registerUrl
        val scope = this.scope
        if (registerUrl == null) {
            // Each branch opens its own group key and closes it with q(false), so both paths leave
            // the open and close calls balanced.
            composerImpl.b0(-1030602903)
            composerImpl.q(false)
        } else {
            composerImpl.b0(-1030602902)
            val endAlignment = androidx.compose.ui.c_2.L
            val alignElement = HorizontalAlignElement(endAlignment)
            val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
            val boxKeyHash = composerImpl.T.hashCode()
            val boxLocalMap = composerImpl.m()
            val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, alignElement)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, boxPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, boxLocalMap)
            if (composerImpl.S || composerImpl.P() != boxKeyHash) {
                androidx.appcompat.widget.A_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, boxMaterialized)
            val goMoreText = StringResources.getString(composerImpl, R.string.product_go_more)
            val scopeChanged = composerImpl.i(scope)
            val onRegisterClick = this.onRegisterClick
            val goMoreChanged = scopeChanged or composerImpl.g(onRegisterClick)
            var goMoreAction = composerImpl.P()
            if (goMoreChanged || goMoreAction === empty) {
                // goMoreAction reads uiState instead of capturing registerUrl, so it depends only
                // on scope and onRegisterClick.
                goMoreAction = SettingsLaunchAction(scope, onRegisterClick, uiState, 1)
                composerImpl.m0(goMoreAction)
            }
            val onGoMore = goMoreAction as () -> Unit
            val goRegisterText = StringResources.getString(composerImpl, R.string.product_go_register)
            // Uses or, not ||, so every check call runs on each pass even after an earlier one
            // returns true; registerUrl is included because the action captures it.
            val goRegisterChanged = composerImpl.i(scope) or composerImpl.g(registerUrl) or composerImpl.g(onRegisterClick)
            var goRegisterAction = composerImpl.P()
            if (goRegisterChanged || goRegisterAction === empty) {
                // registerUrl is non-null here, having been checked above.
                goRegisterAction = DispatchAction(scope, registerUrl, onRegisterClick, 7)
                composerImpl.m0(goRegisterAction)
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
            // The first call closes the button box, the second closes the group opened for this
            // branch.
            composerImpl.q(true)
            composerImpl.q(false)
        }
        // Closes the outer column opened for the clickable background.
        composerImpl.q(true)

        val backChanged = composerImpl.i(scope) or composerImpl.i(animationSpec)
        var backAction = composerImpl.P()
        if (backChanged || backAction === empty) {
            // backAction captures scope and animationSpec, so a change to either rebuilds it.
            backAction = ProductBackAction(scope, animationSpec, 1)
            composerImpl.m0(backAction)
        }
        com.google.android.gms.internal.mlkit_vision_barcode.n6_2.a(false, backAction as () -> Unit, composerImpl, 0, 1)
    }
}
