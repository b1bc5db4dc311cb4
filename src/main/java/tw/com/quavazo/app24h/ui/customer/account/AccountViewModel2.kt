/*
 * Loads and edits a member's account data through a MemberSettingClient and publishes the results
 * as StateFlows for the screen to observe. Each suspend method calls the client, maps the response
 * into screen models and writes a private MutableStateFlow that is exposed read-only. The bind,
 * unbind and save calls raise the loading or saving flag while they run and clear it on every exit
 * path. loadPointItems, loadAccountInfo and the bind and save calls catch exceptions, while
 * loadMemberType, loadHasMobile, loadAccountGroups and loadPlatforms let them reach the caller.
 * Extension functions in the companion mask the name, phone and address that loadAccountInfo
 * stores for display.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.TownShip
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import tw.com.quavazo.shared24h.client.BrandOption
import tw.com.quavazo.shared24h.client.MemberSettingClient
import app.vo.BrandInfoReq
import app.vo.BrandMemberDataVo

/**
 * viewModelScope is used only to start tracking calls on Dispatchers.IO; all other work runs in
 * the coroutine of whoever calls the suspend methods.
 */
class AccountViewModel2 : ViewModel() {

    private val repository = MemberSettingClient(null)

    /**
     * Set only by bindPoints and unBindPoints; alterPlatformInfo uses the separate saving flag
     * instead.
     */
    private val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    /**
     * Stays Normal until loadMemberType finds user info.
     */
    private val _memberType = MutableStateFlow(MemberAccountType.Normal)
    val memberTypeState: StateFlow<MemberAccountType> = _memberType.asStateFlow()

    private val _pointItems = MutableStateFlow<List<MemberPoints>>(emptyList())
    val pointItemsState: StateFlow<List<MemberPoints>> = _pointItems.asStateFlow()

    private val _platformList = MutableStateFlow<List<MemberBrandsVo>>(emptyList())
    val platformListState: StateFlow<List<MemberBrandsVo>> = _platformList.asStateFlow()

    private val _hasMobile = MutableStateFlow(false)
    val hasMobileState: StateFlow<Boolean> = _hasMobile.asStateFlow()

    private val _accountGroups = MutableStateFlow<List<CountyVo>>(emptyList())
    val accountGroupsState: StateFlow<List<CountyVo>> = _accountGroups.asStateFlow()

    /**
     * Holds an empty default profile until loadAccountInfo completes; a failed load leaves the
     * previous value in place.
     */
    private val _accountInfo = MutableStateFlow(MemberBrandProfileVo())
    val accountInfoState: StateFlow<MemberBrandProfileVo> = _accountInfo.asStateFlow()

    private val saving = MutableStateFlow(false)
    val savingState: StateFlow<Boolean> = saving.asStateFlow()

    /**
     * 更新會員登入資料呼叫API
     */
    suspend fun alterPlatformInfo(
        brandOption: BrandOption,
        platform: BrandPlatform,
        memberProfile: MemberBrandProfileVo,
    ): ApiResponse {
        // saving is raised before any network call and cleared on both the normal path and the
        // catch path, so the flag cannot stay true after an exception.
        return try {
            saving.value = true
            val memberId = repository.fetchMemberId()
            // MUJI sends only the passport id, under the lowercased platform key; every other
            // platform sends the full profile under the key as-is, with an empty first field.
            val result = if (platform == BrandPlatform.MUJI) {
                val customerId = memberProfile.passportId.value
                val dataReq = BrandInfoReq(customerId, null)
                repository.alterBrand(brandOption, platform.platformKey.lowercase(), dataReq, memberId)
            } else {
                val countyCode = memberProfile.townShip
                val county = memberProfile.county
                // Every occurrence of the county and township names is removed from the address
                // and then both are prefixed once. For example, county A, township B and address
                // "AB road 1" become "road 1" and then "AB road 1"; an address typed without them
                // gains the prefix.
                val address = memberProfile.address.value
                    .replace(county.value, "").replace(countyCode.value, "")
                val newAddress = county.value + countyCode.value + address
                val birthDay = memberProfile.formatBirthDate()
                val email = memberProfile.email.value
                val mobile = memberProfile.mobile.value
                val name = memberProfile.name.value
                val gender = memberProfile.gender.value
                val postCode = memberProfile.postCode.value
                val dataReq = BrandMemberDataVo(newAddress, birthDay, gender, mobile, name, email, postCode)
                repository.alterBrand(brandOption, platform.platformKey, BrandInfoReq("", dataReq), memberId)
            }
            saving.value = false
            result
        } catch (e: Exception) {
            AccountViewModel2::class.simpleName
            e.stackTraceToString()
            saving.value = false
            // The exception is not rethrown; the caller receives an ApiResponse built with empty
            // fields.
            ApiResponse("", "")
        }
    }

