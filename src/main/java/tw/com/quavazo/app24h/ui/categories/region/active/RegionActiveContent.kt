/*
 * Builds the pieces of UI that region, product and customer screens plug into their lists, cards
 * and animated popups. Most of these pieces are factories that capture callbacks, state holders
 * and the caller's screen width, and return a composable lambda that draws only when it is
 * composed. Most sizes go through scaledDp with that screen width, so spacing grows and shrinks
 * with the screen. The lambdas read State and MutableState values while composing, so they redraw
 * when those values change, and they write the user's choices back into the same holders or hand
 * them to callbacks. Popups share a MutableTransitionState with closePopup, and most of them catch
 * stray taps with an empty, ripple-free clickable.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.PushNotice
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.ui.common.BottomShadow
import tw.com.quavazo.app24h.ui.cart.CartActionHandler
import tw.com.quavazo.app24h.ui.common.DropdownField
import tw.com.quavazo.app24h.ui.common.DropdownOption
import tw.com.quavazo.app24h.ui.common.HtmlContent
import tw.com.quavazo.app24h.ui.common.InputField
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.PrimaryButton
import tw.com.quavazo.app24h.ui.common.SnackbarHandler
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsFormState
import tw.com.quavazo.app24h.ui.customer.index.Announcement
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignSection
import tw.com.quavazo.app24h.ui.product.AddonProduct
import tw.com.quavazo.app24h.ui.product.AddonProductItem
import tw.com.quavazo.app24h.ui.product.CategoryPath
import tw.com.quavazo.app24h.ui.product.GiftSpec
import tw.com.quavazo.app24h.ui.product.GiftSpecUiState
import tw.com.quavazo.app24h.ui.product.MoreButton
import tw.com.quavazo.app24h.ui.product.PopupBottomButton
import tw.com.quavazo.app24h.ui.product.PopupTopBar
import tw.com.quavazo.app24h.ui.webview.WebViewNavigator
import tw.com.quavazo.app24h.ui.webview.WebViewState
import tw.com.quavazo.app24h.util.applyIf
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.trackedClickable

/** Opens a product of the region list after starting the click handling in the background. */
internal fun regionProductClickHandler(
    scope: CoroutineScope,
    onProductClick: (String, Boolean, String, String, String) -> Unit,
    regionId: String,
    viewModel: RegionActiveViewModel,
    screenWidth: Int,
    snackbarHandler: SnackbarHandler,
    context: Context
): (String, Boolean, String) -> Unit = { productId, selected, _ ->
    scope.launch { viewModel.onProductClicked(screenWidth, snackbarHandler, context) }
    onProductClick(productId, selected, regionId, "ALL".lowercase(Locale.ROOT), "")
}

/**
 * Returns a grid cell for a coupon region. It casts the region to CouponRegionItem and its data to
 * CouponVo, so passing any other region or data type throws ClassCastException while the cell
 * composes. The banner's test tag is built from the region's code and id, so code "A" with id "7"
 * gives "region_A_7".
 */
internal fun regionCouponGridItem(
    region: RegionItem,
    scope: CoroutineScope,
    viewModel: RegionActiveViewModel,
    screenWidth: Int,
    context: Context,
    onCouponClick: (String) -> Unit,
    regionId: String
): @Composable LazyGridItemScope.() -> Unit = {
    val couponRegion = region as CouponRegionItem
    val coupon = couponRegion.data as CouponVo
    RegionCouponBanner(
        coupon.imageUrl,
        String.format("region_%s_%s", couponRegion.code, couponRegion.id),
        { scope.launch { viewModel.receiveCoupon(screenWidth, context) } },
        {
            // launch only starts the coupon request. onCouponClick runs at once, without waiting
            // for receiveCoupon to finish or checking whether it succeeded.
            scope.launch { viewModel.receiveCoupon(screenWidth, context) }
            onCouponClick(regionId)
        }
    )
}

/**
 * Returns the body of the contact form card. Each field is bound to a MutableState held by the
 * ContactUsFormState, so typing writes straight into the form, and the form's validators report
 * each result through onFieldValidated.
 */
