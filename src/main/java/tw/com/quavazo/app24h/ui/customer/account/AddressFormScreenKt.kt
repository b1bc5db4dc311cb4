/*
 * Builds the add-address form screen, where the user picks how an order is received, enters a name
 * and mobile number, and then either fills in a county, township and street address or picks a
 * convenience store. Typed input goes into one AddressFormState, and store choices go into a
 * CvsSelector. Tapping a store card sets cvsSelection, which opens CvsStoreSelector; the store it
 * returns is written back into the selector. Confirm runs validation, then a confirmation dialog,
 * then MemberSettingViewModel.addAddress in a coroutine, and shows a success or error dialog
 * depending on whether an error text comes back.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.text.Regex
import kotlinx.coroutines.launch
import theme.AppTextStyles as AppTypography
import theme.ColorBlueLink
import theme.ColorGrayBorder
import theme.ColorGrayIcon
import theme.ColorGrayText
import theme.ColorPrimary
import theme.ColorTextLabel
import theme.ShapeButton
import theme.ShapeCard
import theme.TextStyleCaption
import theme.labelStyle
import theme.linkStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen as ScreenInfo
import tw.com.quavazo.app24h.ui.common.CommonAlertDialog
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.FormDropdownMenu
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource as noRippleInteractionSource
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen

@Composable
fun AddressAddScreen(
    onBackClicked: () -> Unit,
) {
    // The context is handed to the form's validators and to addAddress, which take it as their
    // first argument.
    val context = LocalContext.current
    // The coroutine scope is tied to this composable, so an addAddress call still running when the
    // screen leaves composition is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    val viewModel: MemberSettingViewModel = viewModel()
    val focusManager = LocalFocusManager.current

    val scrollState = rememberScrollState()
    // The form state, store selector and dialog flags live in remember, so they survive
    // recomposition but start fresh whenever the screen enters composition again.
    val formDataVo = remember { AddressFormState() }
    val cvsSelector = remember { CvsSelector() }
    // A value other than EMPTY asks CvsStoreSelector below to open for that store chain; it goes
    // back to EMPTY once a store is returned.
    val cvsSelection = remember { mutableStateOf(CVSEnum.EMPTY) }
    val showBackAlert = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    // This holds the text for the error dialog and is filled in just before showErrorDialog is set
    // to true.
    val dialogMessage = remember { mutableStateOf("") }

    // The county list comes from a view-model flow and starts with whatever the flow holds before
    // loadBasicGroups finishes.
    val countyListState = viewModel.basicGroupsState.collectAsState()
    // This is recomputed when either the loaded list or the chosen county name changes; it stays
    // null while the list is empty or the name matches no entry.
    val selectedCounty = remember(countyListState.value, formDataVo.county.value) {
        countyListState.value.firstOrNull { it.name == formDataVo.county.value }
    }
    // Each county's name is used as both the value and the label, so the form stores county names
    // rather than ids.
    val countyItems = remember(countyListState.value) {
        countyListState.value.map { FormDropdownMenuItemVo(it.name, it.name) }
    }
    // With no matched county the township dropdown gets an empty list, so no township can be
    // picked until a county that is in the loaded list has been chosen.
    val townshipItems = remember(selectedCounty) {
        if (selectedCounty != null) {
            selectedCounty.townships.map { FormDropdownMenuItemVo(it.name, it.name) }
        } else {
            emptyList()
        }
    }

    // The Unit key makes the county and township data load once each time the screen enters
    // composition.
    LaunchedEffect(Unit) {
        viewModel.loadBasicGroups()
    }

    // Refresh the postal code whenever the township changes
    LaunchedEffect(formDataVo.township.value) {
        // The effect also runs once on first composition with the initial township, and it uses
        // selectedCounty from the same composition in which the township changed.
        formDataVo.updatePostCode(selectedCounty)
    }

    Column(
        modifier = Modifier.fillMaxSize()
            .background(Color.White)
    ) {
        CommonTopBar(
            showBack = true,
            title = stringResource(R.string.add_address),
            onBackClicked = { showBackAlert.value = true }
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Tapping the empty part of the scrolling form clears focus, so a text field can lose
            // focus without the user moving to another field.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = 16.scaledDp(AppScreen.designWidth),
                        vertical = 12.scaledDp(AppScreen.designWidth)
                    )
                    .verticalScroll(scrollState)
                    .clickable(
                        interactionSource = remember { noRippleInteractionSource },
                        indication = null
                    ) { focusManager.clearFocus() },
                verticalArrangement = Arrangement.spacedBy(16.scaledDp(AppScreen.designWidth))
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth))
                ) {
                    // The list is rebuilt on every recomposition; each entry maps the enum's
                    // typeValue to its translated label, and typeValue is what comes back through
                    // onItemSelected.
                    val receiveTypeItems = ReceiveAddrType.entries.map {
                        FormDropdownMenuItemVo(it.typeValue, stringResource(it.typeName))
                    }
                    Text(
                        text = stringResource(R.string.receive_type_label),
                        color = ColorTextLabel,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = AppTypography.labelStyle
                    )
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Changing the receive type also calls cvsSelector.reset(), so the store
                        // state is reset whenever the type is picked.
                        FormDropdownMenu(
                            items = receiveTypeItems,
                            selectedValue = formDataVo.receiveType.value.typeValue,
                            onItemSelected = { typeValue ->
                                formDataVo.updateReceiveType(typeValue)
                                cvsSelector.reset()
                            }
                        )
                    }
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth))
                ) {
                    Text(
                        text = stringResource(R.string.member_profile_input_title_name),
                        color = ColorTextLabel,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = AppTypography.labelStyle
                    )
                    // Each text field writes through the form's update method and runs its own
                    // validator from onFocusChanged; the error text shown comes from the matching
                    // error state.
                    FormTextField(
                        value = formDataVo.name.value,
                        onValueChange = { formDataVo.updateName(it) },
                        placeholder = stringResource(R.string.address_add_name_placeholder),
                        onFocusChanged = { formDataVo.validateName(context) },
                        errorMessage = formDataVo.nameError.value
                    )
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth))
                ) {
                    Text(
                        text = stringResource(R.string.address_add_mobile_label),
                        color = ColorTextLabel,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = AppTypography.labelStyle
                    )
                    FormTextField(
                        value = formDataVo.mobile.value,
                        onValueChange = { formDataVo.updateMobile(it) },
                        placeholder = stringResource(R.string.new_mobile_input_phone_number_placeholder),
                        keyboardType = KeyboardType.Number,
                        onFocusChanged = { formDataVo.validateMobile(context) },
                        errorMessage = formDataVo.mobileError.value
                    )
                }

                // The branch is chosen from the form's receive type, so switching type swaps the
                // address fields for the store list without clearing the address fields already
                // typed.
                when (formDataVo.receiveType.value) {
                    ReceiveAddrType.Normal -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(16.scaledDp(AppScreen.designWidth))
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth))
                            ) {
                                Text(
                                    text = stringResource(R.string.member_profile_input_title_county),
                                    color = ColorTextLabel,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    style = AppTypography.labelStyle
                                )
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.scaledDp(AppScreen.designWidth)),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Box(modifier = Modifier.weight(1f)) {
                                        // Choosing a county only updates the county name; the
                                        // township list follows on the next recomposition through
                                        // selectedCounty.
                                        FormDropdownMenu(
                                            placeholder = stringResource(R.string.county_default),
                                            items = countyItems,
                                            selectedValue = formDataVo.county.value,
                                            onItemSelected = { formDataVo.updateCounty(it) },
                                            errorMessage = formDataVo.countyError.value
                                        )
                                    }
                                    Box(modifier = Modifier.weight(1f)) {
                                        FormDropdownMenu(
                                            placeholder = stringResource(R.string.township_default),
                                            items = townshipItems,
                                            selectedValue = formDataVo.township.value,
                                            onItemSelected = { formDataVo.updateTownship(it) },
                                            errorMessage = formDataVo.townshipError.value
                                        )
                                    }
                                }
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth))
                            ) {
                                Text(
                                    text = stringResource(R.string.address_add_post_code_label),
                                    color = ColorTextLabel,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    style = AppTypography.labelStyle
                                )
                                // The postal code is derived from the township and cannot be edited
                                FormTextField(
                                    value = formDataVo.postCode.value,
                                    onValueChange = {},
                                    enabled = false,
                                    showClearButton = false
                                )
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth))
                            ) {
                                Text(
                                    text = stringResource(R.string.address_add_address_label),
                                    color = ColorTextLabel,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    style = AppTypography.labelStyle
                                )
                                FormTextField(
                                    value = formDataVo.address.value,
                                    onValueChange = { formDataVo.updateAddress(it) },
                                    placeholder = stringResource(R.string.member_profile_input_address_placeholder),
                                    onFocusChanged = { formDataVo.validateAddress(context) },
                                    errorMessage = formDataVo.addressError.value
                                )
                            }
                        }
                    }

                    ReceiveAddrType.Cvs -> {
                        // This branch uses a plain 16.dp gap instead of the scaled spacing used
                        // everywhere else on the form.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.address_add_select_cvs_label),
                                color = ColorTextLabel,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 21.sp,
                                style = AppTypography.labelStyle
                            )
                            // Once a store type is chosen only that type stays visible
                            CVSType.entries.filter { it != CVSType.NONE }.forEach { type ->
                                if (type == cvsSelector.cvsType.value || cvsSelector.cvsType.value == CVSType.NONE) {
                                    // The callback turns the tapped CVSType into its cvsEnum and
                                    // stores it in cvsSelection. For example, tapping a chain's
                                    // card sets cvsSelection to that chain's enum, which opens
                                    // CvsStoreSelector for it.
                                    CvsTypeItem(
                                        selector = cvsSelector,
                                        cvsType = type,
                                        callCvsSelector = { cvsSelection.value = it.cvsEnum }
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The confirm button appears for home delivery at once, but for store pickup only
            // after a store with a non-blank storeId has been set on the selector.
            if (formDataVo.receiveType.value == ReceiveAddrType.Normal || cvsSelector.storeId.value.isNotBlank()) {
                // Validation runs first, and only a form that passes opens the confirmation
                // dialog; saving waits until that dialog is confirmed.
                Button(
                    onClick = {
                        if (formDataVo.validate(context)) {
                            showConfirmDialog.value = true
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.scaledDp(AppScreen.designWidth),
                            vertical = 8.scaledDp(AppScreen.designWidth)
                        ),
                    shape = ShapeButton,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ColorPrimary,
                        contentColor = Color.White
                    )
                ) {
                    Text(text = stringResource(R.string.btn_confirm))
                }
            }
        }
    }

    // The selector is always composed and is driven only by cvsSelection. Setting it back to EMPTY
    // after a store arrives matters because setting a mutable state to the value it already holds
    // does not trigger recomposition, so a second tap on the same chain could not reopen it.
    CvsStoreSelector(cvsSelection.value) { store ->
        cvsSelector.update(store)
        cvsSelection.value = CVSEnum.EMPTY
    }

    // The top bar's back action only opens this dialog; onBackClicked runs only after the user
    // confirms leaving the form.
    CommonAlertDialog(
        isShow = showBackAlert.value,
        message = stringResource(R.string.back_alert),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { showBackAlert.value = false },
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = {
            showBackAlert.value = false
            onBackClicked()
        }
    )

    CommonAlertDialog(
        isShow = showConfirmDialog.value,
        message = stringResource(R.string.address_add_confirm),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { showConfirmDialog.value = false },
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = {
            showConfirmDialog.value = false
            coroutineScope.launch {
                // addAddress gets the whole form state and store selector, and it signals success
                // by returning null or an empty string; any other text is treated as the error to
                // show.
                val errorMessage = viewModel.addAddress(context, formDataVo, cvsSelector)
                if (errorMessage.isNullOrEmpty()) {
                    showSuccessDialog.value = true
                } else {
                    dialogMessage.value = errorMessage
                    showErrorDialog.value = true
                }
            }
        }
    )

    // The success dialog has only a dismiss button, and dismissing it also leaves the screen
    // through onBackClicked.
    CommonAlertDialog(
        isShow = showSuccessDialog.value,
        message = stringResource(R.string.setting_successful),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = {
            showSuccessDialog.value = false
            onBackClicked()
        }
    )

    // The message shown is whatever dialogMessage held when the dialog opened, which is the last
    // error text returned by addAddress.
    CommonAlertDialog(
        isShow = showErrorDialog.value,
        message = dialogMessage.value,
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = { showErrorDialog.value = false }
    )
}

/**
 * Draws one clickable card for a store chain, showing its logo and either the chain's name or the
 * details of the chosen store. All cards read the same CvsSelector, so its cvsType decides whether
 * the arrow or the reset link is shown, and its storeId decides whether store details replace the
 * chain name.
 */
