package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.NavUtilsKt

/** ConstraintLayout 的 content（Text + WatchMoreButton）。 */
internal class TextHeadlineCardMeasuredContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.k_2,
    private val onHelpersChanged: Function0<Unit>,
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
     * Same content as TextHeadlineCardConstraintContent, but it never touches compositionSource
     * and never writes start/end or sends to a channel.
     */
    override fun invoke(composable: Composer, changed: Int) {
        // The early return comes before contentTracker is written, so a skipped pass leaves it
        // untouched.
        if ((changed and 3) == 2) {
            val skippingComposer = composable as androidx.compose.runtime.s_2
            if (skippingComposer.E()) {
                skippingComposer.V()
                return
            }
        }
        contentTracker.value = Unit
        scope.d()
        val composer = composable as androidx.compose.runtime.s_2
        composer.b0(-1914430988)

        val refs = scope.c().a
        val titleRef = refs.b()
        val moreRef = refs.b()

        // 依 screenWidth / onClickMore / moreRef 快取標題的 constrain 區塊
        val keysChanged = composer.e(screenWidth) or composer.g(onClickMore) or composer.g(moreRef)
        var measure = composer.P()
        val empty = androidx.compose.runtime.m_2.a
        // The `or` join runs all three key checks every pass. ZeroArgMeasure is rebuilt on any
        // change or when the value read back is `empty`.
        if (keysChanged || measure === empty) {
            measure = ZeroArgMeasure(screenWidth, onClickMore, moreRef, 0)
            composer.m0(measure)
        }

        val modifierCompanion = androidx.compose.ui.p_2.a
        val boxModifier = androidx.constraintlayout.compose.k_2.a(modifierCompanion, titleRef, measure as (Any?) -> Unit)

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
        if (composer.S || composer.P() != compositeKeyHash) {
            androidx.appcompat.widget.A_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, composeModifier)

        // customTitle, when given, replaces the default Text; title, titleFontColor and
        // titleTestTagId go unused.
        if (customTitle != null) {
            composer.b0(2122279450)
            androidx.appcompat.widget.A_2.v(0, customTitle, composer, false)
        } else {
            composer.b0(2122363863)
            val textStyle = AppTextStyles.textStyles.titleStyle
            val fontWeight = androidx.compose.ui.text.font.t_2.x
            // A blank tag id adds no tag lambda to the title.
            val hasTitleTestTag = !titleTestTagId.isBlank()
            val tagChanged = composer.g(titleTestTagId)
            var textLambda = composer.P()
            if (tagChanged || textLambda === empty) {
                textLambda = ConstraintAnchorLambda(titleTestTagId, 2)
                composer.m0(textLambda)
            }
            val titleModifier = NavUtilsKt.thenIf(modifierCompanion, hasTitleTestTag, textLambda as (Any?) -> Unit, null)
            androidx.compose.material.s2.b(title, titleModifier, titleFontColor, 0L, null, fontWeight, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 196608, 3120, 55256)
            composer.q(false)
        }
        composer.q(true)

        // No onClickMore means no button; moreRef gets nothing attached.
        if (onClickMore != null) {
            composer.b0(-1912815548)
            var moreConstraints = composer.P()
            // Fixed block with no keys, stored once and reused.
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
    }
}