internal fun contactUsFormCardContent(
    form: ContactUsFormState,
    onFieldValidated: (String, String, Boolean) -> Unit,
    categories: List<DropdownOption>,
    onAddAttachment: () -> Unit,
    onSubmitted: () -> Unit,
    submitState: State<Boolean>,
    screenWidth: Int
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(scaledDp(24, screenWidth)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidth))
    ) {
        // The name field has no onFocusChange or errorMessage, so it is checked only by whatever
        // form.submit does.
        InputField(
            value = form.name.value,
            onValueChange = { form.name.value = it },
            title = stringResource(R.string.contact_us_name_title),
            placeholder = stringResource(R.string.contact_us_name_hint)
        )
        // Email is validated when focus changes, not on every keystroke. form.emailError drives
        // the message shown under the field.
        InputField(
            value = form.email.value,
            onValueChange = { form.email.value = it },
            title = stringResource(R.string.contact_us_email_title),
            placeholder = stringResource(R.string.contact_us_email_hint),
            onFocusChange = { form.validateEmail(onFieldValidated) },
            errorMessage = form.emailError.value
        )
        // Phone follows the same pattern as email: validatePhone runs on focus change, and
        // phoneError supplies the message.
        InputField(
            value = form.phone.value,
            onValueChange = { form.phone.value = it },
            title = stringResource(R.string.contact_us_phone_title),
            placeholder = stringResource(R.string.contact_us_phone_hint),
            keyboardType = 3,
            onFocusChange = { form.validatePhone(onFieldValidated) },
            errorMessage = form.phoneError.value
        )
        // Picking an option goes through form.selectCategory rather than a direct assignment, so
        // selecting and validating happen in one step. The field shows the label of the currently
        // chosen option.
        DropdownField(
            stringResource(R.string.contact_us_problem_category_title),
            stringResource(R.string.contact_us_select_problem_category),
            categories,
            form.category.value.label,
            { option -> form.selectCategory(option, onFieldValidated) },
            form.categoryError.value
        )
        // Multi-line description capped at 500 characters and 100 scaled units tall. It is
        // validated on focus change and shows descriptionError.
        InputField(
            value = form.description.value,
            onValueChange = { form.description.value = it },
            height = scaledDp(100, screenWidth),
            title = stringResource(R.string.contact_us_problem_description_title),
            placeholder = stringResource(R.string.contact_us_problem_description_hint),
            singleLine = false,
            maxLength = 500,
            onFocusChange = { form.validateDescription(onFieldValidated) },
            errorMessage = form.descriptionError.value
        )
        // The call receives the current attachment list, a setter that replaces form.attachments,
        // and a lambda that ignores its argument and calls onAddAttachment.
        P7_2.a(form.attachments.value, { form.attachments.value = it }, { _ -> onAddAttachment() })
        // The extra 12 scaled units of top padding add to the column's 12-unit spacing, so the
        // button sits 24 units below the attachments.
        Box(Modifier.padding(top = scaledDp(12, screenWidth))) {
            // submitState is read only at tap time, and its current value is passed to form.submit
            // together with the validation and completion callbacks.
            PrimaryButton(
                text = stringResource(R.string.contact_us_complete_send),
                textStyle = AppTextStyles.title,
                height = scaledDp(40, screenWidth),
                onClick = { form.submit(onFieldValidated, submitState.value, onSubmitted) }
            )
        }
    }
}

/**
 * Returns the announcement popup. The page column shows the title and HTML body of the current
 * announcement. When pendingUrl holds a value, a second call is stacked over it with that URL and
 * two outcome callbacks.
 */
internal fun announcementPopupContent(
    transitionState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    onClose: () -> Unit,
    screenWidth: Int,
    webViewState: WebViewState,
    navigator: WebViewNavigator,
    announcement: State<Announcement?>,
    pendingUrl: MutableState<String?>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // The empty clickable with no indication consumes taps on the white page, so they never
        // reach what lies behind the popup.
        Column(
            Modifier.fillMaxSize()
                .background(Color.White)
                // swallows taps so they don't reach the screen behind the popup
                .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) {}
        ) {
            // The top bar gets a callback that runs closePopup on the shared transition state,
            // plus the caller's onClose.
            PopupTopBar(
                stringResource(R.string.announcement_page_title),
                { closePopup(transitionState) },
                onClose
            )
            // A one-unit line separates the fixed top bar from the scrolling body.
            HorizontalDivider(Modifier.fillMaxWidth(), scaledDp(1, screenWidth), AppColors.Line)
            // weight(1f) gives the body all the height left below the bar, and verticalScroll lets
            // long announcements scroll inside that space.
            Column(
                Modifier.weight(1f)
                    .padding(horizontal = scaledDp(16, screenWidth))
                    .verticalScroll(rememberScrollState())
            ) {
                // A null announcement shows an empty title instead of failing.
                Text(
                    announcement.value?.title ?: "",
                    Modifier.padding(
                        horizontal = scaledDp(6, screenWidth),
                        vertical = scaledDp(16, screenWidth)
                    ),
                    style = AppTextStyles.title.copy(fontWeight = FontWeight.Bold, lineHeight = 24.sp)
                )
                // Keying on the announcement id throws away the state remembered inside this block
                // whenever a different announcement is shown. A null id is a key of its own.
                key(announcement.value?.id) {
                    // Null content becomes an empty string, which the blank check below then
                    // skips.
                    val content = announcement.value?.content ?: ""
                    // Blank or whitespace-only content shows no HTML view at all.
                    if (content.isNotBlank()) {
                        // The HTML view shares the webViewState and navigator passed in by the
                        // caller, so the caller can drive its navigation.
                        HtmlContent(content, webViewState, navigator)
                    }
                }
            }
        }
        // Reading pendingUrl here makes the popup recompose whenever a URL is set or cleared.
        val url = pendingUrl.value
        // The call below is composed only while a URL is pending. Setting pendingUrl back to null
        // removes it on the next recomposition.
        if (url != null) {
            // The call receives the pending URL and two callbacks. The first opens the URL outside
            // the app and clears it; the second clears it and closes the popup.
            com.google.android.gms.internal.mlkit_vision_object_detection_bundled.W_2.b(
                url,
                {
                    // The captured url is used here, so the link still opens after pendingUrl has
                    // been cleared.
                    navigator.openExternally(url)
                    // Clearing the URL after opening it keeps the same link from being offered
                    // again.
                    pendingUrl.value = null
                },
                {
                    // The URL is cleared before the popup closes, so the stacked call is gone once
                    // the popup animates out.
                    pendingUrl.value = null
                    // Unlike the first callback, this one also closes the announcement popup.
                    closePopup(transitionState)
                }
            )
        }
    }
}

