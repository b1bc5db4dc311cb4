package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.m_2;
import app.home.campaign.DeferredCallback;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;

/**
 * Item content for a lazy tab list in two shapes. Variant 0 reads Pair tabs and a tag list; any
 * other variant reads TabItemVo tabs and a tag prefix. Mismatched types throw ClassCastException.
 */
public final class TabListLambda implements h7.r_2 {
    public final int variant;
    // Variant 0 holds a list of per-item tags, the other variant a tag prefix.
    public final Object tags;
    public final h7.p_2 onSelect;
    public final List tabs;
    public final long startPadding;
    public final long endPadding;
    public final long scrollTarget;
    public final e0_2 selectedIndex;

    public TabListLambda(List tabs, long scrollTarget, Object tags, h7.p_2 onSelect, long startPadding, long endPadding, e0_2 selectedIndex, int variant) {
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
                androidx.compose.foundation.lazy.c_2 scope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedValue = ((Number) changedArg).intValue();
                List tagList = (List) this.tags;
                int changed = changedValue;
                // The scope bits (mask 6) and index bits (mask 48) are filled in only when the
                // caller left them at 0. The scope gets 4 or 2 and the index gets 32 or 16.
                if ((changedValue & 6) == 0) {
                    changed |= ((ComposerImpl) composer).g(scope) ? 4 : 2;
                }
                if ((changedValue & 48) == 0) {
                    changed |= ((ComposerImpl) composer).e(index) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // 147 is bits 0, 1, 4 and 7, and 146 is the same without bit 0. So the second
                // argument is false only when bit 0 is clear and bits 1, 4 and 7 are all set.
                if (composerImpl.S(changed & 1, (changed & 147) != 146)) {
                    Pair pair = (Pair) this.tabs.get(index);
                    // Each b0 here is closed by a q(false) on the same path, two per branch, so
                    // keep them paired.
                    composerImpl.b0(-494083232);
                    // Only tabs that are not selected get a remembered click callback.
                    if (index == ((Number) this.selectedIndex.getValue()).intValue()) {
                        composerImpl.b0(-494070430);
                        CommonComposables.ColoredText((String) pair.getSecond(), this.scrollTarget, (String) kotlin.collections.p_2.T(index, tagList), composerImpl, 0);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(-493764181);
                        String label = (String) pair.getSecond();
                        h7.p_2 onSelect = this.onSelect;
                        // The checks are joined with | rather than || so that every check runs.
                        // The index term holds when bits 4 to 6 are 0 (0 ^ 48 = 48 > 32) and the
                        // index check is true, or when they equal 32.
                        boolean inputsChanged = composerImpl.g(onSelect)
                                | ((((changed & 112) ^ 48) > 32 && composerImpl.e(index)) || (changed & 48) == 32)
                                | composerImpl.g(pair);
                        Object remembered = composerImpl.P();
                        if (inputsChanged || remembered == m_2.a) {
                            remembered = new DeferredCallback(onSelect, index, pair, 5);
                            composerImpl.m0(remembered);
                        }
                        CommonComposables.TextTag(label, (h7.a_2) remembered, this.startPadding, this.endPadding, (String) kotlin.collections.p_2.T(index, tagList), composerImpl, 0);
                        composerImpl.q(false);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
            default: {
                androidx.compose.foundation.lazy.c_2 scope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedValue = ((Number) changedArg).intValue();
                String prefix = (String) this.tags;
                int changed = changedValue;
                if ((changedValue & 6) == 0) {
                    changed |= ((ComposerImpl) composer).g(scope) ? 4 : 2;
                }
                if ((changedValue & 48) == 0) {
                    changed |= ((ComposerImpl) composer).e(index) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(changed & 1, (changed & 147) != 146)) {
                    TabItemVo tabItemVo = (TabItemVo) this.tabs.get(index);
                    composerImpl.b0(-930158643);
                    if (index == ((Number) this.selectedIndex.getValue()).intValue()) {
                        composerImpl.b0(-930147453);
                        // For example, prefix "home" and item id "12" give the tag
                        // "home_tabview_item_12".
                        CommonComposables.ColoredText(tabItemVo.itemName, this.scrollTarget, String.format("%s_tabview_item_%s", Arrays.copyOf(new Object[]{prefix, tabItemVo.itemId}, 2)), composerImpl, 0);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(-929782893);
                        String label = tabItemVo.itemName;
                        h7.p_2 onSelect = this.onSelect;
                        boolean inputsChanged = composerImpl.g(onSelect)
                                | ((((changed & 112) ^ 48) > 32 && composerImpl.e(index)) || (changed & 48) == 32)
                                | composerImpl.g(tabItemVo);
                        Object remembered = composerImpl.P();
                        if (inputsChanged || remembered == m_2.a) {
                            remembered = new DeferredCallback(onSelect, index, tabItemVo, 6);
                            composerImpl.m0(remembered);
                        }
                        CommonComposables.TextTag(label, (h7.a_2) remembered, this.startPadding, this.endPadding, String.format("%s_tabview_item_%s", Arrays.copyOf(new Object[]{prefix, tabItemVo.itemId}, 2)), composerImpl, 0);
                        composerImpl.q(false);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
        }
    }
}
