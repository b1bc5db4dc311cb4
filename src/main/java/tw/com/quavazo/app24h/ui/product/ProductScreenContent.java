package tw.com.quavazo.app24h.ui.product;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds every value ProductScreen needs so it can run later as a two-argument call. All fields are
 * final, so an instance always forwards the objects it was built with. To show different inputs,
 * build a new instance.
 */
public final class ProductScreenContent implements h7.p_2 {
    /**
     * Non-primitive fields keep references to the objects passed in, not copies of their contents.
     * Changes made through them after construction are seen when invoke runs.
     */
    public final androidx.compose.foundation.P0_2 $scrollState;
    public final androidx.compose.runtime.e0_2 $selectedTab$delegate;
    /**
     * tabCount, padding and columnCount are primitives fixed at construction. Later changes on the
     * caller's side are not seen here.
     */
    public final int $tabCount;
    public final float $padding;
    public final CoroutineScope $scope;
    public final ProductViewModel $viewModel;
    public final androidx.compose.runtime.b0 $isLoading$delegate;
    public final androidx.compose.runtime.b0 $hasError$delegate;
    public final androidx.compose.runtime.b0 $showDialog$delegate;
    public final androidx.compose.runtime.b0 $isExpanded$delegate;
    public final androidx.compose.runtime.b0 $isRefreshing$delegate;
    public final androidx.compose.runtime.b0 $titleText$delegate;
    public final androidx.compose.runtime.b0 $subtitleText$delegate;
    public final androidx.compose.runtime.b0 $priceText$delegate;
    public final androidx.compose.runtime.b0 $imageUrl$delegate;
    public final androidx.compose.runtime.b0 $ratingValue$delegate;
    public final androidx.compose.runtime.b0 $reviewCount$delegate;
    public final androidx.compose.runtime.e0_2 $selectedOption$delegate;
    public final androidx.compose.runtime.b0 $isFavorite$delegate;
    public final androidx.compose.runtime.c0_2 $itemList;
    public final int $columnCount;
    public final h7.p_2 $onClick;
    /**
     * The set is shared with the caller by reference, so keys added or removed on either side are
     * visible to both. A KeySetView allows concurrent access, but add only works if the view was
     * created with a default mapped value.
     */
    public final ConcurrentHashMap.KeySetView $loadedKeys;
    public final h7.l_2 $onNavigate;
    public final String $tag;
    public final androidx.compose.runtime.e0_2 $sortOrder$delegate;
    public final androidx.compose.runtime.b0 $showSheet$delegate;
    public final androidx.compose.ui.platform.P0_2 $focusManager;
    /**
     * The Context stays reachable for as long as this instance does. Its lifetime should not be
     * shorter than that of whatever holds this object.
     */
    public final Context $context;
    public final PopupState $navigator;
    public final androidx.compose.runtime.e0_2 $searchQuery$delegate;
    public final androidx.compose.runtime.c0_2 $productList;
    public final androidx.compose.runtime.e0_2 $brandName$delegate;
    public final androidx.compose.runtime.e0_2 $categoryName$delegate;
    public final androidx.compose.runtime.k1_2 $colorOption$delegate;
    public final androidx.compose.runtime.e0_2 $sizeOption$delegate;
    public final androidx.compose.runtime.e0_2 $quantity$delegate;
    public final androidx.compose.runtime.e0_2 $discountRate$delegate;
    public final androidx.compose.runtime.e0_2 $shippingFee$delegate;
    public final androidx.compose.runtime.e0_2 $deliveryDate$delegate;
    public final androidx.compose.runtime.e0_2 $stockCount$delegate;
    public final androidx.compose.runtime.e0_2 $warrantyText$delegate;
    public final androidx.compose.runtime.e0_2 $specText$delegate;
    public final androidx.compose.runtime.e0_2 $descriptionText$delegate;
    public final androidx.compose.runtime.e0_2 $seller$delegate;
    public final androidx.compose.runtime.c0_2 $relatedItems;
    public final androidx.compose.runtime.e0_2 $couponCode$delegate;
    public final androidx.compose.runtime.k1_2 $cartCount$delegate;
    public final androidx.compose.runtime.c0_2 $wishlist;
    public final androidx.compose.runtime.e0_2 $isSelected$delegate;
    public final androidx.compose.runtime.e0_2 $errorMessage$delegate;
    public final androidx.compose.runtime.b0 $pagerState$delegate;
    public final androidx.compose.runtime.e0_2 $isAnimating$delegate;
    public final androidx.compose.runtime.b0 $scrollOffset$delegate;
    public final androidx.compose.runtime.b0 $visibleRange$delegate;
    public final androidx.compose.runtime.e0_2 $lastUpdated$delegate;
    public final androidx.compose.runtime.e0_2 $reviewFilter$delegate;
    public final androidx.compose.runtime.c0_2 $reviewList;
    public final androidx.compose.runtime.k1_2 $bannerUrl$delegate;