/**
 * Returns the content of a push notice card: an icon, a title, and a content line with a "go"
 * pill, plus a close icon pinned to the top-right corner. Both taps go through trackedClickable,
 * each with its own TrackingEvent.
 */
internal fun noticeCardContent(
    closeEvent: TrackingEvent,
    onClose: () -> Unit,
    icon: @Composable () -> Unit,
    notice: PushNotice,
    goEvent: TrackingEvent,
    onGoClick: (PushNotice) -> Unit,
    screenWidth: Int
): @Composable ColumnScope.() -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // The row has no end padding. Room for the close icon is reserved further in, on the
        // content row.
        Row(
            modifier = Modifier.padding(
                start = scaledDp(12, screenWidth),
                top = scaledDp(12, screenWidth),
                bottom = scaledDp(12, screenWidth)
            ),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidth)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The caller supplies the icon composable, so each kind of notice can use its own
            // leading image.
            icon()
            // Title and content are stacked with a gap of 2 scaled units.
            Column(verticalArrangement = Arrangement.spacedBy(scaledDp(2, screenWidth))) {
                // The title has no maxLines, so a long title wraps onto more lines.
                Text(
                    notice.title,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    style = AppTextStyles.body
                )
                // The 28 scaled units of end padding keep the go pill clear of the close icon.
                // That icon takes 8 units of padding plus 16 of size, which is 24 units from the
                // right edge, so the pill stays 4 units further in.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = scaledDp(28, screenWidth)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SpaceBetween pushes this text to the start and the go pill to the end of the
                    // row.
                    Text(
                        notice.content,
                        color = AppColors.TextTertiary,
                        lineHeight = 18.sp,
                        style = AppTextStyles.small
                    )
                    // trackedClickable comes before clip, background and padding, so the whole
                    // padded pill responds to taps. The tap hands the notice itself to onGoClick.
                    Text(
                        stringResource(R.string.customer_btn_go),
                        Modifier.trackedClickable(event = goEvent, onClick = { onGoClick(notice) })
                            .clip(CircleShape)
                            .background(AppColors.LightGray)
                            .padding(
                                horizontal = scaledDp(12, screenWidth),
                                vertical = scaledDp(3, screenWidth)
                            ),
                        color = AppColors.ButtonText,
                        lineHeight = 18.sp,
                        style = AppTextStyles.small
                    )
                }
            }
        }
        // Padding is applied after the clickable and before size, so the tap area is 24 by 24
        // scaled units while the glyph draws at 16.
        Icon(
            painterResource(R.drawable.ic_close),
            "",
            Modifier.trackedClickable(event = closeEvent, onClick = { onClose() })
                .align(Alignment.TopEnd)
                .padding(top = scaledDp(8, screenWidth), end = scaledDp(8, screenWidth))
                .size(scaledDp(16, screenWidth)),
            tint = AppColors.TextSecondary
        )
    }
}

/**
 * Returns the body of an event section card. The header row is drawn only when title is not null,
 * and the caller's content always follows in a Box, even with no header.
 */
