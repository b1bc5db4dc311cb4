/*
 * Builds a member profile edit screen in Jetpack Compose. It calls
 * CustomerAccountViewModel.initEditForm once, shows the form's name, gender, birthday, post code,
 * county, township and address fields, and passes the form to updateMemberProfile when confirmed.
 * The form object from editFormFlow is the shared state: field edits, validation messages and the
 * post code are written straight into its value holders, and the dropdown lists are derived from
 * it. The number of days follows the chosen year and month, the township options follow the chosen
 * county, and the post code follows the chosen township. Three dialogs handle leaving, a
 * successful save and a failed save.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.Year
import java.time.YearMonth
import kotlinx.coroutines.launch
import theme.AppColors as AppColor
import theme.AppFontSize
import theme.AppShapes as AppShape
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen.Companion.designWidth as screenWidthDp
import tw.com.quavazo.app24h.ui.common.CommonAlertDialog
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource as EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.OptionSelection
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topBorder

val houseNumberPattern = "^[0-9\\u4e00-\\u9fa5-]*[\\u865F\\u53F7]+".toRegex()
val chineseNamePattern = "^[\\u4e00-\\u9fa5]{1,}$".toRegex()

/**
 * Entry composable for the screen. onBackClicked runs only after the user confirms discarding or
 * dismisses the success dialog, and onNavigateTo is handed to ProfileNavigationLinks unchanged.
 */
