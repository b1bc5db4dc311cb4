/*
 * Builds the customer e-ticket screen: a login gate, a paged ticket list under a collapsible
 * tab-and-search toolbar, and the popups and dialogs that list actions open. ETicketScreen reads
 * all state from ETicketViewModel flows and passes values and callbacks down to ETicketList, the
 * toolbar pieces, ClaimDialog, ExpandablePopup and ActiveProductSheet. The toolbar's vertical
 * offset comes from an AnchoredDraggableState with two anchors, and a nested scroll connection on
 * the root column feeds list scrolling into it. A claim keyword passed to the screen starts a
 * one-time lookup that opens ClaimDialog and ends in an alert, or in a toast and a list refresh.
 * Each view model result is cleared after the screen handles it, so the same value is not handled
 * twice.
 */
@file:JvmName("ETicketScreenKt")
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)

package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import tw.com.quavazo.app24h.ui.webview.WebViewPopupPage
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import theme.labelText
import theme.tagText
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.ScrollToTopButton
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveProductSheet
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.categories.region.active.PageType
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.navigation.LoginDestination
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource as EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.common.ToastHost
import tw.com.quavazo.app24h.ui.common.rememberToastState
import tw.com.quavazo.app24h.ui.customer.LoginRequiredDialog
import tw.com.quavazo.app24h.ui.product.BottomPopup
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.scaledOffset
import tw.com.quavazo.app24h.util.searchBarShadow
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.navigation.ETicketHistoryDestination
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation as RecommendationState
import tw.com.quavazo.app24h.ui.customer.eTicket.ListFlingNestedScrollConnection as ToolbarNestedScrollConnection

/**
 * Bottom popup for entering a six-box claim code. On confirm it passes the ticket id, the product
 * id and the joined code to onConfirmClaim. A missing ticket sends empty ids. The shown message
 * prefers the local error over apiState.errorMessage.
 */
