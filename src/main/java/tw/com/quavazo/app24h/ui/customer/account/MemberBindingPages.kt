/*
 * Two pages share one view model type: a list of the member's brands and a page that shows, adds
 * or edits the member data held at one brand. The list page loads the brands when it enters
 * composition and turns each open brand into a row that navigates with the brand key and its
 * binding flag. The detail page resolves that key to a BrandPlatform and loads the saved profile
 * only for a bound brand. Its input fields read and write the MutableState fields of the profile
 * object held in accountInfoState, and submitting passes that same object to alterPlatformInfo.
 * Submitting requires the terms box; the reply then becomes either a toast or a dialog message
 * picked by its code.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import app.serialization.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.model.member.BrandInfo
import network.model.member.BrandMemberData
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.BrandDetailDest
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.shared24h.client.BrandOption
import tw.com.quavazo.shared24h.client.MemberSettingClient

/*
 * The member data binding page (setting/memberDataBinding) and its brand page
 * (.../detail?brandKey&isBind). Their screens are lost: MemberBindingScreen and
 * AccountComposables.MemberBrandContent read members of a view model that exists nowhere, and
 * AccountViewModel2 (the binding view model) reads client members that exist nowhere. So these are
 * the plainest pages written from the pieces that remain: the brand list and the brand member
 * data of MemberApi (MEMBER_BARND /list, /{brand}/info, /{brand}/add|edit), MemberBrandsVo,
 * BrandPlatform, MemberBrandProfileVo (the form), MemberBrandStatus, and AccountViewModel2's rules
 * for the request (MUJI sends only its passport id under the lowercased key, the other brands the
 * whole profile) and saveProfile's answers (terms box first, the brand_status_* messages). The
 * points discount tab (its OAuth job and points calls are lost) is not shown.
 */

/** The brand list and a brand's member data, over MemberApi's brand calls. */
class BrandBindingViewModel : ViewModel() {

    /**
     * LoginManager.getLoginHeaders() is called once, when the view model is created, and its
     * result is handed to the client used by every call below.
     */
    private val repository = MemberSettingClient(LoginManager.getLoginHeaders())

    /**
     * Empty until loadPlatforms completes, so the list page first composes with no brand rows.
     */
    private val _platformList = MutableStateFlow<List<MemberBrandsVo>>(emptyList())
    val platformListState: StateFlow<List<MemberBrandsVo>> = _platformList.asStateFlow()

    /**
     * Starts as a default profile, so an unbound brand's add form opens with these defaults,
     * because nothing is loaded for it.
     */
    private val _accountInfo = MutableStateFlow(MemberBrandProfileVo())
    val accountInfoState: StateFlow<MemberBrandProfileVo> = _accountInfo.asStateFlow()

    /** The member's brands: bound when the list's status is 1, closed when isDisable is 1 (guessed). */
    suspend fun loadPlatforms() {
        // Each call replaces the whole list in server order; status and isDisable count as true
        // only when exactly 1, so 0, 2 or any other value gives unbound or open.
        _platformList.value = repository.getApi().fetchBrandList2().map {
            MemberBrandsVo(BrandPlatform.fromPlatformKey(it.brandName), it.status == 1, it.isDisable == 1)
        }
    }

    /** The member's data at [platform]; without data the previous profile stays. */
    suspend fun loadAccountInfo(platform: BrandPlatform) {
        // A null reply returns before _accountInfo is touched, so the form keeps the profile it
        // already held.
        val info = repository.getApi().fetchBrandInfo2(platform.platformKey) ?: return
        val member = info.data
        // Three empty strings are appended so indices 0 to 2 always exist: "1990/05/07" gives
        // 1990, 05, 07; "1990" gives 1990 with empty month and day; a null or empty birthday gives
        // all three empty.
        val birthDay = member?.Birthday.orEmpty().split("/") + listOf("", "", "")
        // A new profile with new MutableStates is emitted, so anything typed into the previous
        // object's fields disappears from the form once this value is collected.
        _accountInfo.value = MemberBrandProfileVo(
            name = mutableStateOf(member?.Name.orEmpty()),
            mobile = mutableStateOf(member?.Mobile.orEmpty()),
            modifyAddress = mutableStateOf(member?.Address.orEmpty()),
            gender = mutableStateOf(member?.Sex.orEmpty()),
            birthYear = mutableStateOf(birthDay[0]),
            birthMonth = mutableStateOf(birthDay[1]),
            birthDay = mutableStateOf(birthDay[2]),
            email = mutableStateOf(member?.Email.orEmpty()),
            postCode = mutableStateOf(member?.Zip.orEmpty()),
            passportId = mutableStateOf(info.passportId.orEmpty()),
        )
    }

