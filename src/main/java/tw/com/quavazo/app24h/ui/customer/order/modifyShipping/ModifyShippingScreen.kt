/*
 * Shows one order's summary above a receiver form (county, township, address, name, mobile, phone,
 * e-mail) and sends the form when the submit button is pressed. The view model's flows feed the
 * summary and the county list. Launched effects fill the remembered formVo from the receiver, the
 * county list and the member's e-mail, and the field callbacks write user edits into that same
 * formVo. Submitting runs showSubmitDialog, which may leave a DialogInfo in dialogInfo. Only then
 * does showDialog turn on. Confirming the dialog hands onBack and showDialog to
 * ResetAndInvokeAction.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.FormDropdownMenu
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.util.scaledDp

// The change of an order's receiver (customer/orderDetail/modifyShip). Its top composable is lost;
// this is the plainest one written from its pieces: ModifyShippingViewModel (the order's summary and
// receiver, the county list, the member's e-mail, the change itself), ModifyShipFormVo / FormField /
// FormFieldUpdater (the form and its callbacks), applyFormPlaceholders, fillAddressFromReceiver,
// fillMemberEmail, scrollFocusCollector, trackPageView, showSubmitDialog and ResetAndInvokeAction
// (the result dialog closes, then the page). The view model is made here as ViewModelFactory's
// type 0 makes it (that factory stays out of the build with NoticeViewModel).

/**
 * The receiver form of order [orderNo], filled from the order's receiver and the member's e-mail;
 * the submit button sends it and shows the server's answer in a dialog (or marks the fields it
 * names). Confirming the dialog leaves through [onBack] (guess: every dialog ends the change).
 */
