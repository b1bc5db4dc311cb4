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

/**
 * Builds one product card of the lazy list at a given index. Each per-card callback is cached and
 * rebuilt only when something it captures changes.
 */
public final class ProductGridItemContent implements h7.r_2 {
    public final List items;
    public final int offset;
    public final Set selectedKeys;
    public final Set favoriteKeys;
    public final SearchResultParam presentation;
    public final boolean selectable;
    public final CoroutineScope scope;
    public final String keyword;
    public final h7.r_2 onSelect;
    public final h7.a_2 onClick;
    public final SingleFetcher product;
    public final h7.p_2 placeholder;
    public final h7.q_2 onItemBind;
    public final h7.p_2 header;
    public final h7.p_2 footer;
    public final androidx.compose.runtime.k1_2 state;
    public Object invoke( Object itemScopeArg,  Object indexArg,  Object composerArg,
                           Object changedArg) {
        androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) itemScopeArg;
        int index = ((Number)indexArg).intValue();
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        int changed = ((Number)changedArg).intValue();
        // Compose change flags for the item scope and the index
        int dirty;
        // Bits 0x6 describe the item scope and bits 0x30 the index. They are filled in only when
        // the caller left them zero.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.s_2) composer).g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.s_2) composer).e(index) ? 32 : 16;
        }
        // 0x92 is 0x80|0x10|0x02. The card is composed unless exactly those bits are set; bit 1
        // set also forces it.
        boolean shouldCompose = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
        if (composerImpl.S(forceFlag, shouldCompose)) {
            Object[] keyInputs = new Object[1];
            ProductSearchVo productVo = (ProductSearchVo)this.items.get(index);
            composerImpl.b0(772762681);
            // Position is global across pages. For example, offset 20 with index 3 gives 23.
            int position = this.offset + index;
            // The key combines id, list sequence and position, for example "A1_3_7". Identical ids
            // in different slots therefore get distinct selection state.
            String key = productVo.id + "_" + productVo.listSeq + "_" + productVo.position;
            keyInputs[0] = key;
            Set selectedKeys = this.selectedKeys;
            boolean keyChanged = composerImpl.i(selectedKeys) | composerImpl.g(key);
            Object selectedInit = composerImpl.P();
            androidx.compose.runtime.W_2 empty = androidx.compose.runtime.m_2.a;
            // The selection state is recreated when the key set or the key changes.
            if (keyChanged || selectedInit == empty) {
                selectedInit = new SetContainsState(selectedKeys, key, 1);
                composerImpl.m0(selectedInit);
            }
            androidx.compose.runtime.e0_2 selected = (androidx.compose.runtime.e0_2) m0.m_2.d(keyInputs, (h7.a_2) selectedInit, composerImpl, 0);

            boolean idChanged = composerImpl.g(productVo.id);
            Set favoriteKeys = this.favoriteKeys;
            boolean favoriteChanged = idChanged | composerImpl.g(favoriteKeys);
            Object favoriteValue = composerImpl.P();
            // Favourite status is read from the set only when the id or the set changes.
            if (favoriteChanged || favoriteValue == empty) {
                favoriteValue = favoriteKeys.contains(productVo.id);
                composerImpl.m0(favoriteValue);
            }
            Boolean isFavorite = (Boolean) favoriteValue;
            boolean favorite = isFavorite;
            boolean trackChanged = composerImpl.g(productVo) | composerImpl.h(favorite);
            Object trackEffect = composerImpl.P();
            // Rebuilt when the product or its favourite flag changes.
            if (trackChanged || trackEffect == empty) {
                trackEffect = new UpdateTrackStatus(productVo, favorite, null);
                composerImpl.m0(trackEffect);
            }
            androidx.compose.runtime.K_2.d(composerImpl, (h7.p_2) trackEffect, isFavorite);

            SearchResultParam presentation = this.presentation;
            PChomeSource pSource = presentation.searchFilterScope;
            boolean stateValue = (Boolean) this.state.getValue();
            String searchKeyWord = presentation.searchKeyWord;
            KeywordEventTrack ketwordTag = new KeywordEventTrack(searchKeyWord);
            boolean isSelected = (Boolean) selected.getValue();
            boolean selectable = this.selectable;
            boolean cardEnabled;
            // A card is disabled only while selection mode is on and this card is not selected.
            if (!isSelected && selectable) {
                cardEnabled = false;
            } else {
                cardEnabled = true;
            }
            // Yields "product_card_23" for position 23.
            String testTag = String.format("product_card_%s", Arrays.copyOf(new Object[]{Integer.valueOf(position)}, 1));

            boolean selectableChanged = composerImpl.h(selectable);
            CoroutineScope scope = this.scope;
            boolean scopeChanged = selectableChanged | composerImpl.i(scope);
            String keyword = this.keyword;
            // The change test must list every value the callback captures; a missing one would
            // leave a stale product or position inside it.
            boolean itemCallbackChanged = scopeChanged | composerImpl.g(keyword) | composerImpl.g(productVo) | composerImpl.g(this.onSelect) | composerImpl.e(position);
            Object itemCallback = composerImpl.P();
            if (itemCallbackChanged || itemCallback == empty) {
                ProductItemCallback itemPosFlag = new ProductItemCallback(this.selectable, this.scope, this.onSelect, productVo, position, this.keyword, 1);
                composerImpl.m0(itemPosFlag);
                itemCallback = itemPosFlag;
            }
            h7.q_2 onItemBindCallBack = (h7.q_2) itemCallback;

            boolean clickScopeChanged = composerImpl.i(scope) | composerImpl.g(productVo);
            SingleFetcher product = this.product;
            boolean clickChanged = clickScopeChanged | composerImpl.i(product) | composerImpl.g(this.placeholder) | composerImpl.e(position);
            Object clickHandler = composerImpl.P();
            if (clickChanged || clickHandler == empty) {
                ProductClickHandler2 handler = new ProductClickHandler2(this.scope, productVo, this.placeholder, position, this.product, 1);
                composerImpl.m0(handler);
                clickHandler = handler;
            }
            h7.l_2 onClickCallBack = (h7.l_2) clickHandler;

            boolean selectedStateChanged = composerImpl.g(selected);
            // Covers all seven values the toggle action captures, including the selection state
            // itself.
            boolean toggleChanged = composerImpl.i(selectedKeys) | selectedStateChanged | composerImpl.g(key) | composerImpl.i(scope) | composerImpl.g(keyword) | composerImpl.g(productVo) | composerImpl.i(product);
            Object toggleAction = composerImpl.P();
            if (toggleChanged || toggleAction == empty) {
                LaunchOnceAction action = new LaunchOnceAction(this.selectedKeys, key, this.scope, selected, this.keyword, productVo, this.product, 1);
                composerImpl.m0(action);
                toggleAction = action;
            }
            h7.a_2 onToggle = (h7.a_2) toggleAction;

            h7.p_2 header = this.header;
            boolean headerChanged = composerImpl.g(header) | composerImpl.e(position);
            Object headerCallback = composerImpl.P();
            if (headerChanged || headerCallback == empty) {
                // Header and footer share one lambda type, told apart by 5 and 6.
                headerCallback = new PromoItemClickLambda(position, 5, header);
                composerImpl.m0(headerCallback);
            }
            h7.l_2 onHeader = (h7.l_2) headerCallback;

            h7.p_2 footer = this.footer;
            boolean footerChanged = composerImpl.g(footer) | composerImpl.e(position);
            Object footerCallback = composerImpl.P();
            if (footerChanged || footerCallback == empty) {
                footerCallback = new PromoItemClickLambda(position, 6, footer);
                composerImpl.m0(footerCallback);
            }
            h7.l_2 onFooter = (h7.l_2) footerCallback;

            SearchScreenKt.ProductItemContent(null, productVo, onItemBindCallBack, pSource, stateValue, this.onClick, onClickCallBack, this.onItemBind, ketwordTag, cardEnabled, onToggle, onHeader, onFooter, testTag,
                    composerImpl, 0, 1);
            composerImpl.q(false);
        } else {
            composerImpl.V();
        }

        return U6.u.a;

    }
    public ProductGridItemContent( List items, int offset,  Set selectedKeys,  Set favoriteKeys,  SearchResultParam presentation, boolean selectable,  CoroutineScope scope,  String keyword,  h7.r_2 onSelect,  h7.a_2 onClick,  SingleFetcher product,  h7.p_2 placeholder,  h7.q_2 onItemBind,  h7.p_2 header,  h7.p_2 footer,  androidx.compose.runtime.k1_2 state) {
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
