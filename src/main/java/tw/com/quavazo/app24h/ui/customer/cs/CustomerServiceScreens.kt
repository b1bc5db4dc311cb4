/*
 * Two screens share one CustomerServiceViewModel: the customer service page lists recent orders
 * and remote-config links, and the contact form collects a question and photos and sends it.
 * Loading and form logic sit in this package's helper lambdas; the screens only wire them to
 * state. Typing goes through ContactUsFieldSetter into formVo's state holders, and checks go
 * through ContactUsFieldValidator into their error states. On send, FormSubmitter runs on the view
 * model's scope, and the form follows submittingState and submitSucceededState to show a spinner,
 * then the toast, then close.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.FormDropdownMenu
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigType

/*
 * The customer service page (route customerService) and the contact form (route contactUs).
 * Their top composables are lost (only the dispatch calls into a merged library class remain);
 * both are written from the pieces in this package (ContactUsInitLambda, ContactUsLoadOrdersLambda,
 * ContactUsFieldSetter/Validator, FormSubmitter, ContactUsPopupContent, ContactUsPagerPaddingEffect,
 * ContactUsSuccessToastLambda, ContactUsScrollFocusLambda, CardListContent), the state of
 * CustomerServiceViewModel and the routes' callers, as the plainest screens that show that data.
 */

/**
 * The customer service page: the member's recent orders as a pager of cards (a card opens the
 * order's question page, its qaUrl) and the service, help centre and activity lists of the remote
 * config (an item opens its in-app screen, else its url). [onNavigate] takes an in-app screen,
 * [onNavigateTo] a link.
 */
@Composable
fun CustomerServiceScreen(
    onBack: () -> Unit,
    onNavigate: (NavigationVo) -> Unit,
    onNavigateTo: (String) -> Unit,
    viewModel: CustomerServiceViewModel = viewModel(),
) {
    // A null order list shows like an empty one: orEmpty below hides the pager.
    val orders by viewModel.selectedItemState.collectAsState()
    // Each inner list becomes one white block, in the order the three config types are asked for.
    val sections = remember { mutableStateOf<List<List<RemoteConfigItemVo>>>(emptyList()) }
    // Runs once while the page stays composed; the lambda is handed this effect's coroutine scope.
    LaunchedEffect(Unit) {
        ContactUsLoadOrdersLambda(viewModel)(this)
    }
    // A separate effect, so the config sections load without waiting for the orders. mapNotNull
    // with takeIf drops any type whose load gives null or an empty list, so no empty block is
    // drawn. For example, an empty CS_MAIN_HELP leaves two sections, service then activity.
    LaunchedEffect(Unit) {
        sections.value = listOf(RemoteConfigType.CS_MAIN_SERVICE, RemoteConfigType.CS_MAIN_HELP, RemoteConfigType.CS_MAIN_ACTIVITY)
            .mapNotNull { AppStartupManager.loadRemoteConfig(it, false)?.takeIf { items -> items.isNotEmpty() } }
    }
    Column(Modifier.fillMaxSize().background(AppColors.pageBackground).testTag("customer_service")) {
        CommonTopBar(title = stringResource(R.string.customer_service), onBackClicked = onBack)
        // The whole page scrolls vertically; the order pager inside only scrolls horizontally.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            val orderList = orders.orEmpty()
            if (orderList.isNotEmpty()) {
                // The page count is a lambda that is read when needed, so the pager follows a
                // change in orderList.size.
                val pagerState = rememberPagerState { orderList.size }
                // Start and end padding begin at 16 and 24; the effect below writes new values
                // into these holders.
                val paddingStart = remember { mutableIntStateOf(16) }
                val paddingEnd = remember { mutableIntStateOf(24) }
                // Reruns whenever the current page or the order count changes, passing the last
                // page index (2 for three orders) and both padding holders.
                LaunchedEffect(pagerState.currentPage, orderList.size) {
                    ContactUsPagerPaddingEffect(pagerState, orderList.lastIndex, paddingStart, paddingEnd)
                }
                // contentPadding reads intValue during composition, so a write by the padding
                // effect recomposes the pager with the new side padding.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(start = paddingStart.intValue.dp, end = paddingEnd.intValue.dp),
                    pageSpacing = 8.dp,
                    modifier = Modifier.padding(vertical = 12.dp),
                ) { page ->
                    ContactUsOrderCard(orderList[page]) { onNavigateTo(orderList[page].qaUrl) }
                }
            }
            sections.value.forEach { items ->
                Column(Modifier.padding(top = 12.dp).fillMaxWidth().background(Color.White)) {
                    items.forEach { item ->
                        Text(
                            text = item.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The in-app screen wins over the link; a url is used only
                                    // when navVo is null and the url isn't blank, so an item with
                                    // neither does nothing. The local val lets the null check
                                    // smart-cast.
                                    val navVo = item.navVo
                                    if (navVo != null) onNavigate(navVo) else item.url?.takeIf { it.isNotBlank() }?.let(onNavigateTo)
                                }
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                            style = AppTextStyles.body,
                        )
                    }
                }
            }
        }
    }
}

