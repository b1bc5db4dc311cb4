/*
 * Renders a product's comment detail page: a top bar, a rating summary card, a sort header and a
 * paged list of comments, with overlays for an image gallery, a sort bottom sheet, a login prompt
 * dialog and a login sheet. CommentDetailScreen gets a view model keyed by the product id,
 * collects its state flow and paging flow, and passes values and view-model method references down
 * to CommentsPanel. CommentsPanel keeps every overlay flag as remembered local state. Each comment
 * row is built by CommentItem from TagInfoList, ImageGrid and ExpandableText, and sends
 * visibility, like and image taps back up through callbacks. Most sizes go through adaptiveDp,
 * scaled by the current screen width or by AppScreen.designWidth.
 */
@file:JvmName("CommentDetailKt")
package tw.com.quavazo.app24h.ui.product.commentDetail

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.launch
import theme.AppTextStyles as AppTypography
import theme.ButtonPrimary
import theme.DefaultRoundedShape
import theme.DividerGray
import theme.GrayBackground
import theme.GrayDisabled
import theme.Highlight
import theme.LinkTextStyle
import theme.OverlayBlack
import theme.PercentTextStyle
import theme.TextPrimary
import theme.TextSecondary
import theme.bodyRegular
import theme.captionRegular
import theme.smallRegular
import theme.titleBold
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.AppSession as UserSession
import tw.com.quavazo.app24h.ui.common.CommonComposables.CommonDialog
import tw.com.quavazo.app24h.ui.common.CommonComposables.NetworkImage
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.SheetHeader
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.ui.common.rememberToastState
import tw.com.quavazo.app24h.ui.customer.LoginBottomSheet as LoginSheet
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVo
import tw.com.quavazo.app24h.ui.product.ImageGallery
import tw.com.quavazo.app24h.ui.product.PicsVo
import tw.com.quavazo.app24h.util.adaptiveDp
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.toDisplayText
import tw.com.quavazo.app24h.util.topShadow

/**
 * The viewModel factory lambda runs only when no CommentDetailViewModel exists yet in the owning
 * store, so productId is captured at first creation. Later recompositions reuse that instance and
 * its flows.
 */
@Composable
fun CommentDetailScreen(
    productId: String,
    onBackClicked: () -> Unit
) {
    val vm: CommentDetailViewModel = viewModel { CommentDetailViewModel(productId) }
    // collectAsState turns the view model's state flow into Compose state, so each new emission
    // recomposes this screen with the latest rating, sort and filter values.
    val ui by vm.state.collectAsState()
    // The LazyPagingItems from collectAsLazyPagingItems provide the itemCount and index access
    // that CommentsPanel's list reads. Reading an index also tells paging which positions are in
    // use, which drives page loading.
    val items = vm.pagingFlow.collectAsLazyPagingItems()
    // ui.totalComment is widened to Long here and passed as CommentsPanel's totalFraction, which
    // SortHeader ends up showing as the count next to the sort label.
    val totalFraction = ui.totalComment.toLong()
    Column(modifier = Modifier.fillMaxSize()) {
        TopBarWithBack(
            title = stringResource(R.string.product_comment_detail_title),
            onBack = {
                onBackClicked()
            }
        )
        // Arguments are passed across names: ui.totalFraction becomes totalComment (the Double
        // shown large in RatingSummary), ui.totalComment becomes fraction (the Int shown under
        // it), and ui.fraction becomes statistics. Keep this mapping in mind when renaming state
        // fields.
        CommentsPanel(
            totalFraction = totalFraction,
            totalComment = ui.totalFraction,
            fraction = ui.totalComment,
            statistics = ui.fraction,
            onlyPic = ui.onlyPic,
            sortType = ui.sortType,
            comments = items,
            onSheetClick = vm::updateFilter,
            onLikeClick = vm::toggleLike,
            onCommentVisible = vm::onCommentVisible,
            onSheetVisibleChange = vm::onSheetVisibleChange
        )
    }
}

