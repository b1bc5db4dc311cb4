/*
 * Builds the composable body of one sponsored product list item. On each composition it reuses or
 * rebuilds three remembered callbacks: a product click handler, a title select callback and a
 * title expand callback. It then passes them, with the page type, region state and content, to
 * sponsoredProductSection. The constructor captures every input once, and invoke reads them when
 * Compose calls it with a composer and change flags. The kind field chooses which integer tags the
 * handlers receive, and every kind builds the same structure. When Compose reports that nothing
 * changed, the whole group is skipped.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import androidx.compose.runtime.MutableState

/**
 * Implements Function3 so an instance can be passed directly as a composable lambda. Its arguments
 * are the item scope, the Composer and the change-flag Int, in that order.
 */
class ProductItemLambdaFactory(
    val state: SponsoredRegionVo,
    val pageType: PageType,
    val onPageLoad: Function3<*, *, *, *>?,
    val onAction: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>?,
    val pagingItems: LazyPagingItems<Any>?,
    val content: Function3<*, *, *, *>?,
    val isExpanded: Boolean,
    val isSelectable: Boolean,
    val selectedState: MutableState<Any?>,
    val selectedKeys: ConcurrentHashMap.KeySetView<Any, Boolean>,
    val onSelect: Function1<Any?, Any?>?,
    val expandedState: MutableState<Any?>,
    val expandedKeys: ConcurrentHashMap.KeySetView<Any, Boolean>,
    val onExpand: Function1<Any?, Any?>?,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override operator fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?) {
        // Kind 0 tags the click handler 1 and the title callbacks 2 and 3. Any other kind uses 2,
        // 4 and 5, and everything else is the same.
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException unless invoke receives an Int and a Composer
                // in these positions.
                val changed = changedArg as Int
                val composer = composerArg as Composer
                // Runs the item body only when the inputs changed or the group cannot be skipped
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Bitwise or is used instead of || so that every changed call runs. Each call
                    // reads and updates its own slot, and skipping one would shift the slots that
                    // later calls and rememberedValue read on the next recomposition.
                    val clickHandlerChanged = composer.changed(onPageLoad) or
                        composer.changed(pageType.ordinal) or
                        composer.changed(state) or
                        composer.changed(onAction) or
                        // changedInstance compares by reference, so new pages loaded into the same
                        // LazyPagingItems do not rebuild the handler; only a different instance
                        // does.
                        composer.changedInstance(pagingItems)
                    // The three rememberedValue calls read consecutive slots, so their order must
                    // stay the same on every composition.
                    var clickHandler = composer.rememberedValue()
                    // Composer.Empty marks the first composition, when nothing has been remembered
                    // yet. The handler is therefore built even if no input reported a change.
                    if (clickHandlerChanged || clickHandler == Composer.Empty) {
                        clickHandler = ProductClickHandler3(onPageLoad, pageType, state, onAction, pagingItems,
                            1)
                        composer.updateRememberedValue(clickHandler)
                    }

                    val selectChanged = composer.changed(isExpanded) or
                        composer.changed(isSelectable) or
                        composer.changed(state) or
                        composer.changed(selectedState) or
                        // Adding or removing keys in the same set leaves changedInstance false.
                        // Only passing a new set instance rebuilds the callback.
                        composer.changedInstance(selectedKeys) or
                        composer.changed(onSelect)
                    var onTitleSelectCallback = composer.rememberedValue()
                    if (selectChanged || onTitleSelectCallback == Composer.Empty) {
                        // The select and expand callbacks use the same constructor. They differ
                        // only in the key set, listener and MutableState they receive, and in the
                        // trailing tag.
                        onTitleSelectCallback = RegionTitleSyncCallback(
                            isExpanded,
                            isSelectable,
                            state,
                            selectedKeys,
                            onSelect,
                            selectedState,
                            2
                        )
                        composer.updateRememberedValue(onTitleSelectCallback)
                    }

                    val expandChanged = composer.changed(isExpanded) or
                        composer.changed(isSelectable) or
                        composer.changed(state) or
                        composer.changed(expandedState) or
                        composer.changedInstance(expandedKeys) or
                        composer.changed(onExpand)
                    var onTitleExpandCallback = composer.rememberedValue()
                    if (expandChanged || onTitleExpandCallback == Composer.Empty) {
                        onTitleExpandCallback = RegionTitleSyncCallback(
                            isExpanded,
                            isSelectable,
                            state,
                            expandedKeys,
                            onExpand,
                            expandedState,
                            3
                        )
                        composer.updateRememberedValue(onTitleExpandCallback)
                    }

                    // The final 0 passes no change flags, so sponsoredProductSection compares each
                    // argument itself.
                    sponsoredProductSection(
                        pageType,
                        state,
                        clickHandler as Function2<*, *, *>,
                        content,
                        onTitleSelectCallback as Function0<Any?>,
                        onTitleExpandCallback as Function0<Any?>,
                        composer,
                        0
                    )
                } else {
                    // Skipping leaves the remembered callbacks and the previously emitted section
                    // in place, without calling changed or rememberedValue.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Mirrors the kind 0 branch step for step; only the tags 2, 4 and 5 differ.
                val changed = changedArg as Int
                val composer = composerArg as Composer
                // Runs the item body only when the inputs changed or the group cannot be skipped
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val clickHandlerChanged = composer.changed(onPageLoad) or
                        composer.changed(pageType.ordinal) or
                        composer.changed(state) or
                        composer.changed(onAction) or
                        composer.changedInstance(pagingItems)
                    var clickHandler = composer.rememberedValue()
                    if (clickHandlerChanged || clickHandler == Composer.Empty) {
                        // Tag 2 here, instead of 1 in the kind 0 branch, is the only difference in
                        // the click handler.
                        clickHandler = ProductClickHandler3(onPageLoad, pageType, state, onAction, pagingItems,
                            2)
                        composer.updateRememberedValue(clickHandler)
                    }

                    val selectChanged = composer.changed(isExpanded) or
                        composer.changed(isSelectable) or
                        composer.changed(state) or
                        composer.changed(selectedState) or
                        composer.changedInstance(selectedKeys) or
                        composer.changed(onSelect)
                    var onTitleSelectCallback = composer.rememberedValue()
                    if (selectChanged || onTitleSelectCallback == Composer.Empty) {
                        onTitleSelectCallback = RegionTitleSyncCallback(
                            isExpanded,
                            isSelectable,
                            state,
                            selectedKeys,
                            onSelect,
                            selectedState,
                            4
                        )
                        composer.updateRememberedValue(onTitleSelectCallback)
                    }

                    val expandChanged = composer.changed(isExpanded) or
                        composer.changed(isSelectable) or
                        composer.changed(state) or
                        composer.changed(expandedState) or
                        composer.changedInstance(expandedKeys) or
                        composer.changed(onExpand)
                    var onTitleExpandCallback = composer.rememberedValue()
                    if (expandChanged || onTitleExpandCallback == Composer.Empty) {
                        onTitleExpandCallback = RegionTitleSyncCallback(
                            isExpanded,
                            isSelectable,
                            state,
                            expandedKeys,
                            onExpand,
                            expandedState,
                            5
                        )
                        composer.updateRememberedValue(onTitleExpandCallback)
                    }

                    sponsoredProductSection(
                        pageType,
                        state,
                        clickHandler as Function2<*, *, *>,
                        content,
                        onTitleSelectCallback as Function0<Any?>,
                        onTitleExpandCallback as Function0<Any?>,
                        composer,
                        0
                    )
                } else {
                    // As in the kind 0 branch, an unchanged item keeps its earlier output and
                    // remembered values.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
