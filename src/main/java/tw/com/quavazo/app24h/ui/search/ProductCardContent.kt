/*
 * This builds a product card inside a BoxWithConstraintsScope. The first image URI becomes the
 * header, the image strip fills the top row, and the paged collection sits below. The class only
 * holds values, and its composable invoke passes them straight into the two slots. Some states are
 * shared between the slots: priceState and columnCount go to both. badgeState serves as the
 * strip's badgeTitle and also as the collection's currentSearchText, so a write to one shows in
 * the other.
 */
package tw.com.quavazo.app24h.ui.search

import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import tw.com.quavazo.app24h.ui.collection.CollectionComposable
import tw.com.quavazo.app24h.ui.common.ImageStripContent
import tw.com.quavazo.app24h.ui.product.ProductComposables

// Card content: the first image (or Uri.EMPTY) as header image, the image strip on top
// and the collection content nested below.
class ProductCardContent(
    val imageUris: List<Uri>,
    val showBadge: Boolean,
    val imageSize: Dp,
    val selectedState: androidx.compose.runtime.MutableState<Any?>,
    val columnCount: Int,
    val padding: Int,
    val priceState: androidx.compose.runtime.MutableState<Any?>,
    val onItemClick: (Any?) -> Unit,
    val titleState: androidx.compose.runtime.MutableState<Any?>,
    val subtitleState: androidx.compose.runtime.MutableState<Any?>,
    val badgeState: androidx.compose.runtime.MutableState<Any?>,
    val pagingItems: Any?,
    val itemsContent: Any?,
    val loadingState: androidx.compose.runtime.MutableState<Any?>,
    val onRetry: () -> Unit,
    val headerState: androidx.compose.runtime.MutableState<Any?>,
    val viewModelState: tw.com.quavazo.app24h.ui.search.SearchViewModel3,
    val sortState: androidx.compose.runtime.MutableState<Any?>,
    val filterState: androidx.compose.runtime.MutableState<Any?>,
    val emptyState: androidx.compose.runtime.MutableState<Any?>,
    val onEmpty: (Any?) -> Unit,
    val nestedContent: @Composable (Any?) -> Unit,
    val onLoaded: () -> Unit
) {
    /**
     * This is a member extension, so it can only be called where a ProductCardContent instance and
     * a BoxWithConstraintsScope receiver are both in scope, for example inside a
     * BoxWithConstraints content block.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // With an empty imageUris list the header gets Uri.EMPTY instead of failing on a missing
        // element.
        val firstImageUri = imageUris.firstOrNull() ?: Uri.EMPTY
        // remember keeps the same InitialStateSupplier across recompositions, so the header's
        // scale bound is not rebuilt on every recomposition.
        val scaleBoundAction = remember { InitialStateSupplier(6) }
        // Both slots are lambdas, so ProductImageLayout decides when the strip and the collection
        // are composed.
        ProductComposables.ProductImageLayout(showBadge = showBadge, imageUri = firstImageUri, cardWidth = imageSize, topBrandRowContent = { -> ImageStripContent(imageUris = imageUris, selectedImageIndex = selectedState, expectedColumnCount = columnCount, padding = padding, imageSize = imageSize, productPrice = priceState, onItemClick = onItemClick, productTitle = titleState, productSubTitle = subtitleState, badgeTitle = badgeState) }, scaleBound = scaleBoundAction, nestedContent = { -> CollectionComposable(pagingItems = pagingItems, itemsContent = itemsContent, loadingState = loadingState, onRetry = onRetry, columnCount = columnCount, currentSearchText = badgeState, headerState = headerState, priceState = priceState, viewModel = viewModelState, sortState = sortState, filterState = filterState, emptyState = emptyState, onEmpty = onEmpty, nestedContent = nestedContent, onLoaded = onLoaded) })    }
}
