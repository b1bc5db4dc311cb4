/*
 * Holds a fixed set of Compose state holders, plain values and callbacks, and forwards them into
 * ProductComposables.ProductScreen whenever it is invoked as a two-argument function with a
 * Composer and an int. The constructor copies its arguments into final fields once. invoke casts
 * its first argument to Composer, unboxes the second to int, and passes every field followed by
 * those two in one fixed order. Holders go across as the holder objects, not as their current
 * values, so ProductScreen works on the same live state on every call. Nothing here reads, changes
 * or caches a state value.
 */
package tw.com.quavazo.app24h.ui.product;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Because every field is final and set only by the constructor, repeated invoke calls forward
 * identical references; what ProductScreen shows can change between calls only through the
 * contents of the holders or the objects they reference.
 */
public final class ProductScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * The same ScrollState object reaches ProductScreen on each call, so the scroll position it
     * holds carries over from one invoke to the next.
     */
    public final androidx.compose.foundation.ScrollState $scrollState;
    /**
     * Generic MutableState holder; ProductScreen gets the holder itself and may both read and set
     * the value inside it.
     */
    public final androidx.compose.runtime.MutableState $selectedTab$delegate;
    /**
     * $tabCount, $padding and $columnCount are primitives copied at construction; unlike the
     * holders they cannot change afterwards, so a new value needs a new instance.
     */
    public final int $tabCount;
    public final float $padding;
    /**
     * invoke launches nothing on this scope; it only hands the reference on.
     */
    public final CoroutineScope $scope;
    /**
     * Passed by reference, so ProductScreen sees the same view model object on every call.
     */
    public final ProductViewModel $viewModel;
    /**
     * This field and the ten after it, through $reviewCount, are MutableFloatState holders, as are
     * $showSheet, $pagerState, $scrollOffset and $visibleRange; each carries a float that
     * ProductScreen may read or write.
     */
    public final androidx.compose.runtime.MutableFloatState $isLoading$delegate;
    public final androidx.compose.runtime.MutableFloatState $hasError$delegate;
    public final androidx.compose.runtime.MutableFloatState $showDialog$delegate;
    public final androidx.compose.runtime.MutableFloatState $isExpanded$delegate;
    public final androidx.compose.runtime.MutableFloatState $isRefreshing$delegate;
    public final androidx.compose.runtime.MutableFloatState $titleText$delegate;
    public final androidx.compose.runtime.MutableFloatState $subtitleText$delegate;
    public final androidx.compose.runtime.MutableFloatState $priceText$delegate;
    public final androidx.compose.runtime.MutableFloatState $imageUrl$delegate;
    public final androidx.compose.runtime.MutableFloatState $ratingValue$delegate;
    public final androidx.compose.runtime.MutableFloatState $reviewCount$delegate;
    public final androidx.compose.runtime.MutableState $selectedOption$delegate;
    public final androidx.compose.runtime.MutableFloatState $isFavorite$delegate;
    /**
     * One of five MutableIntState holders, with $productList, $relatedItems, $wishlist and
     * $reviewList; each is forwarded as the holder so its int stays shared with ProductScreen.
     */
    public final androidx.compose.runtime.MutableIntState $itemList;
    public final int $columnCount;
    /**
     * Two-argument callback forwarded without being called here; ProductScreen decides when and
     * with what it runs.
     */
    public final kotlin.jvm.functions.Function2 $onClick;
    /**
     * A key-set view of a ConcurrentHashMap, so it tolerates concurrent reads and writes; any key
     * ProductScreen adds or removes changes the backing map shared with whoever built this object.
     */
    public final ConcurrentHashMap.KeySetView $loadedKeys;
    /**
     * One-argument callback, likewise passed on and never invoked by this class.
     */
    public final kotlin.jvm.functions.Function1 $onNavigate;
    /**
     * Fixed string copied at construction and passed unchanged on every call.
     */
    public final String $tag;
    public final androidx.compose.runtime.MutableState $sortOrder$delegate;
    public final androidx.compose.runtime.MutableFloatState $showSheet$delegate;
    public final androidx.compose.ui.platform.ClipboardManager $focusManager;
    public final Context $context;
    public final PopupState $navigator;
    /**
     * This and most later fields are generic MutableState holders; the others are the int and
     * float holders noted above and three read-only State fields.
     */
    public final androidx.compose.runtime.MutableState $searchQuery$delegate;
    public final androidx.compose.runtime.MutableIntState $productList;
    public final androidx.compose.runtime.MutableState $brandName$delegate;
    public final androidx.compose.runtime.MutableState $categoryName$delegate;
    /**
     * Typed as State although the constructor receives a MutableState; through this field only
     * reading is exposed.
     */
    public final androidx.compose.runtime.State $colorOption$delegate;
    public final androidx.compose.runtime.MutableState $sizeOption$delegate;
    public final androidx.compose.runtime.MutableState $quantity$delegate;
    public final androidx.compose.runtime.MutableState $discountRate$delegate;
    public final androidx.compose.runtime.MutableState $shippingFee$delegate;
    public final androidx.compose.runtime.MutableState $deliveryDate$delegate;
    public final androidx.compose.runtime.MutableState $stockCount$delegate;
    public final androidx.compose.runtime.MutableState $warrantyText$delegate;
    public final androidx.compose.runtime.MutableState $specText$delegate;
    public final androidx.compose.runtime.MutableState $descriptionText$delegate;
    public final androidx.compose.runtime.MutableState $seller$delegate;
    public final androidx.compose.runtime.MutableIntState $relatedItems;
    public final androidx.compose.runtime.MutableState $couponCode$delegate;
    /**
     * Same widening from MutableState to State as $colorOption.
     */
    public final androidx.compose.runtime.State $cartCount$delegate;
    public final androidx.compose.runtime.MutableIntState $wishlist;
    public final androidx.compose.runtime.MutableState $isSelected$delegate;
    public final androidx.compose.runtime.MutableState $errorMessage$delegate;
    public final androidx.compose.runtime.MutableFloatState $pagerState$delegate;
    public final androidx.compose.runtime.MutableState $isAnimating$delegate;
    public final androidx.compose.runtime.MutableFloatState $scrollOffset$delegate;
    public final androidx.compose.runtime.MutableFloatState $visibleRange$delegate;
    public final androidx.compose.runtime.MutableState $lastUpdated$delegate;
    public final androidx.compose.runtime.MutableState $reviewFilter$delegate;
    public final androidx.compose.runtime.MutableIntState $reviewList;
    public final androidx.compose.runtime.State $bannerUrl$delegate;

    /**
     * Assigns each argument to its field with no null checks or copies, so a null or a shared
     * mutable object reaches ProductScreen exactly as passed in.
     */
    public ProductScreenContent(androidx.compose.foundation.ScrollState scrollState, androidx.compose.runtime.MutableState selectedTab, int tabCount, float padding, CoroutineScope scope, ProductViewModel viewModel, androidx.compose.runtime.MutableFloatState isLoading, androidx.compose.runtime.MutableFloatState hasError, androidx.compose.runtime.MutableFloatState showDialog, androidx.compose.runtime.MutableFloatState isExpanded, androidx.compose.runtime.MutableFloatState isRefreshing, androidx.compose.runtime.MutableFloatState titleText, androidx.compose.runtime.MutableFloatState subtitleText, androidx.compose.runtime.MutableFloatState priceText, androidx.compose.runtime.MutableFloatState imageUrl, androidx.compose.runtime.MutableFloatState ratingValue, androidx.compose.runtime.MutableFloatState reviewCount, androidx.compose.runtime.MutableState selectedOption, androidx.compose.runtime.MutableFloatState isFavorite, androidx.compose.runtime.MutableIntState itemList, int columnCount, kotlin.jvm.functions.Function2 onClick, ConcurrentHashMap.KeySetView loadedKeys, kotlin.jvm.functions.Function1 onNavigate, String tag, androidx.compose.runtime.MutableState sortOrder, androidx.compose.runtime.MutableFloatState showSheet, androidx.compose.ui.platform.ClipboardManager focusManager, Context context, PopupState navigator, androidx.compose.runtime.MutableState searchQuery, androidx.compose.runtime.MutableIntState productList, androidx.compose.runtime.MutableState brandName, androidx.compose.runtime.MutableState categoryName, androidx.compose.runtime.MutableState colorOption, androidx.compose.runtime.MutableState sizeOption, androidx.compose.runtime.MutableState quantity, androidx.compose.runtime.MutableState discountRate, androidx.compose.runtime.MutableState shippingFee, androidx.compose.runtime.MutableState deliveryDate, androidx.compose.runtime.MutableState stockCount, androidx.compose.runtime.MutableState warrantyText, androidx.compose.runtime.MutableState specText, androidx.compose.runtime.MutableState descriptionText, androidx.compose.runtime.MutableState seller, androidx.compose.runtime.MutableIntState relatedItems, androidx.compose.runtime.MutableState couponCode, androidx.compose.runtime.MutableState cartCount, androidx.compose.runtime.MutableIntState wishlist, androidx.compose.runtime.MutableState isSelected, androidx.compose.runtime.MutableState errorMessage, androidx.compose.runtime.MutableFloatState pagerState, androidx.compose.runtime.MutableState isAnimating, androidx.compose.runtime.MutableFloatState scrollOffset, androidx.compose.runtime.MutableFloatState visibleRange, androidx.compose.runtime.MutableState lastUpdated, androidx.compose.runtime.MutableState reviewFilter, androidx.compose.runtime.MutableIntState reviewList, androidx.compose.runtime.MutableState bannerUrl) {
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
        // colorOption is received as MutableState but stored in a State field; cartCount and
        // bannerUrl are narrowed the same way.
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
        // Throws ClassCastException if the first argument is not a Composer; a null passes the
        // cast and is forwarded as is.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // A non-Integer second argument throws ClassCastException and a null throws
        // NullPointerException on unboxing; otherwise the int is forwarded untouched, not
        // recomputed here.
        int changed = ((Integer) changedObject).intValue();
        // Arguments are positional and many share a type, so the order here must match
        // ProductScreen's parameter list exactly; swapping, say, $isLoading$delegate and
        // $hasError$delegate would still compile yet hand ProductScreen the wrong holder. composer
        // and changed come last.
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
        // Reached only if ProductScreen returns normally; the result carries no data.
        return kotlin.Unit.INSTANCE;
    }
}
