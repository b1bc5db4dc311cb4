package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.c
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.Year
import java.time.YearMonth
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.DimenScale
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.DialogCommon
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.MemberDropdownItemVo
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.util.adaptiveDp

object AccountComposables {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MemberBrandContent(
        brandPlatform: BrandPlatform,
        brandStatus: MemberBrandStatus,
        onBackClicked: () -> Unit
    ) {
        val viewModel: AccountViewModel = viewModel()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        val focusManager = LocalFocusManager.current

        val isLoading by viewModel.loadingState.collectAsState()
        var isFirstLoad by remember { mutableStateOf(true) }

        // Requests brand member info when the screen first composes. The flag keeps it to one
        // request for the life of this composition.
        LaunchedEffect(Unit) {
            if (isFirstLoad) {
                isFirstLoad = false
                viewModel.getBrandMemberInfo(brandPlatform)
            }
        }

        // Kept without keys, so title and brand name stay fixed to the first brandStatus and
        // brandPlatform. MUJI uses its own name string, and other brands use platformLabel.
        val (titleRes, brandNameRes) = remember {
            val titleText = if (brandStatus == MemberBrandStatus.Add) R.string.member_brand_add_title else R.string.member_brand_edit_title
            val brandName = if (brandPlatform == BrandPlatform.MUJI) R.string.brand_name_mujipassport else brandPlatform.platformLabel
            Pair(titleText, brandName)
        }

        val formState by viewModel.brandMemberFormState.collectAsState()
        // Editable copy of the collected form, rebuilt whenever the collected form changes
        val form = remember(formState) {
            // A new formState emission rebuilds this copy and drops unsaved edits. A field added
            // to BrandMemberForm must also be copied here or it starts at its default.
            BrandMemberForm().also { copy ->
                val other = formState
                copy.lastName.value = other.lastName.value
                copy.firstName.value = other.firstName.value
                copy.gender.value = other.gender.value
                copy.mobile.value = other.mobile.value
                copy.email.value = other.email.value
                copy.phone.value = other.phone.value
                copy.cardNumber.value = other.cardNumber.value
                copy.birthYear.value = other.birthYear.value
                copy.birthMonth.value = other.birthMonth.value
                copy.birthDay.value = other.birthDay.value
                copy.nickname.value = other.nickname.value
                copy.zipCode.value = other.zipCode.value
                copy.county.value = other.county.value
                copy.district.value = other.district.value
                copy.address.value = other.address.value
            }
        }

        // Starts from brandStatus and moves to Edit only through the top bar action. Later changes
        // to brandStatus are not picked up.
        var currentStatus by remember { mutableStateOf(brandStatus) }
        var isTermAgreed by remember { mutableStateOf(false) }
        var showTransferTerm by remember { mutableStateOf(false) }

        // Built once, newest first: for current year Y it holds Y down to Y-100, 101 entries, each
        // labelled with the localized year suffix.
        val yearList by remember {
            val thisYear = Year.now().value
            mutableStateOf((thisYear downTo thisYear - 100).toList().map {
                MemberDropdownItemVo(it.toString(), it.toString() + context.getString(R.string.label_year))
            })
        }

        val monthList by remember {
            // Values are zero-padded ("01".."12") while labels are not. toIntOrNull still parses
            // "02" as 2 for the day checks.
            mutableStateOf((1..12).toList().map {
                MemberDropdownItemVo(String.format("%02d", it), it.toString() + context.getString(R.string.label_month))
            })
        }

        // Day entries follow the selected year and month, e.g. 02 of a leap year gives 29 entries
        // and of other years 28. It falls back to 31 when either part is missing, unparseable or
        // outside 1..12.
        val dayList by remember(form.birthYear.value, form.birthMonth.value) {
            derivedStateOf {
                val year = form.birthYear.value.toIntOrNull()
                val month = form.birthMonth.value.toIntOrNull()
                val dayCount =
                    if (year != null && month != null && month in 1..12) YearMonth.of(year, month).lengthOfMonth() else 31
                (1..dayCount).map {
                    MemberDropdownItemVo(String.format("%02d", it), it.toString() + context.getString(R.string.label_day))
                }
            }
        }

        val countyList by viewModel.countyListState.collectAsState()
        val selectedCounty: CountyVo? by remember(countyList, form.county.value) {
            derivedStateOf { countyList.firstOrNull { it.name == form.county.value } }
        }

        // Clears district whenever the county name matches no entry in countyList, including while
        // countyList is still empty. Keying on district as well clears a district that is set
        // again while no county matches.
        LaunchedEffect(form.district.value, selectedCounty) {
            if (selectedCounty == null) form.district.value = ""
        }

        // Valid unless year, month and day all parse, month is in 1..12 and day is past that
        // month's length. For example, day 31 with month 04 (30 days) fails, while a missing year
        // passes.
        val isBirthDayValid by remember(form.birthYear.value, form.birthMonth.value, form.birthDay.value) {
            derivedStateOf {
                val year = form.birthYear.value.toIntOrNull()
                val month = form.birthMonth.value.toIntOrNull()
                val day = form.birthDay.value.toIntOrNull()
                year == null || month == null || day == null || month !in 1..12 ||
                    day <= YearMonth.of(year, month).lengthOfMonth()
            }
        }

        // Empties birthDay once it exceeds the chosen month, so changing month from 01 to 02 with
        // day 31 leaves no impossible date behind.
        LaunchedEffect(isBirthDayValid) {
            if (!isBirthDayValid) form.birthDay.value = ""
        }

        val isEditing by remember {
            derivedStateOf { currentStatus == MemberBrandStatus.Add || currentStatus == MemberBrandStatus.Edit }
        }
        var isAlertVisible by remember { mutableStateOf(false) }
        var alertMessage by remember { mutableStateOf("") }
        var showCloseDialog by remember { mutableStateOf(false) }

        val descriptionRes =
            if (brandPlatform == BrandPlatform.MUJI) R.string.member_brand_muji_description
            else R.string.member_brand_info_description

        Column(modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White, shape = RectangleShape)
        ) {
            // While adding or editing, back asks for confirmation before leaving. Otherwise it
            // leaves at once.
            CommonTopBar(
                showBack = true,
                title = stringResource(titleRes, stringResource(brandNameRes)),
                onBackClick = {
                    if (currentStatus == MemberBrandStatus.Add || currentStatus == MemberBrandStatus.Edit) {
                        showCloseDialog = true
                    } else {
                        onBackClicked()
                    }
                },
                actions = {
                    if (currentStatus != MemberBrandStatus.Add && currentStatus != MemberBrandStatus.Edit) {
                        Text(
                            text = stringResource(R.string.btn_edit),
                            modifier = Modifier.clickable { currentStatus = MemberBrandStatus.Edit }
                        )
                    }
                }
            )

            // Tapping outside the fields clears the focus
            Column(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null,
                        onClick = { focusManager.clearFocus() }
                    )
                    .imePadding()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(16, DimenScale.Normal))
            ) {
                Text(
                    text = stringResource(descriptionRes, stringResource(brandNameRes)),
                    modifier = Modifier.padding(
                        start = adaptiveDp(16, DimenScale.Normal),
                        top = adaptiveDp(12, DimenScale.Normal),
                        end = adaptiveDp(16, DimenScale.Normal)
                    )
                )

                // isEditing is read when the transition starts, so entering Add or Edit fades
                // while leaving them switches with no animation.
                AnimatedContent(
                    targetState = currentStatus,
                    transitionSpec = {
                        if (isEditing) fadeIn() togetherWith fadeOut()
                        else EnterTransition.None togetherWith ExitTransition.None
                    },
                    label = ""
                ) { status ->
                    BrandMemberFormContent(
                        status = status,
                        brandPlatform = brandPlatform,
                        memberForm = formState,
                        form = form,
                        context = context,
                        yearList = yearList,
                        monthList = monthList,
                        dayList = dayList,
                        countyList = countyList,
                        selectedCounty = selectedCounty
                    )
                }
            }

            val isAccountEditOrAddPage = listOf(MemberBrandStatus.Add, MemberBrandStatus.Edit).contains(currentStatus)

            // With isEditing true on entry, the buttons slide up from below. With it false on
            // exit, they slide back down over 500 ms.
            AnimatedVisibility(
                visible = isAccountEditOrAddPage,
                enter = slideInVertically(animationSpec = tween(500)) { fullHeight -> if (isEditing) fullHeight else 0 },
                exit = slideOutVertically(animationSpec = tween(500)) { fullHeight -> if (isEditing) 0 else fullHeight },
                label = ""
            ) {
                BrandMemberSubmitButtons(
                    status = currentStatus,
                    isTermAgreed = isTermAgreed,
                    onTermAgreedChange = { isTermAgreed = it },
                    onTermClick = { showTransferTerm = true },
                    onSubmit = {
                        coroutineScope.launch {
                            // A null or empty message means the update succeeded and the screen
                            // closes. Any other text stays on screen in the alert dialog.
                            val errorMessage = viewModel.updateBrandMember(context, brandPlatform, form)
                            if (errorMessage.isNullOrEmpty()) {
                                onBackClicked()
                            } else {
                                alertMessage = errorMessage
                                isAlertVisible = true
                            }
                        }
                    }
                )
            }
        }

        DialogCommon(
            visible = showCloseDialog,
            content = stringResource(id = R.string.back_alert),
            leftBtnText = stringResource(R.string.btn_no),
            onLeftAction = { showCloseDialog = false },
            rightBtnText = stringResource(R.string.btn_yes),
            onRightAction = {
                showCloseDialog = false
                onBackClicked()
            }
        )

        DialogCommon(
            visible = isAlertVisible,
            content = alertMessage,
            leftBtnText = stringResource(R.string.btn_confirm),
            onLeftAction = { isAlertVisible = false }
        )

        if (isLoading) {
            // The dismiss request is ignored, so back presses and outside taps cannot close the
            // progress dialog while loading.
            BasicAlertDialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        }

        val mujiBrandMessage = stringResource(id = R.string.transfer_term_title)
        val mujiBrandLink = "https://assets.store.example/production/app24h/html/brand-member-desc.html?brand=${URLDecoder.decode(stringResource(brandPlatform.platformLabel), StandardCharsets.UTF_8.toString())}"

        c(mujiBrandLink, mujiBrandMessage, showTransferTerm, { showTransferTerm = false }, { _ -> showTransferTerm = false }, false)
    }

}
