package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import theme.appTypography
import theme.sectionTitle
import tw.com.quavazo.app24h.DimenScale
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.columnMeasurePolicy
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen

/**
 * Serves two composable bodies chosen by mode. Mode 0 draws a titled section and builds a mode-1
 * instance for its inner content. Every other mode draws one button per keyword. Both modes share
 * the same keywords and callbacks.
 */
class SearchResultsContent(
    val keywords: List<String>,
    val onKeywordSelected: (String, Int) -> Unit,
    val onSuggestionClick: (String) -> Unit,
    val mode: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ) {
        when (mode) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // The second argument is false only when bits 0x11 of changed equal exactly 16.
                // For example, 0x10 gives false, while 0x11 and 0x01 give true.
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifier
                    // The column spans the full width and uses scaledDp(16) and scaledDp(24) as
                    // its two padding values.
                    val paddedModifier = androidx.compose.foundation.layout.e_2.F(
                        androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                        scaledDp(16, AppScreen.designWidth),
                        scaledDp(24, AppScreen.designWidth),
                    )
                    val alignment = androidx.compose.ui.c_2.L
                    val verticalArrangement = androidx.compose.foundation.layout.k_2.a
                    val measurePolicy = columnMeasurePolicy(16, DimenScale.DEFAULT, alignment, composerImpl, 48)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    // Column layout node, emitted by hand
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, measurePolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        androidx.appcompat.widget.A_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)
                    // The section title comes from a string resource, so its text follows the
                    // device locale.
                    val title = T2.g_2.m(composerImpl, R.string.search_result_most_searched)
                    val titleStyle = appTypography.sectionTitle
                    androidx.compose.material3.w4_2.b(
                        title, null, 0L, 0L, null, androidx.compose.ui.text.font.t_2.x,
                        null, 0L, null, null, 24.sp,
                        0, false, 0, 0, null, titleStyle, composerImpl, 196608, 6, 64478,
                    )
                    // Both arrangement arguments use scaledDp(8), giving keyword buttons the same
                    // gap on both axes. The content is a mode-1 instance, so changing the other
                    // branch changes what this section lists.
                    androidx.compose.foundation.layout.e_2.e(
                        androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                        androidx.compose.foundation.layout.k_2.i(scaledDp(8, AppScreen.designWidth), alignment),
                        androidx.compose.foundation.layout.k_2.h(scaledDp(8, AppScreen.designWidth)),
                        null, 0, 2,
                        k0.b_2.e(
                            1301872917,
                            SearchResultsContent(keywords, onKeywordSelected, onSuggestionClick, 1),
                            composerImpl,
                        ),
                        composerImpl, 1769478, 24,
                    )
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
            }

            else -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    // An empty keywords list emits no buttons. Each keyword reads its cached
                    // interaction source first and its click handler second, in the same order on
                    // every pass.
                    keywords.forEachIndexed { index, keyword ->
                        var interactionSource = composerImpl.P()
                        // EmptyInteractionSource is stored only when the read returns
                        // Composer.Empty. Later passes reuse the stored value.
                        if (interactionSource === Composer.Empty) {
                            interactionSource = EmptyInteractionSource
                            composerImpl.m0(interactionSource)
                        }
                        // The Boolean `or` does not short-circuit, so every change check runs on
                        // each pass. A new click lambda is built when any of the four inputs
                        // reports a change, or when nothing is stored yet.
                        val changedAny = composerImpl.g(onKeywordSelected) or composerImpl.g(keyword) or
                            composerImpl.e(index)
                        val invalid = changedAny or composerImpl.g(onSuggestionClick)
                        var onClick = composerImpl.P()
                        if (invalid || onClick === Composer.Empty) {
                            // The lambda captures this keyword and its index, so each button
                            // reports its own position.
                            val newOnClick = androidx.compose.material.x0_2(onKeywordSelected, keyword, index, onSuggestionClick, 11)
                            composerImpl.m0(newOnClick)
                            onClick = newOnClick
                        }
                        // The label adds a leading hash, so keyword "shoes" shows as "#shoes".
                        @Suppress("UNCHECKED_CAST")
                        ActionButtonWithLabel(
                            androidx.compose.foundation.y_2.m(
                                Modifier,
                                interactionSource as androidx.compose.foundation.interaction.j_2,
                                null,
                                false,
                                null,
                                onClick as () -> Unit,
                                28,
                            ),
                            "#$keyword",
                            true,
                            composerImpl,
                            384,
                            0,
                        )
                    }
                } else {
                    composerImpl.V()
                }
            }
        }
    }
}