/**
 * Lays out the scrolling list and owns all overlay state. The gallery, sort sheet, login dialog
 * and login sheet are each composed only while their flag is set. User actions reach the caller
 * only through the callbacks, and the like callback only fires for logged-in users.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentsPanel(
    totalFraction: Long,
    totalComment: Double,
    fraction: Int,
    statistics: RatingDistribution,
    onlyPic: Boolean,
    sortType: SortType,
    comments: LazyPagingItems<ProductCommentItemVo>,
    onSheetClick: (SortType, Boolean) -> Unit,
    onLikeClick: (ProductCommentItemVo, Int) -> Unit,
    onCommentVisible: (Int, ProductCommentItemVo, Boolean) -> Unit,
    onSheetVisibleChange: (Boolean) -> Unit
) {
    // Screen width in dp from the current configuration feeds adaptiveDp, so paddings and sizes
    // scale with the device width. A configuration change recomposes with the new width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Set when a like is tapped while logged out. Confirming the dialog hands over to showLogin,
    // which opens LoginSheet.
    var showLoginDialog by remember { mutableStateOf(false) }
    // Login status comes from the global session flow and is checked at tap time inside the like
    // callback. A login finished in LoginSheet therefore takes effect on the next tap without
    // reloading the list.
    val isLoggedIn by UserSession.isLoggedIn.collectAsState()
    var showLogin by remember { mutableStateOf(false) }
    var images by remember { mutableStateOf<List<PicsVo>>(emptyList()) }
    var showImages by remember { mutableStateOf(false) }
    // Starts at -1, but the image callback always sets it before turning showImages on. The
    // gallery is never opened from here with -1.
    var imageIndex by remember { mutableIntStateOf(-1) }
    var showSheet by remember { mutableStateOf(false) }

    // Keyed on showSheet, so the effect runs once on first composition (reporting false) and again
    // on every change. The view model thus sees each opening and closing of the sort sheet.
    LaunchedEffect(showSheet) {
        onSheetVisibleChange(showSheet)
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(GrayBackground),
        state = listState,
        contentPadding = PaddingValues(
            horizontal = adaptiveDp(12, screenWidthDp),
            vertical = adaptiveDp(16, screenWidthDp)
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The summary and sort header are separate item calls. The comment indices inside the
        // items block below still start at 0 and match paging indices.
        item {
            RatingSummary(totalComment, fraction, statistics)
        }
        item {
            // The Long count is truncated to Int. SortHeader drops the parenthesised count when it
            // is 0.
            SortHeader(onClick = { showSheet = true }, count = totalFraction.toInt())
        }
        // One slot per item paging currently knows about. A null entry (a placeholder not loaded
        // yet) renders nothing and registers no visibility effect.
        items(count = comments.itemCount) { index ->
            val item = comments[index] ?: return@items
            // Reports true when the row enters composition and false when it leaves, for example
            // when scrolled out of view: row 5 leaving calls onCommentVisible(5, item, false). If
            // a different item object lands at this index, the old one is reported false with its
            // captured index before the new one is reported true.
            DisposableEffect(item) {
                onCommentVisible(index, item, true)
                onDispose { onCommentVisible(index, item, false) }
            }
            // The image callback maps the full imgList, not just the up to four thumbnails, so a
            // thumbnail position indexes the whole list. Tapping the fourth thumbnail opens the
            // gallery at index 3 of all images.
            CommentItem(
                item = item,
                onImgClick = { position ->
                    images = item.imgList.map { PicsVo(imgUrl = it) }
                    imageIndex = position
                    showImages = true
                },
                onLikeClick = {
                    if (isLoggedIn) onLikeClick(item, index) else showLoginDialog = true
                },
                isLiked = index < comments.itemCount - 1
            )
        }
    }

    // onClose only clears the flag. images and imageIndex keep their last values until the next
    // image tap overwrites them.
    if (showImages) {
        ImageGallery(
            modifier = Modifier.fillMaxHeight(),
            title = "",
            pics = images,
            index = imageIndex,
            onClose = { showImages = false }
        )
    }

    // Created outside the if so the same state outlives each opening. skipPartiallyExpanded makes
    // the sheet open straight to full expansion.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet is in composition only while showSheet is true. A scrim tap, swipe or back press
    // reaches onDismissRequest, which just clears the flag.
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState,
            shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
            dragHandle = {}
        ) {
            // The empty dragHandle removes the default handle; SortSheet draws its own header with
            // a close action.
            SortSheet(
                sheetTitle = stringResource(R.string.product_comment_sort),
                onlyPic = onlyPic,
                type = sortType,
                closeSheet = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { showSheet = false }
                },
                onClearClicked = {},
                onConfirmClicked = { newType, newOnlyPic ->
                    onSheetClick(newType, newOnlyPic)
                    scope.launch { sheetState.hide() }.invokeOnCompletion { showSheet = false }
                }
            )
        }
    }

    // Confirm closes this dialog and opens the login sheet in the same click, so the two never
    // show together.
    CommonDialog(
        show = showLoginDialog,
        message = stringResource(R.string.login_prompt),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { showLoginDialog = false },
        confirmText = stringResource(R.string.btn_login),
        onConfirm = {
            showLoginDialog = false
            showLogin = true
        }
    )

    // Always composed and driven by the visible flag. A login result only closes the sheet; likes
    // unlock through the session's isLoggedIn flow.
    LoginSheet(
        visible = showLogin,
        onDismiss = { showLogin = false },
        onLoginResult = { showLogin = false }
    )
}

/**
 * Draws one distribution row: star label, star icon, a fixed-width track with a proportional fill,
 * and the percent text.
 */