@Composable
fun CvsTypeItem(
    selector: CvsSelector,
    cvsType: CVSType,
    callCvsSelector: (CVSType) -> Unit,
) {
    // The chosen chain is read from the shared selector rather than compared with this card's
    // cvsType, so every card shows the arrow or reset link the same way.
    val cvsTypeState = selector.cvsType

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth))
    ) {
        val interactionSource = remember { NoRippleInteractionSource }
        // The whole bordered row is the click target, and indication = null means no ripple is
        // drawn when it is pressed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(BorderStroke(1.scaledDp(AppScreen.designWidth), ColorGrayBorder), ShapeCard)
                .padding(
                    horizontal = 12.scaledDp(AppScreen.designWidth),
                    vertical = 12.scaledDp(AppScreen.designWidth)
                )
                .clickable(interactionSource = interactionSource, indication = null) { callCvsSelector(cvsType) },
            horizontalArrangement = Arrangement.spacedBy(32.scaledDp(AppScreen.designWidth), Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.scaledDp(AppScreen.designWidth)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Scale with the screen width relative to a 375dp design, capped at 1.4
                val logoScreenWidth = ScreenInfo.designWidth
                // For example, a design width of 414 gives 414 / 375 ≈ 1.10, 600 gives 1.6 and is
                // capped at 1.4, and 320 gives about 0.85 because there is no lower bound. A width
                // of 375, zero or a negative value leaves the logo at 1.
                val logoScale = if (logoScreenWidth > 0 && logoScreenWidth != 375) {
                    (logoScreenWidth / 375f).coerceAtMost(1.4f)
                } else {
                    1f
                }
                Icon(
                    painter = painterResource(cvsType.imgSrc),
                    contentDescription = "",
                    modifier = Modifier.scale(logoScale),
                    tint = Color.Unspecified
                )
                // Once the selector holds a non-blank storeId, the card shows the store's name and
                // address in place of the chain name, whatever chain this card stands for.
                if (selector.storeId.value.isNotBlank()) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.scaledDp(AppScreen.designWidth))
                    ) {
                        Text(
                            text = selector.storeName.value,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp,
                            style = AppTypography.bodyLarge
                        )
                        Text(
                            text = selector.storeAddress.value,
                            color = ColorGrayText,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp,
                            style = TextStyleCaption
                        )
                    }
                } else {
                    Text(
                        text = stringResource(cvsType.typeName),
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        style = AppTypography.bodyLarge
                    )
                }
            }

            // The arrow shows only while no chain has been chosen, which marks the cards as ways
            // to open the store picker.
            if (cvsTypeState.value == CVSType.NONE) {
                val arrowScreenWidth = ScreenInfo.designWidth
                // This uses the same scale rule and 1.4 cap as the logo, so the arrow and logo
                // grow together.
                val arrowScale = if (arrowScreenWidth > 0 && arrowScreenWidth != 375) {
                    (arrowScreenWidth / 375f).coerceAtMost(1.4f)
                } else {
                    1f
                }
                // Rotating the up arrow by 90 degrees turns it clockwise so it points right; the
                // scale is applied after the rotation.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up),
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(90f)
                        .scale(arrowScale),
                    tint = ColorGrayIcon
                )
            }
        }

        // After a chain is chosen, the card offers a reset link in place of the arrow.
        if (cvsTypeState.value != CVSType.NONE) {
            val resetInteractionSource = remember { NoRippleInteractionSource }
            Text(
                text = stringResource(R.string.address_add_reset_cvs_label),
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(interactionSource = resetInteractionSource, indication = null) {
                        // Reset works on the shared selector, so it affects every card that reads
                        // it, not just this one.
                        selector.reset()
                    },
                color = ColorBlueLink,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
                style = AppTypography.linkStyle
            )
        }
    }
}

/**
 * The pattern is anchored at both ends, so the whole string must be one or more characters from
 * the listed Unicode range, with no spaces, digits or Latin letters.
 */
val chineseNamePattern = Regex("^[\\u4e00-\\u9fa5]{1,}$")
/**
 * The pattern is "09" followed by exactly eight digits, ten characters in all, such as 0912345678.
 * It has no anchors, so Regex.matches requires the whole string to fit, while find or
 * containsMatchIn would also accept those ten digits inside a longer string.
 */
val mobilePattern = Regex("09[0-9]{8}")
/**
 * The start is anchored but the end is not. The prefix takes any mix of digits, hyphens and
 * characters from the listed range, and then one or more of the two listed characters must follow.
 * Both of those characters also lie inside that range, so the greedy prefix can take them first,
 * and the regex then backtracks to leave at least one for the final group.
 */
val houseNumberPattern = Regex("^[0-9\\u4e00-\\u9fa5-]*[\\u865F\\u53F7]+")