@Composable
fun ModifyShippingScreen(orderNo: String, onBack: () -> Unit) {
    // The key holds the order number, so each order gets its own instance in the view model store.
    // The factory lambda runs only when no instance exists yet under that key.
    val viewModel: ModifyShippingViewModel = viewModel(key = "modifyShip_$orderNo") { ModifyShippingViewModel(orderNo) }
    val context = LocalContext.current
    val width = LocalConfiguration.current.screenWidthDp
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The form is created once per composition and kept across recompositions. Each field holds
    // its own state, so edits written into it recompose the fields that read it.
    val formVo = remember { ModifyShipFormVo() }
    val order by viewModel.formState.collectAsStateWithLifecycle()
    // These three are kept as State objects rather than delegated values because the fill helpers
    // below take the State itself.
    val countyList = viewModel.countyList.collectAsStateWithLifecycle()
    val receiverInfo = viewModel.shippingInfo.collectAsStateWithLifecycle()
    val memberEmail = viewModel.message.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    // showSubmitDialog fills this slot. showDialog is a separate flag that the submit step sets
    // only after checking this slot.
    val dialogInfo = remember { mutableStateOf<DialogInfo?>(null) }
    val showDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so the page view and the placeholders run once each time the screen enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        trackPageView()
        applyFormPlaceholders(formVo, context)
    }
    // Re-runs whenever either the county list or the receiver changes. Whichever arrives last, the
    // helper runs again with both values present.
    LaunchedEffect(countyList.value, receiverInfo.value) { fillAddressFromReceiver(viewModel, formVo, countyList, receiverInfo) }
    LaunchedEffect(memberEmail.value) { fillMemberEmail(formVo, memberEmail) }
    // scrollState is remembered and never replaced, so this collector runs for the whole life of
    // the screen.
    LaunchedEffect(scrollState) { scrollFocusCollector(scrollState, focusManager) }

    // Townships come from the county whose name equals the selected text. With no county chosen,
    // or a name that matches none, the list is empty and the township dropdown offers nothing.
    val townships = countyList.value.firstOrNull { it.countyName == formVo.county.text.value }?.townShip.orEmpty()

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background).testTag("modify_ship_page")) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.order_detail_change_address),
            onBack = onBack,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button",
        )
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(scaledDp(12, width)),
                verticalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
            ) {
                Column(modifier = Modifier.fillMaxWidth().background(AppColors.white).padding(scaledDp(12, width))) {
                    // A space separates the label from the order id, but the time and price labels
                    // below are joined to their values directly.
                    Text(stringResource(R.string.order_modify_shipping_order_id) + " " + order.orderId, style = AppTextStyles.bodyMedium, color = AppColors.textPrimary)
                    Text(stringResource(R.string.order_modify_shipping_order_time) + order.orderDateTime, style = AppTextStyles.body, color = AppColors.textSecondary)
                    // The price line appears only when the order has an amount.
                    order.orderAmount?.let { Text(stringResource(R.string.order_modify_shipping_order_price) + it, style = AppTextStyles.body, color = AppColors.textSecondary) }
                    Text(order.prodName, style = AppTextStyles.body, color = AppColors.textPrimary)
                }
                // Each county's name serves as both label and value. A pick is rebuilt into a menu
                // item and passed through FormFieldUpdater with index 0.
                FormDropdownMenu(
                    items = countyList.value.map { FormDropdownMenuItemVo(it.countyName, it.countyName) },
                    selectedValue = formVo.county.text.value,
                    onItemSelected = { FormFieldUpdater(formVo, 0)(FormDropdownMenuItemVo(it, it)) },
                    modifier = Modifier.testTag("modify_ship_county"),
                    errorMessage = formVo.county.errorMsg.value,
                )
                // Picking a township stores its name and sets the zip code from that township's
                // postCode, or to an empty string when no township of the current county has that
                // name.
                FormDropdownMenu(
                    items = townships.map { FormDropdownMenuItemVo(it.townShipName, it.townShipName) },
                    selectedValue = formVo.township.text.value,
                    onItemSelected = { name ->
                        formVo.township.onManualInput(name)
                        formVo.zipCode.value = townships.firstOrNull { it.townShipName == name }?.postCode ?: ""
                    },
                    modifier = Modifier.testTag("modify_ship_township"),
                    errorMessage = formVo.township.errorMsg.value,
                )
                // Each text field passes FormFieldUpdater a pair of indexes, one for value changes
                // and one for focus changes: 1/2 here, 3/4 name, 5/6 mobile, 7/8 phone. The e-mail
                // field has only index 9 and no focus callback.
                FormTextField(
                    value = formVo.address.text.value, onValueChange = FormFieldUpdater(formVo, 1),
                    placeholder = formVo.address.placeholder.value, onFocusChanged = { FormFieldUpdater(formVo, 2)(it) },
                    errorMessage = formVo.address.errorMsg.value, testTag = "modify_ship_address",
                )
                FormTextField(
                    value = formVo.name.text.value, onValueChange = FormFieldUpdater(formVo, 3),
                    placeholder = formVo.name.placeholder.value, onFocusChanged = { FormFieldUpdater(formVo, 4)(it) },
                    errorMessage = formVo.name.errorMsg.value, testTag = "modify_ship_name",
                )
                FormTextField(
                    value = formVo.mobile.text.value, onValueChange = FormFieldUpdater(formVo, 5),
                    placeholder = formVo.mobile.placeholder.value, keyboardType = KeyboardType.Phone,
                    onFocusChanged = { FormFieldUpdater(formVo, 6)(it) }, errorMessage = formVo.mobile.errorMsg.value,
                    testTag = "modify_ship_mobile",
                )
                FormTextField(
                    value = formVo.tel.text.value, onValueChange = FormFieldUpdater(formVo, 7),
                    placeholder = formVo.tel.placeholder.value, keyboardType = KeyboardType.Phone,
                    onFocusChanged = { FormFieldUpdater(formVo, 8)(it) }, errorMessage = formVo.tel.errorMsg.value,
                    testTag = "modify_ship_tel",
                )
                FormTextField(
                    value = formVo.email.text.value, onValueChange = FormFieldUpdater(formVo, 9),
                    placeholder = formVo.email.placeholder.value, keyboardType = KeyboardType.Email,
                    errorMessage = formVo.email.errorMsg.value, testTag = "modify_ship_email",
                )
                // Focus is force-cleared first, so a focused field gets its focus-change callback
                // before the launched submit runs.
                CommonComposables.ActionButtonWithLabel(stringResource(R.string.btn_submit), "modify_ship_submit") {
                    focusManager.clearFocus(force = true)
                    // Launched in the composition's scope, so leaving the screen cancels a submit
                    // that is still running.
                    scope.launch {
                        showSubmitDialog(viewModel, formVo, context, dialogInfo)
                        // When showSubmitDialog leaves dialogInfo null, no dialog shows and the
                        // user stays on the form.
                        if (dialogInfo.value != null) showDialog.value = true
                    }
                }
            }
            // Drawn last inside the Box, so the loading overlay sits above the scrolling form.
            if (loading) CommonComposables.LoadingWithHeader(12)
        }
    }
    // Composed outside the page Column and driven only by showDialog. Title and message are null
    // while dialogInfo is empty.
    CommonComposables.MessageDialog(
        show = showDialog.value,
        title = dialogInfo.value?.title,
        message = dialogInfo.value?.description,
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = { ResetAndInvokeAction(onBack, showDialog, 0).invoke() },
    )
}