@Composable
fun ProgressBar(label: String, percent: Int) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Converts the percent to a 0–1 fill fraction, clamped: 45 gives 0.45, 130 gives 1.0, -5 gives
    // 0. The text at the end still shows the raw value, such as "130%".
    val progress = (percent.toFloat() / 100).coerceIn(0f, 1f)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            modifier = Modifier
                .padding(end = adaptiveDp(2, screenWidthDp))
                .width(adaptiveDp(21, screenWidthDp)),
            color = TextSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
            style = AppTypography.captionRegular
        )
        Icon(
            painter = painterResource(R.drawable.ic_action_starsolid),
            contentDescription = null,
            modifier = Modifier
                .padding(end = adaptiveDp(8, screenWidthDp))
                .size(adaptiveDp(12, screenWidthDp)),
            tint = TextSecondary
        )
        // This outer Box is the grey track. It is clipped before its background so the rounded
        // corners also apply to the grey.
        Box(
            Modifier
                .padding(end = adaptiveDp(11, screenWidthDp))
                .height(adaptiveDp(4, screenWidthDp))
                .width(adaptiveDp(76, screenWidthDp))
                .clip(RoundedCornerShape(adaptiveDp(2, screenWidthDp)))
                .background(DividerGray)
        ) {
            // The inner Box fills the clamped fraction of the track's width: at 45 percent the
            // fill covers 0.45 of the scaled 76 dp.
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .clip(RoundedCornerShape(adaptiveDp(4, screenWidthDp)))
                    .background(Highlight)
            )
        }
        Text(
            text = "$percent%",
            color = TextPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
            style = PercentTextStyle
        )
    }
}

/**
 * Keeps a local draft of the sort type and photo-only flag, seeded from type and onlyPic when
 * first composed; taps change only the draft until Confirm passes it to onConfirmClicked. The
 * remember calls have no keys, so new type or onlyPic values do not reset an open sheet's draft.
 * CommentsPanel removes the sheet from composition when it closes, so each opening starts from the
 * current values.
 */
