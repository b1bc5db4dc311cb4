package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.TownShip

/*
 * The names the add-address screen and MemberSettingViewModel use for the fields of AddressFormState,
 * the store selector and the postal county list, with the updates and checks the screen runs.
 */

val AddressFormState.receiveType: MutableState<ReceiveAddrType> get() = type
val AddressFormState.addressType: MutableState<ReceiveAddrType> get() = type
val AddressFormState.receiverName: MutableState<String> get() = name
val AddressFormState.zip: MutableState<String> get() = postCode
val AddressFormState.city: MutableState<String> get() = county
val AddressFormState.region: MutableState<String> get() = townShip
val AddressFormState.township: MutableState<String> get() = townShip
val AddressFormState.nameError: MutableState<String> get() = errorNameMsg
val AddressFormState.mobileError: MutableState<String> get() = errorMobileMsg
val AddressFormState.countyError: MutableState<String> get() = errorCountyMsg
val AddressFormState.townshipError: MutableState<String> get() = errorTownShipMsg
val AddressFormState.addressError: MutableState<String> get() = errorAddressMsg

/** Switches between home and store delivery by the type's typeValue; an unknown value is ignored. */
fun AddressFormState.updateReceiveType(typeValue: String) {
    ReceiveAddrType.entries.firstOrNull { it.typeValue == typeValue }?.let { type.value = it }
}

/** Names are cut to their first 6 characters, as AddressFormCallbacks does. */
fun AddressFormState.updateName(value: String) {
    name.value = value.take(6)
}

fun AddressFormState.updateMobile(value: String) {
    mobile.value = value
}

/** A new county clears the township and postal code chosen under the previous one. */
fun AddressFormState.updateCounty(value: String) {
    if (county.value != value) {
        county.value = value
        townShip.value = ""
        postCode.value = ""
    }
    errorCountyMsg.value = ""
}

fun AddressFormState.updateTownship(value: String) {
    townShip.value = value
    errorTownShipMsg.value = ""
}

fun AddressFormState.updateAddress(value: String) {
    address.value = value
}

/** The postal code of the chosen township within [county]; empty while none matches. */
fun AddressFormState.updatePostCode(county: CountyVo?) {
    postCode.value = county?.townShip?.firstOrNull { it.townShipName == townShip.value }?.postCode ?: ""
}

fun AddressFormState.validateName(context: Context) = AddressFieldValidator(this, context, 0).invoke(false)

fun AddressFormState.validateMobile(context: Context) = AddressFieldValidator(this, context, 1).invoke(false)

fun AddressFormState.validateAddress(context: Context) = AddressFieldValidator(this, context, 2).invoke(false)

/**
 * Checks every field the chosen delivery needs (a store address needs no county, township or
 * street) and tells whether the form holds no error.
 */
fun AddressFormState.validate(context: Context): Boolean {
    validateName(context)
    validateMobile(context)
    if (type.value == ReceiveAddrType.Normal) {
        errorCountyMsg.value = if (county.value.isBlank()) context.getString(R.string.order_modify_shipping_county_error) else ""
        errorTownShipMsg.value = if (townShip.value.isBlank()) context.getString(R.string.order_modify_shipping_township_error) else ""
        validateAddress(context)
    } else {
        errorCountyMsg.value = ""
        errorTownShipMsg.value = ""
        errorAddressMsg.value = ""
    }
    return hasNoErrors()
}

/** Forgets the picked store and its chain, so every chain can be chosen again. */
fun CvsSelectorVo.reset() {
    storeId.value = ""
    storeName.value = ""
    storeAddress.value = ""
    cvsType.value = CVSType.NONE
}

/** Takes the store picked on a chain's store map. */
fun CvsSelectorVo.update(store: CvsStoreVo) {
    storeId.value = store.storeId
    storeName.value = store.storeName
    storeAddress.value = store.storeAddress
    cvsType.value = store.cvsType
}

val CountyVo.name: String get() = countyName
val CountyVo.townships: List<TownShip> get() = townShip
val TownShip.name: String get() = townShipName
