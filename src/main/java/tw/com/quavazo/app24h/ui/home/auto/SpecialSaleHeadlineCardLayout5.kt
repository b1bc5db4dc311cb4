/*
 * Composes the same headline row as SpecialSaleHeadlineCardLayout1: a SpecialSaleTimerIcon, a bold
 * one-line title, a countdown and an optional more button, each bound to one of four refs in
 * order. It does not touch a composition source and does not register a SideEffect, so no
 * constraint set is published from here. Constraint lambdas are cached in the composer's slots and
 * keyed on screenWidthDp and the ref each element is placed against, which chains the title to the
 * icon and the countdown to the title.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope as k_2
import tw.com.quavazo.app24h.ui.collection.SpecialSaleTimerIcon
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.ui.collection.RankingItemSpacingConstraints
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.CommonComposables2
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaleToScreenWidth
import androidx.compose.foundation.layout.height

class SpecialSaleHeadlineCardLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: k_2,
    private val onHelpersChanged: () -> Unit,
    private val screenWidthDp: Int,
    private val title: String,
    private val endDateTime: String,
    private val onCountdownTimerEnded: () -> Unit,
    private val onClickMore: (() -> Unit)?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // contentTracker is assigned on every composition that is not skipped, before any element
        // is emitted.
        contentTracker.value = Unit
        scope.d()
        // The group opened here is closed by the last endReplaceGroup, after the optional button's
        // group.
        composer.startReplaceGroup(1004664801)
        val refScope = scope.c().a
        val anchorRef = refScope.b()
        val titleRef = refScope.b()
        val countdownRef = refScope.b()
        val moreRef = refScope.b()

        // Every changed and rememberedValue call consumes slots in sequence, so reordering or
        // conditionally skipping any of them would pair cached lambdas with the wrong element.
        val widthChanged = composer.changed(screenWidthDp)
        var group = composer.rememberedValue()
        // The icon's constraints are rebuilt only on first composition or when the width changes;
        // they do not depend on any ref.
        if (widthChanged || group === Composer.Empty) {
            group = ProductLayoutLambda(
                screenWidthDp,
                6
            )
            composer.updateRememberedValue(group)
        }
        SpecialSaleTimerIcon(k_2.a(Modifier, anchorRef, group as Function1<*, *>), 0.0f, composer, 0, 2)

        val dimensionModifier = Modifier.height(
            scaleToScreenWidth(
                24,
                screenWidthDp
            )
        )
        // Using or instead of || makes both changed calls run, so anchorRef and screenWidthDp are
        // both recorded even when the first one already differs.
        val titleChanged = composer.changed(anchorRef) or composer.changed(screenWidthDp)
        var titleConstraints = composer.rememberedValue()
        if (titleChanged || titleConstraints === Composer.Empty) {
            titleConstraints = RankingItemSpacingConstraints(
                anchorRef,
                screenWidthDp,
                7
            )
            composer.updateRememberedValue(titleConstraints)
        }
        // The title's height comes from scaleToScreenWidth(24, screenWidthDp) and is recomputed on
        // every composition, not remembered.
        val titleModifier = k_2.a(dimensionModifier, titleRef, titleConstraints as Function1<*, *>).testTag(
            "home_specialsale_title"
        )
        androidx.compose.material.Text(
            title, titleModifier, 0L, 0L, null, FontWeight.Bold, 0L, null, null, 0L, 0, false, 1, 0, null,
            AppTextStyles.heading.sectionTitle, composer, 196608, 3072, 57308
        )

        // The countdown is keyed on titleRef, so its position follows the title rather than the
        // icon.
        val countdownChanged = composer.changed(titleRef) or composer.changed(screenWidthDp)
        var countdownConstraints = composer.rememberedValue()
        if (countdownChanged || countdownConstraints === Composer.Empty) {
            countdownConstraints = RankingItemSpacingConstraints(
                titleRef,
                screenWidthDp,
                8
            )
            composer.updateRememberedValue(countdownConstraints)
        }
        CommonComposables.CountdownTimer(
            48,
            0,
            AppColors.countdownColor,
            composer,
            k_2.a(Modifier, countdownRef, countdownConstraints as Function1<*, *>),
            onCountdownTimerEnded,
            endDateTime
        )
        // With a non-null handler the button gets group 1006204322; otherwise an empty group
        // 995931480 keeps the group structure balanced.
        if (onClickMore != null) {
            composer.startReplaceGroup(1006204322)
            var moreConstraints = composer.rememberedValue()
            // Without a key, these constraints are stored on first use and stay fixed even if the
            // width changes.
            if (moreConstraints === Composer.Empty) {
                moreConstraints = CartSubItemSerializer.moreConstraints
                composer.updateRememberedValue(moreConstraints)
            }
            CommonComposables2.MoreButton(
                48,
                8,
                AppColors.moreButtonColor,
                composer,
                k_2.a(Modifier, moreRef, moreConstraints as Function1<*, *>).testTag(
                    "home_specialsale_more_btn"
                ),
                onClickMore,
                null
            )
        } else {
            composer.startReplaceGroup(995931480)
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()
    }
}