@Composable
fun SortSheet(
    sheetTitle: String,
    onlyPic: Boolean,
    type: SortType,
    closeSheet: () -> Unit,
    onClearClicked: () -> Unit,
    onConfirmClicked: (SortType, Boolean) -> Unit
) {
    val configuration: Configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    val toastState = rememberToastState()
    val screenWidthDp = configuration.screenWidthDp
    // One shared no-ripple interaction source serves the option texts and both buttons. Together
    // with indication = null, taps show no press feedback.
    val interactionSource = remember { NoRippleInteractionSource }
    var selectedType by remember { mutableStateOf(type) }
    var onlyPicSelected by remember { mutableStateOf(onlyPic) }

    // Height is at least the scaled 300 dp and at most the screen height minus the scaled 56 dp,
    // so the sheet never covers the full screen height.
    Box(
        Modifier
            .fillMaxWidth()
            .heightIn(
                min = adaptiveDp(300, screenWidthDp),
                max = screenHeightDp.dp - adaptiveDp(56, screenWidthDp)
            )
            .background(Color.White)
    ) {
        Column {
            SheetHeader(sheetTitle, onClose = { closeSheet() })
            Box {
                // Two fixed columns list every SortType constant in declaration order, then the
                // checkbox as the last cell. The scaled 90 dp bottom padding lets the last cells
                // scroll clear of the button row overlaid at the bottom.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier.heightIn(min = adaptiveDp(300, screenWidthDp)),
                    contentPadding = PaddingValues(
                        adaptiveDp(16, screenWidthDp),
                        adaptiveDp(16, screenWidthDp),
                        adaptiveDp(16, screenWidthDp),
                        adaptiveDp(90, screenWidthDp)
                    ),
                    verticalItemSpacing = adaptiveDp(12, screenWidthDp),
                    horizontalArrangement = Arrangement.spacedBy(adaptiveDp(24, screenWidthDp))
                ) {
                    // The cell position indexes SortType.values() directly, so adding a constant
                    // adds a cell with no other change.
                    items(count = SortType.values().size) { position ->
                        val option = SortType.values()[position]
                        val selected = selectedType == option
                        // Shows the enum constant's Kotlin name as it is, not a string resource.
                        // Selection is shown by a ButtonPrimary border and text colour.
                        Text(
                            text = option.name,
                            modifier = Modifier
                                .border(1.dp, if (selected) ButtonPrimary else GrayDisabled, DefaultRoundedShape)
                                .clickable(interactionSource = interactionSource, indication = null) {
                                    // Changes only the draft; nothing reaches the caller until
                                    // Confirm.
                                    selectedType = option
                                }
                                .padding(vertical = adaptiveDp(8, screenWidthDp)),
                            color = if (selected) ButtonPrimary else TextPrimary
                        )
                    }
                    item {
                        // Toggles the draft photo-only flag, which Clear and Confirm both read.
                        Checkbox(
                            checked = onlyPicSelected,
                            onCheckedChange = { onlyPicSelected = it }
                        )
                    }
                }
                // Aligned to BottomCenter of the Box, so it floats over the grid. The white
                // background and top shadow separate it from cells scrolling underneath.
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .topShadow()
                        .padding(
                            horizontal = adaptiveDp(32, screenWidthDp),
                            vertical = adaptiveDp(6, screenWidthDp)
                        )
                        .align(Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.spacedBy(adaptiveDp(16, screenWidthDp))
                ) {
                    // Clear is enabled only when the draft differs from the default of BEST with
                    // the photo filter off. BEST plus photo-only gives true; BEST without
                    // photo-only gives false; any other type gives true.
                    val clearEnabled = !(selectedType == SortType.BEST && !onlyPicSelected)
                    // Calls the caller's hook first, then resets the draft to BEST with photo-only
                    // off. The sheet stays open and nothing is confirmed.
                    Button(
                        onClick = {
                            onClearClicked()
                            selectedType = SortType.BEST
                            onlyPicSelected = false
                        },
                        modifier = Modifier.width(adaptiveDp(120, screenWidthDp)),
                        enabled = clearEnabled,
                        shape = DefaultRoundedShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            disabledContainerColor = GrayBackground
                        ),
                        border = BorderStroke(1.dp, if (clearEnabled) ButtonPrimary else GrayDisabled),
                        contentPadding = PaddingValues(
                            horizontal = adaptiveDp(12, screenWidthDp),
                            vertical = adaptiveDp(8, screenWidthDp)
                        ),
                        interactionSource = interactionSource
                    ) {
                        Text(
                            text = stringResource(R.string.btn_clear),
                            color = if (clearEnabled) ButtonPrimary else GrayDisabled
                        )
                    }
                    // Sends the draft as it stands. Closing the sheet is left to the caller, which
                    // CommentsPanel does after forwarding.
                    Button(
                        onClick = { onConfirmClicked(selectedType, onlyPicSelected) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = DefaultRoundedShape,
                        colors = ButtonDefaults.buttonColors(containerColor = ButtonPrimary),
                        contentPadding = PaddingValues(
                            horizontal = adaptiveDp(12, screenWidthDp),
                            vertical = adaptiveDp(8, screenWidthDp)
                        ),
                        interactionSource = interactionSource
                    ) {
                        Text(text = stringResource(R.string.btn_confirm), color = Color.White)
                    }
                }
            }
        }
        // Placed after the Column in the outer Box, so the toast is drawn over the button row, at
        // the bottom centre.
        Box(Modifier.align(Alignment.BottomCenter)) {
            ToastHost(toastState)
        }
    }
}

/**
 * Shows tag lines ("name: content") and the user's text inside a shared four-line collapsed
 * budget, with a trailing label when something is cut. Rendering takes two passes: first both
 * texts are laid out with no line limit so onTextLayout records their full line counts, then
 * measured flips true and the recomposition applies the budget. A tap while truncated expands for
 * good; expanded has no key, so it stays true even after the content changes.
 */