@Composable
fun MemberProfileSettingScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    // 編輯表單資料
    val context = LocalContext.current
    // Kept so that a tap on empty form space can drop focus, which fires the text fields'
    // focus-loss validation.
    val focusManager = LocalFocusManager.current
    // This scope is tied to the composition, so a save launched in it is cancelled if the screen
    // leaves composition before the call returns.
    val scope = rememberCoroutineScope()
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so every
    // recomposition works on the same view model and the same form flow.
    val customerAccountViewModel = viewModel<CustomerAccountViewModel>()
    // Recomposes the screen whenever editFormFlow emits a new form object, for example after
    // initEditForm replaces it.
    val editForm = customerAccountViewModel.editFormFlow.collectAsState()
    // Reading editForm.value inside derivedStateOf makes editFormVO follow each new emission. The
    // days, county and birthday derived states below read it through this wrapper, so they update
    // with it.
    val editFormVO by remember {
        derivedStateOf {
            editForm.value
        }
    }

    // 下拉選單 -- 年、月、日
    val years = remember {
        // The current year is read once, on first composition, giving 101 entries from this year
        // down to 100 years earlier, newest first. itemId is the bare number, so birthYear can be
        // parsed with toIntOrNull.
        val currentYear = Year.now().value
        mutableStateOf(
            (currentYear downTo currentYear - 100).map {
                FormDropdownMenuItemVo(
                    itemId = it.toString(),
                    itemName = it.toString() + context.getString(R.string.label_year)
                )
            }
        )
    }
    // Twelve entries built once when the screen enters composition; unlike the day list, this list
    // does not depend on any other field.
    val months = remember {
        mutableStateOf(
            (1..12).map {
                // Month ids are zero-padded, so "1" becomes "01". The day list parses them back
                // with toIntOrNull, so "02" reads as 2.
                val month = it.toString().padStart(2, '0')
                FormDropdownMenuItemVo(
                    itemId = month,
                    itemName = month + context.getString(R.string.label_month)
                )
            }
        )
    }
    // Number of days follows the selected year and month
    val days = remember {
        // Recomputed whenever the year or month state read inside it changes. Example: year "2024"
        // with month "02" gives YearMonth.lengthOfMonth 29, so the ids run "01" to "29"; year
        // "2023" gives 28.
        derivedStateOf {
            val year = editFormVO.birthYear.value.toIntOrNull()
            val month = editFormVO.birthMonth.value.toIntOrNull()
            // If either part is still empty or not a number, 31 days are offered, so a day can be
            // chosen before the year and month are set.
            val dayCount = if (year != null && month != null) YearMonth.of(year, month).lengthOfMonth() else 31
            (1..dayCount).map {
                val day = it.toString().padStart(2, '0')
                FormDropdownMenuItemVo(
                    itemId = day,
                    itemName = day + context.getString(R.string.label_day)
                )
            }
        }
    }

    // 下拉選單 -- 鄉鎮市區
    val townShipMapFlow = customerAccountViewModel.groupsFlow.collectAsState()
    // Null when no county group's countyName equals the form's county, for example before a county
    // is picked or while groupsFlow is still empty. The township dropdown is then empty.
    val selectedCounty = remember {
        derivedStateOf {
            townShipMapFlow.value.firstOrNull { it.countyName == editFormVO.county.value }
        }
    }

    // 依鄉鎮市區更新郵遞區號
    LaunchedEffect(editFormVO.townShip.value) {
        // Runs on first composition and again on each township change. The post code is set only
        // when the selected county has a township with exactly that name; otherwise postCode keeps
        // its previous value. This is the only place on this screen where the read-only post code
        // field receives a value.
        selectedCounty.value?.townships
            ?.firstOrNull { it.townshipName == editFormVO.townShip.value }
            ?.let { editFormVO.postCode.value = it.zipCode }
    }

    // 顯示對話框狀態
    val isFirstLoad = remember { mutableStateOf(true) }
    // Opened by the top bar back action, so leaving the screen requires confirming in this dialog.
    val showDiscardDialog =
        remember { mutableStateOf(false) }  //dialog1 放棄或留在modify page /false:表示dialog不顯示，true:表示dialog顯示
    // Set after a successful save; dismissing this dialog also leaves the screen.
    val showSuccessDialog =
        remember { mutableStateOf(false) }  //dialog2 modify 完成OK 或留在modify page /false:表示dialog不顯示，true:表示dialog顯示
    // Set when updateMemberProfile returns false; dismissing it keeps the user on the form.
    val showSystemBusyDialog = remember { mutableStateOf(false) }

    // LaunchedEffect(Unit) runs when the screen enters composition. initEditForm is called on the
    // first run, and the flag is cleared so later runs that see the same remembered flag skip it.
    LaunchedEffect(Unit) {
        if (isFirstLoad.value) {
            customerAccountViewModel.initEditForm()
            isFirstLoad.value = false
        }
    }

    // Clears the birthday errors once the whole date has been chosen
    val isBirthdayFilled = remember {
        // True only when year, month and day all hold non-empty ids.
        derivedStateOf {
            editFormVO.birthYear.value.isNotEmpty() &&
                editFormVO.birthMonth.value.isNotEmpty() &&
                editFormVO.birthDay.value.isNotEmpty()
        }
    }
    // Restarts when the filled state flips or when birthYearErrMsg changes. With a full date, all
    // three birthday errors are cleared. This includes a year error set after the date was already
    // complete, because setting that error restarts the effect. Month and day errors on their own
    // do not restart it.
    LaunchedEffect(isBirthdayFilled.value, editFormVO.birthYearErrMsg.value) {
        if (isBirthdayFilled.value) {
            editFormVO.birthYearErrMsg.value = ""
            editFormVO.birthMonthErrMsg.value = ""
            editFormVO.birthDayErrMsg.value = ""
        }
    }

    // The middle column takes weight(1f) and scrolls. This keeps the top bar, and the bottom bar
    // with the links and the confirm button, fixed while the form scrolls between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        content = {
            //--title
            TopBarWithBack(
                showBack = true,
                title = stringResource(id = R.string.member_profile_setting_title),
                onBack = {
                    showDiscardDialog.value = true
                }
            )

            // 資料編輯主要畫面內容
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.scaledDp(screenWidthDp), vertical = 20.scaledDp(screenWidthDp))
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null
                    ) {
                        // No ripple or indication is shown. The click only clears focus, which
                        // ends editing in any text field and triggers its onFocusChanged check.
                        focusManager.clearFocus()
                    },
                verticalArrangement = Arrangement.spacedBy(16.scaledDp(screenWidthDp)),
                content = {
                    //name
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaledDp(screenWidthDp)),
                        content = {
                            SectionTitle(titleResId = R.string.member_profile_input_title_name)
                            FormTextField(
                                value = editFormVO.modifyName.value,
                                onValueChange = {
                                    editFormVO.modifyName.value = it
                                },
                                placeholder = stringResource(id = R.string.member_profile_input_name_placeholder),
                                onFocusChanged = { isFocused ->
                                    if (!isFocused) {
                                        // Checked only when the field loses focus, not on every
                                        // keystroke. An empty name passes here; any other value
                                        // must fully match chineseNamePattern or it gets
                                        // error_one_chinese_type_char.
                                        val name = editFormVO.modifyName.value
                                        editFormVO.nameErrMsg.value =
                                            if (name.isEmpty() || name.matches(chineseNamePattern)) {
                                                ""
                                            } else {
                                                context.getString(R.string.error_one_chinese_type_char)
                                            }
                                    }
                                },
                                errorMessage = editFormVO.nameErrMsg.value
                            )
                        }
                    )

                    //gender
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaledDp(screenWidthDp)),
                        content = {
                            val genderOptions = GenderType.entries.map {
                                // Ids are the GenderType enum names and labels come from each
                                // entry's typeName resource. The remember below keeps the list
                                // built on first composition, so labels resolved later are not
                                // picked up. Choosing a gender also clears genderErrMsg, which the
                                // birthday and county pickers do not do for their own errors.
                                FormDropdownMenuItemVo(
                                    itemId = it.name,
                                    itemName = stringResource(id = it.typeName)
                                )
                            }
                            val genderItems = remember { genderOptions }
                            SectionTitle(titleResId = R.string.member_profile_input_title_gender)
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                content = {
                                    OptionSelection(
                                        hint = stringResource(id = R.string.gender_default),
                                        items = genderItems,
                                        defaultItemId = editFormVO.gender.value,
                                        selectAction = { selectedKey ->
                                            editFormVO.gender.value = selectedKey
                                            editFormVO.genderErrMsg.value = ""
                                        },
                                        errMsg = editFormVO.genderErrMsg.value,
                                    )
                                }
                            )
                        }
                    )

                    //birthday
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaledDp(screenWidthDp)),
                        content = {
                            SectionTitle(titleResId = R.string.member_profile_input_title_birthday)
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.scaledDp(screenWidthDp)),
                                content = {
                                    // year
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        content = {
                                            OptionSelection(
                                                hint = stringResource(id = R.string.birth_year_placeholder),
                                                items = years.value,
                                                defaultItemId = editFormVO.birthYear.value,
                                                selectAction = { selectedKey ->
                                                    editFormVO.birthYear.value = selectedKey
                                                },
                                                errMsg = editFormVO.birthYearErrMsg.value,
                                            )
                                        }
                                    )

                                    // month
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        content = {
                                            OptionSelection(
                                                hint = stringResource(id = R.string.birth_month_placeholder),
                                                items = months.value,
                                                defaultItemId = editFormVO.birthMonth.value,
                                                selectAction = { selectedKey ->
                                                    editFormVO.birthMonth.value = selectedKey
                                                },
                                                errMsg = editFormVO.birthMonthErrMsg.value,
                                            )
                                        }
                                    )

                                    // day
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        content = {
                                            OptionSelection(
                                                hint = stringResource(id = R.string.birth_day_placeholder),
                                                items = days.value,
                                                defaultItemId = editFormVO.birthDay.value,
                                                selectAction = { selectedKey ->
                                                    editFormVO.birthDay.value = selectedKey
                                                },
                                                errMsg = editFormVO.birthDayErrMsg.value,
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    )

                    //zip
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaledDp(screenWidthDp)),
                        content = {
                            SectionTitle(titleResId = R.string.member_profile_input_title_postcode)
                            FormTextField(
                                value = editFormVO.postCode.value,
                                onValueChange = {},
                                enabled = false,
                                showClearButton = false
                            )
                        }
                    )

                    //-- city and regain
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaledDp(screenWidthDp)),
                        content = {
                            SectionTitle(titleResId = R.string.member_profile_input_title_county)
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.scaledDp(screenWidthDp)),
                                content = {
                                    // city
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        content = {
                                            OptionSelection(
                                                hint = stringResource(id = R.string.county_default),
                                                items = townShipMapFlow.value.map {
                                                    // Counties use the same text for id and label. The
                                                    // selected id stored in county is therefore the
                                                    // countyName that selectedCounty matches against.
                                                    FormDropdownMenuItemVo(
                                                        itemId = it.countyName,
                                                        itemName = it.countyName
                                                    )
                                                },
                                                defaultItemId = editFormVO.county.value,
                                                selectAction = { selectedKey ->
                                                    editFormVO.county.value = selectedKey
                                                },
                                                errMsg = editFormVO.countyErrMsg.value,
                                            )
                                        }
                                    )

                                    // township
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        content = {
                                            OptionSelection(
                                                hint = stringResource(id = R.string.township_default),
                                                items = selectedCounty.value?.townships?.map {
                                                    // Township ids are townshipName, the same key the
                                                    // post code effect uses to find the zip code. With
                                                    // no matching county, this list is empty.
                                                    FormDropdownMenuItemVo(
                                                        itemId = it.townshipName,
                                                        itemName = it.townshipName
                                                    )
                                                } ?: emptyList(),
                                                defaultItemId = editFormVO.townShip.value,
                                                selectAction = { selectedKey ->
                                                    editFormVO.townShip.value = selectedKey
                                                },
                                                errMsg = editFormVO.townShipErrMsg.value,
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    )

                    // address
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaledDp(screenWidthDp)),
                        content = {
                            SectionTitle(titleResId = R.string.member_profile_input_title_address)
                            FormTextField(
                                value = editFormVO.modifyAddress.value,
                                onValueChange = {
                                    editFormVO.modifyAddress.value = it
                                },
                                placeholder = stringResource(R.string.member_profile_input_address_placeholder),
                                onFocusChanged = { isFocused ->
                                    if (!isFocused) {
                                        // Same focus-loss rule as the name field: an empty address
                                        // passes, otherwise houseNumberPattern must match from the
                                        // start of the text. Example: "12-3" followed by one of
                                        // the pattern's ending characters passes even with more
                                        // text after it, while "No. 5" fails.
                                        val address = editFormVO.modifyAddress.value
                                        editFormVO.addressErrMsg.value =
                                            if (address.isEmpty() || houseNumberPattern.containsMatchIn(address)) {
                                                ""
                                            } else {
                                                context.getString(R.string.member_profile_input_address_placeholder)
                                            }
                                    }
                                },
                                errorMessage = editFormVO.addressErrMsg.value
                            )
                        }
                    )
                }
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .topBorder(AppColor.divider)
                    .padding(horizontal = 32.scaledDp(screenWidthDp), vertical = 12.scaledDp(screenWidthDp)),
                verticalArrangement = Arrangement.spacedBy(10.scaledDp(screenWidthDp)),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    ProfileNavigationLinks(onNavigateTo = onNavigateTo)

                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        shape = AppShape.button,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColor.primary,
                            contentColor = Color.White
                        ),
                        onClick = {
                            scope.launch {
                                // Runs inside scope, so the click handler returns at once. The
                                // whole form object is passed as it stands at tap time, and the
                                // returned Boolean picks the dialog: success leads back out,
                                // failure keeps the form as it is.
                                val isSuccess = customerAccountViewModel.updateMemberProfile(context, editFormVO)
                                if (isSuccess) {
                                    showSuccessDialog.value = true
                                } else {
                                    showSystemBusyDialog.value = true
                                }
                            }
                        },
                        content = {
                            Text(text = stringResource(id = R.string.btn_confirm))
                        }
                    )
                }
            )
        }
    )

    // 放棄編輯alert   -- true: dialog show
    CommonAlertDialog(
        isShow = showDiscardDialog.value,
        message = stringResource(id = R.string.back_alert),
        dismissText = stringResource(id = R.string.btn_no),
        onDismiss = { showDiscardDialog.value = false },
        confirmText = stringResource(id = R.string.btn_yes),
        onConfirm = {
            showDiscardDialog.value = false
            onBackClicked.invoke()
        }
    )

    //儲存成功alert  -- true: dialog show
    CommonAlertDialog(
        isShow = showSuccessDialog.value,
        message = stringResource(id = R.string.setting_successful),
        dismissText = stringResource(id = R.string.btn_confirm),
        onDismiss = {
            showSuccessDialog.value = false
            onBackClicked.invoke()
        }
    )

    // 系統忙碌alert  -- true: dialog show
    CommonAlertDialog(
        isShow = showSystemBusyDialog.value,
        message = stringResource(id = R.string.system_is_busy),
        dismissText = stringResource(id = R.string.btn_confirm),
        onDismiss = { showSystemBusyDialog.value = false }
    )
}

/**
 * Section Title
 */

@Composable
fun SectionTitle(@StringRes titleResId: Int) {
    // All text styling is fixed except the font size, which comes from AppFontSize.scaled applied
    // to AppFontSize.title.
    Text(
        text = stringResource(id = titleResId),
        style = TextStyle(
            color = AppColor.textPrimary,
            fontSize = AppFontSize.scaled(AppFontSize.title),
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp
        )
    )
}
