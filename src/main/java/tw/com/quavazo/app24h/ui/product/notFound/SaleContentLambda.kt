/*
 * Composes the special-sale title and action button like the fallback content, with two extra
 * steps around them. Before composing, it replaces an Unknown compositionSource with Content, and
 * after the button's replace group closes it registers a remembered SaleSwapLambda as a
 * SideEffect. Skipping follows the same rule on changed, E() and V() as the fallback.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import C0.a0
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.node.Ref as M0_2
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.RawConstraintSet as d0_2
import androidx.constraintlayout.compose.ConstraintLayoutScope as k_2
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.channels.Channel

import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.ui.common.CommonComposables

// Content of the special-sale block; a side effect passes each new constraint set on to the start/end states or the channel.
class SaleContentLambda(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: M0_2<Any?>,
    private val scope: k_2,
    private val channel: Channel<d0_2>,
    private val start: MutableState<d0_2?>,
    private val end: MutableState<d0_2?>,
    private val screenWidth: Int,
    private val onClickMore: () -> Unit,
) : kotlin.jvm.internal.Lambda<Unit>(2), (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 3) != 2 || !(composer as s_2).E()) {
            contentTracker.value = Unit
            // Only Unknown is replaced; any other value already held stays.
            if (compositionSource.a == CompositionSource.Unknown) {
                compositionSource.a = CompositionSource.Content
            }
            scope.d()
            val layoutScope = scope
            val composerImpl = composer as s_2
            composerImpl.startReplaceGroup(-1433310256)
            val refs = layoutScope.c().a
            // The first reference goes to the title, the second to the button.
            val titleRef = refs.b()
            val buttonRef = refs.b()
            val title = stringResource(R.string.product_not_found_specialsale_title, composerImpl, 0)
            val baseStyle = AppTextStyles.titleRegular
            val fontSize = 16.sp
            val lineHeight = 24.sp
            val textStyle = a0.a(
                baseStyle, 0L, fontSize, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L,
                0, lineHeight, null, null, null, 0, 16646137,
            )
            val widthChanged = composerImpl.changed(screenWidth)
            var titleConstraints = composerImpl.rememberedValue()
            // The title constraints are rebuilt when screenWidth changed since the last run, or on
            // the first run, when the slot still holds Composer.Empty.
            if (widthChanged || titleConstraints === androidx.compose.runtime.Composer.Empty) {
                titleConstraints = ProductLayoutLambda(screenWidth, 8)
                composerImpl.updateRememberedValue(titleConstraints)
            }
            val titleModifier = with(scope) { androidx.compose.ui.Modifier.constrainAs(titleRef, titleConstraints as (Any?) -> Unit) }.testTag("product_notfound_specialsale_title")
            Text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65532)
            var buttonConstraints = composerImpl.rememberedValue()
            // Button constraints have no inputs, so they are stored once and reused.
            if (buttonConstraints === androidx.compose.runtime.Composer.Empty) {
                buttonConstraints = SpecialSaleButtonConstraints
                composerImpl.updateRememberedValue(buttonConstraints)
            }
            val buttonModifier = with(scope) { androidx.compose.ui.Modifier.constrainAs(buttonRef, buttonConstraints as (Any?) -> Unit) }.testTag("product_notfound_specialsale_btn")
            CommonComposables.ActionButton(48, 8, AppColors.primary, composerImpl, buttonModifier, onClickMore, null)
            composerImpl.endReplaceGroup()
            // or is used rather than ||, so both changedInstance checks run on every pass and the
            // composer's recorded values stay in step.
            val dependenciesChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(channel)
            val sideEffectScope = scope
            val startState = start
            val endState = end
            val sideEffectChannel = channel
            var sideEffect = composerImpl.rememberedValue()
            // A new SaleSwapLambda is remembered only when scope or channel is a different
            // instance; start and end are captured but never compared, so replacing those states
            // alone keeps the old lambda.
            if (dependenciesChanged || sideEffect === androidx.compose.runtime.Composer.Empty) {
                sideEffect = SaleSwapLambda(sideEffectScope, startState, endState, sideEffectChannel)
                composerImpl.updateRememberedValue(sideEffect)
            }
            // SideEffect runs the lambda after each composition of this content is applied, not
            // while composing.
            SideEffect(sideEffect as () -> Unit, composerImpl, 0)
        } else {
            (composer as s_2).V()
        }
    }
}