@Composable
fun TagInfoList(
    list: List<TagInfoVo>,
    selectedTag: String?,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    // Combines hash codes of the list and the text, with 0 for a null text. A change in either
    // rebuilds the line counts and measured flag below, so the new content is measured again from
    // scratch.
    val key = remember(selectedTag, list) {
        Pair(list.hashCode(), selectedTag?.hashCode() ?: 0)
    }
    var tagLineCount by remember(key) { mutableIntStateOf(0) }
    var textLineCount by remember(key) { mutableIntStateOf(0) }
    var measured by remember(key) { mutableStateOf(false) }
    val isTagEmpty = list.isEmpty()
    // Null, empty and whitespace-only text all count as no text.
    val isTextBlank = selectedTag == null || selectedTag.isBlank()
    val hasText = !isTextBlank

    // Once both texts are measured, share a four-line budget between the tags and the text
    var tagMaxLines = 4
    // Text is unlimited by default; the branches below narrow it only once measured and collapsed.
    var textMaxLines = Int.MAX_VALUE
    val showText: Boolean
    val showMore: Boolean
    // The budget applies only after measuring and while collapsed. Otherwise the else branch
    // leaves everything unlimited and shows the text whenever it exists.
    if (!expanded && measured) {
        // Tags only: the label is needed when tags run past four lines. For example, 6 tag lines
        // are cut to 4 with an ellipsis; 3 lines stay uncut.
        if (!isTagEmpty && isTextBlank) {
            showMore = tagLineCount > 4
            if (!showMore) tagMaxLines = Int.MAX_VALUE
            textMaxLines = 0
            showText = false
        } else if (isTagEmpty && !isTextBlank) {
            showMore = textLineCount > 4
            if (!showMore) tagMaxLines = Int.MAX_VALUE
            textMaxLines = tagMaxLines
            showText = true
            tagMaxLines = 0
        } else if (isTagEmpty || isTextBlank) {
            tagMaxLines = 0
            showMore = false
            textMaxLines = 0
            showText = false
        } else if (tagLineCount < 4) {
            val remainingLines = (4 - tagLineCount).coerceAtLeast(1)
            showMore = tagLineCount + textLineCount > 4
            showText = true
            tagMaxLines = Int.MAX_VALUE
            textMaxLines = if (!showMore) Int.MAX_VALUE else remainingLines
        } else {
            showMore = true
            textMaxLines = 0
            showText = false
        }
    } else {
        // Before measuring and after expanding, everything is unlimited and text shows whenever it
        // exists.
        showText = hasText
        showMore = false
        tagMaxLines = Int.MAX_VALUE
    }

    Box(modifier.fillMaxWidth()) {
        val interactionSource = remember { NoRippleInteractionSource }
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Expanding only happens while content is truncated. There is no tap path back
                    // to collapsed.
                    if (measured && showMore) expanded = true
                }
        ) {
            if (!isTagEmpty) {
                // Tags with empty content are skipped. isTagEmpty checks the list before this
                // filter, so a list of only empty-content tags still composes an empty Text.
                val tags = list.filter { it.content.isNotEmpty() }
                // Each tag becomes its name and ": " in medium weight, followed by its display
                // text. Lines are joined by newlines with none after the last.
                val text = buildAnnotatedString {
                    tags.forEachIndexed { index, vo ->
                        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                            append(vo.name + ": ")
                        }
                        append(toDisplayText(vo.content))
                        if (index != tags.lastIndex) {
                            append("\n")
                        }
                    }
                }
                Text(
                    text = text,
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = tagMaxLines.coerceAtLeast(1),
                    onTextLayout = { result ->
                        if (!measured) tagLineCount = result.lineCount
                        if (!hasText) measured = true
                    },
                    style = AppTypography.bodyRegular
                )
                if (showText) {
                    // The gap appears only when the text follows the tags. It is scaled by the
                    // design width rather than the screen width.
                    Spacer(Modifier.height(adaptiveDp(12, AppScreen.designWidth)))
                }
            }
            // The isNullOrBlank check repeats isTextBlank, but it lets the compiler treat
            // selectedTag as non-null for toDisplayText. The text shows when there are no tags, or
            // when the budget keeps it.
            if (!isTextBlank && (isTagEmpty || showText) && !selectedTag.isNullOrBlank()) {
                Text(
                    text = toDisplayText(selectedTag),
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    maxLines = textMaxLines.coerceAtLeast(1),
                    onTextLayout = { result ->
                        if (!measured) textLineCount = result.lineCount
                        measured = true
                    },
                    style = AppTypography.bodyRegular
                )
            }
        }
        // The label overlays the bottom-end corner of the content. Its background fades from
        // transparent to white across the scaled 48 dp start padding, so the cut-off text beneath
        // fades out instead of being clipped sharply.
        if (measured && showMore) {
            Row(
                Modifier
                    .align(Alignment.BottomEnd)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color.White.copy(alpha = 0f), Color.White, Color.White)
                        )
                    )
                    .padding(start = adaptiveDp(48, AppScreen.designWidth)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "\u66f4\u591a",
                    color = TextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = AppTypography.bodyRegular
                )
            }
        }
    }
}

