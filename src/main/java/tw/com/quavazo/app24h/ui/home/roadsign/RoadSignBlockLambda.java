/*
 * Renders one lazy-list entry per index as a RoadSignBlocks.RoadSignBlock. The entry's
 * RoadSignBlockEnum comes from blocks. The user comes from serviceState and the enabled flag from
 * enabledState, both read at draw time. The tab callback is a CollectionFunction built from scope,
 * viewModel, index and onDismiss. The block click is onBlockClick wrapped in G0_2. Both callbacks
 * are kept between passes and rebuilt only when their inputs test as changed. When the changed
 * mask allows, the body is skipped.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

import androidx.compose.foundation.layout.G0_2;
import androidx.compose.runtime.W_2;
import androidx.compose.runtime.k1_2;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.ui.collection.CollectionFunction;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;

public final class RoadSignBlockLambda implements h7.r_2 {
    public final List blocks;
    public final h7.l_2 onBlockClick;
    public final String title;
    public final String description;
    public final Map extras;
    public final CoroutineScope scope;
    public final ProductViewModel viewModel;
    public final List items;
    public final h7.l_2 onSelect;
    public final h7.a_2 onDismiss;
    public final k1_2 serviceState;
    public final k1_2 enabledState;

    public RoadSignBlockLambda(List blocks, h7.l_2 onBlockClick, String title, String description, Map extras,
            CoroutineScope scope, ProductViewModel viewModel, List items, h7.l_2 onSelect, h7.a_2 onDismiss,
            k1_2 serviceState, k1_2 enabledState) {
        this.blocks = blocks;
        this.onBlockClick = onBlockClick;
        this.title = title;
        this.description = description;
        this.extras = extras;
        this.scope = scope;
        this.viewModel = viewModel;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.serviceState = serviceState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When changed carries nothing in bits 6 for the item scope, the value comes from
        // g(itemScope): 4 if it returns true, else 2, ORed into changed.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.s_2) composer).g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same for index in bits 0x30: 32 if e(index) returns true, else 16.
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.s_2) composer).e(index) ? 32 : 16;
        }
        boolean always = true;
        // Skipping needs dirty & 0x93 to equal 146, that is bits 0x02, 0x10 and 0x80 set and bit 0
        // clear; dirty 0x92 gives false, while 0x94 or 0x93 give true.
        boolean shouldCompose = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
        if (composerImpl.S(forceFlag, shouldCompose)) {
            // index must lie inside blocks and the entry must be a RoadSignBlockEnum, or get or
            // the cast throws.
            RoadSignBlockEnum blockEnum = (RoadSignBlockEnum) blocks.get(index);
            composerImpl.b0(-595284997);
            // serviceState and enabledState are read on this pass, so the block receives their
            // current values.
            App24hUser user = (App24hUser) this.serviceState.getValue();
            CoroutineScope scope = this.scope;
            boolean scopeChanged = composerImpl.i(scope);
            ProductViewModel viewModel = this.viewModel;
            // Index term traced: with index bits 0x20, (0x20 ^ 0x30) is 16 and (dirty & 0x30) is
            // 32, so the term is true; with 0x10 the xor is 32 and the masked bits are not 32, so
            // it is false. e(index) is called only when the xor exceeds 32.
            boolean invalid = scopeChanged | composerImpl.i(viewModel)
                    | (((dirty & 0x70 ^ 0x30) <= 32 || !composerImpl.e(index)) && (dirty & 0x30) != 32 ? false : always);
            Object remembered = composerImpl.P();
            W_2 empty = androidx.compose.runtime.m_2.a;
            // A new CollectionFunction is built when the scope, viewModel or index tests report a
            // change, or when P() returns m_2.a. Otherwise the object P() returned is cast and
            // used as is.
            if (invalid || remembered == empty) {
                CollectionFunction tabAction = new CollectionFunction(scope, viewModel, index, this.onDismiss, 3);
                composerImpl.m0(tabAction);
                remembered = tabAction;
            }
            h7.l_2 onTabSelected = (h7.l_2) remembered;
            h7.l_2 onBlockClick = this.onBlockClick;
            boolean clickChanged = composerImpl.g(onBlockClick);
            Object rememberedClick = composerImpl.P();
            if (clickChanged || rememberedClick == empty) {
                // onBlockClick is used twice: wrapped in G0_2(3, ...) as blockClick, and unwrapped
                // as the second RoadSignBlock argument.
                rememberedClick = new G0_2(3, onBlockClick);
                composerImpl.m0(rememberedClick);
            }
            h7.q_2 blockClick = (h7.q_2) rememberedClick;
            boolean enabled = (Boolean) enabledState.getValue();
            h7.a_2 onDismiss = this.onDismiss;
            RoadSignBlocks.RoadSignBlock(user, this.onBlockClick, title, description, blockEnum, extras, onTabSelected,
                    blockClick, items, onSelect, enabled, onDismiss, composerImpl, 0);
            composerImpl.q(false);
        } else {
            composerImpl.V();
        }
        return U6.u.a;
    }
}
