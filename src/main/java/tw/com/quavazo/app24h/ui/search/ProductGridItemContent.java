/*
 * Composes one product card inside a lazy list. invoke takes the item scope, index, composer and
 * change flags, reads the product at that index from items, and hands it, with per-item state and
 * callbacks, to SearchScreenKt.ProductItemContent. Each derived object, from the selected state to
 * the click, toggle, header and footer callbacks, lives in the composer's remembered slots and is
 * rebuilt only when one of its inputs changes or the slot is empty. The card's position is offset
 * plus index, and it feeds the test tag and several callbacks.
 */
package tw.com.quavazo.app24h.ui.search;

import app.home.campaign.PromoItemClickLambda;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.service.event.KeywordEventTrack;
import tw.com.quavazo.shared24h.client.SingleFetcher;

public final class ProductGridItemContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    /**
     * Added to each index to give the card's overall position; for example, offset 20 and index 3
     * give 23.
     */
    public final int offset;
    public final Set selectedKeys;
    public final Set favoriteKeys;
    public final SearchResultParam presentation;
    public final boolean selectable;
    public final CoroutineScope scope;
    public final String keyword;
    public final kotlin.jvm.functions.Function4 onSelect;
    public final kotlin.jvm.functions.Function0 onClick;
    public final SingleFetcher product;
    public final kotlin.jvm.functions.Function2 placeholder;
    public final kotlin.jvm.functions.Function3 onItemBind;
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function2 footer;
    public final androidx.compose.runtime.State state;
    public Object invoke( Object itemScopeArg,  Object indexArg,  Object composerArg,
                           Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) itemScopeArg;
        int index = ((Number)indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number)changedArg).intValue();
        // Compose change flags for the item scope and the index
        int dirty;
        // Bits masked by 6 describe itemScope; when the caller left them clear, the composer
        // compares the scope and records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Likewise, the bits masked by 0x30 describe index and are filled in as 32 for changed or
        // 16 for unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16;
        }
        // Masked with 0x93, the result equals 146 only when the values 2, 16 and 128 are all set
        // and the lowest bit is clear. That means an unchanged scope (2) and index (16), with 128
        // already present in changed; only then may the body be skipped.
        boolean shouldCompose = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            Object[] keyInputs = new Object[1];
            ProductSearchVo productVo = (ProductSearchVo)this.items.get(index);
            // This group must be closed by endReplaceGroup on the same path. The remembered slots
            // below are positional, so their order must not change between compositions.
            composerImpl.startReplaceGroup(772762681);
            int position = this.offset + index;
            // Joins id, listSeq and the product's own position; for example, id A1, listSeq 3 and
            // position 7 give A1_3_7. The result also keys the selected state.
            String key = productVo.getId() + "_" + productVo.listSeq + "_" + productVo.position;
            keyInputs[0] = key;
            Set selectedKeys = this.selectedKeys;
            // Non-short-circuit | is used throughout so every changed call runs and records its
            // value on each composition; || would skip some calls and shift the later slots.
            boolean keyChanged = composerImpl.changedInstance(selectedKeys) | composerImpl.changed(key);
            Object selectedInit = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (keyChanged || selectedInit == empty) {
                selectedInit = new SetContainsState(selectedKeys, key, 1);
                composerImpl.updateRememberedValue(selectedInit);
            }
            // keyInputs and the remembered SetContainsState factory are passed to m0.m_2.d, whose
            // result is used as a MutableState holding a Boolean.
            androidx.compose.runtime.MutableState selected = (androidx.compose.runtime.MutableState) m0.m_2.d(keyInputs, (kotlin.jvm.functions.Function0) selectedInit, composerImpl, 0);

            boolean idChanged = composerImpl.changed(productVo.getId());
            Set favoriteKeys = this.favoriteKeys;
            boolean favoriteChanged = idChanged | composerImpl.changed(favoriteKeys);
            Object favoriteValue = composerImpl.rememberedValue();
            if (favoriteChanged || favoriteValue == empty) {
                // Recomputed only when the product id or favoriteKeys compares unequal to its last
                // value, so mutating the same set in place does not refresh it.
                favoriteValue = favoriteKeys.contains(productVo.getId());
                composerImpl.updateRememberedValue(favoriteValue);
            }
            Boolean isFavorite = (Boolean) favoriteValue;
            boolean favorite = isFavorite;
            boolean trackChanged = composerImpl.changed(productVo) | composerImpl.changed(favorite);
            Object trackEffect = composerImpl.rememberedValue();
            if (trackChanged || trackEffect == empty) {
                trackEffect = new UpdateTrackStatus(productVo, favorite, null);
                composerImpl.updateRememberedValue(trackEffect);
            }
            // The effect is keyed on isFavorite, so the tracking coroutine is cancelled and
            // restarted each time the favourite flag flips.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(isFavorite, (kotlin.jvm.functions.Function2) trackEffect, composerImpl, 0);

            SearchResultParam presentation = this.presentation;
            PChomeSource pSource = presentation.searchFilterScope;
            // Reading the state during composition subscribes this item to it, so a later change
            // recomposes the card.
            boolean stateValue = (Boolean) this.state.getValue();
            String searchKeyWord = presentation.searchKeyWord;
            KeywordEventTrack ketwordTag = new KeywordEventTrack(searchKeyWord);
            boolean isSelected = (Boolean) selected.getValue();
            boolean selectable = this.selectable;
            boolean cardEnabled;
            // The card is disabled only for an unselected item in selectable mode; with selectable
            // false it is always enabled.
            if (!isSelected && selectable) {
                cardEnabled = false;
            } else {
                cardEnabled = true;
            }
            // Built from the overall position; for example, offset 20 and index 3 give
            // product_card_23.
            String testTag = String.format("product_card_%s", Arrays.copyOf(new Object[]{Integer.valueOf(position)}, 1));

            boolean selectableChanged = composerImpl.changed(selectable);
            CoroutineScope scope = this.scope;
            boolean scopeChanged = selectableChanged | composerImpl.changedInstance(scope);
            String keyword = this.keyword;
            boolean itemCallbackChanged = scopeChanged | composerImpl.changed(keyword) | composerImpl.changed(productVo) | composerImpl.changed(this.onSelect) | composerImpl.changed(position);
            Object itemCallback = composerImpl.rememberedValue();
            if (itemCallbackChanged || itemCallback == empty) {
                // Rebuilt only when selectable, scope, keyword, product, onSelect or position
                // changes; otherwise the instance from the last composition is reused.
                ProductItemCallback itemPosFlag = new ProductItemCallback(this.selectable, this.scope, this.onSelect, productVo, position, this.keyword, 1);
                composerImpl.updateRememberedValue(itemPosFlag);
                itemCallback = itemPosFlag;
            }
            kotlin.jvm.functions.Function3 onItemBindCallBack = (kotlin.jvm.functions.Function3) itemCallback;

            boolean clickScopeChanged = composerImpl.changedInstance(scope) | composerImpl.changed(productVo);
            SingleFetcher product = this.product;
            boolean clickChanged = clickScopeChanged | composerImpl.changedInstance(product) | composerImpl.changed(this.placeholder) | composerImpl.changed(position);
            Object clickHandler = composerImpl.rememberedValue();
            if (clickChanged || clickHandler == empty) {
                // Depends on scope, the current product, the product field, placeholder and
                // position, and is rebuilt when any of them changes.
                ProductClickHandler2 handler = new ProductClickHandler2(this.scope, productVo, this.placeholder, position, this.product, 1);
                composerImpl.updateRememberedValue(handler);
                clickHandler = handler;
            }
            kotlin.jvm.functions.Function1 onClickCallBack = (kotlin.jvm.functions.Function1) clickHandler;

            boolean selectedStateChanged = composerImpl.changed(selected);
            boolean toggleChanged = composerImpl.changedInstance(selectedKeys) | selectedStateChanged | composerImpl.changed(key) | composerImpl.changedInstance(scope) | composerImpl.changed(keyword) | composerImpl.changed(productVo) | composerImpl.changedInstance(product);
            Object toggleAction = composerImpl.rememberedValue();
            if (toggleChanged || toggleAction == empty) {
                // Receives the selected MutableState along with the set and key. It is rebuilt
                // when the key, that state, the set, scope, keyword, product or product field
                // changes.
                LaunchOnceAction action = new LaunchOnceAction(this.selectedKeys, key, this.scope, selected, this.keyword, productVo, this.product, 1);
                composerImpl.updateRememberedValue(action);
                toggleAction = action;
            }
            kotlin.jvm.functions.Function0 onToggle = (kotlin.jvm.functions.Function0) toggleAction;

            kotlin.jvm.functions.Function2 header = this.header;
            boolean headerChanged = composerImpl.changed(header) | composerImpl.changed(position);
            Object headerCallback = composerImpl.rememberedValue();
            if (headerChanged || headerCallback == empty) {
                // Header and footer are each wrapped with the position in PromoItemClickLambda,
                // and each wrapper is rebuilt when its function or the position changes.
                headerCallback = new PromoItemClickLambda(position, 5, header);
                composerImpl.updateRememberedValue(headerCallback);
            }
            kotlin.jvm.functions.Function1 onHeader = (kotlin.jvm.functions.Function1) headerCallback;

            kotlin.jvm.functions.Function2 footer = this.footer;
            boolean footerChanged = composerImpl.changed(footer) | composerImpl.changed(position);
            Object footerCallback = composerImpl.rememberedValue();
            if (footerChanged || footerCallback == empty) {
                footerCallback = new PromoItemClickLambda(position, 6, footer);
                composerImpl.updateRememberedValue(footerCallback);
            }
            kotlin.jvm.functions.Function1 onFooter = (kotlin.jvm.functions.Function1) footerCallback;

            // this.onClick and this.onItemBind go to the card unchanged, while the remembered
            // wrappers fill the other callback slots; the trailing 0 and 1 are fixed flags.
            SearchScreenKt.ProductItemContent(null, productVo, onItemBindCallBack, pSource, stateValue, this.onClick, onClickCallBack, this.onItemBind, ketwordTag, cardEnabled, onToggle, onHeader, onFooter, testTag,
                    composerImpl, 0, 1);
            composerImpl.endReplaceGroup();
        } else {
            // When skipped, nothing is read from items and no remembered slot is touched.
            composerImpl.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;

    }
    public ProductGridItemContent( List items, int offset,  Set selectedKeys,  Set favoriteKeys,  SearchResultParam presentation, boolean selectable,  CoroutineScope scope,  String keyword,  kotlin.jvm.functions.Function4 onSelect,  kotlin.jvm.functions.Function0 onClick,  SingleFetcher product,  kotlin.jvm.functions.Function2 placeholder,  kotlin.jvm.functions.Function3 onItemBind,  kotlin.jvm.functions.Function2 header,  kotlin.jvm.functions.Function2 footer,  androidx.compose.runtime.State state) {
        this.items = items;
        this.offset = offset;
        this.selectedKeys = selectedKeys;
        this.favoriteKeys = favoriteKeys;
        this.presentation = presentation;
        this.selectable = selectable;
        this.scope = scope;
        this.keyword = keyword;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.product = product;
        this.placeholder = placeholder;
        this.onItemBind = onItemBind;
        this.header = header;
        this.footer = footer;
        this.state = state;
    }

}