/**
 * Shows text collapsed to maxLines lines, with a tap that toggles between collapsed and full.
 * While collapsed and overflowing, a trailing label is placed at the end of the last visible line
 * over a white fade. All state is keyed to text, so new text starts collapsed and unmeasured.
 */
@Composable
fun ExpandableText(text: String, modifier: Modifier = Modifier, maxLines: Int) {
    var displayText by remember(text) { mutableStateOf<String?>(null) }
    var expanded by remember(text) { mutableStateOf(false) }
    var layoutResult by remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    var moreSize by remember(text) { mutableStateOf<IntSize?>(null) }
    var morePosition by remember(text) { mutableStateOf<Offset?>(null) }

    // Place the "more" label at the end of the last visible line while collapsed
    LaunchedEffect(text, expanded, layoutResult, moreSize) {
        val result = layoutResult
        // When the text is expanded, not laid out yet, or fits in maxLines, the position is
        // cleared. The label then stays transparent and the fade has no background.
        if (expanded || result == null || !result.hasVisualOverflow) {
            displayText = null
            morePosition = null
            return@LaunchedEffect
        }
        val lastLine = minOf(maxLines, result.lineCount) - 1
        // The label's width is subtracted so its right edge lines up with the line's right end.
        // Before the label is measured the width is 0, and the effect reruns when moreSize arrives
        // because it is a key.
        val moreWidth = moreSize?.width ?: 0
        // Both coordinates are in pixels from the text layout and are turned into dp with the
        // current density when the label is offset.
        morePosition = Offset(result.getLineRight(lastLine) - moreWidth, result.getLineTop(lastLine))
    }

    val interactionSource = remember { NoRippleInteractionSource }
    Box(
        modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                // Toggles both ways, and clears any substituted display text so the Text goes back
                // to the full string.
                expanded = !expanded
                displayText = null
            }
    ) {
        Text(
            text = displayText ?: text,
            color = TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 21.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { layoutResult = it },
            style = AppTypography.bodyRegular
        )
        // The label and fade are composed whenever collapsed, even without overflow. The label is
        // kept transparent there but still laid out, so its size is known before it is needed.
        if (!expanded) {
            val density = LocalDensity.current
            val position = morePosition
            val size = moreSize
            // The fade starts a design-scaled 28 dp left of the label's position and runs
            // transparent to white, covering the end of the last line under and just before the
            // label.
            val gradientModifier = if (position != null) {
                Modifier
                    .offset(
                        x = with(density) {
                            (position.x - adaptiveDp(28, AppScreen.designWidth).toPx()).toDp()
                        },
                        y = with(density) { position.y.toDp() }
                    )
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color.White.copy(alpha = 0f), Color.White, Color.White, Color.White)
                        )
                    )
            } else {
                Modifier
            }
            // The fade spans the 28 dp lead-in plus the label's width. Until the label is
            // measured, its height falls back to 21.dp, the same as the line height.
            Box(
                gradientModifier
                    .width(
                        adaptiveDp(28, AppScreen.designWidth) +
                            (if (size != null) with(density) { size.width.toDp() } else 0.dp)
                    )
                    .height(if (size != null) with(density) { size.height.toDp() } else 21.dp)
            )
            val moreModifier = if (position != null) {
                Modifier.offset(
                    x = with(density) { position.x.toDp() },
                    y = with(density) { position.y.toDp() }
                )
            } else {
                Modifier
            }
            // Drawn after the fade so it sits on top. Its onTextLayout supplies moreSize, which
            // the positioning effect waits for.
            Text(
                text = "\u66f4\u591a",
                modifier = moreModifier.alpha(if (position != null) 1f else 0f),
                color = TextSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                onTextLayout = { moreSize = it.size },
                style = LinkTextStyle
            )
        }
    }
}

/**
 * Shows at most four thumbnails in a row; indices above 3 are skipped. Taps pass the thumbnail's
 * index in the full list.
 */
