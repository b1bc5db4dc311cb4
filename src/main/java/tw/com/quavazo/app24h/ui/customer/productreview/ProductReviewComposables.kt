/*
 * Builds the product review screen, which has two paged tabs, one for orders still waiting for a
 * review and one for orders already reviewed, plus the bottom sheets and dialogs that go with
 * them. renderReviewPage stops at a login dialog when the user is logged out. Otherwise it takes
 * the view model's two paging flows and gives each to renderReviewList inside a PagerTab.
 * renderReviewList draws each row with renderScreen, shows renderTabs when a tab is empty, and
 * opens renderCloseSheet from the reward banner. Refreshing goes through the view model's paging
 * sources, while renderReviewContent drives the separate star-rating sheet from a
 * ReviewPopupState.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.app24h.service.rememberLoginDialogState
import tw.com.quavazo.app24h.ui.categories.region.PagerTab
import tw.com.quavazo.app24h.ui.categories.region.TabPagerContent
import tw.com.quavazo.app24h.ui.categories.region.TabRowHeader
import tw.com.quavazo.app24h.ui.common.CommonTopAppBar
import tw.com.quavazo.app24h.ui.common.sharedInteractionSource
import tw.com.quavazo.app24h.ui.customer.LoginRequiredRouteDialog
import tw.com.quavazo.app24h.ui.product.CommonBottomSheet
import tw.com.quavazo.app24h.ui.product.ImagePreviewDialog
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.util.customShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.navigation.ProductReviewDetailRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.service.NavigationVo
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * 產品評論頁面的所有 Composable 元件。
 */
object ProductReviewComposables {