    /**
     * 綁定點數
     */
    suspend fun bindPoints(
        pointPlatform: PointsPlatform,
        isChecked: Boolean,
    ): ApiResponse {
        try {
            loading.value = true
            // 取得點數的綁定Id資訊
            val response = repository.fetchJobId()
            // Binding continues only when a job id exists for this same platform; otherwise
            // loading is cleared and the method returns without calling bindPoints.
            if (response == null || response.platformId != pointPlatform.platformValue) {
                loading.value = false
                return ApiResponse("", "")
            }
            // The job id from fetchJobId and true together request a bind; unBindPoints passes
            // null and false instead.
            val ret = repository.getApi().bindPoints(pointPlatform.platformValue, response.jobId, true)
            // The point list is reloaded whatever ret says, so the UI reflects the server state
            // after the attempt.
            loadPointItems()
            // The tracking call is launched separately so the returned result does not wait for
            // it.
            viewModelScope.launch(Dispatchers.IO) {
                TrackPlatformClickCoroutine(isChecked, pointPlatform)
            }
            loading.value = false
            return ret
        } catch (e: Exception) {
            loading.value = false
            AccountViewModel2::class.simpleName
            e.stackTraceToString()
            return ApiResponse("", "")
        }
    }

    /**
     * 解綁定
     */
    suspend fun unBindPoints(
        pointPlatform: PointsPlatform,
        bindKeyText: String,
    ): ApiResponse {
        try {
            loading.value = true
            val ret = repository.getApi().bindPoints(pointPlatform.platformValue, null, false)
            // Comparing with true makes a null result count as not successful, so the list is
            // reloaded only on a confirmed unbind.
            if (ret.isSuccess() == true) {
                loadPointItems()
            }
            // Reporting runs whether or not the unbind succeeded.
            viewModelScope.launch(Dispatchers.IO) {
                ReportUnbindClickLambda(bindKeyText, pointPlatform)
            }
            loading.value = false
            return ret
        } catch (e: Exception) {
            loading.value = false
            AccountViewModel2::class.simpleName
            e.stackTraceToString()
            return ApiResponse("", "")
        }
    }

    /**
     * 取得點數資訊
     */
    suspend fun loadPointItems() {
        try {
            val notices = repository.fetchNotices()
            // loadHasMobile has no try of its own; a failure there is caught here and also skips
            // updating the point list.
            loadHasMobile()
            notices?.map {
                // type is Hami or OpenPoint when the notice's platform equals that enum's
                // platformValue, otherwise None; isOpen is true only when openStatus is exactly
                // "1".
                MemberPoints(
                    title = it.title,
                    type = if (it.platform == PointsPlatform.Hami.platformValue) PointsPlatform.Hami else if (it.platform == PointsPlatform.OpenPoint.platformValue) PointsPlatform.OpenPoint else PointsPlatform.None,
                    isOpen = (it.openStatus == "1"),
                    isChecked = it.checkBox.checked,
                    masterMessage = it.checkBox.masterMessage,
                    isOpenTitle = it.openStatus,
                    checkBoxLabel = it.checkBox.label.toString(),
                    checkBoxSub = it.checkBox.subLabel
                )
            }?.also {
                // When fetchNotices returns null, the earlier list is kept rather than cleared.
                _pointItems.value = it
            }
        } catch (e: Exception) {
            AccountViewModel2::class.simpleName
            e.stackTraceToString()
        }
    }