internal fun eventSectionCardContent(
    title: String?,
    screenWidth: Int,
    titleTestTag: String,
    onMoreClick: (() -> Unit)?,
    moreClickEvent: TrackingEvent,
    moreTestTag: String,
    content: @Composable () -> Unit
): @Composable ColumnScope.() -> Unit = {
    if (title != null) {
        // The header is drawn only when a title exists, so a null title leaves just the content.
        Row(
            modifier = Modifier.padding(
                horizontal = scaledDp(16, screenWidth),
                vertical = scaledDp(12, screenWidth)
            ).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets the title shrink and ellipsize on one line, so the
            // More control keeps its space. Short titles keep their natural width.
            Text(
                title,
                Modifier.weight(1f, fill = false)
                    .applyIf(titleTestTag.isNotBlank(), { testTag(titleTestTag) }, null),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.title.copy(
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp
                )
            )
            // A null onMoreClick hides the More control, leaving the title alone in the row.
            if (onMoreClick != null) {
                // The whole More row, text and arrow, is one tracked tap target that fires
                // moreClickEvent.
                Row(
                    modifier = Modifier.trackedClickable(event = moreClickEvent, onClick = { onMoreClick() })
                        .applyIf(moreTestTag.isNotBlank(), { testTag(moreTestTag) }, null),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidth)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The More label uses the label style in the secondary text color.
                    Text(
                        stringResource(R.string.customer_btn_more),
                        style = AppTextStyles.label.copy(color = AppColors.TextSecondary, lineHeight = 21.sp)
                    )
                    // Padding is applied after size, so the 4 units of start padding come out of
                    // the 12-unit box and the arrow draws 8 units wide.
                    Icon(
                        painterResource(R.drawable.ic_arrow_solid),
                        null,
                        Modifier.size(scaledDp(12, screenWidth)).padding(start = scaledDp(4, screenWidth)),
                        tint = AppColors.TextSecondary
                    )
                }
            }
        }
    }
    Box {
        // The content slot is composed in every case, whether or not there is a header.
        content()
    }
}

/**
 * Returns a lazy-list item that shows the road sign section, with category taps and the "more"
 * action wired to the caller's callbacks.
 */
internal fun roadSignListItem(
    title: String,
    categories: List<RoadSignCategory>,
    onShowAllChange: (Boolean) -> Unit,
    onMoreClick: () -> Unit,
    selectedCategory: State<RoadSignCategory?>,
    onCategoryClick: (RoadSignCategory) -> Unit,
    screenWidth: Int
): @Composable LazyItemScope.() -> Unit = {
    RoadSignSection(
        Modifier.padding(horizontal = scaledDp(12, screenWidth)),
        title,
        categories,
        {
            // showAll is set to true before onMoreClick runs, so the expanded state is already in
            // place when the more action handles it.
            onShowAllChange(true)
            // onMoreClick runs second, after the show-all flag has been raised.
            onMoreClick()
        },
        { category: RoadSignCategory ->
            if (category != selectedCategory.value) onCategoryClick(category)
        }
    )
}

/**
 * Returns the road sign category popup: a full-screen scrim that dismisses on tap, holding a white
 * panel that slides in and out, with a title, a three-column category grid and a collapse button.
 */
internal fun roadSignCategoryPopupContent(
    context: Context,
    onDismiss: () -> Unit,
    screenWidth: Int,
    categoryName: String,
    categories: List<RoadSignCategory>,
    selectedCategory: State<RoadSignCategory?>,
    onCategoryClick: (RoadSignCategory) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize()
            .trackedClickable(context = context, onClick = { onDismiss() })
            .background(AppColors.Scrim),
        contentAlignment = Alignment.TopCenter
    ) {
        // animateEnterExit uses the AnimatedVisibilityScope receiver, so only the panel slides in
        // and out while the scrim follows the outer visibility.
        Column(
            Modifier.animateEnterExit(enter = slideInVertically(), exit = slideOutVertically())
                .background(Color.White)
        ) {
            // The title and its test tag both embed categoryName, so a category named X gets the
            // tag "roadSignTitle_X".
            MaterialText(
                "探索 $categoryName 類別",
                Modifier.padding(
                    horizontal = scaledDp(16, screenWidth),
                    vertical = scaledDp(12, screenWidth)
                ).testTag("roadSignTitle_$categoryName"),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                style = AppTextStyles.title
            )
            // The grid may grow to at most 336 scaled units. Taller category lists scroll inside
            // that cap.
            Box(Modifier.heightIn(max = scaledDp(336, screenWidth))) {
                // The empty clickable on the grid consumes taps, so tapping between items doesn't
                // reach the scrim's dismiss handler.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    // keeps taps on the grid from dismissing the popup
                    modifier = Modifier.clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null
                    ) {},
                    contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 12.dp),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidth)),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidth))
                ) {
                    // An item is marked selected when it equals the current selectedCategory
                    // value. A null selection marks no item.
                    items(categories) { category ->
                        RoadSignCategoryItem(category, category == selectedCategory.value, onCategoryClick)
                    }
                }
                // BottomShadow comes after the grid in the same Box, so it draws on top of the
                // grid's lower edge.
                BottomShadow()
            }
            // The full-width collapse button dismisses the popup just as a tap on the scrim does,
            // without a ripple.
            TextButton(
                onClick = { onDismiss() },
                modifier = Modifier.fillMaxWidth()
                    .height(scaledDp(48, screenWidth))
                    .align(Alignment.CenterHorizontally),
                interactionSource = remember { NoRippleInteractionSource }
            ) {
                // The button's label comes from RoadSignCollapseLabel, sized with the same screen
                // width.
                RoadSignCollapseLabel(screenWidth)
            }
        }
    }
}

