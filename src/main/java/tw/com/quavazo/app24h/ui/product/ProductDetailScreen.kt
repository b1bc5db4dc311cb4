package tw.com.quavazo.app24h.ui.product

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NoticeDest
import tw.com.quavazo.app24h.navigation.ProductCommentDetailRoute
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.customer.LoginRequiredRouteDialog
import tw.com.quavazo.app24h.ui.home.auto.AutoNavigationClickAction
import tw.com.quavazo.app24h.ui.common.SheetHeader
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The product route's screen (product/{productId}?storeId&type&isAdult&recommendId&fromSearch),
 * written from the pieces as its top composable is lost: ProductDetailViewModel's state drawn by
 * ProductDetailPage. A picture opens the picture preview, the reviews open the product's comment
 * page (through [onNavigate] with the ProductCommentDetail route), the specs open a sheet to pick
 * the spec that goes into the cart, the heart adds the product to the trace list or takes it off
 * (signed out, it asks for a sign-in), the notice link opens the product's notice, and add to cart
 * puts one into the cart and tells the result in a toast. The page records the product in the
 * browsed history.
 *
 * The parameters are those the route code passes; [gclid], [onNavigatePair], [isAdult],
 * [storeId] and [type] are not used by this screen.
 */
@Composable
fun ProductComposables.ProductDetailScreen(
    gclid: String?,
    productId: String,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onNavigatePair: (String, Any?) -> Unit,
    isAdult: Boolean?,
    storeId: String,
    type: String,
    onEvent: (Any?) -> Unit,
) {
    val viewModel: ProductDetailViewModel = viewModel(key = "product/$productId") { ProductDetailViewModel(productId) }
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val width = LocalConfiguration.current.screenWidthDp
    var previewIndex by remember { mutableStateOf<Int?>(null) }
    var showSpecs by remember { mutableStateOf(false) }
    var showNoLogin by remember { mutableStateOf(false) }
    LaunchedEffect(productId) { SessionPrefsManager.addHistoryProductView(context, productId) }
    // The page reports its no-product flag (never raised here) through [onEvent]: false hides the bar off the buy row.
    LaunchedEffect(productId) { noProductBottomBarSyncLambda(onEvent, mutableStateOf(false)) }
    val openComments = {
        onNavigate(ProductCommentDetailRoute.productCommentDetailRoute.buildDestination(mapOf("productId" to productId)).route)
    }

    ProductDetailPage(
        state = state,
        onBack = onBack,
        onPictureClick = { previewIndex = it },
        // The gifts are not loaded (the section stays hidden), so their tap has nothing to open.
        onGiftsClick = {},
        onSpecsClick = { showSpecs = true },
        onCommentsClick = openComments,
        onCommentClick = { openComments() },
        onWishToggle = { if (state.isLogin) viewModel.toggleWish(context) else showNoLogin = true },
        onNoticeClick = {
            onNavigate(NoticeDest.buildRoute(mapOf("productId" to productId, "isSubscription" to state.productMain.isSubscription)))
        },
        onSubDirectionsClick = { AutoNavigationClickAction(18) { onNavigate((it as NavigationVo).route) }.invoke() },
        onAddToCart = {
            viewModel.addToCart { result ->
                val text = when {
                    result == null -> context.getString(R.string.cart_list_added_fail)
                    result.overQtyMsg.isNotBlank() -> result.overQtyMsg
                    else -> context.getString(R.string.cart_list_added)
                }
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        },
    )

    LoginRequiredRouteDialog(showNoLogin, { showNoLogin = false }) { showNoLogin = false; onNavigate(it) }

    previewIndex?.let { index ->
        ImagePreviewDialog(
            title = state.productMain.productTitle,
            images = state.productMain.pics,
            index = index,
            onDismiss = { previewIndex = null },
        )
    }

    CommonBottomSheet(visible = showSpecs, height = scaledDp(360, width), onDismiss = { showSpecs = false }) {
        SheetHeader(stringResource(R.string.product_spec_title)) { showSpecs = false }
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            state.specList.forEachIndexed { index, spec ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = spec.qty > 0) {
                            viewModel.selectSpec(spec.id)
                            showSpecs = false
                        }
                        .padding(scaledDp(16, width))
                        .testTag("product_spec_option_$index"),
                ) {
                    ProductComposables.CheckedLabel(spec.isSelect, spec.title)
                }
            }
        }
    }
}