    /** Adds or changes the member's data at [platform]; any failure is an empty answer. */
    suspend fun alterPlatformInfo(brandOption: BrandOption, platform: BrandPlatform, memberProfile: MemberBrandProfileVo): ApiResponse =
        try {
            // MUJI sends only the passport id, with null member data and the platform key
            // lowercased.
            val result = if (platform == BrandPlatform.MUJI) {
                repository.getApi().alterBrandInfo(brandOption, platform.platformKey.lowercase(), BrandInfo(memberProfile.passportId.value, null))
            } else {
                // BrandMemberData takes its values by position: address, formatted birth date,
                // email, mobile, name, gender, postcode, so this order has to follow its
                // constructor.
                val data = BrandMemberData(
                    memberProfile.modifyAddress.value, memberProfile.formatBirthDate(), memberProfile.email.value,
                    memberProfile.mobile.value, memberProfile.name.value, memberProfile.gender.value, memberProfile.postCode.value,
                )
                // The passport id goes out as an empty string for non-MUJI brands, and the key
                // keeps its case.
                repository.getApi().alterBrandInfo(brandOption, platform.platformKey, BrandInfo("", data))
            }
            // A reply that is not an ApiResponse and a thrown exception both become
            // ApiResponse("", ""); its empty code matches none of the brand_status codes the
            // detail screen lists.
            result as? ApiResponse ?: ApiResponse("", "")
        } catch (e: Exception) {
            ApiResponse("", "")
        }
}

/** The brand's name: its label, else its key. */
@Composable
private fun brandName(platform: BrandPlatform): String =
    if (platform.platformLabel != 0) stringResource(platform.platformLabel) else platform.platformKey

/** The member's brands, each opening its brand page (a closed one opens nothing); loaded each time the page shows. */
@Composable
fun MemberDataBindingScreen(onBackClicked: () -> Unit, onNavigateTo: (NavigationVo) -> Unit) {
    // Returns the BrandBindingViewModel of the current ViewModelStoreOwner, creating it on first
    // use.
    val viewModel: BrandBindingViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    val platforms = viewModel.platformListState.collectAsState()
    // Keyed on Unit, so it runs once each time this screen enters composition, and coming back to
    // the page reloads the list.
    LaunchedEffect(Unit) { viewModel.loadPlatforms() }

    Column(modifier = Modifier.fillMaxSize().background(Color.White).testTag("member_binding_page")) {
        CommonComposables.TopBarWithBack(title = stringResource(R.string.member_binding_title), onBack = onBackClicked)
        Text(
            text = stringResource(R.string.member_binding_brand_title),
            modifier = Modifier.padding(scaledDp(16, AppScreen.designWidth)),
            style = AppTextStyles.emphasized(AppTextStyles.body),
        )
        platforms.value.forEach { brand ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("member_brand_" + brand.brand.platformKey)
                    .let {
                        // Closed brands get no clickable modifier, so a tap does nothing; padding
                        // is applied after clickable, so the click area covers the padded row.
                        if (brand.isClosed) it else it.clickable {
                            // isBind travels as a Boolean argument, and the detail page uses it to
                            // start in View or Add.
                            onNavigateTo(BrandDetailDest.INSTANCE.buildDestination(mapOf("brandKey" to brand.brand.platformKey, "isBind" to brand.isBinding)))
                        }
                    }
                    .padding(scaledDp(16, AppScreen.designWidth)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Closed brands are drawn in the secondary text colour.
                Text(text = brandName(brand.brand), style = AppTextStyles.body, color = if (brand.isClosed) AppColors.secondaryText else AppColors.textPrimary)
                if (brand.isBinding) {
                    // The bound label appears only for bound brands, whether or not they are
                    // closed.
                    Text(text = stringResource(R.string.brand_is_bind_label), style = AppTextStyles.caption, color = AppColors.secondaryText)
                }
            }
        }
    }
}


/**
 * A brand's member data: shown when [isBind] (the edit action opens the form), else the form to
 * add it. The form sends it once the terms box is ticked; success shows a toast whose action
 * closes the page (as saveProfile), a refusal shows the answer's message.
 */