    /** 獎勵說明區塊內容 */
    private val rewardSectionContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.product_review_reward_rule),
            modifier = Modifier.padding(scaleWidthFactor(16, AppScreen.designWidth))
        )
    }

    /** 評論說明區塊內容 */
    private val infoSectionContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.product_review_info_rule),
            modifier = Modifier.padding(scaleWidthFactor(16, AppScreen.designWidth))
        )
    }

    // ==================== renderFooterButton ====================
    /**
     * 以白色卡片包住內容；卡片本身不可點擊，用來攔截點擊。
     */
    @Composable
    fun renderFooterButton(content: @Composable ColumnScope.() -> Unit) {
        // The inset is 12 design units passed through scaleWidthFactor with AppScreen.designWidth,
        // the same helper that nearly every size in this file uses.
        val dp12 = scaleWidthFactor(12, AppScreen.designWidth)
        // Modifier order matters here: padding comes first, so the clickable area, the custom
        // shadow and the card itself all sit inside the horizontal inset.
        Card(
            modifier = Modifier
                .padding(horizontal = dp12)
                .clickable(
                    interactionSource = remember { sharedInteractionSource },
                    indication = null,
                    enabled = false,
                    onClick = {}
                )
                .customShadow(
                    elevation = scaleWidthFactor(2, AppScreen.designWidth),
                    blurRadius = scaleWidthFactor(8, AppScreen.designWidth)
                ),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(containerColor = Color.White),
            content = content
        )
    }

    // ==================== renderLoading ====================
    /**
     * 渲染載入中指示器。
     */
    @Composable
    fun renderLoading() {
        // zIndex(1f) only takes effect among siblings in the same parent layout, where it draws
        // the bar above children at the default index.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth().zIndex(1f),
            color = AppColors.loadingIndicator
        )
    }

    // ==================== renderTabs ====================
    /**
     * 渲染列表為空時的提示卡片。
     */
    @Composable
    fun renderTabs(isAvailable: Boolean, tabStatus: ProductReviewTabStatusEnum, goHomePage: () -> Unit) {
        // Despite its name, this draws the empty-list card for one tab: a message plus a single
        // button, in a flat card that gets its depth from customShadow instead of elevation.
        val dp12A = scaleWidthFactor(12, AppScreen.designWidth)
        Card(
            modifier = Modifier
                .padding(horizontal = dp12A)
                .fillMaxWidth()
                .customShadow(blurRadius = scaleWidthFactor(8, AppScreen.designWidth)),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = scaleWidthFactor(24, AppScreen.designWidth)),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, AppScreen.designWidth))
            ) {
                // Only WAIT_REVIEW picks the wait message; every other status, ALREADY_REVIEW
                // included, falls through to the already-reviewed message.
                Text(
                    text = stringResource(
                        if (tabStatus == ProductReviewTabStatusEnum.WAIT_REVIEW) {
                            R.string.product_review_empty_wait
                        } else {
                            R.string.product_review_empty_already
                        }
                    )
                )
                // The button always calls goHomePage, and isAvailable changes only its label.
                // renderReviewPage feeds isAvailable from hasWaitReview. So on an empty already
                // tab while the wait tab holds 2 items, the label reads "go review" and the
                // callback scrolls to the wait tab. On an empty wait tab, hasWaitReview is false,
                // so the label reads "go home", which matches the home navigation.
                Button(onClick = goHomePage) {
                    Text(
                        text = stringResource(
                            if (isAvailable) R.string.product_review_go_review else R.string.product_review_go_home
                        )
                    )
                }
            }
        }
    }

    // ==================== renderSections ====================
    /**
     * 渲染說明區塊。
     */
    @Composable
    fun renderSections() {
        // Stacks the reward rule card above the info rule card with 16dp between them; both reuse
        // renderFooterButton for the white card frame.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            renderFooterButton(content = rewardSectionContent)
            renderFooterButton(content = infoSectionContent)
        }
    }

    // ==================== renderReviewList ====================
    /**
     * 渲染評論列表，含下拉更新、獎勵橫幅與圖片預覽。
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderReviewList(
        tabStatus: ProductReviewTabStatusEnum,
        dataList: LazyPagingItems<ProductReviewDataVo>,
        isSelected: Boolean,
        rewardInfo: ProductReviewRewardVo?,
        goProduct: (ProductReviewDataVo) -> Unit,
        goDetail: (ProductReviewDataVo) -> Unit,
        refreshData: () -> Unit,
        goHomePage: () -> Unit
    ) {
        // isEmpty uses rememberSaveable so it survives configuration changes, while the refresh,
        // preview and sheet flags below use plain remember and reset when the composable leaves
        // composition.
        var isEmpty by rememberSaveable { mutableStateOf(false) }
        // isRefreshing is read by both the pull state and PullRefreshIndicator, so the two always
        // agree on whether a refresh is in progress.
        var isRefreshing by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val gridState = rememberLazyGridState()
        // The value -1 means no thumbnail has been tapped yet; a thumbnail tap replaces it with
        // that image's position in its list.
        var selectedImageIndex by remember { mutableIntStateOf(-1) }
        var previewImages by remember { mutableStateOf(emptyList<String>()) }
        var previewTitle by remember { mutableStateOf("") }
        var showImagePreview by remember { mutableStateOf(false) }
        var showRewardInfo by remember { mutableStateOf(false) }
        // onRefresh launches in the composition's scope. It raises isRefreshing, calls the
        // caller's refreshData (a view model invalidate in renderReviewPage), and then lowers the
        // flag.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                scope.launch {
                    isRefreshing = true
                    refreshData()
                    isRefreshing = false
                }
            }
        )
        // The effect is keyed on the refresh load state only. isEmpty is recomputed each time that
        // state changes and becomes true only when the refresh has finished as NotLoading with 0
        // items. For example, while the state is Loading, or NotLoading with 5 items, isEmpty is
        // false. A change in itemCount alone does not rerun the effect.
        LaunchedEffect(dataList.loadState.refresh) {
            isEmpty = dataList.loadState.refresh is LoadState.NotLoading && dataList.itemCount == 0
        }
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // The banner needs all four conditions: reward data present, enabled, at least one
            // item, and not empty. renderReviewPage passes null rewardInfo for the already tab, so
            // the banner can appear only on the wait tab.
            if (rewardInfo != null && rewardInfo.enabled && dataList.itemCount != 0 && !isEmpty) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaleWidthFactor(48, AppScreen.designWidth))
                        .background(AppColors.rewardBannerBackground)
                        .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth))
                        .clickable(
                            interactionSource = remember { sharedInteractionSource },
                            indication = null,
                            onClick = { showRewardInfo = true }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_review_pcoin),
                        contentDescription = null,
                        modifier = Modifier.size(scaleWidthFactor(20, AppScreen.designWidth)),
                        tint = Color.Unspecified
                    )
                    // weight(1f) gives the title all the width left between the two fixed-size
                    // icons, and renderTemplatedText highlights the {{...}} parts of the title.
                    renderTemplatedText(modifier = Modifier.weight(1f), template = rewardInfo.title)
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(scaleWidthFactor(16, AppScreen.designWidth)),
                        tint = AppColors.arrowTint
                    )
                }
            }
            // The grid comes after the banner in the same Box, so without the 48-unit top padding
            // it would cover the banner. The condition repeats the banner's own test so the
            // padding appears exactly when the banner does, and because padding comes before
            // background, the grey backdrop starts below the banner.
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier
                    .conditional(
                        rewardInfo != null && rewardInfo.enabled && dataList.itemCount != 0 && !isEmpty,
                        { padding(top = scaleWidthFactor(48, AppScreen.designWidth)) },
                        null
                    )
                    .fillMaxSize()
                    .background(AppColors.listBackground),
                state = gridState,
                contentPadding = PaddingValues(vertical = scaleWidthFactor(8, AppScreen.designWidth)),
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth)),
                userScrollEnabled = !isEmpty
            ) {
                // In the empty case the grid holds a single empty-state card, and
                // userScrollEnabled is false so that card cannot be scrolled.
                if (isEmpty) {
                    item {
                        renderTabs(isSelected, tabStatus, goHomePage)
                    }
                } else {
                    // Reading dataList[index] is what lets Paging load more pages as rows come
                    // into view. An index that is still a null placeholder draws nothing.
                    items(dataList.itemCount) { index ->
                        dataList[index]?.let { data ->
                            renderScreen(tabStatus, data, goProduct, goDetail) { images, imageIndex ->
                                previewImages = images
                                // A thumbnail tap stores the full image list and the tapped
                                // position, then sets showImagePreview so the dialog below opens
                                // at that image.
                                selectedImageIndex = imageIndex
                                previewTitle = data.productName
                                showImagePreview = true
                            }
                        }
                    }
                }
            }
            // This is drawn after the grid, so the indicator sits on top of the list at the top
            // centre of the Box.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
            // The dialog is composed only while the flag is set, and dismissing it just clears the
            // flag. The stored images and index stay in place until the next thumbnail tap
            // overwrites them.
            if (showImagePreview) {
                ImagePreviewDialog(
                    Modifier.fillMaxSize(),
                    "",
                    previewImages,
                    selectedImageIndex,
                    onDismiss = { showImagePreview = false }
                )
            }
        }
        // This sits outside the Box and is always called. renderCloseSheet returns early when
        // rewardInfo is null, so the already tab never builds a reward sheet.
        renderCloseSheet(showRewardInfo, rewardInfo, onCloseClick = { showRewardInfo = false })
    }

    // ==================== renderBottomSheet ====================
    /**
     * 渲染說明用的底部 Sheet。
     */
    @Composable
    fun renderBottomSheet(isSelected: Boolean, onClose: () -> Unit) {
        // The isSelected parameter serves as the sheet's visibility. Its height is 93% of the
        // screen height in dp; on an 800dp-tall screen that is 744dp.
        CommonBottomSheet(
            isSelected,
            height = (0.93f * LocalConfiguration.current.screenHeightDp).dp,
            onDismiss = onClose
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable(onClick = onClose)
                )
                // The close icon is aligned to the end of the column, above the two rule cards;
                // both the icon and a dismiss call onClose.
                renderSections()
            }
        }
    }

    // ==================== renderScreen ====================
    /**
     * 渲染單筆評論卡片。
     */
    @Composable
    fun renderScreen(
        tabStatus: ProductReviewTabStatusEnum,
        data: ProductReviewDataVo,
        goProduct: (ProductReviewDataVo) -> Unit,
        goDetail: (ProductReviewDataVo) -> Unit,
        picClick: (List<String>, Int) -> Unit
    ) {
        // The screen width is read here because the thumbnail size below is computed from it
        // directly, not through scaleWidthFactor.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        renderFooterButton {
            // The whole column opens the review detail, but the product name has its own
            // clickable. A tap on the name is taken by that inner handler and goes to goProduct
            // instead of goDetail.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { goDetail(data) }
                    .padding(scaleWidthFactor(12, AppScreen.designWidth)),
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth))
            ) {
                Text(
                    text = data.productName,
                    modifier = Modifier.clickable { goProduct(data) }
                )
                // Thumbnails appear only on the already-reviewed tab and only when the review has
                // at least one image; wait-tab cards show just the product name.
                if (tabStatus == ProductReviewTabStatusEnum.ALREADY_REVIEW && data.images.isNotEmpty()) {
                    // 每列四張縮圖
                    val imageSize = ((screenWidthDp - 48) / 4).dp
                    // Integer division sets the box size. On a 360dp-wide screen it is (360 - 48)
                    // / 4 = 78dp; on a 412dp screen it is 364 / 4 = 91dp. All of a review's images
                    // are laid out in this one Row.
                    Row(horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth))) {
                        // Each box is a plain background square. A tap passes the whole image list
                        // and this box's index to picClick, which renderReviewList turns into the
                        // preview dialog.
                        data.images.forEachIndexed { index, _ ->
                            Box(
                                modifier = Modifier
                                    .size(imageSize)
                                    .background(AppColors.listBackground)
                                    .clickable { picClick(data.images, index) }
                            )
                        }
                    }
                }
            }
        }
    }

    // ==================== renderReviewContent ====================
    /**
     * 依 ReviewPopupState 顯示評論獎勵對話框。
     */
    @Composable
    fun renderReviewContent(state: ReviewPopupState, goReview: (ProductReviewItemVo) -> Unit) {
        // Unwraps the popup state's holders into plain values, and routes finish and close to the
        // state's own handlers so that this composable keeps no visibility state of its own.
        renderRewardDialog(
            visible = state.isVisible.value,
            item = state.item.value,
            rewardTitle = state.rewardTitle.value,
            goReview = goReview,
            onFinish = { state.onFinish() },
            onClose = { state.onClose() }
        )
    }

    // ==================== renderRewardDialog ====================
    /**
     * 渲染獎勵對話框。
     */
    @Composable
    fun renderRewardDialog(
        visible: Boolean,
        item: ProductReviewItemVo,
        rewardTitle: String,
        goReview: (ProductReviewItemVo) -> Unit,
        onFinish: () -> Unit,
        onClose: () -> Unit
    ) {
        // Both dimensions come from the current configuration: the height sets the sheet size and
        // the width sets the star size.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // The rating is remembered with item as its key, so it starts again at zero when a
        // different item is shown.
        var rating by remember(item) { mutableIntStateOf(0) }
        // This is the same {{...}} pattern as renderTemplatedText, but here it is used only to
        // strip the braces, not to highlight.
        val templatePattern = Regex("\\{\\{(.*?)\\}\\}")
        // The sheet is 55% of the screen height; on an 800dp screen that is 440dp. onFinish and
        // onDismiss both go back to the caller, which renderReviewContent maps to the popup state.
        CommonBottomSheet(
            visible,
            height = (0.55f * screenHeightDp).dp,
            onFinish = onFinish,
            onDismiss = onClose
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable(onClick = onClose)
                )
                // Each {{...}} is replaced by its inner text without styling; for example, "Get
                // {{100}} coins" becomes "Get 100 coins".
                Text(text = rewardTitle.replace(templatePattern) { it.groupValues[1] })
                // 五顆星評分，點選後前往撰寫評論
                val starSize = (screenWidthDp / 10).dp
                // Each star box is a tenth of the screen width; a 360dp screen gives 36dp stars.
                Row {
                    // Star index runs from 1 to 5, and a star is highlighted when its index is at
                    // most the rating. A rating of 3 lights stars 1 to 3; the starting rating of 0
                    // lights none.
                    for (index in 1..5) {
                        Text(
                            text = "\u2605",
                            color = if (index <= rating) AppColors.highlight else AppColors.arrowTint,
                            fontSize = 24.sp,
                            modifier = Modifier
                                .size(starSize)
                                .clickable {
                                    // The tapped star becomes the rating before goReview runs, so
                                    // the highlight updates even though the tap also hands the
                                    // item on for review.
                                    rating = index
                                    goReview(item)
                                }
                        )
                    }
                }
            }
        }
    }

    // ==================== renderReviewPage ====================
    /**
     * 渲染評論頁面；未登入時只顯示登入提示。
     */
    @Composable
    fun renderReviewPage(
        campaignId: String?,
        trackingVo: SSTEventTrackingVo?,
        onBackClicked: () -> Unit,
        onNavigateTo: (String) -> Unit,
        // Opens a destination that carries objects (the review form gets its item this way).
        onNavigateByNavVo: ((NavigationVo) -> Unit)? = null
    ) {
        val context = LocalContext.current
        // Login state is collected from LoginManager's flow, and the login dialog state starts
        // shown exactly when the user is not logged in.
        val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
        val showLoginDialog = rememberLoginDialogState(!isLoggedIn)
        // The dialog is composed before the early return so it can appear while logged out.
        // Dismissing it closes the dialog and goes back; choosing a route closes it and navigates
        // there.
        LoginRequiredRouteDialog(
            showLoginDialog.value,
            {
                showLoginDialog.value = false
                onBackClicked()
            },
            { route ->
                showLoginDialog.value = false
                onNavigateTo(route)
            }
        )
        // When logged out, composition stops here, so the view model, paging lists and effects
        // below are never created until isLoggedIn turns true.
        if (!isLoggedIn) return

        val scope = rememberCoroutineScope()
        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same
        // instance holds both paging flows across recompositions.
        val viewModel: ProductReviewViewModel = viewModel()
        val waitList = viewModel.waitReviewList.collectAsLazyPagingItems()
        val alreadyList = viewModel.alreadyReviewList.collectAsLazyPagingItems()
        val rewardInfo = viewModel.rewardInfo.collectAsStateWithLifecycle()
        // Back from the review form (a dialog over this page): both lists reload, so a new or
        // changed review shows.
        val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
        // currentStateFlow replays the current state when collection starts, and drop(1) skips
        // that replay. Only a later return to RESUMED refreshes both lists, not the first time the
        // page opens.
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.currentStateFlow.drop(1).filter { it == androidx.lifecycle.Lifecycle.State.RESUMED }.collect {
                waitList.refresh()
                alreadyList.refresh()
            }
        }
        // The effect runs on first composition and again whenever campaignId changes. A non-null
        // id invalidates both paging sources so both tabs reload; null does nothing.
        LaunchedEffect(campaignId) {
            if (campaignId != null) {
                viewModel.waitPagingSource.invalidate()
                viewModel.alreadyPagingSource.invalidate()
            }
        }
        // The pager always has exactly two pages: page 0 is the wait tab and page 1 is the already
        // tab, matching the order of tabs below.
        val pagerState = rememberPagerState(initialPage = 0) { 2 }
        // derivedStateOf reruns whenever waitList.itemCount changes, so the wait tab title always
        // shows the current loaded count as its format argument.
        val waitTabTitle = remember {
            derivedStateOf { context.getString(R.string.product_review_tab_wait, waitList.itemCount) }
        }
        // This is true once at least one wait item is loaded. Both tabs use it for the empty
        // card's label, and the already tab also uses it to choose its button action.
        val hasWaitReview = remember { derivedStateOf { waitList.itemCount > 0 } }
        // The list is rebuilt on every recomposition, so the wait tab's title picks up the latest
        // derived value.
        val tabs = arrayListOf(
            PagerTab(waitTabTitle.value) {
                // Only the wait tab receives rewardInfo. Its refresh invalidates only the wait
                // paging source, and its empty card always navigates home.
                renderReviewList(
                    tabStatus = ProductReviewTabStatusEnum.WAIT_REVIEW,
                    dataList = waitList,
                    isSelected = hasWaitReview.value,
                    rewardInfo = rewardInfo.value,
                    goProduct = { onNavigateTo(ProductRoute.productRoute.buildDestination(mapOf("productId" to it.productId)).route) },
                    goDetail = { openReviewDetail(it, onNavigateTo, onNavigateByNavVo) },
                    refreshData = { viewModel.waitPagingSource.invalidate() },
                    goHomePage = { onNavigateTo("home") }
                )
            },
            PagerTab(stringResource(R.string.product_review_tab_already)) {
                // The already tab passes null rewardInfo, which hides the banner and the reward
                // sheet, and its refresh invalidates only the already paging source.
                renderReviewList(
                    tabStatus = ProductReviewTabStatusEnum.ALREADY_REVIEW,
                    dataList = alreadyList,
                    isSelected = hasWaitReview.value,
                    rewardInfo = null,
                    goProduct = { onNavigateTo(ProductRoute.productRoute.buildDestination(mapOf("productId" to it.productId)).route) },
                    goDetail = { openReviewDetail(it, onNavigateTo, onNavigateByNavVo) },
                    refreshData = { viewModel.alreadyPagingSource.invalidate() },
                    goHomePage = {
                        if (hasWaitReview.value) {
                            // With waiting items present, the empty already tab's button animates
                            // the pager to page 0 instead of leaving the screen.
                            scope.launch { pagerState.animateScrollToPage(0) }
                        } else {
                            onNavigateTo("home")
                        }
                    }
                )
            }
        )
        // This fires for the initial page 0 and again on each page change. A null trackingVo skips
        // the event.
        LaunchedEffect(pagerState.currentPage) {
            trackingVo?.sendTabEvent(pagerState.currentPage)
        }
        Box {
            Column(modifier = Modifier.fillMaxSize()) {
                CommonTopAppBar(
                    title = stringResource(R.string.product_review_title),
                    onBackClick = onBackClicked
                )
                // The header and the pager content share the same tabs and pagerState, so tapping
                // a header and swiping the pager stay in step.
                TabRowHeader(tabs, pagerState)
                TabPagerContent(tabs, pagerState)
            }
        }
    }

    /**
     * Opens the review form of the order's first product; the item rides in the destination's
     * saved state, so without [onNavigateByNavVo] the form opens empty.
     */
    private fun openReviewDetail(data: ProductReviewDataVo, onNavigateTo: (String) -> Unit, onNavigateByNavVo: ((NavigationVo) -> Unit)?) {
        // Only the order's first item goes into the destination. An order with no items puts null
        // under "itemData".
        val destination = ProductReviewDetailRoute.productReviewDetailRoute.buildDestination(mapOf("itemData" to data.item.firstOrNull()))
        // The NavigationVo path is preferred because it carries the item object, while the plain
        // route string does not.
        if (onNavigateByNavVo != null) onNavigateByNavVo(destination) else onNavigateTo(destination.route)
    }

    // ==================== renderCloseSheet ====================
    /**
     * 渲染獎勵說明底部 Sheet；無獎勵資料時不顯示。
     */
    @Composable
    fun renderCloseSheet(visible: Boolean, item: ProductReviewRewardVo?, onCloseClick: () -> Unit) {
        // The height is read before the null check so that the composition-local read happens on
        // every call.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        // A null item returns before any sheet is built, so visible has no effect in that case.
        if (item == null) return
        // The sheet is 77% of the screen height; on an 800dp screen that is 616dp.
        CommonBottomSheet(
            visible,
            height = (0.77f * screenHeightDp).dp,
            onDismiss = onCloseClick
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable(onClick = onCloseClick)
                )
                // The full reward title is shown here with its {{...}} parts highlighted, the same
                // text the banner shows in a single row.
                renderTemplatedText(modifier = Modifier.fillMaxWidth(), template = item.title)
            }
        }
    }

    // ==================== renderTemplatedText ====================
    /**
     * 渲染模板文字，{{...}} 內的文字以強調色顯示。
     */
    @Composable
    fun renderTemplatedText(modifier: Modifier, template: String) {
        // The non-greedy (.*?) matches each {{...}} on its own. In "a {{x}} b {{y}}" there are two
        // matches, x and y, not one match running from the first {{ to the last }}.
        val regex = Regex("\\{\\{(.*?)\\}\\}")
        // For example, "Earn {{50}} coins" has its match at indices 5 through 10. The code appends
        // "Earn " plainly, appends "50" in the highlight colour, sets lastIndex to 11, and then
        // appends " coins".
        val text = buildAnnotatedString {
            var lastIndex = 0
            regex.findAll(template).forEach { match ->
                val start = match.range.first
                val end = match.range.last + 1
                // When two matches touch, start equals lastIndex, so no empty plain segment is
                // appended between them.
                if (start > lastIndex) {
                    append(template.substring(lastIndex, start))
                }
                withStyle(SpanStyle(color = AppColors.highlight)) {
                    append(match.groupValues[1])
                }
                lastIndex = end
            }
            // With no matches, lastIndex stays 0 and the whole template is appended unstyled. An
            // empty template appends nothing.
            if (lastIndex < template.length) {
                append(template.substring(lastIndex))
            }
        }
        // The colour set here applies to every span that has no colour of its own, so only the
        // highlighted parts differ from textPrimary.
        Text(
            text = text,
            modifier = modifier,
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            lineHeight = 21.sp,
            style = AppTypography.textStyleOf(AppTypography.defaultFont)
        )
    }
}
