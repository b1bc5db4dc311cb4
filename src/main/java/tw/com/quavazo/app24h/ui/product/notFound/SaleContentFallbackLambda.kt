/*
 * Composes the special-sale block of the product not-found screen inside a ConstraintLayout scope:
 * a bold 16sp title with a 24sp line height, and an action button that calls onClickMore. Each run
 * writes contentTracker, calls d() on the scope, takes two references and binds the title and
 * button through remembered constraint lambdas. The title's constraints follow screenWidth, while
 * the button's are stored once.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import C0.a0
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayoutScope as k_2
import androidx.compose.ui.unit.sp

import kotlin.jvm.internal.Lambda

import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.ui.common.CommonComposables

class SaleContentFallbackLambda(
    private val contentTracker: MutableState<Unit?>,
    private val scope: k_2,
    private val onHelpersChanged: () -> Unit,
    private val screenWidth: Int,
    private val onClickMore: () -> Unit,
) : Lambda<Unit>(2), (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // The body is skipped, with V() called instead, only when the low two bits of changed
        // equal 2 and E() returns true; for example, changed 6 gives 6 and 3 = 2.
        if ((changed and 3) != 2 || !(composer as s_2).E()) {
            contentTracker.value = Unit
            scope.d()
            val layoutScope = scope
            val composerImpl = composer as s_2
            composerImpl.startReplaceGroup(-1433310256)
            val refs = layoutScope.c().a
            // References are taken in order: the first for the title, the second for the button.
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
            // A new ProductLayoutLambda is built when screenWidth differs from the last run or
            // nothing is stored yet (Composer.Empty); otherwise the remembered one is reused, so a
            // width change from 360 to 412 rebuilds it.
            if (widthChanged || titleConstraints === androidx.compose.runtime.Composer.Empty) {
                titleConstraints = ProductLayoutLambda(screenWidth, 8)
                composerImpl.updateRememberedValue(titleConstraints)
            }
            val titleModifier = with(scope) { androidx.compose.ui.Modifier.constrainAs(titleRef, titleConstraints as (Any?) -> Unit) }.testTag("product_notfound_specialsale_title")
            Text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65532)
            var buttonConstraints = composerImpl.rememberedValue()
            // The button constraints take no inputs, so only the first run stores them.
            if (buttonConstraints === androidx.compose.runtime.Composer.Empty) {
                buttonConstraints = SpecialSaleButtonConstraints
                composerImpl.updateRememberedValue(buttonConstraints)
            }
            val buttonModifier = with(scope) { androidx.compose.ui.Modifier.constrainAs(buttonRef, buttonConstraints as (Any?) -> Unit) }.testTag("product_notfound_specialsale_btn")
            CommonComposables.ActionButton(48, 8, AppColors.primary, composerImpl, buttonModifier, onClickMore, null)
            composerImpl.endReplaceGroup()
        } else {
            (composer as s_2).V()
        }
    }
}