@Composable
fun BrandDetailScreen(brandKey: String, isBind: Boolean, onBackClicked: () -> Unit) {
    val viewModel: BrandBindingViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on brandKey, so a different key resolves the platform again.
    val platform = remember(brandKey) { BrandPlatform.fromPlatformKey(brandKey) }
    val profile = viewModel.accountInfoState.collectAsState()
    // Unkeyed remember: the mode comes from isBind only at first composition and afterwards
    // changes only through the edit button.
    val currentStatus = remember { mutableStateOf(if (isBind) MemberBrandStatus.View else MemberBrandStatus.Add) }
    // Starts unticked each time the page enters composition, so every submit needs the box ticked
    // again.
    val checkState = remember { mutableStateOf(false) }
    val dialogVisible = remember { mutableStateOf(false) }
    val dialogTitle = remember { mutableStateOf("") }
    // Nothing is loaded for an unbound brand, so the add form shows whatever accountInfoState
    // already holds.
    LaunchedEffect(platform) { if (isBind) viewModel.loadAccountInfo(platform) }

    // This is the object the fields write into and the one handed to alterPlatformInfo on submit.
    val form = profile.value
    // Add and Edit both count as editing; only View shows plain text.
    val isEditing = currentStatus.value != MemberBrandStatus.View
    val name = brandName(platform)
    Column(modifier = Modifier.fillMaxSize().background(Color.White).testTag("member_brand_page")) {
        // View and Edit share the edit title; only Add uses the add title.
        CommonComposables.TopBarWithBack(
            title = stringResource(if (currentStatus.value == MemberBrandStatus.Add) R.string.member_brand_add_title else R.string.member_brand_edit_title),
            onBack = onBackClicked,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scaledDp(16, AppScreen.designWidth), vertical = scaledDp(12, AppScreen.designWidth)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
        ) {
            Text(
                text = name + " " + stringResource(if (platform == BrandPlatform.MUJI) R.string.member_brand_muji_description else R.string.member_brand_info_description),
                style = AppTextStyles.body,
                color = AppColors.secondaryText,
            )
            // MUJI shows the passport field alone; other brands show eight fields, with the birth
            // title repeated for year, month and day. No field is given for postCode, so it is
            // sent as loaded or as its default.
            val fields = if (platform == BrandPlatform.MUJI) {
                listOf(Triple(R.string.brand_mujipassprot_title, form.passportId, "brand_passport"))
            } else {
                listOf(
                    Triple(R.string.brand_name_title, form.name, "brand_name"),
                    Triple(R.string.brand_gender_title, form.gender, "brand_gender"),
                    Triple(R.string.brand_birth_title, form.birthYear, "brand_birth_year"),
                    Triple(R.string.brand_birth_title, form.birthMonth, "brand_birth_month"),
                    Triple(R.string.brand_birth_title, form.birthDay, "brand_birth_day"),
                    Triple(R.string.brand_mobile_title, form.mobile, "brand_mobile"),
                    Triple(R.string.brand_email_title, form.email, "brand_email"),
                    Triple(R.string.brand_address_title, form.modifyAddress, "brand_address"),
                )
            }
            // Each Triple holds the label resource, the profile's MutableState and the test tag.
            fields.forEach { (title, state, tag) ->
                Text(text = stringResource(title), style = AppTextStyles.emphasized(AppTextStyles.body))
                if (isEditing) {
                    // Typing writes straight into the profile's state, so the value that is
                    // submitted always matches what is shown.
                    FormTextField(value = state.value, onValueChange = { state.value = it }, testTag = tag)
                } else {
                    Text(text = state.value, style = AppTextStyles.body, color = AppColors.textPrimary)
                }
            }
            // The edit button only appears in View; pressing it keeps the loaded values and makes
            // the submit use EDIT.
            if (!isEditing) {
                TextButton(onClick = { currentStatus.value = MemberBrandStatus.Edit }, modifier = Modifier.testTag("brand_edit")) {
                    Text(stringResource(R.string.btn_edit), color = AppColors.primary)
                }
            }
        }
        // The terms box and the submit button exist only while editing.
        if (isEditing) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = scaledDp(16, AppScreen.designWidth))) {
                Checkbox(checked = checkState.value, onCheckedChange = { checkState.value = it }, modifier = Modifier.testTag("brand_term"))
                Text(text = stringResource(R.string.transfer_term_title), style = AppTextStyles.caption)
            }
            Button(
                onClick = {
                    scope.launch {
                        // The terms box first; then the answer: success a toast, else its message.
                        if (!checkState.value) {
                            // An unticked box shows the dialog and returns before any request is
                            // sent.
                            dialogTitle.value = context.getString(R.string.brand_status_term_checked)
                            dialogVisible.value = true
                            return@launch
                        }
                        // Add sends ADD, and Edit, reached only from View, sends EDIT.
                        val option = if (currentStatus.value == MemberBrandStatus.Add) BrandOption.ADD else BrandOption.EDIT
                        // Runs in the composition's coroutine scope, so leaving the screen cancels
                        // a request that is still pending.
                        val result = viewModel.alterPlatformInfo(option, platform, form)
                        if (result.isSuccess()) {
                            // The toast's action calls onBackClicked, which closes the page once
                            // the save has succeeded.
                            ToastHelper.showToast(context.getString(R.string.setting_successful), type = ToastType.Success, onAction = onBackClicked)
                        } else {
                            // Known codes get their brand_status message, for example "400-003"
                            // gives brand_status_400_003; any other code, including the empty one
                            // of a failed send, gives system_is_busy.
                            dialogTitle.value = context.getString(
                                when (result.code) {
                                    "400-001" -> R.string.brand_status_400_001
                                    "400-002" -> R.string.brand_status_400_002
                                    "400-003" -> R.string.brand_status_400_003
                                    "400-004" -> R.string.brand_status_400_004
                                    "400-005" -> R.string.brand_status_400_005
                                    "400-999" -> R.string.brand_status_400_999
                                    else -> R.string.system_is_busy
                                },
                            )
                            dialogVisible.value = true
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(scaledDp(16, AppScreen.designWidth)).testTag("brand_submit"),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = Color.White),
            ) {
                Text(stringResource(R.string.btn_submit))
            }
        }
    }
    // Composed outside the Column so it can appear in any mode; dismissing it only hides it, and
    // the title stays until the next message is set.
    CommonComposables.ConfirmDialog(
        show = dialogVisible.value,
        title = dialogTitle.value,
        onDismiss = { dialogVisible.value = false },
    )
}
