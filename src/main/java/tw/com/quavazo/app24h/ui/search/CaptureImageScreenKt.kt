/*
 * Builds the image-search result overlay. CaptureImageContent picks one paged product list from
 * three sources: the view model's cached or initial items, the list argument, or paging items
 * collected from the view model's result flows. That list's refresh state drives a blocking
 * loading dialog and an empty-state retry card, and a search failure closes the screen.
 * ShowImageDialog previews a single image uri. buildSafeName builds a name from the Latin and CJK
 * runs of a string.
 */
@file:JvmName("CaptureImageScreenKt")
package tw.com.quavazo.app24h.ui.search

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import theme.PageBackground
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import kotlin.text.Regex

// Tracks the user's latest action
@JvmField
var userAction: UserAction = UserAction.NONE

/**
 * Shows the uri in a Dialog through Coil, scaled with Fit to keep its aspect ratio; the caller
 * learns of closing only through onDismissRequest.
 */
@Composable
fun ShowImageDialog(
    uri: Uri,
    onDismissRequest: () -> Unit
) {
    val isImageLoaded = remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismissRequest) {
        // Use Coil to display the image
        AsyncImage(
            model = uri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit // Ensures the image fits the box
        )
    }
}
/**
 * list supplies tab 0's items when the cached result is off and the view model has no initial
 * items; content is drawn above the optional retry card inside a bottom-aligned column.
 */
@Composable
fun CaptureImageContent(
    isVisible: Boolean,
    imageUris: List<Uri>,
    viewModel: SearchPhotoViewModel,
    list: ArrayList<LazyPagingItems<ProductSearchVo>>,
    onCloseClick: () -> Unit,
    itemClick: (product: ProductVo, fromImageSearch: Boolean) -> Unit,
    cartClick: (product: ProductVo) -> Unit,
    checkLogin: () -> Unit,
    showToast: (msg: String, duration: Int, isError: Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // --- Screen size ---
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    val screenWidthDp = configuration.screenWidthDp

    // --- UI geometry ---
    val isTablet = screenWidthDp >= 600
    // Starts from the LiveData's current value, so the first composition sees the already selected
    // product instead of null.
    val product by viewModel.selectedProduct.observeAsState(viewModel.selectedProduct.value)

    // --- Status bar height in dp ---
    val density = LocalDensity.current
    // Looks up the platform status bar height dimen by name; a result of 0 means it was not found,
    // hence the > 0 check below.
    val statusBarId = context.resources.getIdentifier(
        "status_bar_height",
        "dimen",
        "android"
    )
    val statusBarHeight = if (statusBarId > 0) {
        // Converts pixels to dp, e.g. 72 px at density 3.0 gives 24 dp.
        context.resources.getDimensionPixelSize(statusBarId) / density.density
    } else {
        0f
    }

    // Example: screenHeightDp 800 with a 24 dp status bar gives 776 × 0.87 = 675.12 dp on a phone,
    // or 776 × 0.7 = 543.2 dp on a tablet.
    val availableHeight = (screenHeightDp - statusBarHeight) * if (isTablet) 0.7f else 0.87f
    val showDialog = remember { mutableStateOf(false) }
    val showLoading = remember { mutableStateOf(false) }
    val showEmpty = remember { mutableStateOf(false) }
    // Starts true and survives configuration changes; onTabSelected sets it to false, and nothing
    // here sets it back to true.
    var useCachedResult by rememberSaveable { mutableStateOf(true) }
    val showContent by rememberSaveable { mutableStateOf(true) }
    var itemSelected by rememberSaveable { mutableStateOf(false) }
    var selectedTabIndex by rememberSaveable { mutableStateOf(0) }
    val searchFailed by viewModel.searchFailed.observeAsState(false)
    val resultFlows by viewModel.resultFlows.collectAsState()

    // collectAsLazyPagingItems is called during composition, giving one LazyPagingItems per flow
    // in flow order, so a list index matches a tab index.
    val pagingItemsList = resultFlows.map { flow ->
        val items = flow.collectAsLazyPagingItems()
        Log.d(
            "CaptureImageScreen",
            "1Collecting LazyPagingItems for index ${resultFlows.indexOf(flow)}: ${items.itemCount} items"
        )
        Log.d(
            "CaptureImageScreen",
            "Load state for index ${resultFlows.indexOf(flow)}: ${items.loadState.refresh}"
        )
        items
    }

    // Order of choice: while cached, the view model's cachedPagingItems, falling back to the tab's
    // collected items; otherwise tab 0 uses initialPagingItems[0] and then list[0], and any other
    // tab uses pagingItemsList[tab]. getOrNull yields null for an index out of range.
    // useCachedResult is not a key, but onTabSelected changes it together with selectedTabIndex,
    // so the choice is recomputed.
    val pagingItems: LazyPagingItems<ProductSearchVo>? = remember(selectedTabIndex, list, pagingItemsList) {
        if (useCachedResult) {
            viewModel.cachedPagingItems ?: pagingItemsList.getOrNull(selectedTabIndex)
        } else if (selectedTabIndex == 0) {
            viewModel.initialPagingItems?.getOrNull(selectedTabIndex) ?: list.getOrNull(selectedTabIndex)
        } else {
            pagingItemsList.getOrNull(selectedTabIndex)
        }
    }
    val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
    val loginState = remember { mutableStateOf(false) }
    // Remembered once; isLoggedIn is read through its State delegate, so each call sees the
    // current flag. When logged out, it sets loginState and calls checkLogin.
    val requireLogin: () -> Unit = remember {
        {
            if (!isLoggedIn) {
                loginState.value = true
                checkLogin.invoke()
            }
        }
    }
    var selectedUri by remember { mutableStateOf<Uri?>(null) }

    // A non-null selectedUri shows the preview; dismissing it clears the uri, which removes the
    // dialog on the next composition.
    selectedUri?.let { uri ->
        ShowImageDialog(uri) {
            selectedUri = null // Reset selectedUri when dismissed
        }
    }

    // Runs when the selected paging items instance, its refresh state or the search failure changes.
    // showEmpty is set when a finished refresh returned no items.
    LaunchedEffect(pagingItems, pagingItems?.loadState?.refresh, searchFailed) {
        val refresh = pagingItems?.loadState?.refresh
        // Loading shows the blocking dialog; NotLoading with 0 items shows the empty view; Error
        // clears both flags.
        showDialog.value = refresh is LoadState.Loading
        showEmpty.value = refresh is LoadState.NotLoading && pagingItems?.itemCount == 0
        // Failure overrides the refresh result: the dialog is hidden and onCloseClick runs once
        // each time the effect restarts while searchFailed is true.
        if (searchFailed) {
            showDialog.value = false
            onCloseClick.invoke()
        }
    }

    // Picking a tab turns off the cached result, so the selection at 157 follows the per-tab rules
    // from then on.
    val onTabSelected: (Int) -> Unit = { index ->
        selectedTabIndex = index
        useCachedResult = false
    }

    val hasShown = remember { mutableStateOf(false) }
    // hasShown latches true the first time isVisible is true and is never cleared here.
    LaunchedEffect(isVisible) {
        if (isVisible && !hasShown.value) {
            hasShown.value = true
        }
    }

    // Runs on first composition and on each tab change; it hides the dialog only while the cached
    // result is still in use, which stops once a tab has been picked through onTabSelected.
    LaunchedEffect(selectedTabIndex) {
        if (useCachedResult) {
            showDialog.value = false
        }
    }

    if (showDialog.value) {
        // The empty onDismissRequest ignores back presses and outside taps; the dialog stays until
        // showDialog becomes false.
        Dialog(onDismissRequest = {}) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.scaleWidth(screenWidthDp).dp)
            )
        }
    }

    // itemSelected is reset before calling itemClick, so the same product is not sent again; true
    // marks the click as coming from image search.
    LaunchedEffect(product?.id, itemSelected) {
        val current = product
        if (itemSelected && current != null) {
            itemSelected = false
            showDialog.value = false
            itemClick.invoke(current, true)
        }
    }

    if (showContent) {
        // The no-indication, empty clickable consumes taps so they do not reach anything behind
        // the black overlay.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black, RectangleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
        ) {
            // The column is availableHeight tall and bottom-aligned, leaving a black strip above
            // it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(availableHeight.dp)
                    .align(Alignment.BottomCenter)
            ) {
                content.invoke()
                if (showEmpty.value) {
                    // Retry acts on whichever pagingItems instance is selected at click time and
                    // does nothing if it is null.
                    ErrorRetryView(
                        screenWidthDp = screenWidthDp,
                        onRetryClick = { pagingItems?.retry() }
                    )
                }
            }
        }
    }

}

