/*
 * Holds the member-settings screen state and fills it from server calls: delivery addresses,
 * credit cards, postal districts, captcha links and password changes. Each load method fetches
 * through one MemberSettingClient and writes a fresh value into a MutableStateFlow, which the UI
 * reads through the matching read-only StateFlow. Address lists are SnapshotStateLists. The delete
 * methods remove an entry from them in place once the server accepts it, so loadAddresses must
 * have run for those lists to hold anything. Password changes go through submitWithPushToken,
 * whose status code mapErrorStatus turns into a message and a target field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // SnapshotStateList() is the internal constructor with its default list
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import android.preference.PreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.model.member.AddrRequest
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.TownShip
import tw.com.quavazo.shared24h.client.CobrandBank
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.network.model.member.AddrType
import tw.com.quavazo.shared24h.network.model.member.CvsCategory
import tw.com.quavazo.shared24h.util.RsaCrypto

class MemberSettingViewModel : ViewModel() {

    /**
     * The one client that every server call in this class goes through, built with a null
     * argument.
     */
    private val repository = MemberSettingClient(null)
    /**
     * Both URL flows stay empty until refreshCaptchas first runs.
     */
    private val captchaUrl = MutableStateFlow("")
    val captchaUrlState: StateFlow<String> = captchaUrl.asStateFlow()
    private val audioUrl = MutableStateFlow("")
    val audioUrlState = audioUrl.asStateFlow()

    /**
     * Starts as an empty SnapshotStateList, but loadCreditCards later replaces it with a plain
     * ArrayList.
     */
    private val creditCards = MutableStateFlow<List<MemberCreditCardVo>>(SnapshotStateList<MemberCreditCardVo>())
    val creditCardsState: StateFlow<List<MemberCreditCardVo>> = creditCards.asStateFlow()
    val bankLists = MutableStateFlow(mutableMapOf<CoBrandType, List<MemberCreditCardVo>>())
    val bankListsState: StateFlow<MutableMap<CoBrandType, List<MemberCreditCardVo>>> = bankLists.asStateFlow()
    val normalAddresses = MutableStateFlow(SnapshotStateList<NormalAddress>())
    val normalAddressesState: StateFlow<SnapshotStateList<NormalAddress>> = normalAddresses.asStateFlow()
    val cvsAddresses = MutableStateFlow(SnapshotStateList<CvsAddressVo>())
    val cvsAddressesState: StateFlow<SnapshotStateList<CvsAddressVo>> = cvsAddresses.asStateFlow()
    private val basicGroups = MutableStateFlow<List<CountyVo>>(emptyList())
    val basicGroupsState: StateFlow<List<CountyVo>> = basicGroups.asStateFlow()

    suspend fun saveAddress(addressForm: AddressFormState, cvsSelector: CvsSelector): ApiResponse? {
        // Fields are filled by address type: a Normal address sends zip and address with no store
        // fields, and any other type sends cvsType and store id with no zip or address. For the
        // address, every occurrence of the city and region text is stripped from the typed
        // address, and then both are put in front. For example, city "X", region "Y" and typed "XY
        // 5 Road" become " 5 Road", which is sent as "XY 5 Road".
        val addr =  AddrRequest(
                cvsType = if(addressForm.addressType.value == ReceiveAddrType.Normal) null else cvsSelector.cvsType.value.typeValue,
                type = addressForm.addressType.value.typeValue,
                name = addressForm.receiverName.value,
                mobile = addressForm.mobile.value,
                addrName = if(addressForm.addressType.value == ReceiveAddrType.Normal) addressForm.zip.value else null,
                address = if(addressForm.addressType.value == ReceiveAddrType.Normal)
                    "${addressForm.city.value}${addressForm.region.value}${addressForm.address.value.replace(addressForm.city.value, "").replace(addressForm.region.value, "")}" else null,
                cvsStoreId = if(addressForm.addressType.value == ReceiveAddrType.Normal) null else cvsSelector.storeId.value,
            )
        return repository.addAddress(addr)
    }

    /**
     * Saves the new address: null when the server takes it, else the server's message (or the
     * busy message when there is no reply or no message).
     */
    suspend fun addAddress(context: Context, addressForm: AddressFormState, cvsSelector: CvsSelector): String? {
        // A null response and a non-success response both fall through to the message lookup.
        val response = saveAddress(addressForm, cvsSelector)
        if (response?.isSuccess() == true) return null
        // A message that is blank or missing is replaced by the system_is_busy string.
        return response?.msg?.takeIf { it.isNotBlank() } ?: context.getString(R.string.system_is_busy)
    }

    suspend fun submitWithPushToken(
        loginToken: String,
        modifiedPwd: String,
        pwdCheck: String,
        authCode: String,
        context: Context,
    ): String? {
        // A push token that was never stored is read as the empty string, which is still encrypted
        // and sent.
        val pushToken = PreferenceManager.getDefaultSharedPreferences(context).getString("pushToken", "") ?: ""
        // The token is RSA-encrypted with the embedded public key before it goes to
        // modifyPassword.
        val encToken = RsaCrypto.encrypt(pushToken, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzNLoJ8Qsckv4ZiAjBrmqDMPFzARzXxbi6I48N5VEySQay3OoNj6Xzxa/tR/y6sfRjl8o1KM/CAxpmojoA97Q1pXHYVGAxGnFmDIYbncPT1Kedc1BV9woYZ7AY3d7Nfy24WQ2Cj5hp67qqlWfU1zxB794OGj1/9zntEDa9HlsNmrscp2HKXu+hk9NMVrGsIXbPwS6qbprvgceZcgE3OorhvxqhKJ6C2xqa+Lbe2iIRLlP81esclq+zOpkidF6Mgatoc3BWTwjJvidOroTvlB0yid5J+s0s2SE3AQI5yYD2NnYu7GFRq37IeB8vX+xVreNzO1jxDLPmB5MMLdaMkr7BwIDAQAB")
        // Returns only the response's code, which callers can pass to mapErrorStatus.
        return repository.passwordApi.modifyPassword(loginToken, modifiedPwd, pwdCheck, authCode, encToken).code
    }

    suspend fun checkAddress(id: String, type: ReceiveAddrType): Boolean {
        // Maps the UI address type to the network AddrType and asks the server to delete that
        // entry.
        val r = repository.deleteAddress(id, when (type) {
            ReceiveAddrType.Normal -> AddrType.Normal
            ReceiveAddrType.Cvs -> AddrType.CVS
        })
        // A null reply counts as failure.
        return r?.isSuccess() ?: false
    }

    suspend fun setDefaultAddress(id: String, b: Boolean): Boolean {
        // The result comes only from fetchTokenStatus(id); a null reply counts as false.
        val r = repository.fetchTokenStatus(id)
        return r?.isSuccess() ?: false
    }

    suspend fun deleteCvsAddressUIAndDb(address: CvsAddressVo): Boolean {
        val r = repository.deleteAddress(address.id, AddrType.CVS)?.isSuccess() ?: false
        // The list is changed in place, so the StateFlow emits nothing new. Compose readers of the
        // SnapshotStateList still see the removal.
        if (r) cvsAddresses.value.remove(address)
        return r
    }

    suspend fun deleteNormalAddressUIAndDb(address: NormalAddress): Boolean {
        val r =  repository.deleteAddress(address.id, AddrType.Normal)?.isSuccess() ?: false
        if( r ) normalAddresses.value.remove(address)
        return r
    }

    /**
     * Removes the member's card [cardId] (as the card list's unbind does); when the server takes
     * it, goes back to the card list (creditCardManage).
     */
    suspend fun deleteCreditCard(cardId: String, isEditMode: Boolean, onNavigateTo: (String) -> Unit) {
        // Navigates to the card-management route only when setDefaultAddress returns true;
        // otherwise nothing happens.
        if (setDefaultAddress(cardId, isEditMode)) onNavigateTo(tw.com.quavazo.app24h.navigation.CreditCardManageDestination.INSTANCE.route)
    }

    fun refreshCaptchas() {
        // The current time makes each URL differ from the last. StateFlow ignores equal values, so
        // without it a second refresh would not emit and the captcha would not reload.
        val timeStamp = System.currentTimeMillis()
        captchaUrl.value = "https://members.example/fsapi/authapi/auth/captcha&auth=7?$timeStamp"
        audioUrl.value = "https://members.example/fsapi/member/v1/authcode/audio?type=editpwd&${timeStamp}"
    }

    suspend fun loadCreditCards() {
        // Each co-branded list becomes cards keyed by Id, marked bound when isBind is 1. A null
        // reply gives an empty list.
        val citiBanks = repository.fetchBanks(CobrandBank.CITI)
        val ctbcBanks = repository.fetchBanks(CobrandBank.CTBC)
        val lc = citiBanks?.map { MemberCreditCardVo(it.Id, it.isBind == 1) } ?: emptyList()
        val tc = ctbcBanks?.map { MemberCreditCardVo(it.Id, it.isBind == 1) } ?: emptyList()

        // The member's own cards. A null profile or null rows means no cards are processed.
        val cards = repository.fetchMemberProfile()?.rows ?: emptyList()
        val newList = ArrayList<MemberCreditCardVo>()
        for( card in cards ){
            // item.cUid comes from card.cuid, while the co-branded lookups below match on
            // card.cardUid.
            val item = MemberCreditCardVo(
                cUid = card.cuid,
                cardNo = card.cardNo,
                carType = when(card.cardType) {
                    "MASTER" -> CreditCardType.MASTER
                    "AE" -> CreditCardType.AE
                    "CUP" -> CreditCardType.CUP
                    "JCB" -> CreditCardType.JCB
                    "VISA" -> CreditCardType.VISA
                    else->CreditCardType.Other },
                bankName = card.bankName,
                isBind = false
            )
            // Cards that are not co-branded always go to the general list.
            if(card.isCoBrand != 1) {
                newList.add(item)
            } else {
                // 822 marks a CTBC co-branded card; other co-branded cards belong to CITI
                if(card.bankId == "822") {
                    // An entry in tc is only refreshed in place when it is already bound. For
                    // example, a matching tc entry with isBind false leaves the card in newList
                    // and the entry unbound.
                    val idx = tc.firstOrNull { it.cUid == card.cardUid }
                    if(idx != null && idx.isBind == true) {
                        idx.cUid = item.cUid
                        idx.carType = item.carType
                        idx.cardNo = item.cardNo
                        idx.bankName = item.bankName
                    } else {
                        newList.add(item)
                    }
                } else {
                    // For the lc list, any match is overwritten with the card's details and marked
                    // bound, whatever its earlier state.
                    val idx = lc.firstOrNull { it.cUid == card.cardUid }
                    if( idx != null ) {
                        idx.cUid = item.cUid
                        idx.carType = item.carType
                        idx.cardNo = item.cardNo
                        idx.isBind = true
                        idx.bankName = item.bankName
                    } else {
                        newList.add(item)
                    }
                }
            }
        }
        // Publishes tc and lc after the loop, so the in-place edits above are part of the new map.
        bankLists.value = mutableMapOf(CoBrandType.CTBC to tc, CoBrandType.CITI  to lc)
        creditCards.value = newList
    }

    suspend fun loadBasicGroups() {
        // A null reply clears the groups. Otherwise each city becomes a CountyVo whose towns are
        // (postalCode, region) pairs.
        val postalCities = repository.fetchPostalCities()
        basicGroups.value = postalCities?.map {
            CountyVo(it.city, ArrayList(it.regions.map { town -> TownShip(town.postalCode, town.region) }) )
        } ?: emptyList()
    }

    suspend fun loadAddresses() {
        val source = repository.fetchBrandList()
        // With no reply, both address lists are replaced by empty ones rather than keeping stale
        // entries.
        if(source == null) {
            normalAddresses.value = SnapshotStateList()
            cvsAddresses.value = SnapshotStateList()
            return
        }

        // A new SnapshotStateList is assigned, so the StateFlow emits even when the contents
        // match. Only "Y" sets isDefault to true.
        normalAddresses.value = when {
            source.normal.isNullOrEmpty() -> SnapshotStateList()
            else -> SnapshotStateList<NormalAddress>().apply {source.normal.forEach { data -> add(NormalAddress(data.id, data.receiverName, data.address, data.zip, data.mobile, data.isDefault == "Y")) } } // "Y" marks the default (guessed)
        }


        // Store addresses get the same treatment. The server's Type text picks the CVSType, and
        // unrecognised text becomes NONE.
        cvsAddresses.value = when {
            source.cvs.isNullOrEmpty() -> SnapshotStateList()
            else -> SnapshotStateList<CvsAddressVo>().apply {
                source.cvs.forEach { data -> add(
                    CvsAddressVo(
                        address = data.Address,
                        storeName = data.StoreName,
                        id = data.Id,
                        cvsType = when(data.Type) {
                            "Hilife" -> CVSType.HILIFE
                            "711" -> CVSType.SEVEN
                            "Fami" -> CVSType.FAMI
                            else -> CVSType.NONE
                        },
                        name = data.ReceiverName,
                        mobile = data.Mobile,
                        isDefault = data.isDefault == "Y"
                    )
                )
                }
            }
        }
    }

    suspend fun checkCvsCategory(id: String, type: String): Boolean {
        // Type strings match the CVSType constant names. Any other string returns false without a
        // server call.
        val cat = when (type) {
            "HILIFE" -> CvsCategory.Hilife
            "SEVEN" -> CvsCategory.Seven
            "FAMI" -> CvsCategory.Fami
            else -> null
        } ?: return false

        // Marks the store address as the default for its category; a null reply counts as false.
        return repository.setDefaultAddress(id, AddrType.CVS, cat)?.isSuccess() ?: false
    }

    suspend fun checkNormalAddress(id: String): Boolean {
        // Normal addresses are set as default with no category.
        return repository.setDefaultAddress(id, AddrType.Normal, null)?.isSuccess() ?: false
    }
    /**
     * Turns a password-change status code into a string resource and the Field it should show
     * under. For example, "400-003" targets CHECK_NEW_PASSWORD, and codes not listed become a
     * server-error toast. The "400-005" case also calls refreshCaptchas as a side effect, so a new
     * captcha appears with the auth-code error.
     */
    fun mapErrorStatus(statusCode: String): PasswordFieldMessage {
        return when (statusCode) {
            "000" -> PasswordFieldMessage(R.string.modify_password_status_200, Field.TOAST)
            "403" -> PasswordFieldMessage(R.string.modify_password_status_403, Field.TOAST)
            "400-001" -> PasswordFieldMessage(R.string.modify_password_current_password_error, Field.CURRENT_PASSWORD)
            "400-002", "400-008", "400-009", "400-010", "400-011", "400-012" ->
                PasswordFieldMessage(R.string.modify_password_new_password_error, Field.NEW_PASSWORD)
            "400-003", "400-004" ->
                PasswordFieldMessage(R.string.modify_password_check_new_password_error, Field.CHECK_NEW_PASSWORD)
            "400-005" -> { refreshCaptchas(); PasswordFieldMessage(R.string.modify_password_auth_code_error, Field.AUTH_CODE) }
            "400-006" -> PasswordFieldMessage(R.string.modify_password_third_party, Field.TOAST)
                else -> PasswordFieldMessage(R.string.modify_password_server_error, Field.TOAST)
        }
    }
}
