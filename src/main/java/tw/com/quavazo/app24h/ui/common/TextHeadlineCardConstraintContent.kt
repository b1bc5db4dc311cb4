package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.M0_2
import androidx.constraintlayout.compose.CompositionSource
import kotlinx.coroutines.channels.Channel
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.NavUtilsKt

/**
 * ConstraintLayout 的 content（Text + WatchMoreButton）。
 * 組合完成後更新 start/end，或經 channel 送出新的 constraint set。
 */
internal class TextHeadlineCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: M0_2,
    private val scope: androidx.constraintlayout.compose.k_2,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val screenWidth: Int,
    private val onClickMore: (() -> Unit)?,
    private val moreBtnFontColor: Long,
    private val moreBtnTestTagId: String,
    private val customTitle: ((Composer, Int) -> Unit)?,
    private val titleTestTagId: String,
    private val title: String,
    private val titleFontColor: Long,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds the title Box and the optional more button in the layout scope, then registers a
     * callback that publishes a new constraint set after composition.
     */
    override fun invoke(composable: Composer, changed: Int) {
        // The early return comes before any write, so a skipped pass leaves contentTracker,
        // compositionSource and start/end untouched.
        if ((changed and 3) == 2) {
            val skippingComposer = composable as androidx.compose.runtime.s_2
            if (skippingComposer.E()) {
                skippingComposer.V()
                return
            }
        }
        contentTracker.value = Unit
        // Only Unknown is promoted to Content; any other value already set is kept.
        if (compositionSource.a == CompositionSource.Unknown) {
            compositionSource.a = CompositionSource.Content
        }
        scope.d()
        val composer = composable as androidx.compose.runtime.s_2
        composer.b0(-1914430988)
        val refs = scope.c().a
        val titleRef = refs.b()
        val moreRef = refs.b()

        // 依 screenWidth / onClickMore / moreRef 快取標題的 constrain 區塊
        val keysChanged = composer.e(screenWidth) or composer.g(onClickMore) or composer.g(moreRef)
        var boxLambda = composer.P()
        val empty = androidx.compose.runtime.m_2.a
        // The key checks are joined with `or`, not `||`, so all three run on every pass instead of
        // stopping at the first change. A new ZeroArgMeasure is made on a change or when the value
        // read back is the `empty` sentinel; otherwise the earlier instance is reused.
        if (keysChanged || boxLambda === empty) {
            boxLambda = ZeroArgMeasure(screenWidth, onClickMore, moreRef, 0)
            composer.m0(boxLambda)
        }

        val modifierCompanion = androidx.compose.ui.p_2.a
        val boxModifier = androidx.constraintlayout.compose.k_2.a(modifierCompanion, titleRef, boxLambda as (Any?) -> Unit)

        // 標題外層 Box 節點
        val boxMeasurePolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val composeModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
        val nodeConstructor = androidx.compose.ui.node.m_2.b
        composer.f0()
        if (composer.S) {
            composer.l(nodeConstructor)
        } else {
            composer.p0()
        }
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, boxMeasurePolicy)
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
        // The hash is written when inserting, or when the value read back differs from
        // compositeKeyHash.
        if (composer.S || composer.P() != compositeKeyHash) {
            androidx.appcompat.widget.A_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, composeModifier)

        // A given customTitle replaces the default Text entirely; title, titleFontColor and
        // titleTestTagId are then ignored.
        if (customTitle != null) {
            composer.b0(2122279450)
            androidx.appcompat.widget.A_2.v(0, customTitle, composer, false)
        } else {
            composer.b0(2122363863)
            val textStyle = AppTextStyles.textStyles.titleStyle
            val fontWeight = androidx.compose.ui.text.font.t_2.x
            // A blank titleTestTagId (empty or only whitespace) leaves the title without the tag
            // lambda.
            val hasTitleTestTag = !titleTestTagId.isBlank()
            val tagChanged = composer.g(titleTestTagId)
            var textLambda = composer.P()
            // Rebuilt only when titleTestTagId changes or on the first pass.
            if (tagChanged || textLambda === empty) {
                textLambda = ConstraintAnchorLambda(titleTestTagId, 2)
                composer.m0(textLambda)
            }
            val titleModifier = NavUtilsKt.thenIf(modifierCompanion, hasTitleTestTag, textLambda as (Any?) -> Unit, null)
            androidx.compose.material.s2.b(title, titleModifier, titleFontColor, 0L, null, fontWeight, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 196608, 3120, 55256)
            composer.q(false)
        }
        composer.q(true)

        // Without onClickMore no button is emitted, but moreRef is still taken.
        if (onClickMore != null) {
            composer.b0(-1912815548)
            var moreConstraints = composer.P()
            // No keys, so the fixed HeadlineConstrainBlocks.moreButton is stored once and reused.
            if (moreConstraints === empty) {
                moreConstraints = HeadlineConstrainBlocks.moreButton
                composer.m0(moreConstraints)
            }
            val moreModifier = androidx.constraintlayout.compose.k_2.a(modifierCompanion, moreRef, moreConstraints as (Any?) -> Unit)
            ActionLambda.WatchMoreButton(0, 0, moreBtnFontColor, composer, moreModifier, onClickMore, moreBtnTestTagId)
        } else {
            composer.b0(-1917444995)
        }
        composer.q(false)
        composer.q(false)

        // 組合完成後：首次寫入 start/end，之後將新的 constraint set 送入 channel
        val sideEffectChanged = composer.i(scope) or composer.i(channel)
        var sideEffect = composer.P()
        if (sideEffectChanged || sideEffect === empty) {
            sideEffect = {
                val newSet = androidx.constraintlayout.compose.d0_2(scope.a.K_3())
                if (start.value != null && end.value != null) {
                    // Once both states are set, later sets go through trySend, which never
                    // suspends. If the channel is full or closed, the failed result is ignored and
                    // that set is dropped.
                    channel.trySend(newSet)
                } else {
                    // If either state is still null, both are reset, so start and end hold the
                    // same newSet instance.
                    start.value = newSet
                    end.value = start.value
                }
            }
            composer.m0(sideEffect)
        }
        androidx.compose.runtime.K_2.h(sideEffect as () -> Unit, composer)
    }
}