/**
 * Fills its parent with PageBackground and centers a white card holding a text and a retry button.
 */
@Composable
fun ErrorRetryView(
    screenWidthDp: Int,
    onRetryClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBackground, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The paddings stack: 16 scaled on all sides, then 8 scaled more at the bottom, so the
        // bottom gets 24 scaled in total.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.scaleWidth(screenWidthDp).dp)
                .padding(end = 0.dp, bottom = 8.scaleWidth(screenWidthDp).dp),
            shape = RoundedCornerShape(8.scaleWidth(screenWidthDp).dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = "",
                    modifier = Modifier.padding(
                        start = 16.scaleWidth(screenWidthDp).dp,
                        end = 16.scaleWidth(screenWidthDp).dp
                    )
                )
                Button(
                    onClick = onRetryClick,
                    modifier = Modifier
                        .padding(top = 12.dp)
                ) {
                    Text(
                        text = ""
                    )
                }
            }
        }
    }


}

// 從字串取出英文段與中文段組成名稱
fun buildSafeName(raw: String?): String {
    // Null and "" both return "undefined" before any regex runs.
    if (raw.isNullOrEmpty()) return "undefined" // 空字串直接處理
    val englishRegex = Regex("[A-Za-z]+")
    // Matches runs in U+4E00–U+9FA5; digits, punctuation, spaces and characters outside both
    // classes are dropped.
    val chineseRegex = Regex("[\\u4E00-\\u9FA5]+")

    // 取出英文段與中文段
    val eng: String = englishRegex.findAll(raw)
        .joinToString(" ") { it.value } // 以空白連接
    val chi: String = chineseRegex.findAll(raw)
        .joinToString("") { it.value }   // 中文直接相連

    // Example: "Apple 蘋果 iPhone 15" gives eng "Apple iPhone" and chi "蘋果", so the result is "Apple
    // iPhone_蘋果"; "123" matches neither class and yields "undefined".
    return when {
        eng.isNotEmpty() && chi.isNotEmpty() -> "${eng}_$chi"
        eng.isNotEmpty() -> eng
        chi.isNotEmpty() -> chi
        else -> "undefined"
    }
}