    /**
     * Arguments are positional and many share a type (b0, e0_2, c0_2). Swapping two of the same
     * type still compiles but wires the wrong state into ProductScreen. Keep this order in step
     * with the field list and with the call in invoke.
     */
    public ProductScreenContent(androidx.compose.foundation.P0_2 scrollState, androidx.compose.runtime.e0_2 selectedTab, int tabCount, float padding, CoroutineScope scope, ProductViewModel viewModel, androidx.compose.runtime.b0 isLoading, androidx.compose.runtime.b0 hasError, androidx.compose.runtime.b0 showDialog, androidx.compose.runtime.b0 isExpanded, androidx.compose.runtime.b0 isRefreshing, androidx.compose.runtime.b0 titleText, androidx.compose.runtime.b0 subtitleText, androidx.compose.runtime.b0 priceText, androidx.compose.runtime.b0 imageUrl, androidx.compose.runtime.b0 ratingValue, androidx.compose.runtime.b0 reviewCount, androidx.compose.runtime.e0_2 selectedOption, androidx.compose.runtime.b0 isFavorite, androidx.compose.runtime.c0_2 itemList, int columnCount, h7.p_2 onClick, ConcurrentHashMap.KeySetView loadedKeys, h7.l_2 onNavigate, String tag, androidx.compose.runtime.e0_2 sortOrder, androidx.compose.runtime.b0 showSheet, androidx.compose.ui.platform.P0_2 focusManager, Context context, PopupState navigator, androidx.compose.runtime.e0_2 searchQuery, androidx.compose.runtime.c0_2 productList, androidx.compose.runtime.e0_2 brandName, androidx.compose.runtime.e0_2 categoryName, androidx.compose.runtime.e0_2 colorOption, androidx.compose.runtime.e0_2 sizeOption, androidx.compose.runtime.e0_2 quantity, androidx.compose.runtime.e0_2 discountRate, androidx.compose.runtime.e0_2 shippingFee, androidx.compose.runtime.e0_2 deliveryDate, androidx.compose.runtime.e0_2 stockCount, androidx.compose.runtime.e0_2 warrantyText, androidx.compose.runtime.e0_2 specText, androidx.compose.runtime.e0_2 descriptionText, androidx.compose.runtime.e0_2 seller, androidx.compose.runtime.c0_2 relatedItems, androidx.compose.runtime.e0_2 couponCode, androidx.compose.runtime.e0_2 cartCount, androidx.compose.runtime.c0_2 wishlist, androidx.compose.runtime.e0_2 isSelected, androidx.compose.runtime.e0_2 errorMessage, androidx.compose.runtime.b0 pagerState, androidx.compose.runtime.e0_2 isAnimating, androidx.compose.runtime.b0 scrollOffset, androidx.compose.runtime.b0 visibleRange, androidx.compose.runtime.e0_2 lastUpdated, androidx.compose.runtime.e0_2 reviewFilter, androidx.compose.runtime.c0_2 reviewList, androidx.compose.runtime.e0_2 bannerUrl) {
        this.$scrollState = scrollState;
        this.$selectedTab$delegate = selectedTab;
        this.$tabCount = tabCount;
        this.$padding = padding;
        this.$scope = scope;
        this.$viewModel = viewModel;
        this.$isLoading$delegate = isLoading;
        this.$hasError$delegate = hasError;
        this.$showDialog$delegate = showDialog;
        this.$isExpanded$delegate = isExpanded;
        this.$isRefreshing$delegate = isRefreshing;
        this.$titleText$delegate = titleText;
        this.$subtitleText$delegate = subtitleText;
        this.$priceText$delegate = priceText;
        this.$imageUrl$delegate = imageUrl;
        this.$ratingValue$delegate = ratingValue;
        this.$reviewCount$delegate = reviewCount;
        this.$selectedOption$delegate = selectedOption;
        this.$isFavorite$delegate = isFavorite;
        this.$itemList = itemList;
        this.$columnCount = columnCount;
        this.$onClick = onClick;
        this.$loadedKeys = loadedKeys;
        this.$onNavigate = onNavigate;
        this.$tag = tag;
        this.$sortOrder$delegate = sortOrder;
        this.$showSheet$delegate = showSheet;
        this.$focusManager = focusManager;
        this.$context = context;
        this.$navigator = navigator;
        this.$searchQuery$delegate = searchQuery;
        this.$productList = productList;
        this.$brandName$delegate = brandName;
        this.$categoryName$delegate = categoryName;
        this.$colorOption$delegate = colorOption;
        this.$sizeOption$delegate = sizeOption;
        this.$quantity$delegate = quantity;
        this.$discountRate$delegate = discountRate;
        this.$shippingFee$delegate = shippingFee;
        this.$deliveryDate$delegate = deliveryDate;
        this.$stockCount$delegate = stockCount;
        this.$warrantyText$delegate = warrantyText;
        this.$specText$delegate = specText;
        this.$descriptionText$delegate = descriptionText;
        this.$seller$delegate = seller;
        this.$relatedItems = relatedItems;
        this.$couponCode$delegate = couponCode;
        this.$cartCount$delegate = cartCount;
        this.$wishlist = wishlist;
        this.$isSelected$delegate = isSelected;
        this.$errorMessage$delegate = errorMessage;
        this.$pagerState$delegate = pagerState;
        this.$isAnimating$delegate = isAnimating;
        this.$scrollOffset$delegate = scrollOffset;
        this.$visibleRange$delegate = visibleRange;
        this.$lastUpdated$delegate = lastUpdated;
        this.$reviewFilter$delegate = reviewFilter;
        this.$reviewList = reviewList;
        this.$bannerUrl$delegate = bannerUrl;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
        int changed = ((Integer) changedObject).intValue();
        // Passes the captured values in constructor order, then composer and changed last. The
        // order must match ProductScreen's parameter list exactly, because the compiler cannot
        // catch swapped neighbours of the same type.
        ProductComposables.ProductScreen(
                this.$scrollState,
                this.$selectedTab$delegate,
                this.$tabCount,
                this.$padding,
                this.$scope,
                this.$viewModel,
                this.$isLoading$delegate,
                this.$hasError$delegate,
                this.$showDialog$delegate,
                this.$isExpanded$delegate,
                this.$isRefreshing$delegate,
                this.$titleText$delegate,
                this.$subtitleText$delegate,
                this.$priceText$delegate,
                this.$imageUrl$delegate,
                this.$ratingValue$delegate,
                this.$reviewCount$delegate,
                this.$selectedOption$delegate,
                this.$isFavorite$delegate,
                this.$itemList,
                this.$columnCount,
                this.$onClick,
                this.$loadedKeys,
                this.$onNavigate,
                this.$tag,
                this.$sortOrder$delegate,
                this.$showSheet$delegate,
                this.$focusManager,
                this.$context,
                this.$navigator,
                this.$searchQuery$delegate,
                this.$productList,
                this.$brandName$delegate,
                this.$categoryName$delegate,
                this.$colorOption$delegate,
                this.$sizeOption$delegate,
                this.$quantity$delegate,
                this.$discountRate$delegate,
                this.$shippingFee$delegate,
                this.$deliveryDate$delegate,
                this.$stockCount$delegate,
                this.$warrantyText$delegate,
                this.$specText$delegate,
                this.$descriptionText$delegate,
                this.$seller$delegate,
                this.$relatedItems,
                this.$couponCode$delegate,
                this.$cartCount$delegate,
                this.$wishlist,
                this.$isSelected$delegate,
                this.$errorMessage$delegate,
                this.$pagerState$delegate,
                this.$isAnimating$delegate,
                this.$scrollOffset$delegate,
                this.$visibleRange$delegate,
                this.$lastUpdated$delegate,
                this.$reviewFilter$delegate,
                this.$reviewList,
                this.$bannerUrl$delegate,
                composer,
                changed
        );
        // Whatever ProductScreen does, this call always returns U6.u.a.
        return U6.u.a;
    }
}
