/*
 * Builds a product card's header by driving the Composer directly: an outer box holds a column
 * with a bold title bar and ProductTitleBar, an optional bottom overlay sits over them, and an
 * optional video play toggle follows the box. The callbacks given to children are cached in
 * remembered slots, each rebuilt only when the inputs it captures change. The MutableState and
 * MutableFloatState fields are shared with those handlers, so playing, expanded and page state
 * control both what is drawn and what the handlers act on. Each startReusableNode must be closed
 * by its own endNode in nesting order, or the composer's tree gets out of step.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import graphics.Brushes
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewActionHandler
import tw.com.quavazo.app24h.ui.home.HomeSwitchCallback
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp

class ProductCardContent2(
    private val showEnabled: Boolean,
    private val navigator: Density,
    private val pageState: androidx.compose.runtime.MutableFloatState,
    private val showVideo: Boolean,
    private val hasVideo: Boolean,
    private val elevation: Float,
    private val offset: Float,
    private val isPlayingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onPlayClick: (Any?) -> Unit,
    private val onCloseClick: (Any?) -> Unit,
    private val widthDp: Int,
    private val heightDp: Dp,
    private val title: String,
    private val onClick: (Any?) -> Unit,
    private val isLoadingState: androidx.compose.runtime.MutableFloatState,
    private val showPrice: Boolean,
    private val scrollFraction: Float,
    private val onReviewClick: (Any?) -> Unit,
    private val label: String,
    private val text: String,
    private val isExpandedState: MutableState<Boolean>,
    private val commentState: MutableState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // shouldExecute decides from the incoming flags whether this group has to run; if not, the
        // previous output is kept by skipping to the group end.
        if (p2.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
            val sizeChanged = p2.changed(navigator) or p2.changed(pageState)
            var sizeCallback = p2.rememberedValue()
            // Remembered slots are read by position, so the rememberedValue calls must happen in
            // this same order on every pass. The callback is rebuilt when navigator or pageState
            // changed, or on first composition when the slot still holds Composer.Empty.
            if (sizeChanged || sizeCallback === Composer.Empty) {
                sizeCallback = HomeSwitchCallback(3, navigator, pageState)
                p2.updateRememberedValue(sizeCallback)
            }
            // The card modifier comes from NavUtilsKt.conditional, given showEnabled and the
            // remembered callback; its result is what the outer box is materialized with.
            @Suppress("UNCHECKED_CAST")
            val cardModifier = NavUtilsKt.conditional(
                Modifier,
                showEnabled,
                sizeCallback as Modifier.() -> Modifier,
                null
            )

            // Outer box
            val outerPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // Key hash and composition locals are captured before the node starts, so the node is
            // tied to this call site and the current locals.
            val outerKeyHash = p2.compositeKeyHashCode.hashCode()
            val outerLocals = p2.currentCompositionLocalMap
            val outerModifier = p2.materializeModifier(cardModifier)
            p2.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing
            // node at this position is reused.
            if (p2.inserting) {
                p2.createNode(ComposeUiNode.Constructor)
            } else {
                p2.useNode()
            }
            // The four setters give the current node its measure policy, locals, key hash and
            // modifier, and Updater applies each one only when the value differs from the stored
            // one.
            Updater<ComposeUiNode>(p2).set(outerPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p2).set(outerLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(p2).set(outerKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(p2).set(outerModifier, ComposeUiNode.SetModifier)

            // Column holding the title bar and the product header
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p2, 0)
            val columnKeyHash = p2.compositeKeyHashCode.hashCode()
            val columnLocals = p2.currentCompositionLocalMap
            val columnModifier = p2.materializeModifier(Modifier)
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(ComposeUiNode.Constructor)
            } else {
                p2.useNode()
            }
            Updater<ComposeUiNode>(p2).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p2).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(p2).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(p2).set(columnModifier, ComposeUiNode.SetModifier)

            // Title bar box
            val titleBarModifier = Modifier
                .fillMaxWidth(1.0f)
                .height(heightDp)
                .padding(
                    horizontal = scaledDp(16, widthDp),
                    vertical = scaledDp(12, widthDp)
                )
            // The title bar is a box of full width and height heightDp, with horizontal and
            // vertical padding passed through scaledDp with widthDp.
            val titlePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val titleKeyHash = p2.compositeKeyHashCode.hashCode()
            val titleLocals = p2.currentCompositionLocalMap
            val titleModifier = p2.materializeModifier(titleBarModifier)
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(ComposeUiNode.Constructor)
            } else {
                p2.useNode()
            }
            Updater<ComposeUiNode>(p2).set(titlePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p2).set(titleLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(p2).set(titleKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(p2).set(titleModifier, ComposeUiNode.SetModifier)
            // The heading is centred vertically at the start edge through the box scope alignment
            // and tagged with label, so tests can find it by that tag.
            Text(
                text = this.text,
                modifier = with(BoxScopeInstance) { Modifier.align(Alignment.CenterStart) }.testTag(this.label),
                color = AppColors.TitleText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            )
            // Closes the title bar box; the ProductTitleBar below becomes the next child of the
            // column.
            p2.endNode()

            // Reading isPlayingState.value during composition subscribes this group, so a change
            // to playback recomposes the card.
            val isPlaying = this.isPlayingState.value
            // The drag handler is rebuilt when any of these inputs changes; isExpandedState is
            // passed in but is not one of the keys.
            val dragChanged = p2.changed(isLoadingState) or p2.changed(showPrice) or
                p2.changed(isPlayingState) or p2.changed(pageState) or p2.changed(scrollFraction)
            var dragHandler = p2.rememberedValue()
            if (dragChanged || dragHandler === Composer.Empty) {
                dragHandler = ProductSliderDragHandler(
                    showPrice,
                    scrollFraction,
                    isLoadingState,
                    isPlayingState,
                    this.isExpandedState,
                    this.pageState
                )
                p2.updateRememberedValue(dragHandler)
            }
            // The review handler gets onReviewClick and commentState, and is rebuilt only when
            // onReviewClick changes.
            val reviewChanged = p2.changed(this.onReviewClick)
            var reviewHandler = p2.rememberedValue()
            if (reviewChanged || reviewHandler === Composer.Empty) {
                reviewHandler = ReviewActionHandler(this.onReviewClick, this.commentState, 4)
                p2.updateRememberedValue(reviewHandler)
            }
            // ProductTitleBar is passed the title, the current playing flag, onClick and the two
            // remembered handlers cast to (Any?) -> Unit.
            @Suppress("UNCHECKED_CAST")
            ProductComposables.ProductTitleBar(
                null,
                this.title,
                isPlaying,
                this.onClick,
                dragHandler as (Any?) -> Unit,
                reviewHandler as (Any?) -> Unit,
                p2,
                0,
                1
            )
            // Closes the column; the outer box is still open, so the overlay below is placed in
            // the box and drawn over the column.
            p2.endNode()

            // Overlay shown while the video is not playing or the card is expanded
            if (showEnabled && (!this.isPlayingState.value || this.isExpandedState.value)) {
                // The overlay is drawn only while showEnabled is true and either the video is not
                // playing or the card is expanded. For example, playing with collapsed shows none,
                // paused shows it, and playing with expanded shows it again.
                p2.startReplaceGroup(-1941679817)
                Box(
                    with(BoxScopeInstance) {
                        Modifier
                            .height(scaledDp(50, widthDp))
                            .fillMaxWidth(1.0f)
                            .align(Alignment.BottomCenter)
                    }.background(Brushes.fromColor(AppColors.OverlayBackground))
                )
            } else {
                // The empty branch still opens its own replace group, so both branches leave the
                // group start and end balanced.
                p2.startReplaceGroup(-1950637081)
            }
            p2.endReplaceGroup()
            // Closes the outer box; the video toggle below therefore comes after the card in the
            // enclosing column, not inside the box.
            p2.endNode()

            // The play toggle needs all three flags: showEnabled, showVideo and hasVideo.
            if (showEnabled && showVideo && hasVideo) {
                p2.startReplaceGroup(-617248813)
                val booleanValue = this.isPlayingState.value
                val p4 = this.elevation
                val p5 = this.offset
                val scope = this.scope
                val onPlayClick = this.onPlayClick
                val onCloseClick = this.onCloseClick
                // The toggle action captures elevation, offset, scope, both click callbacks and
                // the shared states. The scope is compared with changedInstance and the other keys
                // with changed; isExpandedState is captured but not used as a key.
                val toggleChanged = p2.changed(p4) or p2.changed(p5) or p2.changed(this.isPlayingState) or
                    p2.changed(this.pageState) or p2.changedInstance(scope) or
                    p2.changed(onPlayClick) or p2.changed(onCloseClick)
                var toggleAction = p2.rememberedValue()
                if (toggleChanged || toggleAction === Composer.Empty) {
                    toggleAction = ScrollToggleAction(
                        p4,
                        p5,
                        scope,
                        onCloseClick,
                        this.isExpandedState,
                        this.isPlayingState,
                        this.pageState,
                        onPlayClick
                    )
                    p2.updateRememberedValue(toggleAction)
                }
                // The toggle receives the playing value read before the action was built, so its
                // icon state and the action come from the same pass.
                @Suppress("UNCHECKED_CAST")
                ProductComposables.VideoPlayToggle(0, 2, p2, toggleAction as () -> Unit, null, booleanValue)
            } else {
                p2.startReplaceGroup(-626646463)
            }
            // Ends whichever replace group the video branch opened.
            p2.endReplaceGroup()
        } else {
            // No recomposition is needed, so the whole group is skipped and the last emitted nodes
            // stay as they are.
            p2.skipToGroupEnd()
        }
    }
}