@Composable
fun ClaimDialog(
    visible: Boolean,
    apiState: ClaimApiState,
    ticket: ClaimTransferVo?,
    statement: ETicketStatement?,
    onCloseClick: () -> Unit,
    onConfirmClaim: (String, String, String) -> Unit,
    onDeclineClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp.toFloat()
    val focusManager = LocalFocusManager.current
    // The popup is 70% of the screen height on screens at least 600dp wide and 80% otherwise. For
    // example, a 400dp-wide phone that is 800dp tall gets a 640dp popup, and a 900dp-wide tablet
    // that is 1200dp tall gets 840dp.
    val popupHeight = screenHeightDp * (if (screenWidthDp >= 600) 0.7f else 0.8f)

    // One entry per digit of the six-digit claim code
    val codeDigits = remember { mutableStateOf(List(6) { "" }) }
    // Holds the six digits joined into one string, rebuilt on every edit, so the confirm button
    // can read the whole code without joining the list again.
    val code = remember { mutableStateOf("") }
    val focusRequesters = remember { List(6) { FocusRequester() } }
    // Tracks which box has focus. It is only used to pick each box's border color and is updated
    // from that box's onFocusChanged.
    val focusedStates = remember { mutableStateOf(List(6) { false }) }
    val hasError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val isError = hasError.value
    // When hasError is false, the server message from apiState is shown instead. Any edit clears
    // hasError, so typing makes the view fall back to the API message.
    val message = if (hasError.value) errorMessage.value else apiState.errorMessage

    val keyboardController = LocalSoftwareKeyboardController.current
    // A bottom IME inset above zero pixels means the keyboard is showing. This flag decides which
    // of the two back handlers below is enabled.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

    // Back first hides the keyboard, then closes the dialog
    BackHandler(enabled = visible && imeVisible) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
    // The two handlers have opposite conditions, so at most one of them takes back presses at any
    // time. Both are disabled while the dialog is hidden.
    BackHandler(enabled = visible && !imeVisible) {
        onCloseClick()
    }

    // Keyed on visible, so this runs on every show and hide but only clears state on show. A
    // reopened dialog then starts with empty boxes and no error.
    LaunchedEffect(visible) {
        if (visible) {
            codeDigits.value = List(6) { "" }
            code.value = ""
            hasError.value = false
            errorMessage.value = ""
        }
    }

    // Tapping outside does not dismiss the popup. Closing goes through back, cancel, or
    // BottomPopup's own onClose.
    BottomPopup(
        visible = visible,
        maxHeight = popupHeight.dp,
        onClose = onCloseClick,
        closeOnOutsideClick = false
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Slot drawn above the product name. ETicketScreen passes its toast host here, so
            // toasts appear inside the popup.
            content()
            Text(
                text = ticket?.prodName ?: "",
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                modifier = Modifier
                    .width(if (screenWidthDp >= 600) 400.dp else 320.dp)
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One text field per focus requester, so the requester list also fixes the number
                // of boxes. Each field keeps only the last character typed. If a box holds "3" and
                // the user types "7", the input is "37" and the box becomes "7".
                focusRequesters.forEachIndexed { index, requester ->
                    BasicTextField(
                        value = codeDigits.value[index],
                        onValueChange = { input ->
                            val digit = input.takeLast(1)
                            codeDigits.value = codeDigits.value.toMutableList().also { it[index] = digit }
                            code.value = codeDigits.value.joinToString("")
                            hasError.value = false
                            if (digit.isNotEmpty() && index < focusRequesters.lastIndex) {
                                // Focus moves forward only when a character was entered and the
                                // box is not the last one. Clearing a box leaves focus where it
                                // is.
                                focusRequesters[index + 1].requestFocus()
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .border(
                                1.dp,
                                if (focusedStates.value[index]) AppColors.Primary else AppColors.Border,
                                AppShapes.Card
                            )
                            .padding(vertical = 8.dp)
                            .focusRequester(requester)
                            .onFocusChanged { focusState ->
                                focusedStates.value = focusedStates.value.toMutableList()
                                    .also { it[index] = focusState.isFocused }
                            },
                        singleLine = true
                    )
                }
            }
            // An empty message hides the line. The text is red only for the local error and uses
            // the default color for the API message.
            if (message.isNotEmpty()) {
                Text(
                    text = message,
                    color = if (isError) Color.Red else AppColors.TextDefault
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Decline and close are separate callbacks. ETicketScreen handles both the same
                // way: it clears claimRequested and hides the dialog.
                TextButton(onClick = onDeclineClick) {
                    Text(text = stringResource(android.R.string.cancel))
                }
                // Focus is cleared first so the keyboard closes before the claim request starts.
                TextButton(
                    onClick = {
                        focusManager.clearFocus()
                        onConfirmClaim(ticket?.id ?: "", ticket?.prodId ?: "", code.value)
                    }
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Fixed-height ticket card that shows the product name and a forward arrow. Tapping the row opens
 * the item, and the arrow runs onForwardClick. PICKUP tickets get a tag on the top-left corner,
 * and PICKUP tickets that are also CLAIMED get a second tag on the top-right. All sizes go through
 * scaledDp against AppScreen.designWidth.
 */
@Composable
fun ETicketCard(
    item: ETicketItemVo,
    onItemClick: (ETicketItemVo) -> Unit,
    onForwardClick: () -> Unit
) {
    Box {
        Card(
            modifier = Modifier
                .height(scaledDp(118, AppScreen.designWidth))
                .fillMaxWidth(),
            shape = AppShapes.Card,
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(scaledDp(1, AppScreen.designWidth), AppColors.Border)
        ) {
            // clickable comes before padding, so the whole row, padding included, opens the item.
            // The IconButton handles its own taps, so pressing the arrow does not also fire
            // onItemClick.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onItemClick(item) }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.prodName,
                    modifier = Modifier.weight(1f),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                IconButton(onClick = onForwardClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }
        }
        // The tag is a sibling drawn after the Card in the same Box, so it sits on top of the
        // card's top-left corner. Its rounded top-start and bottom-end corners match that
        // placement.
        if (item.ticketType == ETicketType.PICKUP) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .height(scaledDp(16, AppScreen.designWidth))
                    .width(scaledDp(52, AppScreen.designWidth))
                    .offset(y = scaledOffset(AppScreen.designWidth, -0.5f))
                    .background(
                        AppColors.PickupTagBackground,
                        RoundedCornerShape(
                            topStart = scaledDp(8, AppScreen.designWidth),
                            topEnd = 0.dp,
                            bottomEnd = scaledDp(8, AppScreen.designWidth),
                            bottomStart = 0.dp
                        )
                    )
                    .padding(horizontal = scaledDp(6, AppScreen.designWidth))
            ) {
                Text(
                    text = "隨行取",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                    lineHeight = 13.sp,
                    style = AppTypography.tagText
                )
            }
        }
        // Only PICKUP tickets can show the claimed tag. The corner rounding mirrors the left tag
        // so it fits the top-right corner.
        if (item.ticketType == ETicketType.PICKUP && item.claimedState == ClaimState.CLAIMED) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(scaledDp(16, AppScreen.designWidth))
                    .offset(y = scaledOffset(AppScreen.designWidth, -0.5f))
                    .background(
                        AppColors.ClaimedTagBackground,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = scaledDp(8, AppScreen.designWidth),
                            bottomEnd = 0.dp,
                            bottomStart = scaledDp(8, AppScreen.designWidth)
                        )
                    )
                    .padding(horizontal = scaledDp(4, AppScreen.designWidth))
            ) {
                Text(
                    text = "受贈",
                    modifier = Modifier.align(Alignment.Center),
                    color = AppColors.ClaimedTagText,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp,
                    lineHeight = 13.sp,
                    style = AppTypography.tagText
                )
            }
        }
    }
}

/**
 * Info popup whose height animates between 51% and 75% of the window container height. Tapping the
 * title toggles between the two. For an 800dp container that is about 408dp collapsed and 600dp
 * expanded.
 */
@Composable
fun ExpandablePopup(
    visible: Boolean,
    statement: ETicketStatement?,
    onClose: () -> Unit
) {
    val windowInfo = LocalWindowInfo.current
    // containerSize is in pixels, so it is converted to dp before scaling by the animated
    // fraction.
    val containerHeight = with(LocalDensity.current) { windowInfo.containerSize.height.toDp() }
    // Saved across recreation so the expanded height survives a configuration change. It is reset
    // only when the popup is hidden.
    var expandedIndex by rememberSaveable { mutableStateOf<Int?>(null) }
    val heightFraction by animateFloatAsState(
        targetValue = if (expandedIndex != null) 0.75f else 0.51f,
        label = "PopupHeightAnimation"
    )

    LaunchedEffect(visible) {
        if (!visible) {
            expandedIndex = null
        }
    }

    BottomPopup(
        visible = visible,
        maxHeight = containerHeight * heightFraction,
        onClose = onClose
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = statement?.title ?: "",
                modifier = Modifier.clickable {
                    // Only index 0 is ever used, so this field works as an on/off flag for the
                    // taller size.
                    expandedIndex = if (expandedIndex == null) 0 else null
                }
            )
            TextButton(onClick = onClose) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * Recommendation tile. A "24h" badge appears when any deliver tag contains "24h". The badge size
 * comes from a scaled dp value converted to sp, which divides by the font scale, so the badge
 * keeps its design size whatever the user's font setting.
 */
@Composable
fun StoreItemRow(item: ProductSearchVo, onClick: ((ProductSearchVo) -> Unit)?) {
    val is24h = item.deliverTags.any { it.contains("24h") }
    val density = LocalDensity.current
    val badgeFontSize = if (is24h) with(density) { scaledDp(33, AppScreen.designWidth).toSp() } else 0.sp
    Card(
        modifier = Modifier
            .height(scaledDp(302, AppScreen.designWidth))
            .width(scaledDp(172, AppScreen.designWidth))
            .cardShadow(scaledDp(2, AppScreen.designWidth), scaledDp(8, AppScreen.designWidth))
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null
            ) {
                onClick?.invoke(item)
            },
        shape = AppShapes.Card,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
        ) {
            if (is24h) {
                Text(text = "24h", fontSize = badgeFontSize, color = AppColors.Primary)
            }
            Text(text = item.prodName, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Screen entry point. It gates content on login, wires view model flows into local state and
 * effects, and lays out the list under an offset toolbar. It then hosts the web popup, info popup,
 * action sheet, claim dialog and alert at the end, so they draw above the list.
 */
@Composable
fun ETicketScreen(
    title: Int,
    keyword: String?,
    syncedTimestamp: Long,
    showLoading: Boolean,
    onScrollToTopHandled: (() -> Unit)?,
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    val context = LocalContext.current
    val isLogin by LoginManager.loggedInStateFlow.collectAsState()
    // remember is keyed on isLogin, so the flag is rebuilt on each login change. The dialog
    // appears whenever the user is logged out and goes away after login.
    val showLoginDialog = remember(isLogin) { mutableStateOf(!isLogin) }
    var showInfoPopup by remember { mutableStateOf(false) }
    var showAlertDialog by remember { mutableStateOf(false) }
    var alertTitle by remember { mutableStateOf("無法領取") }
    var alertMessage by remember { mutableStateOf("") }

    // Composed before the login check, so it still shows when the early return below skips
    // everything else. Dismissing leaves the screen through onBackClicked.
    LoginRequiredDialog(
        show = showLoginDialog.value,
        event = null,
        onDismiss = {
            showLoginDialog.value = false
            onBackClicked()
        },
        onConfirm = {
            showLoginDialog.value = false
            onNavigateTo(LoginDestination.path)
        }
    )

    // The rest of the screen needs a logged-in member
    if (!isLogin) {
        // Nothing below composes while logged out, including the view model and all flow
        // collection. The view model is first created once the user is logged in.
        return
    }

    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // viewModel() returns the instance already held by the current owner on later compositions.
    // The factory, and so the title, only matters the first time.
    val viewModel: ETicketViewModel = viewModel(factory = ETicketViewModelFactory(title))
    var webUrl by remember { mutableStateOf("") }
    val toastState = rememberToastState()
    val tickets = viewModel.tickets.collectAsLazyPagingItems()
    val uiState by viewModel.uiState.collectAsState()
    val recommendation by viewModel.recommendation.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // Saved and keyed on keyword, so a new keyword restores this to false instead of keeping an
    // earlier dialog open.
    var showClaimDialog by rememberSaveable(keyword) { mutableStateOf(false) }
    // Saved flag that makes the keyword claim run at most once for the saved state's lifetime.
    // Recreating the screen therefore does not request claim info again.
    var claimHandled by rememberSaveable { mutableStateOf(false) }
    // Set while a keyword claim lookup is pending. The failure effect only shows an alert when
    // this is true, and every close path clears it.
    var claimRequested by rememberSaveable { mutableStateOf(false) }
    // The state holder itself, not its value, is given to confirmClaim. The dialog reads the
    // current value on each recomposition.
    val claimApiState = remember { mutableStateOf(ClaimApiState(1, false)) }
    var showActionSheet by rememberSaveable { mutableStateOf(false) }
    var selectedTicket by rememberSaveable { mutableStateOf<ETicketVo?>(null) }
    var toastMessage by remember { mutableStateOf("") }
    val activeInfo by viewModel.eTicketDetail.collectAsStateWithLifecycle()
    val transferResult by viewModel.transferResult.collectAsStateWithLifecycle()
    val sendResult by viewModel.sendResult.collectAsStateWithLifecycle()
    val isActionLoading by viewModel.loadingSource.collectAsStateWithLifecycle()
    val actionMessage by viewModel.actionMessage.collectAsStateWithLifecycle()
    val isPageVisible by viewModel.isPageVisible.collectAsStateWithLifecycle()
    val claimInfo by viewModel.claimInfo.collectAsStateWithLifecycle()
    val claimFinished by viewModel.claimFinished.collectAsStateWithLifecycle()

    // Builds the dialog's ticket from claimInfo's string map, one key per constructor argument in
    // that order. Missing keys become empty strings. A null or failed result gives null, which
    // leaves the dialog's product name empty.
    val claimTicket = remember(claimInfo) {
        val result = claimInfo
        if (result != null && result.isSuccess) {
            val data = result.data
            ClaimTransferVo(
                data?.get("id") ?: "",
                data?.get("prodId") ?: "",
                data?.get("prodName") ?: "",
                data?.get("qty") ?: "",
                data?.get("prodPic") ?: "",
                data?.get("note") ?: "",
                data?.get("remark") ?: "",
                data?.get("stmt") ?: ""
            )
        } else {
            null
        }
    }

    // On a failed lookup during a pending claim, this closes the dialog and shows an alert with
    // the server's "message", titled from a string resource. Clearing claimInfo afterwards stops
    // the same failure from showing the alert again.
    LaunchedEffect(claimInfo) {
        val result = claimInfo ?: return@LaunchedEffect
        if (!result.isSuccess && claimRequested) {
            alertTitle = context.getString(R.string.e_ticket_title)
            alertMessage = result.data?.get("message") ?: ""
            claimRequested = false
            showClaimDialog = false
            showAlertDialog = true
            viewModel.clearClaimInfo()
        }
    }

    // Re-runs when either the keyword or the sync timestamp changes, but claimHandled stays true
    // after the first run. A later timestamp with the same keyword therefore sends no second
    // request.
    LaunchedEffect(keyword, syncedTimestamp) {
        if (!keyword.isNullOrBlank() && !claimHandled) {
            claimHandled = true
            claimRequested = true
            showClaimDialog = true
            viewModel.getClaimInfo(keyword, syncedTimestamp)
        }
    }

    // A finished claim closes the dialog, shows the view model's action message as a toast, and
    // reloads the list so the claimed ticket appears.
    LaunchedEffect(claimFinished) {
        if (claimFinished) {
            claimRequested = false
            showClaimDialog = false
            toastState.show(actionMessage)
            viewModel.refresh()
        }
    }

    val density = LocalDensity.current
    // The toolbar collapses by 48 scaled dp, the height of the search bar. The tab row above it
    // has the same height.
    val toolbarHeightPx = with(density) { scaledDp(48, AppScreen.designWidth).toPx() }
    val snapAnimationSpec = spring<Float>()
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // A drag released past half the anchor distance settles on the far anchor. With a 144px
    // distance, releasing at -80px passes the 72px mark and collapses. A fling faster than 100dp
    // per second also decides the target.
    val positionalThreshold: (Float) -> Float = { distance -> distance * 0.5f }
    val velocityThreshold: () -> Float = { with(density) { 100.dp.toPx() } }
    // The Saver restores the state with the same specs and thresholds, so the current anchor
    // survives recreation. Anchors are not saved and are set again by the effect below.
    val toolbarState = rememberSaveable(
        saver = AnchoredDraggableState.Saver(
            snapAnimationSpec = snapAnimationSpec,
            decayAnimationSpec = decayAnimationSpec,
            positionalThreshold = positionalThreshold,
            velocityThreshold = velocityThreshold
        )
    ) {
        AnchoredDraggableState(
            initialValue = ToolbarAnchor.Expanded,
            positionalThreshold = positionalThreshold,
            velocityThreshold = velocityThreshold,
            snapAnimationSpec = snapAnimationSpec,
            decayAnimationSpec = decayAnimationSpec
        )
    }

    // Expanded sits at offset 0 and Collapsed at minus the toolbar height. Keying on the pixel
    // height recomputes the anchors when density changes the value.
    LaunchedEffect(toolbarHeightPx) {
        toolbarState.updateAnchors(
            DraggableAnchors {
                ToolbarAnchor.Expanded at 0f
                ToolbarAnchor.Collapsed at -toolbarHeightPx
            }
        )
    }

    // Shared handler for transfer and send results. It always shows the message and reloads the
    // list only on success.
    val onActionResult: (String, Boolean) -> Unit = { message, success ->
        toastMessage = message
        toastState.show(toastMessage)
        if (success) {
            viewModel.refresh()
        }
    }

    // Each result is cleared right after handling, so the same value coming back from the flow
    // cannot show a second toast.
    LaunchedEffect(transferResult) {
        val result = transferResult ?: return@LaunchedEffect
        onActionResult(result.data?.get("message") ?: "", result.isSuccess)
        viewModel.clearTransferResult()
    }

    LaunchedEffect(sendResult) {
        val result = sendResult ?: return@LaunchedEffect
        onActionResult(result.data?.get("message") ?: "", result.isSuccess)
        viewModel.clearSendResult()
    }

    // External refresh request. It opens the toolbar, jumps the list to the first item, reloads,
    // then reports back through onScrollToTopHandled so the caller can reset showLoading.
    LaunchedEffect(showLoading) {
        if (showLoading) {
            toolbarState.snapTo(ToolbarAnchor.Expanded)
            listState.scrollToItem(0)
            viewModel.refresh()
            onScrollToTopHandled?.invoke()
        }
    }

    // Rebuilt only when the toolbar or list state object changes. It gets the list state, the
    // collapse distance and the toolbar state, and the root column applies it so it sees scrolling
    // from the list inside.
    val nestedScrollConnection = remember(toolbarState, listState) {
        ToolbarNestedScrollConnection(listState, toolbarHeightPx, toolbarState)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .nestedScroll(nestedScrollConnection)
            .pointerInput(Unit) {
                // Tapping anywhere outside a consumer clears focus, which closes the search
                // keyboard.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        ETicketTopBar(
            Modifier.zIndex(1f),
            stringResource(R.string.e_ticket_title),
            onBackClicked,
            null,
            { onNavigateTo(ETicketHistoryDestination.INSTANCE.path) },
            {
                // The popup opens at once and the statement loads in the background. Its content
                // comes from uiState.eTicketRules.
                showInfoPopup = true
                viewModel.loadStatement()
            }
        )
        // The list fills this Box, and the toolbar column is drawn on top of it. The list's 96
        // scaled dp top padding equals the 48-unit tab row plus the 48-unit search bar, so the
        // first card starts below both.
        Box(modifier = Modifier.fillMaxSize()) {
            ETicketList(
                selectedTab = uiState.selectedTabIndex,
                isVisible = isPageVisible,
                onViewPlacementSent = viewModel::sendViewPlacement,
                tickets = tickets,
                listState = listState,
                isHistoryTab = uiState.selectedTabIndex == 1,
                hasKeyword = uiState.keyword.isNotBlank(),
                recommendation = recommendation,
                onRefresh = viewModel::refresh,
                onScrollToTop = {
                    coroutineScope.launch {
                        listState.animateScrollToItem(0)
                        toolbarState.animateTo(ToolbarAnchor.Expanded)
                    }
                },
                onRefreshRecommendation = viewModel::refreshRecommendation,
                onItemClick = { ticket ->
                    val detailUrl = viewModel.detailUrl(ticket)
                    if (detailUrl.isNotBlank()) {
                        webUrl = detailUrl
                    } else {
                        selectedTicket = viewModel.toETicketVo(ticket)
                        viewModel.enterEticketDetail(ticket.orderId, ticket.prodId, ticket.transferId.orEmpty(), ticket.cancelDate.orEmpty(), ticket.qty, ticket.endDate, ticket.useDate.orEmpty())
                        showActionSheet = true
                    }
                },
                onForwardClick = { ticket, _ ->
                    selectedTicket = viewModel.toETicketVo(ticket)
                    onNavigateTo(viewModel.forwardRoute(ticket))
                },
                goProduct = { product -> onNavigateTo("${ProductRoute.productRoute.path}/${product.id}") },
                goRegion = { onNavigateTo(uiState.regionUrl) }
            )
            // The offset lambda is read during placement, so dragging the toolbar moves it without
            // recomposing this column. requireOffset needs the anchors, which the anchor effect
            // sets.
            Column(
                modifier = Modifier.offset {
                    IntOffset(0, toolbarState.requireOffset().roundToInt())
                }
            ) {
                TabRow(
                    tabs = uiState.eTicketTab,
                    selectedTabIndex = uiState.selectedTabIndex,
                    onClick = { index, _ ->
                        viewModel.selectTab(index)
                        coroutineScope.launch {
                            listState.scrollToItem(0)
                            toolbarState.snapTo(ToolbarAnchor.Expanded)
                        }
                    }
                )
                ETicketSearchBar(
                    keyword = uiState.keyword,
                    changeTextValue = viewModel::changeKeyword,
                    state = uiState.eTicketListSortType,
                    onClick = {
                        viewModel.search()
                        coroutineScope.launch {
                            listState.scrollToItem(0)
                            toolbarState.snapTo(ToolbarAnchor.Expanded)
                        }
                    },
                    changeSortType = viewModel::changeSortType
                )
            }
        }
    }

    // The web page is shown while webUrl is non-blank. Closing it clears the URL, which removes
    // the popup.
    if (webUrl.isNotBlank()) {
        WebViewPopupPage(webUrl, { webUrl = "" }, { onNavigateTo(it.route) }, true, null)
    }

    ExpandablePopup(
        visible = showInfoPopup,
        statement = uiState.eTicketRules,
        onClose = { showInfoPopup = false }
    )

    // Dismissing the sheet also clears selectedTicket. onShowToast only stores the message and
    // reports success to the view model; it does not show a toast itself.
    ActiveProductSheet(
        visible = showActionSheet,
        pageType = PageType.E_TICKET_LIST,
        isLoading = isActionLoading,
        eTicket = selectedTicket,
        activeInfo = activeInfo,
        message = actionMessage,
        onDismiss = {
            showActionSheet = false
            selectedTicket = null
        },
        onNavigateTo = { route -> onNavigateTo(route) },
        onShowToast = { message, success ->
            toastMessage = message
            viewModel.onActiveResult(success)
        },
        onGoCart = { onNavigateTo("cart") },
        onAction = viewModel::onActiveAction,
        content = { ToastHost(toastState) }
    )

    // Cancel and close clear the same two flags. Confirm hands the entered code and the claim
    // state holder to the view model.
    ClaimDialog(
        visible = showClaimDialog,
        apiState = claimApiState.value,
        ticket = claimTicket,
        statement = uiState.eTicketRules,
        onCloseClick = {
            claimRequested = false
            showClaimDialog = false
        },
        onConfirmClaim = { id, prodId, code ->
            viewModel.confirmClaim(id, prodId, code, claimApiState)
        },
        onDeclineClick = {
            claimRequested = false
            showClaimDialog = false
        },
        content = { ToastHost(toastState) }
    )

    // Alert for a failed claim lookup. Its title and message are filled in by the claimInfo
    // effect.
    CommonComposables.CommonDialog(
        show = showAlertDialog,
        title = alertTitle,
        message = alertMessage,
        confirmText = "關閉",
        onConfirm = { showAlertDialog = false }
    )
}

/**
 * Search row with a single-line keyword field and a sort toggle. The IME search action clears
 * focus and then runs onClick. The sort label is highlighted once any sort is chosen, and the
 * arrows show which direction is active.
 */
@Composable
fun ETicketSearchBar(
    keyword: String,
    changeTextValue: (String) -> Unit,
    state: ETicketListSortState?,
    onClick: () -> Unit,
    changeSortType: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // These are remembered so the text field gets the same style, options, source and brush
    // objects on each recomposition.
    val textStyle = remember { AppTypography.inputText.copy(fontWeight = FontWeight.Normal) }
    val keyboardOptions = remember { KeyboardOptions(imeAction = ImeAction.Search) }
    val textInteractionSource = remember { EmptyInteractionSource }
    val cursorBrush = remember { SolidColor(AppColors.Primary) }
    Row(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .height(scaledDp(48, AppScreen.designWidth))
            .fillMaxWidth()
            .searchBarShadow(),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value = keyword,
            onValueChange = { changeTextValue(it) },
            modifier = Modifier.weight(1f),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onSearch = {
                    focusManager.clearFocus()
                    onClick()
                }
            ),
            singleLine = true,
            interactionSource = textInteractionSource,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    innerTextField()
                }
            }
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = scaledDp(14, AppScreen.designWidth)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(start = scaledDp(8, AppScreen.designWidth), end = scaledDp(10, AppScreen.designWidth))
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null
                    ) {
                        // The toggle only calls changeSortType; the next sort state comes from the
                        // view model through state.
                        changeSortType()
                    },
                horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "到期日",
                    color = if (state != null) AppColors.Primary else AppColors.TextDefault,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = AppTypography.labelText
                )
                // null draws both arrows stacked in the default color, shifted 3 scaled dp up and
                // down. ASC shows only the up arrow and DESC only the down arrow, both in the
                // primary color.
                when (state) {
                    null -> {
                        // No sort chosen yet: show both arrows greyed out
                        Box {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_solid_up),
                                contentDescription = null,
                                modifier = Modifier
                                    .offset(y = scaledDp(-3, AppScreen.designWidth))
                                    .size(scaledDp(8, AppScreen.designWidth))
                                    .align(Alignment.Center),
                                tint = AppColors.TextDefault
                            )
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_solid_down),
                                contentDescription = null,
                                modifier = Modifier
                                    .offset(y = scaledDp(3, AppScreen.designWidth))
                                    .size(scaledDp(8, AppScreen.designWidth))
                                    .align(Alignment.Center),
                                tint = AppColors.TextDefault
                            )
                        }
                    }

                    ETicketListSortState.ASC -> {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_solid_up),
                            contentDescription = null,
                            modifier = Modifier.size(scaledDp(8, AppScreen.designWidth)),
                            tint = AppColors.Primary
                        )
                    }

                    ETicketListSortState.DESC -> {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_solid_down),
                            contentDescription = null,
                            modifier = Modifier.size(scaledDp(8, AppScreen.designWidth)),
                            tint = AppColors.Primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Horizontally scrolling row of pill tabs. Each tab is selected by comparing its position to
 * selectedTabIndex, and the click reports both the index and the tab.
 */
