/*
 * Draws one tab of a lazy tab row for a given index, in one of two forms picked by variant.
 * Variant 0 reads Pair items, shows each pair's second value and takes the tag from a per-index
 * list. The other variant reads TabItemVo items and builds the tag from a prefix and the item id.
 * In both forms, the tab at the shared selectedIndex is drawn with ColoredText and no click
 * handler. Every other tab is drawn with TextTag and a remembered callback built from onSelect,
 * the index and the item.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.home.campaign.DeferredCallback;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;

public final class TabListLambda implements kotlin.jvm.functions.Function4 {
    /**
     * 0 selects the Pair form and any other value selects the TabItemVo form; tags and tabs must
     * match the choice.
     */
    public final int variant;
    // Variant 0 holds a list of per-item tags, the other variant a tag prefix.
    public final Object tags;
    public final kotlin.jvm.functions.Function2 onSelect;
    public final List tabs;
    public final long startPadding;
    public final long endPadding;
    public final long scrollTarget;
    /**
     * It is read during composition, so a new selected index makes the visible tabs compose again.
     */
    public final androidx.compose.runtime.MutableState selectedIndex;

    public TabListLambda(List tabs, long scrollTarget, Object tags, kotlin.jvm.functions.Function2 onSelect, long startPadding, long endPadding, androidx.compose.runtime.MutableState selectedIndex, int variant) {
        this.variant = variant;
        this.tabs = tabs;
        this.scrollTarget = scrollTarget;
        this.tags = tags;
        this.onSelect = onSelect;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedValue = ((Number) changedArg).intValue();
                List tagList = (List) this.tags;
                int changed = changedValue;
                // An unknown scope state is settled by asking the Composer (4 changed, 2 same),
                // and the index gets 32 or 16 in the same way below.
                if ((changedValue & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                if ((changedValue & 48) == 0) {
                    changed |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Skipped only when changed & 147 equals 146: scope and index unchanged, bit 128
                // set and the lowest bit clear.
                if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
                    Pair pair = (Pair) this.tabs.get(index);
                    // The outer group and the two inner groups, which have different keys, let the
                    // Composer tell a selected tab from an unselected one when the selection
                    // moves.
                    composerImpl.startReplaceGroup(-494083232);
                    if (index == ((Number) this.selectedIndex.getValue()).intValue()) {
                        composerImpl.startReplaceGroup(-494070430);
                        // getOrNull gives null when the tag list is shorter than the tab list,
                        // such as index 3 with three tags, so a missing tag does not throw.
                        CommonComposables.ColoredText((String) pair.getSecond(), this.scrollTarget, (String) kotlin.collections.CollectionsKt.getOrNull(tagList, index), composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-493764181);
                        String label = (String) pair.getSecond();
                        kotlin.jvm.functions.Function2 onSelect = this.onSelect;
                        // The callback is rebuilt when onSelect, the index or the pair changes.
                        // Here (changed & 112) ^ 48 above 32 means the index state is not yet
                        // known, and 32 in the index bits means it is known to differ.
                        boolean inputsChanged = composerImpl.changed(onSelect)
                                | ((((changed & 112) ^ 48) > 32 && composerImpl.changed(index)) || (changed & 48) == 32)
                                | composerImpl.changed(pair);
                        Object remembered = composerImpl.rememberedValue();
                        // Composer.Empty marks a slot with nothing remembered, so the first
                        // unselected composition always builds the callback.
                        if (inputsChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new DeferredCallback(onSelect, index, pair, 5);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        CommonComposables.TextTag(label, (kotlin.jvm.functions.Function0) remembered, this.startPadding, this.endPadding, (String) kotlin.collections.CollectionsKt.getOrNull(tagList, index), composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    // Keeps the slot table in step when the whole item is skipped.
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedValue = ((Number) changedArg).intValue();
                // This branch treats tags as a String prefix; a List here would make the cast
                // throw.
                String prefix = (String) this.tags;
                int changed = changedValue;
                if ((changedValue & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                if ((changedValue & 48) == 0) {
                    changed |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
                    TabItemVo tabItemVo = (TabItemVo) this.tabs.get(index);
                    composerImpl.startReplaceGroup(-930158643);
                    if (index == ((Number) this.selectedIndex.getValue()).intValue()) {
                        composerImpl.startReplaceGroup(-930147453);
                        // The tag joins the prefix and item id with "_tabview_item_", so prefix
                        // "home" and id "12" give "home_tabview_item_12". A null prefix prints as
                        // "null".
                        CommonComposables.ColoredText(tabItemVo.itemName, this.scrollTarget, String.format("%s_tabview_item_%s", Arrays.copyOf(new Object[]{prefix, tabItemVo.itemId}, 2)), composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-929782893);
                        String label = tabItemVo.itemName;
                        kotlin.jvm.functions.Function2 onSelect = this.onSelect;
                        boolean inputsChanged = composerImpl.changed(onSelect)
                                | ((((changed & 112) ^ 48) > 32 && composerImpl.changed(index)) || (changed & 48) == 32)
                                | composerImpl.changed(tabItemVo);
                        Object remembered = composerImpl.rememberedValue();
                        if (inputsChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // Follows the same remembering rule as the Pair form, keyed on
                            // onSelect, the index and this TabItemVo.
                            remembered = new DeferredCallback(onSelect, index, tabItemVo, 6);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        CommonComposables.TextTag(label, (kotlin.jvm.functions.Function0) remembered, this.startPadding, this.endPadding, String.format("%s_tabview_item_%s", Arrays.copyOf(new Object[]{prefix, tabItemVo.itemId}, 2)), composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