/**
 * Returns the add-on products card: a header showing the live selected count, then one
 * AddonProductItem per product. Each item's callbacks carry the item's list index.
 */
internal fun addonProductsCardContent(
    selectedCount: MutableIntState,
    addonProducts: List<AddonProduct>,
    onProductClick: (Int) -> Unit,
    onCheckedChange: (AddonProduct, Int) -> Unit,
    onSpecClick: (Int) -> Unit,
    onQuantityClick: (AddonProduct, Int) -> Unit,
    screenWidth: Int
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.padding(horizontal = scaledDp(16, screenWidth))
            .padding(bottom = scaledDp(16, screenWidth))
    ) {
        // The header row has a fixed height of 48 scaled units, with the title at the start and
        // the count at the end.
        Row(
            modifier = Modifier.fillMaxWidth().height(scaledDp(48, screenWidth)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title carries a fixed test tag, so UI tests can find it.
            MaterialText(
                stringResource(R.string.product_additional_title),
                Modifier.padding(vertical = scaledDp(12, screenWidth)).testTag("product_addon_title"),
                color = AppColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = AppTextStyles.header
            )
            // Reading selectedCount.intValue while composing makes the header redraw whenever the
            // count changes.
            MaterialText(
                buildAnnotatedString {
                    // Fixed text that comes before the count.
                    append("選擇加購 ")
                    // Only the number is wrapped in the highlight color. The text around it keeps
                    // the secondary color.
                    withStyle(SpanStyle(color = AppColors.Highlight)) {
                        append(selectedCount.intValue.toString())
                    }
                    // Fixed text that follows the count.
                    append(" 件商品")
                },
                Modifier.testTag("product_addon_count"),
                color = AppColors.TextSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                style = AppTextStyles.caption
            )
        }
        // A plain Column composes every product at once, with no lazy loading, 24 scaled units
        // apart.
        Column(verticalArrangement = Arrangement.spacedBy(scaledDp(24, screenWidth))) {
            // Each callback captures its item's index, and the test tag uses it too, so the third
            // product is tagged "product_addon_item_2".
            addonProducts.forEachIndexed { index, product ->
                AddonProductItem(
                    product,
                    { onProductClick(index) },
                    { onCheckedChange(product, index) },
                    { onSpecClick(index) },
                    { onQuantityClick(product, index) },
                    String.format("product_addon_item_%d", index)
                )
            }
        }
    }
}

/**
 * Returns the product category card. Each CategoryPath is drawn as one line of up to four
 * clickable levels joined by separator icons. With more than three paths, only the first three
 * show until expanded is set, and a MoreButton toggles it.
 */