@Composable
fun TabRow(tabs: List<ETicketTabVo>, selectedTabIndex: Int, onClick: (Int, ETicketTabVo) -> Unit) {
    Row(
        modifier = Modifier
            .height(scaledDp(48, AppScreen.designWidth))
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .background(Color.White, RectangleShape)
            .padding(horizontal = scaledDp(12, AppScreen.designWidth)),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tabs.forEachIndexed { index, tab ->
            TabItem(
                item = tab,
                selected = selectedTabIndex == index,
                onClick = { onClick(index, tab) }
            )
        }
    }
}

/**
 * Pill tab with an optional NEW badge. clickable comes after the padding, so the tap area is the
 * text region inside the horizontal padding.
 */
@Composable
fun TabItem(item: ETicketTabVo, selected: Boolean, onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxHeight()) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .height(scaledDp(32, AppScreen.designWidth))
                .background(if (selected) AppColors.TabSelectedBackground else Color.White, AppShapes.Card)
                .border(
                    scaledDp(1, AppScreen.designWidth),
                    if (selected) AppColors.TabSelectedBorder else AppColors.Border,
                    AppShapes.Card
                )
                .padding(horizontal = scaledDp(12, AppScreen.designWidth))
                .clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = item.title,
                color = AppColors.TextDefault,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                style = AppTypography.labelText
            )
        }
        // The badge is a later child of the outer Box at its default top-start alignment, so it
        // overlaps the pill's left edge.
        if (item.isNew) {
            Box(
                modifier = Modifier
                    .background(AppColors.Primary, AppShapes.Card)
                    .padding(horizontal = scaledDp(8, AppScreen.designWidth))
            ) {
                Text(
                    text = "NEW",
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 13.sp
                )
            }
        }
    }
}

