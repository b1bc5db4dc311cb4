/*
 * Renders a two-pane categories screen: a column of category tabs beside a three-column grid of
 * the selected category's items, under a search bar with a camera shortcut. CategoriesScreen
 * collects state from CategoriesViewModel. It asks the view model to load categories on entry, and
 * to select a category when a tab is tapped or when the sign argument matches a category id. It
 * then passes the selected category to CategoryGrid. Camera taps go through a permission check
 * that either navigates to the scanner route or shows a dialog leading to app settings. Tabs and
 * grid cells each build a tracking bundle from the logged-in user and the category sign and attach
 * it to their click.
 */
@file:JvmName("CategoriesPageUi")

package tw.com.quavazo.app24h.ui.categories

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.BaseTextStyle
import theme.LightGray
import theme.PrimaryText
import theme.SecondaryText
import theme.withoutFontPadding
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CustomerScannerDestination
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.ui.common.CommonComposables.NetworkImage
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.SearchTopBar
import tw.com.quavazo.app24h.ui.search.SearchPhotoViewModel
import tw.com.quavazo.app24h.util.clickableWithEvent
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.material.Text as MaterialText

// ==========================================
// CategoriesScreen：Compose Entry
// ==========================================

@Composable
fun CategoriesScreen(
    sign: String,
    categoriesViewModel: CategoriesViewModel,
    onNavigateTo: (String) -> Unit,
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
    onSearchTopBarClicked: (sign: String) -> Unit,
    onBackClicked: () -> Unit
) {
    // Every list, grid and refresh indicator below is driven by this state; each emission
    // recomposes the screen.
    val uiState by categoriesViewModel.state.collectAsState()

    // One grid state is shared with CategoryGrid, so this screen can reset the grid to the top
    // whenever the selected category changes.
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()

    val context: Context = LocalContext.current
    var isLoading: Boolean by remember { mutableStateOf(false) }

    // Both flags are set together on denial. The first decides whether ConfirmDialog is composed
    // at all and the second is passed as its show flag. Cancel clears only the first; confirm
    // clears both.
    var showCameraDeniedDialog by remember { mutableStateOf(false) }
    var showCameraSettingsDialog by remember { mutableStateOf(false) }

    val searchViewModel: SearchPhotoViewModel = viewModel()
    // Acts as a one-shot trigger: setting it true starts the navigation effect, which sets it back
    // to false so a later approval can trigger again.
    var cameraPermissionApproved by remember { mutableStateOf(false) }

    // The callback only runs after the system permission prompt. A grant flips the trigger above,
    // and a refusal raises the settings dialog instead.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { approved ->
            cameraPermissionApproved = approved
            if (!approved) {
                showCameraDeniedDialog = true
                showCameraSettingsDialog = true
            }
        },
    )

    // The Unit key means the load is requested once each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        categoriesViewModel.loadCategories()
    }

    // 依 sign 切換到對應分類
    LaunchedEffect(sign, uiState.categoriesData.isEmpty()) {
        // Runs again when the categories arrive, so a sign given before they load is selected then.
        val categoryIndex = uiState.categoriesData.indexOfFirst { it.id == sign }
        // indexOfFirst gives -1 when the list is still empty or no category id equals sign, so
        // nothing is selected in those cases. For example, sign "h24/food" matching the third
        // category selects index 2.
        if (categoryIndex >= 0) {
            categoriesViewModel.selectCategory(categoryIndex)
            // The grid is shared across categories, so without this reset the new category would
            // open at the previous scroll offset.
            gridState.scrollToItem(0)
        }
    }

    // 相機權限通過後前往掃描頁
    LaunchedEffect(cameraPermissionApproved) {
        // The check skips the run caused by resetting the flag to false, so navigation happens
        // only on a true value.
        if (cameraPermissionApproved) {
            // The bottom bar is hidden before leaving for the scanner; BackHandler shows it again
            // when the user leaves this screen by back.
            showBottomBarVisibilityStatus(false)
            onNavigateTo(CustomerScannerDestination.INSTANCE.route)
            cameraPermissionApproved = false
        }
    }

    // Intercepts system back so the bottom bar is restored before the caller handles navigation.
    BackHandler {
        showBottomBarVisibilityStatus(true)
        onBackClicked()
    }

    if (showCameraDeniedDialog) {
        // Confirm opens this app's system details page, built from a "package" URI with the
        // current package name, where the camera permission can be changed.
        ConfirmDialog(
            show = showCameraSettingsDialog,
            title = "相機權限設定未開啟",
            cancelText = "取消",
            onCancel = { showCameraDeniedDialog = false },
            confirmText = "前往設定",
            onConfirm = {
                showCameraDeniedDialog = false
                showCameraSettingsDialog = false
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            },
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("category_page")
    ) {
        Column {
            // zIndex 1 draws the search bar above the row that follows it in the Column. A tap on
            // the bar's area clears isLoading and reports user interaction.
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .clickableWithEvent(null, onClick = {
                        isLoading = false
                        categoriesViewModel.onUserInteraction()
                    })
            ) {
                SearchTopBar(
                    onSearchBoxClicked = {
                        categoriesViewModel.onUserInteraction()
                        onSearchTopBarClicked("")
                    },
                    onCameraClicked = {
                        coroutineScope.launch {
                            // If the permission is already granted, the trigger is set directly
                            // and the system prompt is skipped. Otherwise the launcher asks, and
                            // its callback decides what happens next.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED
                            ) {
                                cameraPermissionApproved = true
                            } else {
                                permissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        }
                    },
                    onHintClicked = { onSearchTopBarClicked("") },
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithEvent(null, onClick = { categoriesViewModel.onUserInteraction() })
            ) {
                // Both panes are composed only once categories exist. The grid reads
                // categoriesData[uiState.index], so uiState.index is expected to be a valid index
                // into that list.
                if (uiState.categoriesData.isNotEmpty()) {
                    // A tab tap selects the category in the view model and scrolls the shared grid
                    // back to its first cell.
                    CategoryList(
                        categoriesList = uiState.categoriesData,
                        selectedIndex = uiState.index,
                        onClick = { index, _ ->
                            categoriesViewModel.selectCategory(index)
                            coroutineScope.launch { gridState.scrollToItem(0) }
                        }
                    )
                    // A grid tap passes only the item's url to onNavigateTo; the category and
                    // index arguments are ignored here.
                    CategoryGrid(
                        category = uiState.categoriesData[uiState.index],
                        scrollState = gridState,
                        isRefreshing = uiState.isRefreshing,
                        refreshCategory = { categoriesViewModel.refreshCategory() },
                        onClick = { _, item, _ -> onNavigateTo(item.url) }
                    )
                }
            }
        }
    }
}