    /**
     * 取得會員登入資料 呼叫API
     */
    suspend fun loadAccountInfo(platform: BrandPlatform) {
        try {
            val accountId = repository.fetchMemberId()
            val response = repository.fetchIdentity(platform.platformKey, accountId)
            // Without memberData nothing is published and the previous profile remains.
            val member = response?.memberData ?: return
            // A null city list still lets matchAddress run, with an empty candidate list.
            val postalCities = repository.fetchPostalCities() ?: emptyList()
            // 地址match
            val matched = repository.matchAddress(
                member.address,
                postalCities,
                member.postCode
            )
            // The matched address, not the raw one, feeds both the editable field and its masked
            // copy.
            val modifyAddress = matched.address
            // match結果儲存進去
            val oldBirthDay = member.birthday.split("/")
            val newBirthDay = mutableListOf<String>().apply {
                addAll(oldBirthDay)
            }
            // split always yields at least one element, so adding up to three blanks guarantees
            // indexes 0 to 2 exist. For example, "1990/05" becomes [1990, 05, ""], and "" becomes
            // three blanks; extra parts beyond three are ignored.
            repeat(3) {
                if (newBirthDay.size < 3) {
                    newBirthDay.add("")
                }
            }
            val item = MemberBrandProfileVo(
                name = mutableStateOf(member.name),
                mobile = mutableStateOf(member.mobile),
                address = mutableStateOf(modifyAddress),
                maskName = mutableStateOf(member.name.maskName()),
                maskMobile = mutableStateOf(member.mobile.maskPhone()),
                maskAddress = mutableStateOf(modifyAddress.maskAddress()),
                email = mutableStateOf(member.email),
                year = mutableStateOf(newBirthDay[0]),
                month = mutableStateOf(newBirthDay[1]),
                day = mutableStateOf(newBirthDay[2]),
                gender = mutableStateOf(member.gender),
                postCode = mutableStateOf(member.postCode),
                county = mutableStateOf(matched.county),
                townShip = mutableStateOf(matched.townShip),
                passportId = mutableStateOf(response.customerId),
            )
            _accountInfo.value = item
        } catch (e: Exception) {
            AccountViewModel2::class.simpleName
            e.stackTraceToString()
        }
    }

    /**
     * 取得會員身分資訊
     */
    suspend fun loadMemberType() {
        // With no user info the type is left unchanged; a null type is parsed from an empty
        // string.
        LoginManager.getUserInfo()?.let {
            _memberType.value = MemberAccountType.parse(it.type ?: "")
        }
    }

    /**
     * 取得是否已設定手機
     */
    suspend fun loadHasMobile() {
        val memberId = repository.fetchMemberId()
        val memberData = repository.fetchMemberData(memberId)
        // True only when a mobile value exists and is not blank.
        _hasMobile.value = memberData?.mobile.isNullOrBlank().not()
    }

    /**
     * 取得郵遞區號資料
     */
    suspend fun loadAccountGroups() {
        // A null response clears the groups to an empty list, unlike loadPointItems, which keeps
        // the old list.
        _accountGroups.value = repository.fetchPostalCities()?.map { city ->
            CountyVo(
                county = city.city,
                townShip = city.regions.map {
                    TownShip(
                        postCode = it.postalCode,
                        townShipName = it.region,
                    )
                }
            )
        } ?: emptyList()
    }

    /**
     * 取得品牌會員資料
     */
    suspend fun loadPlatforms() {
        // Each option's brandName is resolved through BrandPlatform.fromPlatformKey; a null
        // response clears the list.
        _platformList.value = (repository.fetchNotifyOptions())?.map {
            val platform = BrandPlatform.fromPlatformKey(it.brandName)
            MemberBrandsVo(
                platform = platform,
                isBound = it.status,
                isHappening = it.isDisable,
            )
        } ?: emptyList()
    }