@Composable
fun ImageGrid(imgList: List<PicsVo>, onImgClick: (Int) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(horizontalArrangement = Arrangement.spacedBy(adaptiveDp(4, screenWidthDp))) {
        imgList.forEachIndexed { index, vo ->
            if (index <= 3) {
                val shape = DefaultRoundedShape
                val interactionSource = remember { NoRippleInteractionSource }
                Box(
                    Modifier
                        .size(adaptiveDp(72, screenWidthDp))
                        .clip(shape)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            onImgClick(index)
                        }
                ) {
                    NetworkImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .border(1.dp, GrayBackground, shape),
                        url = vo.imgUrl
                    )
                    // Only index 3 qualifies, and only when there are more than four images. It
                    // gets a dark overlay with "+" and size minus 3: with 7 images, the fourth
                    // thumbnail shows "+4", counting itself plus the three hidden ones.
                    if (imgList.size > 4 && index > 2) {
                        Box(
                            Modifier
                                .fillMaxSize()
                                .background(OverlayBlack)
                        ) {
                            Text(
                                text = "+" + (imgList.size - 3),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 21.sp,
                                style = AppTypography.titleBold
                            )
                        }
                    }
                    // A video overlay is drawn after the count overlay, so a video at index 3 with
                    // extra images has both layers.
                    if (vo.isVideo) {
                        Box(
                            Modifier
                                .fillMaxSize()
                                .background(OverlayBlack)
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_video_play),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(adaptiveDp(32, screenWidthDp))
                                    .align(Alignment.Center),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the list title on the left and a tappable sort label on the right. A count of 12 appends
 * "(12)"; 0 appends nothing.
 */
@Composable
fun SortHeader(onClick: () -> Unit, count: Int) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier
            .padding(start = adaptiveDp(16, screenWidthDp), end = adaptiveDp(8, screenWidthDp))
            .fillMaxWidth()
            .height(adaptiveDp(48, screenWidthDp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.product_comment_detail_list_title),
            color = TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            style = AppTypography.body2
        )
        val interactionSource = remember { NoRippleInteractionSource }
        Row(
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null) { onClick() }
                .padding(horizontal = adaptiveDp(8, screenWidthDp), vertical = adaptiveDp(6, screenWidthDp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.product_comment_sort) + if (count == 0) "" else "($count)",
                color = Highlight,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                style = LinkTextStyle
            )
        }
    }
}

/**
 * Builds one comment: a header with the masked name, five stars and a like toggle, then the spec
 * and date, an optional body of tags, text and images, an optional vendor reply, and a bottom
 * divider when isLiked is true.
 */
@Composable
fun CommentItem(
    item: ProductCommentItemVo,
    onImgClick: (Int) -> Unit,
    onLikeClick: () -> Unit,
    isLiked: Boolean
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Empty-content tags are dropped before the body checks below, so a comment with only empty
    // tags counts as having no tags.
    val tags = item.tagsInfo.filter { it.content.isNotEmpty() }
    val pics = item.imgList.map { PicsVo(imgUrl = it) }
    Column(
        modifier = Modifier
            .padding(
                start = adaptiveDp(16, screenWidthDp),
                top = adaptiveDp(4, screenWidthDp),
                end = adaptiveDp(16, screenWidthDp),
                bottom = adaptiveDp(12, screenWidthDp)
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(adaptiveDp(16, screenWidthDp))
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = adaptiveDp(4, screenWidthDp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.maskName,
                        modifier = Modifier.padding(end = adaptiveDp(4, screenWidthDp)),
                        color = TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = AppTypography.bodyRegular
                    )
                    // Runs i from 1 to 5. Star i is filled when fraction is at least i: a fraction
                    // of 3 gives three filled stars and two grey outlines.
                    for (i in 1 until 6) {
                        Icon(
                            painter = painterResource(
                                if (item.fraction >= i) R.drawable.ic_action_comment_star
                                else R.drawable.ic_action_comment_starline
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(adaptiveDp(16, screenWidthDp))
                                .align(Alignment.CenterVertically),
                            tint = if (item.fraction >= i) Color.Unspecified else GrayDisabled
                        )
                    }
                }
                val interactionSource = remember { NoRippleInteractionSource }
                Row(
                    modifier = Modifier
                        .height(adaptiveDp(24, screenWidthDp))
                        .clickable(interactionSource = interactionSource, indication = null) { onLikeClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon, its tint and the count colour all follow item.isLikeClick.value,
                    // the local like state toggled through onLikeClick.
                    Icon(
                        imageVector = if (item.isLikeClick.value) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = adaptiveDp(4, screenWidthDp))
                            .size(adaptiveDp(16, screenWidthDp))
                            .align(Alignment.CenterVertically),
                        tint = if (item.isLikeClick.value) Highlight else Color.Unspecified
                    )
                    // Adjust the server count by the local like state
                    val likeOffset = if (item.isLikeAlreadyClick) {
                        // Liked on the server but now unliked locally: show one less. For example,
                        // like 10 is shown as 9.
                        if (!item.isLikeClick.value) -1 else 0
                    } else if (item.isLikeClick.value) {
                        // Not liked on the server but liked locally: show one more, so like 10 is
                        // shown as 11. In the other two cases the server count is shown as it is.
                        1
                    } else {
                        0
                    }
                    Text(
                        text = (item.like + likeOffset).toString(),
                        color = if (item.isLikeClick.value) Highlight else TextPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                        style = AppTypography.smallRegular
                    )
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(adaptiveDp(2, screenWidthDp))) {
                if (!item.spec.isBlank()) {
                    // Shown only for a non-blank spec, prefixed with a fixed label string.
                    Text(
                        text = "\u898f\u683c\uff1a" + item.spec,
                        color = TextSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                        style = AppTypography.smallRegular
                    )
                }
                Text(
                    text = item.date,
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.sp,
                    style = AppTypography.smallRegular
                )
            }
        }
        // The body column is skipped when there is no text, no images and no tags, so the outer
        // spacedBy adds no empty gap.
        if (!(item.userComment.isBlank() && pics.isEmpty() && tags.isEmpty())) {
            Column(verticalArrangement = Arrangement.spacedBy(adaptiveDp(12, screenWidthDp))) {
                if (!(item.userComment.isBlank() && tags.isEmpty())) {
                    // TagInfoList gets the already-filtered tags, and the comment text as its
                    // selected text.
                    TagInfoList(tags, item.userComment)
                }
                if (pics.isNotEmpty()) {
                    ImageGrid(pics, onImgClick)
                }
            }
        }
        // The vendor reply block draws a vertical divider line at its left edge along its full
        // height, with a stroke width of the scaled 2 dp. The 12 dp start padding keeps its
        // content clear of the line.
        if (!item.vendorComment.isBlank()) {
            Column(
                modifier = Modifier
                    .drawBehind {
                        drawLine(
                            color = DividerGray,
                            start = Offset(0f, 0f),
                            end = Offset(0f, size.height),
                            strokeWidth = adaptiveDp(2, screenWidthDp).toPx()
                        )
                    }
                    .fillMaxWidth()
                    .padding(start = adaptiveDp(12, screenWidthDp), end = adaptiveDp(8, screenWidthDp)),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(8, screenWidthDp))
            ) {
                Text(
                    text = stringResource(R.string.product_review_vendor),
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = AppTypography.body2
                )
                // The vendor reply is collapsed to two lines, with ExpandableText's tap-to-toggle.
                ExpandableText(item.vendorComment, maxLines = 2)
            }
        }
        if (isLiked) {
            // Follows the isLiked argument, which CommentsPanel sets for every loaded row except
            // the last.
            HorizontalDivider(color = DividerGray)
        }
    }
}