/**
 * Wraps the grid in a pull-to-refresh box. Pulling calls refreshCategory, and isRefreshing from
 * the caller's state controls the spinner.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryGrid(
    category: CategoriesVo,
    scrollState: LazyGridState,
    isRefreshing: Boolean,
    refreshCategory: () -> Unit,
    onClick: (CategoriesVo, CategoriesItemVo, Int) -> Unit
) {
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { refreshCategory() })
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .background(Color.White, RectangleShape)
                .padding(horizontal = scaledDp(12, screenWidthDp)),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp)),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The sort field decides which list comes first. With CATEGORY the category items come
            // before the brands; with any other value the brands come first. The index counts
            // positions in the combined list, so it drives both the test tag and the tracking
            // slot.
            itemsIndexed(if (category.sort == CategorySortEnum.CATEGORY) category.categoryItem + category.brandItems else category.brandItems + category.categoryItem) { index, item ->
                PromotionBanner(
                    imageUrl = item.icon,
                    contentHtml = item.name,
                    data = item,
                    sign = category.id,
                    slotIndex = index,
                    testTag = "category_item_$index",
                    onClick = { onClick(category, item, index) },
                )
            }
        }
        // Declared after the grid so it is drawn on top of it, anchored to the top center of the
        // box.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Vertical tab strip. It highlights the tab at selectedIndex and scrolls itself so a tapped tab
 * stays near the top.
 */
@Composable
fun CategoryList(
    categoriesList: List<CategoriesVo>,
    selectedIndex: Int,
    onClick: (Int, CategoriesVo) -> Unit,
) {
    // 自動捲動
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val listState: LazyListState = rememberLazyListState()
    var listHeight by remember { mutableIntStateOf(0) }

    LazyColumn(
        modifier = Modifier.onSizeChanged { listHeight = it.height },
        state = listState,
    ) {
        itemsIndexed(categoriesList) { index, category ->
            TabSignButton(
                category = category,
                isSelected = index == selectedIndex,
                sign = "category_tab_$index",
                onClick = {
                    onClick(index, category)
                    coroutineScope.launch {
                        // Scrolls to the item before the tapped one, so the previous tab stays
                        // visible above it. Tapping index 5 scrolls to item 4, and index 0 is
                        // clamped to 0.
                        listState.animateScrollToItem(maxOf(index - 1, 0))
                    }
                },
            )
        }
    }
}