    /**
     * These String extensions are applied in loadAccountInfo to build the masked display copies of
     * name, phone and address.
     */
    companion object {

        // 稱呼遮罩
        fun String.maskName(): String {
            val targetName = this
            if (targetName.isBlank()) {
                return targetName
            }
            try {
                // Masking applies when AppSession enables it or the app runs in the stage
                // environment; otherwise the name is returned unchanged.
                val isOpen = AppSession.isMemberAddressMaskEnabled() || AppState.isStageEnvironment()
                if (!isOpen) {
                    return targetName
                }
                // Short names lose only their last character, so "AB" becomes "A*" and "A" becomes
                // "*".
                if (targetName.length < 3) {
                    return replaceRange(this.lastIndex, this.length, "*")
                }
                // The middle third collapses to a single asterisk: for "ABCDEF", firstThirdLen is
                // 2 and lastThirdLen is 4, giving "AB*EF".
                val firstThirdLen = targetName.length / 3
                val lastThirdLen = targetName.length - firstThirdLen
                val maskText = "*"
                return targetName.replaceRange(firstThirdLen, lastThirdLen, maskText)
            } catch (e: Exception) {
                AccountViewModel2::class.simpleName
                "handleName error: ${e.message}"
            }
            return targetName
        }

        // 電話遮罩
        fun String.maskPhone(): String {
            val oldString = this
            if (oldString.isBlank()) {
                return oldString
            }
            try {
                val isOpen = AppSession.isMemberAddressMaskEnabled() || AppState.isStageEnvironment()
                if (!isOpen) {
                    return oldString
                }
                // The first third plus one character is kept. For "0912345678" the range is 4 to
                // 7, giving "0912***678"; for very short input the range can be empty, and "***"
                // is inserted instead.
                val firstThirdLen = oldString.length / 3
                val lastThirdLen = oldString.length - firstThirdLen
                return oldString.replaceRange(
                    startIndex = firstThirdLen + 1,
                    endIndex = lastThirdLen,
                    replacement = "***"
                )
            } catch (e: Exception) {
                AccountViewModel2::class.simpleName
                "handlePhone error: ${e.message}"
                return oldString
            }
        }

        // 地址遮罩
        fun String.maskAddress(): String {
            val oldString = this
            if (oldString.isBlank()) {
                return oldString
            }
            try {
                // Matches runs of ASCII or full-width digits or Chinese numeral characters; each
                // run is replaced by one asterisk.
                val maskText = "[\\d０-９一二三四五六七八九十拾佰零壹貳參肆伍陸柒捌玖]+".toRegex()
                val isOpen = AppSession.isMemberAddressMaskEnabled() || AppState.isStageEnvironment()
                if (oldString.isBlank() || !isOpen) {
                    val firstThirdLen = (oldString.length * 0.67).toInt()
                    var maskText = ""
                    repeat(firstThirdLen) {
                        maskText += "*"
                    }
                    val lastThirdText = oldString.substring(firstThirdLen, oldString.length)
                    return maskText + lastThirdText
                }
                // Text up to and including 段 is kept and numbers after it are masked, so
                // "中山路二段10巷5號" becomes "中山路二段*巷*號"; the 二 before 段 survives.
                val startSecondEast = oldString.indexOf("段")
                val allSpecialWords = listOf("巷", "弄", "號", "樓", "之", "室")
                if (startSecondEast != -1) {
                    val prefix = oldString.substring(0, startSecondEast + 1)
                    var suffix = oldString.substring(startSecondEast + 1)
                    allSpecialWords.forEach { spec ->
                        suffix = suffix.replace("(?<=$spec)$maskText".toRegex(), "*")
                    }
                    suffix = suffix.replace(maskText, "*")
                    return prefix + suffix
                }
                val totalWords = listOf("路", "街", "道")
                // The cut point comes from the first of 路, 街, 道 in list order that occurs, not the
                // earliest one in the string; "民生街8號" becomes "民生街*號".
                val startSecond = totalWords.map { string ->
                    val index = oldString.indexOf(string)
                    index
                }.filter { it != -1 }.firstOrNull()
                if (startSecond != null && startSecond != -1) {
                    val prefix = oldString.substring(0, startSecond + 1)
                    var suffix = oldString.substring(startSecond + 1)
                    allSpecialWords.forEach { str ->
                        suffix = suffix.replace("(?<=$str)$maskText".toRegex(), "*")
                    }
                    suffix = suffix.replace(maskText, "*")
                    return prefix + suffix
                }
                // With no 段, 路, 街 or 道, every numeral run in the whole address is masked.
                return oldString.replace(maskText, "*")
            } catch (e: Exception) {
                AccountViewModel2::class.simpleName
                "handleAddress error: ${e.message}"
            }
            return oldString
        }
    }
}