/**
 * Slides the toast in from below its own height with a fade. The exit uses a spring of stiffness
 * 10, below the library's very-low preset of 50, so it slides out slowly.
 */
@Composable
fun ToastHost(toastState: ToastState) {
    AnimatedVisibility(
        visible = toastState.isVisible,
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(animationSpec = spring(stiffness = 10f), targetOffsetY = { it }) + fadeOut()
    ) {
        // A null message shows an empty string, so the animated Text always has content.
        Text(text = toastState.message ?: "")
    }
    LaunchedEffect(toastState.isVisible) {
        // Keyed on isVisible, so each show or hide cancels the previous run and calls
        // ToastAutoDismissEffect again with the same state.
        ToastAutoDismissEffect(toastState)
    }
}

/**
 * Shows a white card with the large rating number and the count under it, then five distribution
 * bars from 5 stars down to 1.
 */
@Composable
fun RatingSummary(totalComment: Double, fraction: Int, statistics: RatingDistribution) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Card(
        modifier = Modifier
            .padding(bottom = adaptiveDp(16, screenWidthDp))
            .fillMaxWidth()
            .cardShadow(blurRadius = adaptiveDp(8, screenWidthDp)),
        shape = DefaultRoundedShape,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier.padding(adaptiveDp(16, screenWidthDp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(end = adaptiveDp(16, screenWidthDp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Double.toString is used as it is, so 4.0 shows as "4.0" and 4.25 as "4.25".
                Text(text = totalComment.toString(), color = TextPrimary, fontSize = 16.sp)
                Text(text = fraction.toString(), color = TextSecondary, fontSize = 12.sp)
            }
            Column {
                for (star in 5 downTo 1) {
                    // Each bar's percent comes from statistics.percentOf for that star;
                    // ProgressBar clamps the fill but prints the raw value.
                    ProgressBar(label = star.toString(), percent = statistics.percentOf(star))
                }
            }
        }
    }
}