@Composable
fun PromotionBanner(
    imageUrl: String,
    contentHtml: String,
    data: CategoriesItemVo,
    sign: String,
    slotIndex: Int,
    testTag: String,
    onClick: () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // remember has no key, so the radius is computed from the width at first composition and kept
    // even if the screen width later changes.
    val cornerRadius = remember { scaledDp(8, screenWidthDp) }
    val context = LocalContext.current
    val user by LoginManager.userInfoStateFlow.collectAsState()

    val screenWidth = screenWidthDp.toDouble()
    val screenWidthFloat = screenWidthDp.toFloat()
    // 以 375dp 為基準的縮放比例，上限 1.4
    val minWidthScale = if (screenWidthDp > 0 && screenWidthDp != 375) {
        val scale = screenWidthFloat / 375.0f
        if (scale >= 1.4f) 1.4f else scale
    } else {
        1.0f
    }
    // Same formula as minWidthScale; the two bounds below differ only in the constant subtracted
    // (130 versus 128).
    val maxWidthScale = if (screenWidthDp > 0 && screenWidthDp != 375) {
        val scale = screenWidthFloat / 375.0f
        if (scale >= 1.4f) 1.4f else scale
    } else {
        1.0f
    }
    // Height is 27.73% of the screen width, about 104dp at 375dp. At 375dp the width is bounded
    // between (375-130)/3 ≈ 81.7dp and (375-128)/3 ≈ 82.3dp; at 430dp it is bounded between about
    // 93.6dp and 94.4dp.
    val bannerModifier = Modifier
        .height((screenWidth * 0.2773).toFloat().dp)
        .sizeIn(
            minWidth = ((screenWidthFloat - 130 * minWidthScale) / 3).dp,
            maxWidth = ((screenWidthFloat - 128 * maxWidthScale) / 3).dp,
        )
        .testTag(testTag)

    // The tracking payload is rebuilt on every recomposition. user_id falls back to "undefined"
    // when no user is logged in, and sign loses its "h24/" prefix when present.
    val bundle = Bundle()
    bundle.putString("user_id", user?.userId ?: "undefined")
    bundle.putString("sign", sign.removePrefix("h24/"))
    bundle.putString("location_page", "category")
    val itemsBundle = Bundle()
    itemsBundle.putString("promotion_id", data.id)
    itemsBundle.putString(
        "promotion_name",
        if (!data.name.isBlank()) data.name else data.id
    )
    itemsBundle.putString("creative_name", data.name)
    // Slots are 1-based: the first grid cell reports "slot1".
    itemsBundle.putString("creative_slot", "slot" + (slotIndex + 1))
    bundle.putBundle("items", itemsBundle)
    // The event is handed to clickableWithEvent together with the click handler.
    val event = TrackingEvent("select_promotion", bundle)

    Column(
        modifier = bannerModifier.clickableWithEvent(event, onClick = { onClick() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is 16% of the screen width, 60dp at 375dp, clipped and bordered with the same
        // rounded shape. The drawable is used as the error image.
        NetworkImage(
            modifier = Modifier
                .padding(bottom = scaledDp(8, screenWidthDp))
                .size((screenWidth * 0.16).toFloat().dp)
                .clip(RoundedCornerShape(cornerRadius))
                .border(
                    BorderStroke(scaledDp(1, screenWidthDp), LightGray),
                    RoundedCornerShape(cornerRadius)
                ),
            url = imageUrl,
            contentScale = ContentScale.Crop,
            errorImage = R.drawable.default_box_3d,
        )
        // The item name may contain HTML markup. The legacy parser converts it, and toString then
        // keeps only the plain characters, dropping any styling.
        val text = Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_LEGACY).toString()
        Text(
            text = text,
            modifier = Modifier
                .height(scaledDp(36, screenWidthDp))
                .testTag(String.format("%s_title", testTag)),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = withoutFontPadding(BaseTextStyle),
        )
    }
}

/**
 * Bold 16sp heading with scaled top and bottom padding, laid out in a full-width row.
 */
@Composable
fun SectionTitle(title: String) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scaledDp(20, screenWidthDp), bottom = scaledDp(12, screenWidthDp)),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = withoutFontPadding(BaseTextStyle),
        )
    }
}

/**
 * One tab in CategoryList. Selection switches the background, text color and weight, and a click
 * carries a tracking event built from the category.
 */
@Composable
fun TabSignButton(
    category: CategoriesVo,
    isSelected: Boolean,
    sign: String,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val user by LoginManager.userInfoStateFlow.collectAsState()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val backgroundColor = if (isSelected) Color.White else LightGray
    val tabModifier = Modifier
        .background(backgroundColor, RectangleShape)
        .width(scaledDp(104, screenWidthDp))
        .padding(
            horizontal = scaledDp(12, screenWidthDp),
            vertical = scaledDp(16, screenWidthDp)
        )

    val bundle = Bundle()
    bundle.putString("user_id", user?.userId ?: "undefined")
    // The e-ticket category reports "life_" plus its first item's id instead of its own id. This
    // expects categoryItem to hold at least one element; an empty list would throw here.
    if (category.id == "h24/eticket") {
        bundle.putString("sign", "life_" + category.categoryItem[0].id)
    } else {
        bundle.putString("sign", category.id.removePrefix("h24/"))
    }
    val event = TrackingEvent("tab_sign_button_click", bundle)

    // The caller's onClick runs inside a coroutine launched from this tab's own scope.
    Box(
        modifier = tabModifier.clickableWithEvent(event, onClick = {
            coroutineScope.launch { onClick() }
        })
    ) {
        // The title is aligned to the end of the fixed-width tab. Its test tag is the sign
        // parameter, which CategoryList sets to "category_tab_<index>".
        MaterialText(
            text = category.title,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag(sign),
            color = if (isSelected) PrimaryText else SecondaryText,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = withoutFontPadding(BaseTextStyle),
        )
    }
}