/**
 * Paged ticket list with pull-to-refresh, first-load placeholders, an empty state, and
 * recommendation rows added after the tickets. It also decides when to request recommendations and
 * when to report a view placement.
 */
@Composable
fun ETicketList(
    selectedTab: Int,
    isVisible: Boolean,
    onViewPlacementSent: () -> Unit,
    tickets: LazyPagingItems<ETicketItemVo>,
    listState: LazyListState,
    isHistoryTab: Boolean,
    hasKeyword: Boolean,
    recommendation: RecommendationState?,
    onRefresh: () -> Unit,
    onScrollToTop: () -> Unit,
    onRefreshRecommendation: (Boolean) -> Unit,
    onItemClick: (ETicketItemVo) -> Unit,
    onForwardClick: (ETicketItemVo, Int) -> Unit,
    goProduct: (ProductSearchVo) -> Unit,
    goRegion: () -> Unit
) {
    // Set only by a pull gesture and cleared when the refresh load leaves Loading. Tab and search
    // reloads therefore never show the pull indicator.
    var isRefreshing by remember { mutableStateOf(false) }
    val isLoading = tickets.loadState.refresh is LoadState.Loading
    // True when a pull refresh is running with no tickets and no recommendations. In that case the
    // indicator is hidden while the refresh runs.
    val isRefreshingEmpty = isRefreshing && tickets.itemCount == 0 &&
            recommendation?.products.isNullOrEmpty()
    // Empty means the refresh finished and returned zero items. While loading, the list shows
    // placeholders instead.
    val isEmpty = tickets.loadState.refresh is LoadState.NotLoading && tickets.itemCount == 0
    val endReached = (tickets.loadState.append as? LoadState.NotLoading)?.endOfPaginationReached == true
    // Recommendations are wanted only after the refresh settles and either nothing loaded or the
    // last page was reached. For example, 12 tickets with more pages pending do not trigger a
    // request.
    val showRecommendation = tickets.loadState.refresh is LoadState.NotLoading && (isEmpty || endReached)
    // derivedStateOf recomposes only when the Boolean flips, not on every scroll change of the
    // first visible index.
    val showScrollToTop by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val indicatorOffset = scaledDp(96, AppScreen.designWidth)
    val pullToRefreshState = rememberPullToRefreshState()
    // A set of recommendation positions already reported. It is saved as a list per tab, and
    // keying on selectedTab gives each tab a fresh set.
    val exposedPositions = rememberSaveable(
        selectedTab,
        saver = Saver<MutableSet<Int>, List<Int>>(
            save = { it.toList() },
            restore = { it.toMutableSet() }
        )
    ) {
        mutableSetOf()
    }

    LaunchedEffect(selectedTab, tickets.loadState.refresh) {
        if (tickets.loadState.refresh is LoadState.Loading) {
            // Clearing on each reload lets recommendations be reported again after a refresh.
            exposedPositions.clear()
        }
    }

    // Requests recommendations only when they are wanted and none are loaded. isEmpty tells the
    // view model whether the ticket list came back empty.
    LaunchedEffect(showRecommendation, recommendation) {
        if (showRecommendation && recommendation == null) {
            onRefreshRecommendation(isEmpty)
        }
    }

    // Runs again whenever visibility or the refresh state changes. It reports a view placement
    // each time the page is visible with a settled refresh.
    LaunchedEffect(isVisible, tickets.loadState.refresh) {
        if (isVisible && tickets.loadState.refresh is LoadState.NotLoading) {
            onViewPlacementSent()
        }
    }

    LaunchedEffect(recommendation, selectedTab) {
    }

    Box {
        // The indicator gets the same top padding as the list content, so it appears below the
        // toolbar instead of behind it.
        PullToRefreshBox(
            isRefreshing = isRefreshing && !isRefreshingEmpty,
            onRefresh = {
                isRefreshing = true
                onRefresh()
            },
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing && !isRefreshingEmpty,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = indicatorOffset)
                )
            }
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(top = indicatorOffset, bottom = 16.dp)
            ) {
                // Three placeholder cards are shown only during a load that has no items yet.
                // Reloading with existing items keeps showing those items.
                if (isLoading && tickets.itemCount == 0) {
                    items(count = 3) {
                        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
                            PlaceholderCard()
                        }
                    }
                }
                if (isEmpty) {
                    item {
                        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
                            EmptyState(isHistoryTab = isHistoryTab, hasKeyword = hasKeyword, onClick = goRegion)
                        }
                    }
                }
                // tickets[index] returns null for items not yet loaded, and such rows draw
                // nothing. Reading an index also lets the paging library load nearby pages.
                items(count = tickets.itemCount) { index ->
                    tickets[index]?.let { ticket ->
                        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
                            ETicketCard(
                                item = ticket,
                                onItemClick = onItemClick,
                                onForwardClick = { onForwardClick(ticket, index) }
                            )
                        }
                    }
                }
                // These rows are drawn whenever recommendation data exists, after all ticket rows.
                if (recommendation != null) {
                    addRecommendationItems(
                        recommendation = recommendation,
                        exposedPositions = exposedPositions,
                        onProductExposed = { _, _ -> },
                        goProduct = goProduct
                    )
                }
            }
        }

        // Ends the pull indicator once the refresh load succeeds or fails.
        LaunchedEffect(tickets.loadState.refresh) {
            if (tickets.loadState.refresh !is LoadState.Loading) {
                isRefreshing = false
            }
        }

        // The button appears once the first visible item is past index 0. onScrollToTop also
        // re-expands the toolbar.
        if (showScrollToTop) ScrollToTopButton(modifier =
            Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    horizontal = scaledDp(28, AppScreen.designWidth),
                    vertical = scaledDp(37, AppScreen.designWidth)
                ),
            onClick = onScrollToTop
        )
    }
}