internal fun productCategoryCardContent(
    categories: List<CategoryPath>,
    expanded: MutableState<Boolean>,
    onFirstLevelClick: (String) -> Unit,
    onSecondLevelClick: (String) -> Unit,
    onThirdLevelClick: (String) -> Unit,
    onFourthLevelClick: (String) -> Unit,
    screenWidth: Int
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.padding(horizontal = scaledDp(16, screenWidth))
            .padding(bottom = if (categories.size > 3) 0.dp else scaledDp(16, screenWidth))
    ) {
        // The header row has a fixed height of 48 scaled units and holds only the title.
        Row(
            modifier = Modifier.fillMaxWidth().height(scaledDp(48, screenWidth)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The card's title carries a fixed test tag for UI tests.
            MaterialText(
                stringResource(R.string.product_category),
                Modifier.padding(vertical = scaledDp(12, screenWidth)).testTag("product_category_title"),
                color = AppColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = AppTextStyles.header
            )
        }
        // The list of category paths is padded by 4 scaled units above and below.
        Column(Modifier.padding(vertical = scaledDp(4, screenWidth))) {
            // Example: with five paths and expanded false, indices 0 to 2 are drawn and 3 and 4
            // are skipped. Once expanded, all five are drawn. Three or fewer paths always show in
            // full.
            categories.forEachIndexed { index, category ->
                // only the first three paths are shown while collapsed
                if (!(categories.size > 3 && index >= 3 && !expanded.value)) {
                    // The annotated string holds one link per level. Each link's tag is that
                    // level's id, not its name.
                    val text = buildAnnotatedString {
                        // The first level is always appended, even when its name is blank.
                        withLink(
                            LinkAnnotation.Clickable(
                                category.firstId,
                                linkInteractionListener = LinkInteractionListener {
                                    // The listener casts the annotation back to Clickable and
                                    // hands its tag, the level's id, to the level callback.
                                    onFirstLevelClick((it as LinkAnnotation.Clickable).tag)
                                }
                            )
                        ) {
                            append(category.firstName)
                        }
                        // Each deeper level is checked on its own. A blank second name with a
                        // non-blank third name still shows the third level, after a single
                        // separator.
                        if (category.secondName.isNotBlank()) {
                            // The "icon" id must match the key in the inlineContent map below.
                            // Otherwise the placeholder has nothing to draw.
                            appendInlineContent("icon")
                            withLink(
                                LinkAnnotation.Clickable(
                                    category.secondId,
                                    linkInteractionListener = LinkInteractionListener {
                                        onSecondLevelClick((it as LinkAnnotation.Clickable).tag)
                                    }
                                )
                            ) {
                                append(category.secondName)
                            }
                        }
                        // The third level gets the same pattern: a separator, then a link tagged
                        // with thirdId.
                        if (category.thirdName.isNotBlank()) {
                            appendInlineContent("icon")
                            withLink(
                                LinkAnnotation.Clickable(
                                    category.thirdId,
                                    linkInteractionListener = LinkInteractionListener {
                                        onThirdLevelClick((it as LinkAnnotation.Clickable).tag)
                                    }
                                )
                            ) {
                                append(category.thirdName)
                            }
                        }
                        // The fourth level is the deepest. It is appended only when its name is
                        // not blank.
                        if (category.fourthName.isNotBlank()) {
                            appendInlineContent("icon")
                            withLink(
                                LinkAnnotation.Clickable(
                                    category.fourthId,
                                    linkInteractionListener = LinkInteractionListener {
                                        onFourthLevelClick((it as LinkAnnotation.Clickable).tag)
                                    }
                                )
                            ) {
                                append(category.fourthName)
                            }
                        }
                    }
                    // Each separator takes a 24 by 16 sp slot, centered on the text line, and
                    // CategorySeparatorIcon draws into it.
                    val separator = InlineTextContent(
                        Placeholder(24.sp, 16.sp, PlaceholderVerticalAlign.Center)
                    ) {
                        CategorySeparatorIcon(screenWidth)
                    }
                    // BasicText is given the inline content map, so every "icon" placeholder in
                    // the string draws the separator.
                    BasicText(
                        text,
                        Modifier.testTag("product_category_text"),
                        style = AppTextStyles.body.copy(
                            color = AppColors.TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 29.sp
                        ),
                        inlineContent = mapOf("icon" to separator)
                    )
                    // No divider follows the last path. While collapsed with three or more paths,
                    // index 2 gets none either, because it is the last visible line. Example: four
                    // paths collapsed put dividers after 0 and 1 only, and expanded put them after
                    // 0, 1 and 2.
                    if (index != categories.lastIndex &&
                        (categories.size >= 3 && index != 2 || expanded.value || categories.size < 3)
                    ) {
                        // The divider is 1 scaled unit thick, with 8 units of space above and
                        // below.
                        HorizontalDivider(
                            Modifier.padding(vertical = scaledDp(8, screenWidth)),
                            scaledDp(1, screenWidth),
                            AppColors.Line
                        )
                    }
                }
            }
        }
    }
    if (categories.size > 3) {
        // The toggle exists only when there are more than three paths, matching the rule that
        // hides paths past the third.
        MoreButton(expanded.value, "product_category_more_btn") { expanded.value = !expanded.value }
    }
}

