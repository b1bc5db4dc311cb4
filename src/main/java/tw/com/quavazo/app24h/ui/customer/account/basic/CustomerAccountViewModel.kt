/*
 * Backs the member account screens. It keeps the account summary, identity form, postal county
 * list, profile edit form, captcha links, pickup addresses, a verification job id and a loading
 * flag in private MutableStateFlows, each shown to the UI read-only. Most methods first get an AES
 * key from MemberSettingClient, pass it with the request, and after a change re-fetch member data
 * to copy the affected fields into accountState. Identity binding needs an order: pollJobStatus
 * stores the job id that bindIdentity later sends. Third-party binding runs in four steps:
 * checkThirdPartyBinding exchanges the code, polls the status, binds the account, then launchGuess
 * refreshes the bindings.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.serialization.ApiResponse
import app.vo.MemberReceiveSmsReqVo
import app.vo.MembrIdentityReqVo
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import tw.com.quavazo.app24h.ui.customer.setting.NewsLetterEnum
import tw.com.quavazo.shared24h.client.AlterOption
import tw.com.quavazo.shared24h.client.Gender
import tw.com.quavazo.shared24h.client.IdentityBindType
import tw.com.quavazo.shared24h.client.LoginEmailAlterOption
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.ThirdPartyBindStatus
import tw.com.quavazo.shared24h.client.ThirdPartyPlatformId

class CustomerAccountViewModel : ViewModel() {
    /**
     * One client, built with a null argument, serves every request in this view model.
     */
    private val api = MemberSettingClient(null)

    // mutex
    private val requestInProgress = MutableStateFlow(false)
    /**
     * requestInProgress guards alterContactEmail and mobileRequestInProgress guards
     * alterLoginMobile. Each is set true before the request and cleared in a finally block, so a
     * thrown error cannot leave it set. A call made while its flag is true returns
     * "DUPLICATE_REQUEST" without sending anything.
     */
    private val mobileRequestInProgress = MutableStateFlow(false)

    /**
     * 會員登入資訊
     */
    private val accountState =
        MutableStateFlow(
            MemberLoginInfoVo(
                uuid = "",
                memberAccountType = MemberAccountType.Normal,
                emailAccount = "",
                isEmailVerified = false,
                emailContact = "",
                mobile = "",
                identityId = "",
                isIdentityVerified = false,
                isSubMemrecsms = false,
                isSubActivityNew = false,
                isSubPersonalNews = false,
                googleBindData = ThirdPartyMemberProfile(),
                fbBindData = ThirdPartyMemberProfile(),
                appleBindData = ThirdPartyMemberProfile()
            )
        )
    /**
     * Holds empty strings and unbound profiles until loadAccountData replaces the whole value.
     * Later methods only copy single fields into it.
     */
    val accountStateFlow = accountState.asStateFlow()

    /**
     * 個人身份資料表單
     */
    private val contactFormState = MutableStateFlow(IdentityVo())
    /**
     * fetchContactInfo fills this. sendContactFormRequest and pollJobStatus compare its identityId
     * with the submitted one to tell whether the member changed the identity number.
     */
    val contactFormStateFlow = contactFormState.asStateFlow()

    /**
     * 郵政縣市資料
     */
    private val groups = MutableStateFlow<List<CountyVo>>(emptyList())
    /**
     * fetchGroups fills this. initEditForm reads it to find which county and township an address
     * starts with.
     */
    val groupsFlow = groups.asStateFlow()

    /**
     * 編輯會員資料表單
     */
    private val editForm = MutableStateFlow(
        MemberProfileVo(
            mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""),
            mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""),
            mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""),
            mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""),
            mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf("")
        )
    )
    /**
     * Starts with twenty empty MutableState strings. initEditForm replaces the first twelve and
     * reuses the last eight, which hold the error texts, as the same objects.
     */
    val editFormFlow = editForm.asStateFlow()

    private val captchaUrl = MutableStateFlow("")
    /**
     * Stays empty until refreshCaptcha runs.
     */
    val captchaUrlFlow = captchaUrl.asStateFlow()

    private val audioCaptchaUrl = MutableStateFlow("")
    val audioCaptchaUrlFlow = audioCaptchaUrl.asStateFlow()

    private val addresses = MutableStateFlow<List<FormDropdownMenuItemVo>>(emptyList())
    val addressesFlow = addresses.asStateFlow()

    /**
     * pollJobStatus sets this only when the verification status is "Done". bindIdentity sends it,
     * so it is the empty string if no verification finished.
     */
    private val jobId = MutableStateFlow("")

    /**
     * True while pollJobStatus or bindIdentity runs. Both methods clear it on every return path
     * they take.
     */
    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()


    /**
     * 刷新第三方登入授權綁定資料
     */
    suspend fun reloadThirdPartyData(thirdPartyType: ThirdPartyType): Boolean {
        // Maps the screen's provider choice to the platform id the client uses.
        val thirdPartyId = when (thirdPartyType) {
            ThirdPartyType.Google -> ThirdPartyPlatformId.Google
            ThirdPartyType.Facebook -> ThirdPartyPlatformId.FACEBOOK
            ThirdPartyType.Apple -> ThirdPartyPlatformId.APPLE
        }
        val state = accountState.value
        // Reads whether that provider is bound now, from the cached account state rather than the
        // server.
        val isBinding = when (thirdPartyId) {
            ThirdPartyPlatformId.Google -> state.googleBindData.isBinding
            ThirdPartyPlatformId.FACEBOOK -> state.fbBindData.isBinding
            ThirdPartyPlatformId.APPLE -> state.appleBindData.isBinding
        }
        // An unbound provider returns false and sends no request.
        if (!isBinding) return false

        val uuid = state.uuid
        // The request sent is unbindThirdParty. A failed response returns false and leaves the
        // state unchanged.
        val response = api.unbindThirdParty(uuid, thirdPartyId)
        if (!response.isSuccess()) return false

        val aesKey = api.fetchAesKey()
        // Re-reads member data so the cached binding matches the server after the change.
        val memberData = api.fetchMemberData(aesKey)

        // When no member data comes back, the state stays as it was, yet the method still returns
        // true.
        memberData?.let {
            // Only the chosen provider's profile is replaced; the other two are kept. A missing
            // account or image becomes "".
            accountState.value = when (thirdPartyId) {
                ThirdPartyPlatformId.Google ->
                    accountState.value.copy(
                        googleBindData = ThirdPartyMemberProfile(
                            account = memberData.googleData?.account ?: "",
                            imgSrc = memberData.googleData?.image ?: "",
                            isBinding = memberData.isGoogleBind
                        )
                    )

                ThirdPartyPlatformId.FACEBOOK ->
                    accountState.value.copy(
                        fbBindData = ThirdPartyMemberProfile(
                            account = memberData.fbData?.account ?: "",
                            imgSrc = memberData.fbData?.image ?: "",
                            isBinding = memberData.isFbBind
                        )
                    )

                ThirdPartyPlatformId.APPLE ->
                    accountState.value.copy(
                        appleBindData = ThirdPartyMemberProfile(
                            account = memberData.appleData?.account ?: "",
                            imgSrc = memberData.appleData?.image ?: "",
                            isBinding = memberData.isAppleBind
                        )
                    )
            }
        }

        return true
    }

    /**
     * Saves the edited profile and returns the server's code string.
     */
    suspend fun updateProfile(profile: MemberProfileVo): String {
        // A null user info throws NullPointerException. A null uuid returns "LOGIN_UUID_ERROR"
        // before any request is sent.
        val uuid = LoginManager.getUserInfo()!!.uuid ?: return "LOGIN_UUID_ERROR"

        val aesKey = api.fetchAesKey()

        // Removes every occurrence of the county and township names from the original address,
        // then puts them back at the front, so each appears once. Example: "台北市中正區忠孝路1號" with
        // county "台北市" and township "中正區" becomes "忠孝路1號" and then the same full address again.
        val origAddr = profile.originAddress.value
            .replace(profile.county.value, "")
            .replace(profile.townShip.value, "")

        val addressValue = profile.county.value + profile.townShip.value + origAddr

        // The edit field starts as the masked address. If it still equals originMaskAddress, the
        // member did not touch it, and the unmasked original is sent so no asterisks reach the
        // server. Otherwise the typed address is rebuilt the same way.
        val county = if (profile.modifyAddress.value != profile.originMaskAddress.value) {
            val modAddr = profile.modifyAddress.value
                .replace(profile.county.value, "")
                .replace(profile.townShip.value, "")

            profile.county.value + profile.townShip.value + modAddr

        } else addressValue

        // The birthday is joined as "year/month/day". Gender "M" or "F" maps to its enum and
        // anything else to OTHER. isAgreeUpdateNews is true only when the name was changed.
        val result: ApiResponse = api.saveMemberInfo(
            uuid = uuid,
            clientId = aesKey,
            name = profile.modifyName.value,
            addr = county,
            postalCode = profile.postCode.value,
            birthday = "${profile.birthYear.value}/${profile.birthMonth.value}/${profile.birthDay.value}",
            gender = when (profile.gender.value) {
                "M" -> Gender.MALE
                "F" -> Gender.FEMALE
                else -> Gender.OTHER
            },
            isAgreeUpdateNews = profile.modifyName.value != profile.originName.value
        )

        return result.code
    }

    /**
     * Loads the signed-in member's account data: account kind, login and contact e-mail, mobile,
     * identity number, newsletter flags and the three sign-in bindings. It runs in viewModelScope,
     * so it returns at once; nothing changes when the member data does not come.
     */
    fun loadAccountData() {
        // Runs the load in viewModelScope, so callers are not suspended.
        viewModelScope.launch { loadAccountDataNow() }
    }

    private suspend fun loadAccountDataNow() {
        val user = LoginManager.getUserInfo()
        // Returns without touching state when member data is null. Otherwise the whole summary is
        // rebuilt, not copied, so every field comes from this one fetch.
        val member = api.fetchMemberData(api.fetchAesKey()) ?: return
        // A local helper so the three provider profiles default a missing account or image to "".
        fun binding(isBound: Boolean, data: app.vo.AccountDataVo?) =
            ThirdPartyMemberProfile(isBinding = isBound, account = data?.account ?: "", imgSrc = data?.image ?: "")
        accountState.value = MemberLoginInfoVo(
            uuid = user.uuid ?: "",
            memberAccountType = user.type?.let { MemberAccountType.parse(it) } ?: MemberAccountType.Normal,
            emailAccount = member.email,
            isEmailVerified = member.isEmailVerified,
            emailContact = member.altEmail,
            mobile = member.mobile,
            identityId = member.identityNum,
            isIdentityVerified = member.isIdentityVerified,
            // The general EDM is the activity newsletter, the personal one the personal news (as
            // alterNewsletterSubscription sets them).
            // (the general EDM is written as Memrecmail, the personal one as Memrecedm)
            isSubActivityNew = member.memrecmail,
            isSubPersonalNews = member.memrecedm,
            isSubMemrecsms = member.memrecsms,
            googleBindData = binding(member.isGoogleBind, member.googleData),
            appleBindData = binding(member.isAppleBind, member.appleData),
            fbBindData = binding(member.isFbBind, member.fbData),
        )
    }

    /**
     * Fills the profile form from the member's data: the postal county list first, then name,
     * gender, birthday, postal code, the county and township the address starts with, and the
     * address (shown masked). The error texts stay as they are. Nothing changes when the member
     * data does not come.
     */
    suspend fun initEditForm() {
        // Must come first: the county match below reads groups.value. If the list comes back
        // empty, county and township stay "".
        fetchGroups()
        val member = api.fetchMemberData(api.fetchAesKey()) ?: return
        // splitBirthday pads to three parts, so indexes 0 to 2 always exist.
        val birthDay = splitBirthday(member.birthday)
        // Takes the first county whose name starts the address, then the first township that
        // starts what remains. Example: "台中市西屯區…" gives "台中市", then "西屯區" from the rest.
        val county = groups.value.firstOrNull { member.address.startsWith(it.countyName) }
        val township = county?.townShip?.firstOrNull { member.address.removePrefix(county.countyName).startsWith(it.townShipName) }
        val form = editForm.value
        // The name fills two slots and the masked address fills two, so an untouched edit field
        // equals its original copy. updateProfile relies on that for the address.
        editForm.value = MemberProfileVo(
            mutableStateOf(member.name), mutableStateOf(member.name), mutableStateOf(member.gender),
            mutableStateOf(birthDay[0]), mutableStateOf(birthDay[1]), mutableStateOf(birthDay[2]),
            mutableStateOf(member.zip), mutableStateOf(county?.countyName ?: ""), mutableStateOf(township?.townShipName ?: ""),
            mutableStateOf(member.address), mutableStateOf(maskAddress(member.address)), mutableStateOf(maskAddress(member.address)),
            form.nameErrMsg, form.genderErrMsg, form.birthYearErrMsg, form.birthMonthErrMsg, form.birthDayErrMsg,
            form.countyErrMsg, form.townShipErrMsg, form.addressErrMsg,
        )
    }

    /**
     * Checks the edited profile (the field errors are set on the form) and, when it passes,
     * saves it; true only when the server took it.
     */
    suspend fun updateMemberProfile(context: android.content.Context, profile: MemberProfileVo): Boolean {
        // Starts false and is read only after the validation call returns, so the result is
        // whatever that call wrote into it.
        val saved = mutableStateOf(false)
        profileFormValidateCoroutine(context, this, mutableStateOf(profile), saved, mutableStateOf(false))
        return saved.value
    }

    /// 變更聯絡信箱
    suspend fun alterContactEmail(
        code: String,
        cdata: String,
        isSubRl95: Boolean,
        isSubActivityNew: Boolean,
        isSubPersonalNews: Boolean
    ): String {

        // A second call while one is running gets "DUPLICATE_REQUEST" and does not clear the flag.
        if (requestInProgress.value) {
            return "DUPLICATE_REQUEST"
        }
        requestInProgress.value = true

        // Stays "" when an exception is thrown, so the caller gets an empty code.
        var errCode = ""
        try {
            val aesKey = api.fetchAesKey()
            val result = api.alterMemberInfo(
                alterOption = AlterOption.EXAMINE_OTP,
                otpCode = code,
                otpKey = cdata,
                clientId = aesKey,
                isAgreeUpdateNews = isSubPersonalNews
            )

            // On success, isSubRl95 goes to the general EDM and isSubActivityNew to the personal
            // EDM; isSubPersonalNews was sent above as isAgreeUpdateNews. The results of these two
            // calls do not change the returned code.
            if (result.isSuccess()) {
                val uuid = LoginManager.getUserInfo()?.uuid
                uuid?.let {
                    api.setGeneralEdm(it, isSubRl95)

                    api.setPersonalEdm(it, isSubActivityNew)
                }
                errCode = result.code
            } else {
                errCode = result.code
            }
        } catch (e: Exception) {
            // Any exception ends here, and the method returns "".
            e.stackTraceToString()
        } finally {
            // Clears the guard on every path, including after an exception.
            requestInProgress.value = false
        }

        return errCode
    }

    private suspend fun sendContactFormRequest(
        uuid: String,
        aesKey: String,
        smsCode: String,
        contactForm: IdentityVo
    ): ApiResponse {
        // exchangeType must be numeric text, since toInt throws NumberFormatException on anything
        // else, including the "" that fetchContactInfo sets for code 0. The date is joined as
        // "year/month/day". flag is true only when the identity number differs from the loaded
        // one.
        val body = MembrIdentityReqVo(
            code = contactForm.exchangeType.toInt(),
            identityNum = contactForm.identityId,
            location = contactForm.exchangeLocation,
            date = "${contactForm.exchangeYear}/${contactForm.exchangeMonth}/${contactForm.exchangeDay}",
            authCode = smsCode,
            flag = contactForm.identityId != contactFormState.value.identityId
        )

        return api.verifyIdentity(uuid = uuid, membr = body, clientId = aesKey)
    }

    /// Examine Login Email
    suspend fun examineLoginEmailOtp(code: String): String {
        // Checks the login-email code. Unlike the send methods, any exception from these calls
        // reaches the caller.
        val aesKey = api.fetchAesKey()
        val result = api.alterLoginEmail(
            alterOption = LoginEmailAlterOption.EXAMINE_AUTH_OTP,
            otpCode = code,
            clientId = aesKey
        )
        return result.code
    }

    /// 變更行動電話號碼
    suspend fun alterLoginMobile(
        otp: String,
        cdata: String,
        isLineBind: Boolean
    ): String {

        // Uses its own guard, so a mobile change and a contact-email change can run at the same
        // time.
        if (mobileRequestInProgress.value) {
            return "DUPLICATE_REQUEST"
        }
        var errCode = ""
        mobileRequestInProgress.value = true
        try {
            val aesKey = api.fetchAesKey()
            // isLineBind is passed as isAgreeUpdateNews.
            val result = api.alterProfile(
                alterOption = AlterOption.EXAMINE_OTP,
                otpCode = otp,
                otpKey = cdata,
                clientId = aesKey,
                isAgreeUpdateNews = isLineBind
            )
            // Any exception leaves errCode as "", and that is what the caller gets.
            errCode = result.code
        } catch (e: Exception) {
            e.stackTraceToString()
        } finally {
            mobileRequestInProgress.value = false
        }

        return errCode
    }

    suspend fun bindIdentity(bindType: IdentityBindType): String {
        loading.value = true
        val uuid = LoginManager.getUserInfo()?.uuid
        // Sends the job id that pollJobStatus stored. That method has to reach "Done" first, or
        // the id is "".
        val result = api.bindIdentity(
            uuid = uuid,
            jobId = jobId.value,
            type = bindType
        )

        // On success, only the identity number and verified flag are refreshed from the server; a
        // null fetch leaves them as they were.
        if (result.isSuccess()) {
            val aesKey = api.fetchAesKey()
            val data = api.fetchMemberData(aesKey)
            data?.let {
                accountState.value = accountState.value.copy(
                    identityId = data.identityNum,
                    isIdentityVerified = data.isIdentityVerified
                )
            }
        } else {
            loading.value = false
            return result.code
        }

        loading.value = false
        return result.code
    }

    /**
     * Links Google or Facebook. It returns "" for Apple, for a provider that is already bound, for
     * a failed token exchange and for any status other than Done.
     */
    suspend fun checkThirdPartyBinding(code: String, type: ThirdPartyType): String {
        val state = accountState.value

        // Apple has no entry here, so it leaves at once with "".
        val thirdPartyId = when (type) {
            ThirdPartyType.Google -> ThirdPartyPlatformId.Google
            ThirdPartyType.Facebook -> ThirdPartyPlatformId.FACEBOOK
            ThirdPartyType.Apple -> null
        } ?: return ""


        val selectedPlatformProfile = when (thirdPartyId) {
            ThirdPartyPlatformId.Google -> state.googleBindData
            ThirdPartyPlatformId.FACEBOOK -> state.fbBindData
            else -> null
        } ?: return ""

        // An already-bound provider sends no request.
        if (selectedPlatformProfile.isBinding) return ""

        val aesKey: String = api.fetchAesKey()
        // Exchanges the provider's auth code for a system code. That code is both the polling job
        // id and the bind key.
        val systemAuthCode: String? = api.fetchThirdPartyToken(
            platformCode = thirdPartyId,
            authCode = code,
            aesKey = aesKey
        )

        if (systemAuthCode == null) {
            return ""
        }

        // Blocks for up to about 20 seconds while the status is Waiting.
        val bindingStatus = pollBindingStatus(systemAuthCode, thirdPartyId)

        // Only Done goes on to bind. Waiting after the last retry, or Fail, returns "".
        when (bindingStatus) {
            BindingStatus.Done -> {
                val response: ApiResponse? = api.bindThirdParty(
                    bindKey = systemAuthCode,
                    platformCode = thirdPartyId
                )

                if (response != null) {
                    if (response.isSuccess()) {
                        // Refreshes all bindings in the background. The code returned below does
                        // not wait for that refresh.
                        launchGuess()
                    }
                    return response.code
                }
                return ""
            }

            else -> return ""
        }
    }

    fun refreshCaptcha() {
        // Appends the current time in milliseconds, so each call yields a new string. StateFlow
        // skips equal values, so without the changing suffix a refresh would not reach the UI.
        captchaUrl.value =
            "https://member.shop.example/ecapi/member/v3.1/authcode?${System.currentTimeMillis()}"
        audioCaptchaUrl.value =
            "https://member.shop.example/fsapi/member/v1/authcode/audio?type=identity&${System.currentTimeMillis()}"
    }

    // 每秒查詢一次綁定狀態，等待中時最多重新查詢 20 次
    private suspend fun pollBindingStatus(jobId: String, platformId: ThirdPartyPlatformId) =
        try {
            // One first query, then up to 20 more a second apart. Example: Waiting every time
            // gives 21 queries over about 20 s and returns Waiting.
            var attempt = 0
            var status = api.fetchThirdPartyStatus(jobId, platformId)
            while (status == ThirdPartyBindStatus.Waiting && attempt < 20) {
                delay(1000)
                status = api.fetchThirdPartyStatus(jobId, platformId)
                attempt += 1
            }
            // Done and Waiting map across; any other status becomes Fail.
            when (status) {
                ThirdPartyBindStatus.Done -> BindingStatus.Done
                ThirdPartyBindStatus.Waiting -> BindingStatus.Waiting
                else -> BindingStatus.Fail
            }
        } catch (e: Exception) {
            // Any exception while polling counts as Fail.
            BindingStatus.Fail
        }

    suspend fun fetchContactInfo() {
        // A missing uuid is sent as "".
        val uuid = LoginManager.getUserInfo()?.uuid ?: ""
        val info = api.fetchIdentityInfo(uuid = uuid)
        info?.let {
            // The exchange date uses the same "year/month/day" format, so the birthday splitter
            // serves it too.
            val birthDay =
                splitBirthday(it.dateStr)

            // Code 0 becomes "" so no type is shown as chosen. Other codes become their text, e.g.
            // 2 becomes "2".
            val idType = if (it.code != 0) {
                it.code.toString()
            } else ""

            // Replaces the whole form. A null response leaves the previous form as it was.
            contactFormState.value = IdentityVo(
                identityId = it.identityNum,
                exchangeYear = birthDay[0],
                exchangeMonth = birthDay[1],
                exchangeDay = birthDay[2],
                exchangeLocation = it.location,
                exchangeType = idType
            )
        }
    }

    suspend fun fetchGroups() {
        val data = api.fetchGroupList()
        // A null response clears the list. Each group's city becomes a county, and each region
        // becomes a township with its postal code.
        groups.value =
            data?.map { group ->
                CountyVo(group.city,
                    ArrayList(group.regions.map { region ->
                        TownShip(
                            region.postalCode, region.region
                        )
                    }))
            } ?: emptyList()
    }

    suspend fun fetchAddresses() {
        val data = api.fetchCardList()
        // A null response keeps the previous list. Each item pairs the location with the site
        // name.
        data?.let {
            addresses.value = it.map { address ->
                FormDropdownMenuItemVo(address.location, address.siteName)
            }
        }
    }

    suspend fun pollJobStatus(contactForm: IdentityVo, smsCode: String): String? {
        loading.value = true
        // When the identity number differs from the loaded one and isValidIdentityNumber returns false for it,
        // this returns "validSuccess" without any request.
        if (contactForm.identityId != contactFormState.value.identityId && !isValidIdentityNumber(contactForm.identityId)) {
            loading.value = false
            return "validSuccess"
        }

        val uuid = LoginManager.getUserInfo()?.uuid ?: ""
        val aesKey = api.fetchAesKey()

        // attempt starts at 1 with a limit of 3, so after the first request at most three more are
        // sent while the status is "Waiting", 1.5 s apart. That is four requests over about 4.5 s.
        // Each one resends the whole form and SMS code.
        var attempt = 1
        val maxAttempts = 3
        var response = sendContactFormRequest(uuid, aesKey, smsCode, contactForm)
        // A failed first response returns its code at once and does not poll.
        if (!response.isSuccess()) {
            loading.value = false
            return response.code
        }

        // 驗證仍在處理中時每 1.5 秒重新查詢
        while (response.detail?.get("Status") == "Waiting" && attempt <= maxAttempts) {
            delay(1500)
            response = sendContactFormRequest(uuid, aesKey, smsCode, contactForm)
            attempt += 1
        }

        // The job id is kept only on "Done". A missing or non-string JobId becomes "".
        if (response.detail?.get("Status") == "Done") {
            jobId.value = response.detail?.get("JobId") as? String ?: ""
        }

        loading.value = false
        return response.code
    }

    fun launchGuess() {
        // Runs in viewModelScope, so callers do not wait. All three provider profiles are replaced
        // from one fetch; other fields are kept, and a null fetch changes nothing.
        viewModelScope.launch {
            val aesKey = api.fetchAesKey()
            api.fetchMemberData(aesKey)?.let { memberData ->
                accountState.value = accountState.value.copy(
                    googleBindData = ThirdPartyMemberProfile(
                        account = memberData.googleData?.account ?: "",
                        imgSrc = memberData.googleData?.image ?: "",
                        isBinding = memberData.isGoogleBind
                    ),
                    fbBindData = ThirdPartyMemberProfile(
                        account = memberData.fbData?.account ?: "",
                        imgSrc = memberData.fbData?.image ?: "",
                        isBinding = memberData.isFbBind
                    ),
                    appleBindData = ThirdPartyMemberProfile(
                        account = memberData.appleData?.account ?: "",
                        imgSrc = memberData.appleData?.image ?: "",
                        isBinding = memberData.isAppleBind
                    )
                )
            }
        }
    }


    /// 發送訊息通知信箱 OTP
    suspend fun sendOtp(email: String, isLineBind: Boolean): String {
        return try {
            val aesKey = api.fetchAesKey()
            // The email goes in as otpCode with a null otpKey. The key is only given when the code
            // is checked in alterContactEmail.
            val result = api.alterMemberInfo(
                alterOption = AlterOption.SEND_OTP,
                otpKey = null,
                clientId = aesKey,
                otpCode = email,
                isAgreeUpdateNews = isLineBind
            )
            return result.code
        } catch (e: Exception) {
            e.stackTraceToString()
            // Any exception gives "" rather than a server code.
            return ""
        }
    }

    /// 發送登入信箱 OTP
    suspend fun sendLoginEmailOtp(): String {
        return try {
            val aesKey = api.fetchAesKey()
            // Needs no address; the request carries only the option and the key.
            val result = api.alterLoginEmail(
                alterOption = LoginEmailAlterOption.SEND_AUTH_OTP,
                otpCode = null,
                clientId = aesKey
            )
            return result.code
        } catch (e: Exception) {
            e.stackTraceToString()
            return ""
        }
    }


    /// 發送手機電話 OTP
    suspend fun sendMobileOtp(email: String, isLineBind: Boolean): String {
        return try {
            val aesKey = api.fetchAesKey()
            // Despite its name, the email parameter is sent as the OTP target, much as in sendOtp,
            // but through alterProfile. isLineBind becomes isAgreeUpdateNews.
            val result: ApiResponse = api.alterProfile(
                alterOption = AlterOption.SEND_OTP,
                otpKey = null,
                clientId = aesKey,
                otpCode = email,
                isAgreeUpdateNews = isLineBind
            )
            return result.code
        } catch (e: Exception) {
            e.stackTraceToString()
            return ""
        }
    }

    /// 變更電子報訂閱設定
    suspend fun alterGeneralSubscription(
        enableSub: Boolean
    ): ApiCallStatus {
        return try {
            val uuid = LoginManager.getUserInfo()?.uuid
            uuid?.let {
                // Sends the SMS-receive choice. A false result returns FAIL and leaves the cached
                // flag as it was.
                val result = api.getApi().updateMemrecsms(MemberReceiveSmsReqVo(it, enableSub))
                if (!result) {
                    return ApiCallStatus.FAIL
                }
            }
            // The cached flag changes only after the request passes.
            accountState.value =
                accountState.value.copy(isSubMemrecsms = enableSub)
            ApiCallStatus.SUCCESS

        } catch (e: Exception) {
            e.stackTraceToString()
            return ApiCallStatus.UNKNOWN_ERROR
        }
    }

    /// 變更電子報訂閱
    suspend fun alterNewsletterSubscription(
        nle: NewsLetterEnum,
        enableSub: Boolean,
        enablePersonalSub: Boolean
    ): ApiCallStatus {
        return try {
            val uuid = LoginManager.getUserInfo()?.uuid
            uuid?.let {
                // The general EDM is set first. The personal EDM is sent only if the general one
                // succeeds, and the first failure returns FAIL with no local change.
                var result: ApiResponse = api.setGeneralEdm(it, enableSub)

                if (!result.isSuccess()) {
                    return ApiCallStatus.FAIL
                } else {
                    result = api.setPersonalEdm(it, enablePersonalSub)
                    if (!result.isSuccess()) {
                        return ApiCallStatus.FAIL
                    }
                }
            }

            // Both choices go to the server every time, but only the flag named by nle is updated
            // locally. Example: ACTIVITY_NEWSLETTER with enableSub true sets isSubActivityNew, and
            // isSubPersonalNews keeps its cached value.
            when (nle) {
                NewsLetterEnum.ACTIVITY_NEWSLETTER -> accountState.value =
                    accountState.value.copy(isSubActivityNew = enableSub)

                NewsLetterEnum.PSN_NEWSLETTER -> accountState.value =
                    accountState.value.copy(isSubPersonalNews = enablePersonalSub)
            }
            ApiCallStatus.SUCCESS

        } catch (e: Exception) {
            e.stackTraceToString()
            return ApiCallStatus.UNKNOWN_ERROR
        }
    }

    fun maskAddress(addr: String): String {
        // Two modes. With the session's address mask on, the county or city prefix is removed and
        // house numbers are starred. With it off, a fixed share of the leading characters is
        // starred.
        return if (AppSession.isMemberAddressMaskEnabled()) {
            // Regex to match county, city, and township
            val rawAddress = addr.replace(
                "^[^縣]*縣[^市]*市[^區]*區|^[^縣]*縣[^市]*市|^[^縣]*縣|^[^市]*市[^區]*區|^[^市]*市".toRegex(),
                ""
            )

            // Regex to match digits and Chinese numerals
            val chineseCharsRegex =
                "[\\d０-９一二三四五六七八九十拾佰零壹貳參肆伍陸柒捌玖]+".toRegex()

            val layoutSymbols = listOf("巷", "弄", "號", "樓", "之", "室")

            // Everything up to and including the first 段 is kept as written, so numerals before it
            // stay visible.
            val firstTownsIndex = rawAddress.indexOf("段", 0)

            if (firstTownsIndex != -1) {
                // 「段」までのアドレス部分を取り出す
                val prefixAddress = rawAddress.substring(0, firstTownsIndex + 1)
                val postAddressSuffix = rawAddress.substring(firstTownsIndex + 1)

                var maskedSuffix = postAddressSuffix
                layoutSymbols.forEach { symbol ->
                    val specificRegex = "(?<=$symbol)${chineseCharsRegex.pattern}".toRegex()
                    maskedSuffix = specificRegex.replace(maskedSuffix, "*")
                }
                // Stars every remaining run of digits or numerals in the suffix. Example: suffix
                // "100巷5號" becomes "*巷*號", so the result is "忠孝東路一段*巷*號".
                val finalMaskedSuffix = chineseCharsRegex.replace(maskedSuffix, "*")
                return prefixAddress + finalMaskedSuffix
            } else {
                // 「段」が含まれない場合
                val lastTownsIndices =
                    listOf("路", "街", "道").map { rawAddress.indexOf(it, 0) }
                        .filter { it != -1 }
                // The indexes are taken in list order 路, 街, 道, not by position. If both 路 and 街
                // appear, 路 is used even when 街 comes first.
                val firstTownsIndex = lastTownsIndices.firstOrNull()
                if (firstTownsIndex != null && firstTownsIndex != -1) {
                    // 「路」「街」「道」までのアドレス部分を取り出す
                    val prefixAddress = rawAddress.substring(0, firstTownsIndex + 1)
                    val postAddressSuffix = rawAddress.substring(firstTownsIndex + 1)

                    var maskedSuffix = postAddressSuffix
                    layoutSymbols.forEach { symbol ->
                        val specificRegex =
                            "(?<=$symbol)${chineseCharsRegex.pattern}".toRegex()
                        maskedSuffix = specificRegex.replace(maskedSuffix, "*")
                    }
                    val finalMaskedSuffix = chineseCharsRegex.replace(maskedSuffix, "*")
                    return prefixAddress + finalMaskedSuffix
                } else {
                    // マッチするパターンがない場合は数値をマスキング
                    return chineseCharsRegex.replace(rawAddress, "*")
                }
            }
        } else {
            val lenghth = addr.length
            // Floors 67% of the length. Example: 10 characters gives 6 stars plus the last 4
            // characters. One or two characters give 0 or 1 star, and "" stays "".
            val maskLen = (lenghth * 0.67).toInt()
            val maskStr = "*".repeat(maskLen)
            val showStr = addr.substring(maskLen, lenghth)
            return "$maskStr$showStr"
        }
    }

    companion object {
        /**
         * Splits the date string by '/' and pads the result with empty strings up to three parts.
         *
         * @param dateStr The date string in the format "YYYY/MM/DD".
         * @return A list of the split parts.
         */
        fun splitBirthday(dateStr: String): java.util.ArrayList<String> {
            // "" splits to [""] and is padded to three empty parts. "1990/5" gives ["1990", "5",
            // ""]. Extra parts past three are kept.
            val birthDay = dateStr.split("/")
            val result = ArrayList<String>(birthDay)

            // Add empty strings if necessary
            while (result.size < 3) {
                result.add("")
            }

            return result
        }
    }
}