/**
 * With a keyword, a centered no-results text is shown. Otherwise a card is shown, and it holds a
 * link to the category region only on tabs other than history.
 */
@Composable
fun EmptyState(isHistoryTab: Boolean = false, hasKeyword: Boolean = false, onClick: () -> Unit = {}) {
    if (hasKeyword) {
        Box(
            modifier = Modifier
                .padding(vertical = scaledDp(16, AppScreen.designWidth))
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.e_ticket_empty_have_keyword_title),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    } else {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .cardShadow(scaledDp(2, AppScreen.designWidth), scaledDp(8, AppScreen.designWidth)),
            shape = AppShapes.Card,
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (!isHistoryTab) {
                    Text(
                        text = stringResource(R.string.e_ticket_go_to_category_tab),
                        color = AppColors.Primary,
                        modifier = Modifier.clickable(onClick = onClick)
                    )
                }
            }
        }
    }
}

/**
 * Adds recommendation rows two products per row, then a 40dp footer spacer. Five products make
 * rows [0,1], [2,3] and [4]. The product at row 2, column 0 gets position 4.
 */
fun LazyListScope.addRecommendationItems(
    recommendation: RecommendationState,
    exposedPositions: MutableSet<Int>,
    onProductExposed: (Int, ProductSearchVo) -> Unit,
    goProduct: (ProductSearchVo) -> Unit
) {
    // Recommended products are shown two per row
    val rows = (recommendation.products ?: emptyList()).chunked(2)
    // Row keys depend only on the row index, so a row keeps its key when the product list changes
    // but the row count does not.
    items(
        count = rows.size,
        key = { index -> "recommendation_$index" },
        contentType = { "RecommendationRow" }
    ) { index ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            rows[index].forEachIndexed { column, product ->
                val position = index * 2 + column
                // Runs when a product's tile enters composition, which in a lazy list means when
                // it is scrolled into range. add returns false for positions already in the set,
                // so each position is reported at most once per set.
                LaunchedEffect(product) {
                    if (exposedPositions.add(position)) {
                        onProductExposed(position, product)
                    }
                }
                StoreItemRow(item = product, onClick = goProduct)
            }
        }
    }
    item(key = "RecommendationFooter") {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
        )
    }
}

/**
 * Maps each sales status to a fixed English label. NotAvailable and null share the same label.
 */
fun salesStatusLabel(status: SalesStatus?): String {
    return when (status) {
        SalesStatus.ForSale -> "ForSale"
        SalesStatus.SoldOut -> "SoldOut"
        SalesStatus.OrderRefill -> "OrderRefill"
        SalesStatus.NotReady -> "NotReady"
        SalesStatus.PreOrder -> "PreOrder"
        SalesStatus.NotAvailable, null -> "NotAvailable"
    }
}