/**
 * Returns the gift spec popup: the gift image and name, a scrolling FlowRow of spec chips, and a
 * confirm button. The chosen index lives in local state until confirm passes it to the cart
 * handler and the caller's state holders.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun giftSpecPopupContent(
    giftState: State<GiftSpecUiState>,
    transitionState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    screenWidth: Int,
    cartActionHandler: CartActionHandler,
    context: Context,
    selectedGiftIndex: MutableState<Int>,
    popupVisible: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val quantity = remember { mutableIntStateOf(1) }
    val showSpecError = remember { mutableStateOf(false) }
    val specs = giftState.value.specs
    val selectedIndex = remember(giftState.value) { mutableIntStateOf(specs.indexOfFirst { it.selected }) }
    Box(
        Modifier.background(Color.White)
            .clickable(interactionSource = NoRippleInteractionSource, indication = null) {}
    ) {
        // The white Box behind this column has the empty clickable, so taps inside the popup don't
        // fall through.
        Column {
            // Both top bar callbacks close the popup the same way, through closePopup.
            PopupTopBar("贈品規格", { closePopup(transitionState) }, { closePopup(transitionState) })
            // A 1-unit line separates the top bar from the gift summary below it.
            Divider(Modifier.fillMaxWidth(), AppColors.Line, scaledDp(1, screenWidth))
            // The gift summary row has no bottom padding. The spec section below adds its own top
            // padding.
            Row(
                modifier = Modifier.padding(
                    scaledDp(16, screenWidth),
                    scaledDp(16, screenWidth),
                    scaledDp(16, screenWidth),
                    scaledDp(0, screenWidth)
                ).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidth)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected index is remembered with giftState.value as its key, so a new gift
                // state resets it to the first spec flagged as selected, or to -1 when no spec is
                // flagged.
                val imageUrl = if (selectedIndex.intValue >= 0) {
                    // While a spec is chosen, the image follows that spec. Example: after tapping
                    // chip 2, specs[2].imageUrl is shown.
                    specs[selectedIndex.intValue].imageUrl
                } else {
                    // With no spec chosen (index -1), the gift's own image is shown.
                    giftState.value.imageUrl
                }
                // The image is clipped and bordered with the same small shape, so the border
                // follows the rounded corners.
                NetworkImage(
                    modifier = Modifier.padding(end = scaledDp(12, screenWidth))
                        .clip(AppShapes.small)
                        .size(scaledDp(80, screenWidth))
                        .border(scaledDp(1, screenWidth), AppColors.LightGray, AppShapes.small)
                        .testTag("popup_cart_gift_spec_choose_image"),
                    url = imageUrl,
                    backgroundColor = Color.White,
                    crop = true
                )
                // The name may take up to two lines before it ends with an ellipsis.
                MaterialText(
                    giftState.value.name,
                    Modifier.testTag("popup_cart_gift_spec_choose_title"),
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTextStyles.header
                )
            }
            // weight(1f) gives the spec section the height left over, so the confirm button below
            // stays on screen.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = scaledDp(16, screenWidth)),
                verticalArrangement = Arrangement.spacedBy(scaledDp(16, screenWidth))
            ) {
                // The label row holds the spec label and, when needed, the error message.
                Row(
                    modifier = Modifier.padding(top = scaledDp(16, screenWidth)),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidth)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label sits at the start of the row, with the error message beside it
                    // when shown.
                    MaterialText(
                        stringResource(R.string.product_selected_gift_spec),
                        Modifier.testTag("popup_cart_gift_spec_choose_label"),
                        color = AppColors.TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = AppTextStyles.caption
                    )
                    // The warning appears only after confirm was pressed with no spec chosen, and
                    // it stays until a chip is tapped.
                    if (showSpecError.value) {
                        MaterialText(
                            stringResource(R.string.cart_warning_choose_spec),
                            Modifier.testTag("popup_cart_gift_spec_choose_error"),
                            color = AppColors.Error,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = AppTextStyles.caption
                        )
                    }
                }
                // The FlowRow wraps chips onto new lines and scrolls vertically within its
                // weighted height when there are many specs.
                FlowRow(
                    modifier = Modifier.weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = scaledDp(16, screenWidth)),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidth)),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidth))
                ) {
                    // These chips set only the local selected index. The caller's holders change
                    // only on confirm.
                    specs.forEachIndexed { index, spec ->
                        GiftSpecChip(spec, selectedIndex.intValue == index, screenWidth) {
                            // Choosing a chip records its index as the local selection.
                            selectedIndex.intValue = index
                            // Quantity goes back to 1 whenever the spec changes.
                            quantity.intValue = 1
                            showSpecError.value = false
                        }
                    }
                }
            }
            // The confirm button either shows the error or commits the choice.
            PopupBottomButton(stringResource(R.string.btn_confirm)) {
                // A negative index means no spec is chosen. The popup stays open and the error
                // text is shown instead.
                if (selectedIndex.intValue < 0) {
                    showSpecError.value = true
                } else {
                    // The handler gets the chosen index and quantity first, before the caller's
                    // state is updated and the popup closes.
                    cartActionHandler.confirmGiftSpec(context, selectedIndex.intValue, quantity.intValue)
                    // The caller's selectedGiftIndex gets the confirmed index.
                    selectedGiftIndex.value = selectedIndex.intValue
                    // popupVisible is cleared before the closing animation starts.
                    popupVisible.value = false
                    // The exit animation runs through the shared transition state.
                    closePopup(transitionState)
                }
            }
        }
    }
}

/**
 * Returns the chips for a FlowRow of gift specs. Tapping an in-stock chip updates the shared
 * index, quantity and error holders and reports the index. Tapping a sold-out chip only shows the
 * handler's sold-out message.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun giftSpecFlowRowContent(
    specs: List<GiftSpec>,
    selectedIndex: MutableIntState,
    onSpecSelected: (Int) -> Unit,
    cartActionHandler: CartActionHandler,
    quantity: MutableIntState,
    showSpecError: MutableState<Boolean>,
    screenWidth: Int
): @Composable FlowRowScope.() -> Unit = {
    specs.forEachIndexed { index, spec ->
        val borderColor = if (spec.selected) AppColors.SelectedBorder else AppColors.Line
        // sold-out specs get a gray background unless selected
        val backgroundColor = if (spec.stock > 0) {
            // The highlight follows each spec's own selected flag, not selectedIndex. A tap
            // changes the look only when specs arrive with the flag moved.
            if (!spec.selected) Color.White else AppColors.SelectedBackground
        } else if (!spec.selected) {
            // Stock of zero or less counts as sold out. An unselected sold-out chip is gray.
            AppColors.LightGray
        } else {
            // A selected chip gets the selected background even when sold out.
            AppColors.SelectedBackground
        }
        // widthIn comes first, so the 52-unit minimum covers the border and padding as well as the
        // text.
        Box(
            Modifier.widthIn(min = scaledDp(52, screenWidth))
                .border(scaledDp(1, screenWidth), borderColor, AppShapes.small)
                .background(backgroundColor, AppShapes.small)
                .padding(horizontal = scaledDp(12, screenWidth), vertical = scaledDp(8, screenWidth))
                .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) {
                    // The update order is index, then quantity reset to 1, then error cleared, and
                    // only then is onSpecSelected called.
                    if (spec.stock > 0) {
                        selectedIndex.intValue = index
                        quantity.intValue = 1
                        showSpecError.value = false
                        onSpecSelected(index)
                    } else {
                        // A sold-out tap changes no state. It only asks the handler to show the
                        // sold-out message.
                        cartActionHandler.showSoldOut()
                    }
                }
        ) {
            // The test tag embeds the chip's index, so the first chip is "popup_cart_spec_item_0".
            // Sold-out names use the secondary text color.
            MaterialText(
                spec.name,
                Modifier.align(Alignment.Center).testTag(String.format("popup_cart_spec_item_%d", index)),
                color = if (spec.stock > 0) AppColors.TextPrimary else AppColors.TextSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                style = AppTextStyles.body
            )
        }
    }
}

/**
 * Returns the activity event popup: a top bar, a divider and a lazy list of events. The scroll
 * state belongs to the caller, and back presses are intercepted to close the popup.
 */
