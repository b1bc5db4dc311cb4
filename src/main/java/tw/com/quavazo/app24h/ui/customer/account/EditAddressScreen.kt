/*
 * Shows one saved receiving address read-only and offers two actions: asking to make it the
 * default through the switch, and deleting it through the bottom button. Neither control acts
 * directly; each only sets one of three remembered flags, and each flag shows one MessageDialog
 * declared after the layout. The yes button of a dialog launches a coroutine in the screen's scope
 * that calls the shared view model first. Only after that call returns does it close the dialog
 * and update the switch, or navigate back.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppTextStyles as AppTypography
import theme.ButtonShape
import theme.LabelTextColor
import theme.PrimaryColor
import theme.SwitchOffColor
import theme.ValueTextColor
import theme.baseTextStyle
import tw.com.quavazo.app24h.AppScreen.Companion.designWidth as screenWidthDp
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

// Moved here from AccountComposables.kt, so the address-detail screen builds on its own.
// EDIT ADDRESS
@Composable
fun EditAddressScreen(
    cvsStoreId: String,
    name: String,
    storeName : String,
    mobile: String,
    address: String,
    addressType: ReceiveAddrType,
    addressId: String,
    isDefault: Boolean,
    onBackClicked: () -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so any other
    // screen under the same owner sees the same MemberSettingViewModel.
    val viewModel: MemberSettingViewModel = viewModel()
    val scope = rememberCoroutineScope()
    // remember has no key, so isDefault only seeds this state on first composition; if the caller
    // later passes a different isDefault, the switch keeps showing the old value.
    val defaultState = remember { mutableStateOf(isDefault) }
    // Each of these three flags drives exactly one MessageDialog at the bottom of this function;
    // true shows it, and every dialog path resets it to false.
    val showDefaultAlert = remember { mutableStateOf(false) }
    val showCancelAlert = remember { mutableStateOf(false) }
    val showDeleteAlert = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize()) {
        CommonComposables.TopBarWithBack(
            showBack = true,
            title = stringResource(R.string.edit_address),
            onBack = onBackClicked
        )
        // SpaceBetween keeps the address details at the top and pushes the delete button to the
        // bottom of the remaining height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RectangleShape)
                .padding(vertical = scaledDp(12, screenWidthDp)),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier
                .padding(horizontal = scaledDp(16, screenWidthDp))) {

                // Only Normal gets the normal title; every other ReceiveAddrType gets the
                // convenience-store title.
                Text(
                    text = stringResource(if (addressType == ReceiveAddrType.Normal) R.string.normal_receive_title else R.string.cvs_receive_title),
                    modifier = Modifier.padding(vertical = scaledDp(10, screenWidthDp)),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    style = baseTextStyle(AppTypography))
                Column {
                    // The store row appears for Cvs alone, so a type that is neither Normal nor
                    // Cvs gets the convenience-store title but no store name.
                    if (addressType == ReceiveAddrType.Cvs ) {
                        Column(modifier = Modifier.padding(vertical = scaledDp(8, screenWidthDp))) {
                            Text(
                                text = stringResource(R.string.address_read_storename_label),
                                color = LabelTextColor,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 21.sp,
                                style = baseTextStyle(AppTypography)
                            )    // 取貨門市
                            Text(
                                text = storeName,
                                modifier = Modifier.padding(vertical = scaledDp(10, screenWidthDp)),
                                color = ValueTextColor,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 21.sp,
                                style = baseTextStyle(AppTypography)
                            )
                        }
                    }
                    // Name, mobile and address blocks share the same label-over-value layout and
                    // appear for every address type.
                    Column(modifier = Modifier.padding(vertical = scaledDp(8, screenWidthDp))) {
                        Text(
                            text = stringResource(R.string.address_read_name_label),
                            color = LabelTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = baseTextStyle(AppTypography)
                        )
                        Text(
                            text = name,
                            modifier = Modifier.padding(vertical = scaledDp(10, screenWidthDp)),
                            color = ValueTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = baseTextStyle(AppTypography)
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = scaledDp(8, screenWidthDp))) {
                        Text(
                            text = stringResource(R.string.address_read_mobile_label),
                            color = LabelTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = baseTextStyle(AppTypography)
                        )
                        Text(
                            text = mobile,
                            modifier = Modifier.padding(vertical = scaledDp(10, screenWidthDp)),
                            color = ValueTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = baseTextStyle(AppTypography)
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = scaledDp(8, screenWidthDp))) {
                        Text(
                            text = stringResource(R.string.address_read_address_label),
                            color = LabelTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = baseTextStyle(AppTypography)
                        )
                        Text(
                            text = address,
                            modifier = Modifier.padding(vertical = scaledDp(10, screenWidthDp)),
                            color = ValueTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = baseTextStyle(AppTypography)
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            // 設為預設地址
                            text = stringResource(R.string.address_read_default_label),
                            color = LabelTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = baseTextStyle(AppTypography)
                        )
                        // Switch grows with the screen width relative to a 375dp design, capped at 1.4x
                        val widthDp = screenWidthDp
                        // Scale is width/375 with an upper cap and no lower bound: 412 gives about
                        // 1.10, 600 gives 1.6 capped to 1.4, and 320 gives about 0.85, shrinking
                        // the switch. A width of 0 or less, or exactly 375, keeps 1.
                        val switchScale = if (widthDp > 0 && widthDp != 375) {
                            (widthDp / 375f).coerceAtMost(1.4f)
                        } else {
                            1f
                        }
                        // checked follows defaultState only, and onCheckedChange never writes it,
                        // so a tap leaves the switch where it was until a dialog outcome changes
                        // defaultState.
                        Switch(
                            checked = defaultState.value,
                            onCheckedChange = { checked ->
                                if (checked) {
                                    // Turning the switch on asks for confirmation before anything
                                    // is sent.
                                    showDefaultAlert.value = true
                                } else {
                                    // Turning it off only opens an informational dialog that has
                                    // no confirm action, so the switch cannot be turned off from
                                    // this screen.
                                    showCancelAlert.value = true
                                }
                            },
                            modifier = Modifier.scale(switchScale),
                            thumbContent = {},
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = PrimaryColor,
                                checkedIconColor = Color.White,
                                uncheckedThumbColor = SwitchOffColor,
                                uncheckedTrackColor = SwitchOffColor,
                                uncheckedBorderColor = PrimaryColor
                            )
                        )
                    }
                }
            }
            // Deleting also goes through a confirmation dialog rather than acting on the click.
            Button(
                onClick = { showDeleteAlert.value = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = scaledDp(16, screenWidthDp)),
                shape = ButtonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = PrimaryColor,
                    contentColor = Color.White
                )
            ) {
                Text(text = stringResource(R.string.delete_address))
            }
        }
    }

    // Declared outside the layout Column so the dialog floats over the whole screen whenever
    // showDefaultAlert is true.
    CommonComposables.MessageDialog(
        show = showDefaultAlert.value,
        message = stringResource(R.string.address_default_alert),
        dismissText = stringResource(R.string.btn_no),
        onDismiss = { showDefaultAlert.value = false },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            scope.launch {
                // The id alone is enough for a Normal address; any other type also sends the
                // stored cvsStoreId.
                if (addressType == ReceiveAddrType.Normal) viewModel.checkNormalAddress(addressId) else viewModel.checkCvsCategory(addressId, cvsStoreId)
                // The dialog stays open while the call above runs, and it closes only after that
                // call returns.
                showDefaultAlert.value = false
                // The switch turns on only after the call returns; dismissing with no leaves
                // defaultState unchanged.
                defaultState.value = true
            }
        }
    )
    // Only a dismiss button is given, so closing this dialog changes nothing and the switch stays
    // on.
    CommonComposables.MessageDialog(
        show = showCancelAlert.value,
        message = stringResource(R.string.address_default_cancel_alert),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = { showCancelAlert.value = false }
    )
    CommonComposables.MessageDialog(
        show = showDeleteAlert.value,
        message = stringResource(R.string.address_delete_alert),
        dismissText = stringResource(R.string.btn_no),
        onDismiss = { showDeleteAlert.value = false },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            scope.launch {
                // The call receives addressType so the view model can handle either kind of
                // address through the same entry point.
                viewModel.checkAddress(addressId, addressType)
                showDeleteAlert.value = false
                // Navigation back happens inside the coroutine, after the call returns, so the
                // user stays on this screen until it finishes.
                onBackClicked()
            }
        }
    )
}
