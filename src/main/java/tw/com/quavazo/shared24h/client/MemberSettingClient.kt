package tw.com.quavazo.shared24h.client

import app.serialization.ApiResponse
import app.vo.PostalCityVo
import app.vo.PostalRegionVo
import network.model.member.AddrRequest
import network.model.member.CobrandCreditCard
import network.model.member.CreditCardResp
import network.model.member.ReceiverAddressResp
import tw.com.quavazo.shared24h.network.api.MemberApi
import tw.com.quavazo.shared24h.network.model.member.AddrType
import tw.com.quavazo.shared24h.network.model.member.CvsCategory
import app.vo.AccountDataVo
import app.vo.MembrIdentityReqVo
import app.vo.MembrVo
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import network.model.member.IdentitySite
import network.model.member.MembrIdentityData
import network.model.member.RealnameRequest
import tw.com.quavazo.shared24h.client.vo.StatusCode

/**
 * The member-settings client the account screens use: receiver addresses, postal cities, credit
 * cards and the password change, each one call of [MemberApi]. The header map is kept for the
 * callers that pass the login headers; the requests carry the login cookie themselves.
 */
open class MemberSettingClient(
    val map: Map<String, String>? = null
) : BaseClient() {

    @get:JvmName("memberApi")
    val api: MemberApi by lazy { MemberApi(networkClient) }

    /** The password endpoint sits on this client too ([modifyPassword]). */
    val passwordApi: MemberSettingClient get() = this

    /** Adds a receiver address. */
    suspend fun addAddress(addr: AddrRequest): ApiResponse? =
        api.alterReceiverAddr(AddrAlterOption.ADD, "", "", null, addr) as? ApiResponse

    /** Deletes the receiver address [id] of the given kind. */
    suspend fun deleteAddress(id: String, type: AddrType): ApiResponse? =
        api.alterReceiverAddr(AddrAlterOption.DELETE, id, type.value, null, null) as? ApiResponse

    /** Makes [id] the default address of its kind; a CVS address also names its store chain. */
    suspend fun setDefaultAddress(id: String, type: AddrType, category: CvsCategory?): ApiResponse? =
        api.alterReceiverAddr(AddrAlterOption.SET_DEFAULT, id, type.value, category?.value, null) as? ApiResponse

    /** The member's receiver addresses, home and CVS (MEMBER_RECIEVER_ADDR /list). */
    suspend fun fetchBrandList(): ReceiverAddressResp? = api.fetchReceiverAddrs()

    /** Removes (unbinds) the member's credit card [cardUid]. */
    suspend fun fetchTokenStatus(cardUid: String): ApiResponse? = api.deleteCreditCard(cardUid) as? ApiResponse

    /** The co-branded cards of [bank] the member holds. */
    suspend fun fetchBanks(bank: CobrandBank): List<CobrandCreditCard>? = api.fetchCobrandCreditCard(bank.value)

    /** The member's saved credit cards. */
    internal suspend fun fetchMemberProfile(): CreditCardResp? = api.fetchCreditCards()

    /** Cities with their regions and postal codes (the Taiwan area file). */
    suspend fun fetchPostalCities(): List<PostalCityVo>? =
        api.fetchMySubscription()?.map { city ->
            PostalCityVo(city.city, ArrayList(city.regions.map { PostalRegionVo(it.postalCode, it.region) }))
        }

    /** Changes the password: current, new and repeated password, captcha answer, app token. */
    suspend fun modifyPassword(
        currentPassword: String?,
        newPassword: String,
        checkPassword: String,
        authCode: String,
        appToken: String,
    ): ApiResponse = api.editPassword(currentPassword, newPassword, checkPassword, authCode, appToken) as? ApiResponse
        ?: ApiResponse(tw.com.quavazo.shared24h.client.vo.StatusCode.ERROR.value, null)

    // ---- The member's own data, contact e-mail and mobile, identity and sign-in bindings ----

    private fun reply(result: Any?): ApiResponse = result as? ApiResponse ?: ApiResponse(StatusCode.ERROR.value, null)

    /** A reply given as a plain map: its "Code" when it has one, else success for any content ("OK", a job status). */
    private fun reply(map: Map<*, *>): ApiResponse = ApiResponse(
        map["Code"] as? String ?: if (map.isEmpty()) StatusCode.ERROR.value else StatusCode.SUCCESS.value,
        map["Msg"] as? String,
        map,
    )

    fun getApi(): MemberApi = api

    /** The session key of the member API's handshake ("" when it fails); the calls below need none. */
    suspend fun fetchAesKey(): String = MemberServiceClient(map).getAuthKey()

    /** The signed-in member's data. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchMemberData(aesKey: String): MembrVo? = api.fetchRealName()?.let { m ->
        fun account(data: JsonElement): AccountDataVo? = (data as? JsonObject)?.let {
            // Key names of the platform data guessed.
            AccountDataVo((it["Account"] as? JsonPrimitive)?.contentOrNull ?: "", (it["Image"] as? JsonPrimitive)?.contentOrNull ?: "")
        }
        MembrVo(
            m.address, m.birthday, m.email ?: "", m.gender, m.identityNum, m.mobile, m.name, m.zip,
            m.agreeTerms == 1, m.emailVerified == 1, m.identityVerified == 1, m.altEmail,
            m.memrecMail == 1, m.memrecEdm == 1, m.memrecSms == 1,
            m.appleBind == 1, account(m.appleData), m.fbBind == 1, account(m.fbData), m.googleBind == 1, account(m.googleData),
        )
    }

    /** Saves name, address, postal code, birthday and gender; [isAgreeUpdateNews] marks a changed name. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun saveMemberInfo(
        uuid: String,
        clientId: String,
        name: String,
        addr: String,
        postalCode: String,
        birthday: String,
        gender: Gender,
        isAgreeUpdateNews: Boolean,
    ): ApiResponse = reply(
        api.updateMemberRealname(uuid, RealnameRequest(uuid, name, addr, postalCode, birthday, gender.value, if (isAgreeUpdateNews) 1 else 0)),
    )

    /** Sends (the e-mail in [otpCode]) or checks ([otpCode] with [otpKey]) the contact e-mail's code. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun alterMemberInfo(
        alterOption: AlterOption,
        otpCode: String?,
        otpKey: String?,
        clientId: String,
        isAgreeUpdateNews: Boolean,
    ): ApiResponse = reply(
        if (alterOption == AlterOption.SEND_OTP) api.alterOtp(alterOption, otpCode, null, isAgreeUpdateNews)
        else api.alterOtp(alterOption, otpKey, otpCode, isAgreeUpdateNews),
    )

    /** Sends (the number in [otpCode]) or checks ([otpCode] with [otpKey]) the mobile number's code. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun alterProfile(
        alterOption: AlterOption,
        otpCode: String?,
        otpKey: String?,
        clientId: String,
        isAgreeUpdateNews: Boolean,
    ): ApiResponse = reply(
        if (alterOption == AlterOption.SEND_OTP) api.alterOtpMobile(alterOption, otpCode, null, isAgreeUpdateNews)
        else api.alterOtpMobile(alterOption, otpKey, otpCode, isAgreeUpdateNews),
    )

    /** Sends or checks the code that confirms the login e-mail. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun alterLoginEmail(alterOption: LoginEmailAlterOption, otpCode: String?, clientId: String): ApiResponse =
        reply(api.alterLoginEmailOtp(alterOption, otpCode))

    suspend fun setGeneralEdm(uuid: String, subscribe: Boolean): ApiResponse =
        reply(api.updateMemberRecord(MemberApi.EdmType.General, uuid, subscribe))

    suspend fun setPersonalEdm(uuid: String, subscribe: Boolean): ApiResponse =
        reply(api.updateMemberRecord(MemberApi.EdmType.Personal, uuid, subscribe))

    /** Sends the identity card data for checking; the reply carries the job's "Status" and "JobId". */
    @Suppress("UNUSED_PARAMETER")
    suspend fun verifyIdentity(uuid: String, membr: MembrIdentityReqVo, clientId: String): ApiResponse = reply(
        api.alterIdentity(
            AlterIdentityOption.VERIFY, uuid,
            MembrIdentityData(membr.identityNum, membr.location, membr.date, membr.code, null, membr.authCode, if (membr.flag) 1 else 0),
            null, null,
        ),
    )

    /** Binds the checked identity of job [jobId] to the member. */
    suspend fun bindIdentity(uuid: String?, jobId: String, type: IdentityBindType): ApiResponse =
        reply(api.alterIdentity(AlterIdentityOption.BIND, uuid ?: "", null, jobId, type))

    /** The member's identity card data. */
    suspend fun fetchIdentityInfo(uuid: String): IdentityInfo? =
        api.fetchIdentity(uuid)?.let { IdentityInfo(it.IdentityNum, it.Location, it.Date, it.Code) }

    /** The cities with their regions, for the county and township lists. */
    suspend fun fetchGroupList(): List<PostalCityVo>? = fetchPostalCities()

    /** The offices that issue identity cards (name and location code). */
    suspend fun fetchCardList(): List<IdentitySite>? = api.fetchIdentitySite()

    /** Trades the platform's sign-in code for the shop's bind key ("Token" of the reply); null when none comes. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchThirdPartyToken(platformCode: ThirdPartyPlatformId, authCode: String, aesKey: String): String? =
        api.fetchThirdPartyToken(platformCode.value, authCode)["Token"]?.takeIf { it.isNotBlank() } // reply key guessed

    /** Where the bind job [jobId] stands. */
    suspend fun fetchThirdPartyStatus(jobId: String, platformId: ThirdPartyPlatformId): ThirdPartyBindStatus =
        ThirdPartyBindStatus.of(api.fetchThirdPartyBindStatus(platformId.value, jobId)["Status"])

    suspend fun bindThirdParty(bindKey: String, platformCode: ThirdPartyPlatformId): ApiResponse? =
        api.bindThirdPartyAccount(platformCode.value, bindKey) as? ApiResponse

    suspend fun unbindThirdParty(uuid: String, platformId: ThirdPartyPlatformId): ApiResponse =
        reply(api.unBindThirdPartAccount(platformId.value, uuid))
}

/** A member's identity card data: number, issuing office, issue date ("yyyy/MM/dd") and issue kind. */
data class IdentityInfo(val identityNum: String, val location: String, val dateStr: String, val code: Int)