internal fun activityEventPopupContent(
    scope: CoroutineScope,
    transitionState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    onClose: () -> Unit,
    screenWidth: Int,
    listState: LazyListState,
    onEventClick: (ActivityEvent) -> Unit,
    events: MutableState<List<ActivityEvent>>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        Modifier.background(Color.White)
            .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) {}
    ) {
        // The top bar gets a callback that runs closePopup, plus the caller's onClose.
        PopupTopBar(
            stringResource(R.string.product_activity_event),
            { closePopup(transitionState) },
            { onClose() }
        )
        // zIndex(1f) draws the divider above the list column that follows it.
        Divider(Modifier.fillMaxWidth().zIndex(1f), AppColors.Line, scaledDp(1, screenWidth))
        // weight(1f) gives the list all the height left below the top bar.
        Column(Modifier.weight(1f)) {
            // listState comes from the caller, so the scroll position is owned outside this popup.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(scaledDp(16, screenWidth))
            ) {
                // Reading events.value here makes the list recompose whenever the events list is
                // replaced.
                items(events.value) { event ->
                    ActivityEventItem(event, screenWidth, onEventClick)
                }
            }
        }
    }
    BackHandler {
        // While this content is composed, the back press runs closePopup through the scope instead
        // of the default back action.
        scope.launch { closePopup(transitionState) }
    }
}

/**
 * Returns the category grid popup: a full-screen scrim that dismisses on tap, over a four-column
 * white grid that slides in and fades out. Each cell is marked selected by equality with
 * selectedCategory.
 */
internal fun categoryGridPopupContent(
    categories: List<CategoryItem>,
    context: Context,
    onDismiss: () -> Unit,
    selectedCategory: State<CategoryItem?>,
    onCategoryClick: (CategoryItem, String) -> Unit,
    keyword: String,
    screenWidth: Int
): @Composable AnimatedVisibilityScope.() -> Unit = {
    key(categories.hashCode()) {
        // Keying on categories.hashCode() rebuilds this whole subtree, grid state included,
        // whenever the list's contents hash differently.
        Box(
            Modifier.fillMaxSize()
                .background(AppColors.Scrim)
                .trackedClickable(context = context, onClick = { onDismiss() })
        ) {
            // Only this inner box animates, sliding in on enter and fading out on exit, while the
            // scrim follows the outer visibility.
            Box(Modifier.animateEnterExit(enter = slideInVertically(), exit = fadeOut())) {
                // Unlike the road sign popup, this grid has no empty clickable of its own.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.background(Color.White)
                        .padding(horizontal = scaledDp(12, screenWidth))
                ) {
                    // Each cell gets the search keyword and the shared click callback, and is
                    // marked selected when it equals selectedCategory.value.
                    items(categories) { category ->
                        CategoryGridItem(
                            category,
                            screenWidth,
                            context,
                            category == selectedCategory.value,
                            keyword,
                            onCategoryClick
                        )
                    }
                }
            }
        }
    }
}