/** One recent order: its first product (picture and name), the order number, time and amount. */
@Composable
private fun ContactUsOrderCard(order: ContactUsOrderVo, onClick: () -> Unit) {
    // The picture and the amount keep their own width, and the weighted middle column takes what
    // is left.
    Row(
        Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onClick).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = order.prodImageUrl, contentDescription = null, modifier = Modifier.size(56.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A missing product name shows as empty text and is cut to one line.
            Text(text = order.prodName.orEmpty(), maxLines = 1, style = AppTextStyles.body)
            Text(text = order.orderId, fontSize = 12.sp, color = AppColors.textSecondary)
            Text(text = order.orderDateTime, fontSize = 12.sp, color = AppColors.textSecondary)
        }
        // A missing amount shows as empty text rather than failing.
        Text(text = order.orderAmount.orEmpty(), fontWeight = FontWeight.Bold)
    }
}

/**
 * The contact form: name, e-mail and phone (filled from the member's data), the problem type,
 * the question and up to any number of photos (camera or gallery), then send. A field is checked
 * when it loses focus and all are checked on send; a sent form shows the success toast (with the
 * remote config's contactUsToastText) and closes the page. [onNavigateTo] takes the toast's link.
 */
@Composable
fun ContactUsScreen(
    onBack: () -> Unit,
    onNavigateTo: (String) -> Unit,
    viewModel: CustomerServiceViewModel = viewModel(),
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val focusManager = LocalFocusManager.current
    // formVo's fields are state holders read with .value, so a setter's write recomposes the
    // fields that read it.
    val formVo by viewModel.formVoState.collectAsState()
    val serviceItems by viewModel.serviceItemsState.collectAsState()
    val submitting by viewModel.submittingState.collectAsState()
    val submitSucceeded by viewModel.submitSucceededState.collectAsState()
    // Handed to ContactUsInitLambda at start and read by ContactUsSuccessToastLambda, so both see
    // the same text.
    val toastText = remember { mutableStateOf("") }
    val scrollState = rememberScrollState()
    // Remembered so one lambda instance is reused. It turns the untyped value and plain arguments
    // into validateField's types: value is cast to String and plain to a nullable String.
    val validator = remember {
        { field: ContactUsFormFieldEnum, value: Any?, plain: Any? ->
            CustomerServiceViewModel.validateField(field, value as String, plain as String?)
        }
    }
    LaunchedEffect(Unit) { ContactUsInitLambda(viewModel, viewModel.customerApi, toastText)(this) }
    // Keyed on the remembered scroll state, so it starts once and runs for as long as the screen
    // is shown.
    LaunchedEffect(scrollState) { ContactUsScrollFocusLambda(scrollState, focusManager)() }
    // Only true acts; null and false do nothing. The toast runs before onBack, because leaving the
    // page cancels this effect.
    LaunchedEffect(submitSucceeded) {
        if (submitSucceeded == true) {
            ContactUsSuccessToastLambda(context, toastText, onNavigateTo)()
            onBack()
        }
    }

    // The camera writes into a new file of the cache shared through the app's FileProvider.
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    // Each call makes a new empty .jpg in the external cache, or the internal cache when there is
    // none. It returns that file's content uri under the authority packageName + ".provider",
    // which must match the app's declared FileProvider. The uri is kept in cameraUri so the camera
    // result knows which file was written.
    val newPhotoUri = remember(context) {
        {
            val file = File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg", context.externalCacheDir ?: context.cacheDir)
            FileProvider.getUriForFile(context, context.packageName + ".provider", file).also { cameraUri.value = it }
        }
    }
    // New uris are appended to the current list, duplicates included; an empty pick is ignored.
    // For example, two photos plus three picked gives five. Setter index 1 is the photo list.
    val addPhotos: (List<Uri>) -> Unit = { uris ->
        if (uris.isNotEmpty()) ContactUsFieldSetter(formVo, 1)(formVo.photoUris.value + uris)
    }
    // taken is true only when the camera saved a picture into the uri that newPhotoUri last made.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) cameraUri.value?.let { addPhotos(listOf(it)) }
    }
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { addPhotos(it) }
    // The result is not used; the launcher is only handed to the popup.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // Setting targetState to true opens the popup at the end of the screen; false removes it from
    // composition.
    val popupState = remember { MutableTransitionState(false) }

    // An error is a string resource (the validators) or its text.
    fun errorText(error: Any?): String = (error as? Int)?.let { context.getString(it) } ?: (error as? String).orEmpty()

    Column(Modifier.fillMaxSize().background(AppColors.pageBackground).testTag("contact_us")) {
        // No title of its own is known; the customer service title stands in (guessed).
        CommonTopBar(title = stringResource(R.string.customer_service), onBackClicked = onBack)
        // weight(1f) gives the scrolling fields the space between the top bar and the send button,
        // so the button stays visible. The background comes before padding, so the padded edge is
        // white too.
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState).background(Color.White).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.contact_us_name_title), style = AppTextStyles.body)
            // The setter and validator indexes differ. Setter: 0 question, 1 photos, 2 name, 3
            // e-mail, 4 phone. Validator: 0 question, 1 e-mail, 2 phone, 3 problem type. The name
            // has no validator, so it is never checked.
            FormTextField(
                value = formVo.name.value,
                onValueChange = { ContactUsFieldSetter(formVo, 2)(it) },
                placeholder = stringResource(R.string.contact_us_name_hint),
            )
            Text(stringResource(R.string.contact_us_email_title), style = AppTextStyles.body)
            FormTextField(
                value = formVo.email.value,
                onValueChange = { ContactUsFieldSetter(formVo, 3)(it) },
                placeholder = stringResource(R.string.contact_us_email_hint),
                keyboardType = KeyboardType.Email,
                onFocusChanged = { ContactUsFieldValidator(formVo, validator, 1)(it) },
                errorMessage = errorText(formVo.emailError.value),
            )
            Text(stringResource(R.string.contact_us_phone_title), style = AppTextStyles.body)
            FormTextField(
                value = formVo.phoneNumber.value,
                onValueChange = { ContactUsFieldSetter(formVo, 4)(it) },
                placeholder = stringResource(R.string.contact_us_phone_hint),
                keyboardType = KeyboardType.Phone,
                onFocusChanged = { ContactUsFieldValidator(formVo, validator, 2)(it) },
                errorMessage = errorText(formVo.phoneNumberError.value),
            )
            Text(stringResource(R.string.contact_us_problem_category_title), style = AppTextStyles.body)
            // Items with an empty id are left out, since "" is the selected value when nothing is
            // chosen. The pick goes straight to the validator with the whole item; first always
            // finds it, because the menu only offers ids from serviceItems.
            FormDropdownMenu(
                items = serviceItems.filter { it.itemId.isNotEmpty() },
                selectedValue = (formVo.problemType.value as? FormDropdownMenuItemVo)?.itemId.orEmpty(),
                onItemSelected = { id ->
                    ContactUsFieldValidator(formVo, validator, 3)(serviceItems.first { it.itemId == id })
                },
                placeholder = stringResource(R.string.contact_us_select_problem_category),
                errorMessage = errorText(formVo.problemTypeError.value),
            )
            Text(stringResource(R.string.contact_us_problem_description_title), style = AppTextStyles.body)
            // Multi-line, up to 500 characters, in a 120dp-high box.
            FormTextField(
                value = formVo.problem.value,
                onValueChange = { ContactUsFieldSetter(formVo, 0)(it) },
                placeholder = stringResource(R.string.contact_us_problem_description_hint),
                onFocusChanged = { ContactUsFieldValidator(formVo, validator, 0)(it) },
                errorMessage = errorText(formVo.problemError.value),
                singleLine = false,
                limit = 500,
                height = 120.dp,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                formVo.photoUris.value.forEach { uri ->
                    Box {
                        AsyncImage(model = uri, contentDescription = null, modifier = Modifier.size(64.dp))
                        Text(
                            text = "\u2715",
                            modifier = Modifier.align(Alignment.TopEnd).clickable {
                                // List minus removes only the first uri equal to this one, so one
                                // copy of a photo added twice stays.
                                ContactUsFieldSetter(formVo, 1)(formVo.photoUris.value - uri)
                                ToastHelper.showToast(context.getString(R.string.contact_us_photo_delete_success), type = ToastType.Success)
                            },
                        )
                    }
                }
                TextButton(onClick = { popupState.targetState = true }) {
                    Text(stringResource(R.string.contact_us_popup_title))
                }
            }
        }
        // The button sits outside the scrolling column. clearFocus comes first, so the focused
        // field gets its focus-loss check before the checks below. Passing false as the focus
        // state runs each check as if focus was lost. The error states are read straight after,
        // because the validator writes them during this click.
        Button(
            onClick = {
                focusManager.clearFocus()
                // Every field is checked again; the form goes only when none has an error.
                ContactUsFieldValidator(formVo, validator, 0)(false)
                ContactUsFieldValidator(formVo, validator, 1)(false)
                ContactUsFieldValidator(formVo, validator, 2)(false)
                ContactUsFieldValidator(formVo, validator, 3)(formVo.problemType.value)
                val valid = listOf(formVo.emailError, formVo.phoneNumberError, formVo.problemTypeError, formVo.problemError)
                    .all { it.value == null }
                if (valid && !submitting) {
                    // Launched on the view model's scope, so sending continues if the page closes,
                    // and on the IO dispatcher for the network call and photo reads. The
                    // submitting check guards alongside the disabled button.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { FormSubmitter(viewModel, formVo, context).submit(this) }
                }
            },
            enabled = !submitting,
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("contact_us_send"),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
        ) {
            // While submitting, a small spinner takes the label's place.
            if (submitting) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
            else Text(stringResource(R.string.contact_us_complete_send))
        }
    }

    if (popupState.targetState) {
        // The gallery launcher's type is cast to the nullable list form the popup takes; generic
        // types are erased, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        CardListContent(0, screenWidthDp, popupState) {
            // The popup gets the uri factory for camera shots, a close action that sets
            // targetState to false, an empty action, and the three launchers.
            ContactUsPopupContent(
                screenWidthDp,
                newPhotoUri,
                { popupState.targetState = false },
                {},
                AppColors.primary,
                context,
                cameraLauncher,
                galleryLauncher as ManagedActivityResultLauncher<String, List<Uri?>?>,
                permissionLauncher,
            )
        }.Content()
    }
}
