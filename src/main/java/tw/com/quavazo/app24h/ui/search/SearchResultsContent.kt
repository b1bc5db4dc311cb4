/*
 * Draws the most-searched keywords section by emitting Compose layout nodes directly through
 * ComposerImpl, which the file-level opt-in and suppressions make reachable. Mode 0 builds a
 * full-width padded column holding a bold title and a keyword arrangement whose content is a
 * remembered lambda wrapping a new instance in mode 1 with the same keywords and callbacks. Any
 * other mode emits one clickable label per keyword, caching its interaction source and click
 * handler in the composer's slots so recomposition reuses them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.clickable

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
                // For changed = 16 the masked value equals 16 and the first argument is false; for
                // 0 or 17 it is true. When shouldExecute returns false, skipToGroupEnd keeps the
                // previous output.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = Modifier
                    // The two-argument padding is horizontal then vertical: 16 and 24 design
                    // units, each passed through scaledDp with AppScreen.designWidth.
                    val paddedModifier = modifier.fillMaxWidth(1.0f).padding(
                        scaledDp(16, AppScreen.designWidth),
                        scaledDp(24, AppScreen.designWidth))
                    val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    val measurePolicy = columnMeasurePolicy(16, DimenScale.DEFAULT, alignment, composerImpl, 48)
                    // Captured before the node is started, and applied to it below only when it
                    // differs from the remembered copy.
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composerImpl.materialize(paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Column layout node, emitted by hand
                    composerImpl.startReusableNode()
                    // The first composition creates a fresh node from ComposeUiNode.Constructor,
                    // while later passes reuse the recorded one. startReusableNode, this branch
                    // and endNode must therefore stay paired around the children emitted in
                    // between.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, composition locals and modifier are written onto the
                    // current node, and the title and keyword arrangement emitted below become its
                    // children.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // Storing the hash in a slot lets the next recomposition skip reapplying it
                    // when it is unchanged. This remembered read must keep its place among the
                    // other slot reads.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val title = androidx.compose.ui.res.stringResource(R.string.search_result_most_searched)
                    val titleStyle = appTypography.sectionTitle
                    // The explicit bold weight and the 24 sp line height take precedence over the
                    // matching fields of titleStyle.
                    androidx.compose.material3.Text(
                        title, null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold,
                        null, 0L, null, null, 24.sp,
                        0, false, 0, 0, null, titleStyle, composerImpl, 196608, 6, 64478,
                    )
                    // Both arrangements space items by 8 scaled units, and the first is also
                    // aligned CenterHorizontally. The content is a mode-1 instance sharing this
                    // instance's keywords and callbacks.
                    androidx.compose.foundation.layout.e_2.e(
                        modifier.fillMaxWidth(1.0f),
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth), alignment),
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
                        null, 0, 2,
                        androidx.compose.runtime.internal.rememberComposableLambda(1301872917, true, SearchResultsContent(keywords, onKeywordSelected, onSuggestionClick, 1)),
                        composerImpl, 1769478, 24,
                    )
                    // Must match the startReusableNode call above, after every child has been
                    // emitted.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    keywords.forEachIndexed { index, keyword ->
                        var interactionSource = composerImpl.rememberedValue()
                        // Composer.Empty marks a slot that was never written, so
                        // EmptyInteractionSource is stored once and returned on every later pass.
                        if (interactionSource === Composer.Empty) {
                            interactionSource = EmptyInteractionSource
                            composerImpl.updateRememberedValue(interactionSource)
                        }
                        // The non-short-circuit or makes every changed call run each time, which
                        // keeps the number of slots read per keyword constant across passes.
                        val changedAny = composerImpl.changed(onKeywordSelected) or composerImpl.changed(keyword) or
                            composerImpl.changed(index)
                        val invalid = changedAny or composerImpl.changed(onSuggestionClick)
                        var onClick = composerImpl.rememberedValue()
                        // The handler is rebuilt from x0_2 only when a callback, the keyword or
                        // its index differs from the last pass, or when nothing was stored yet.
                        if (invalid || onClick === Composer.Empty) {
                            val newOnClick = androidx.compose.material.x0_2(onKeywordSelected, keyword, index, onSuggestionClick, 11)
                            composerImpl.updateRememberedValue(newOnClick)
                            onClick = newOnClick
                        }
                        // The keyword "tea" is shown as "#tea"; clickable with a null indication
                        // draws no press feedback.
                        @Suppress("UNCHECKED_CAST")
                        ActionButtonWithLabel(
                            Modifier.clickable(interactionSource = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource, indication = null, onClick = onClick as () -> Unit),
                            "#$keyword",
                            true,
                            composerImpl,
                            384,
                            0,
                        )
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
