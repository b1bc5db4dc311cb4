/*
 * Holds the editable fields of an address form as Compose MutableState values, with one
 * error-message state for each validated field, so the UI can observe and update each field on its
 * own. An empty error string means that field has no error, and hasNoErrors is true only when all
 * five are empty. toString, hashCode and equals each walk the same twelve fields in declaration
 * order. They hash or compare the state holders themselves rather than reading their values, so a
 * new field must be added to all three.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import tw.com.quavazo.app24h.service.appendStateParts
import tw.com.quavazo.app24h.service.hashCombine

class AddressFormState {
    /**
     * Starts as ReceiveAddrType.Normal, and every text field below starts empty.
     */
    val type: MutableState<ReceiveAddrType> = mutableStateOf(ReceiveAddrType.Normal)
    val name: MutableState<String> = mutableStateOf("")
    val mobile: MutableState<String> = mutableStateOf("")
    val postCode: MutableState<String> = mutableStateOf("")
    val county: MutableState<String> = mutableStateOf("")
    val townShip: MutableState<String> = mutableStateOf("")
    val address: MutableState<String> = mutableStateOf("")
    /**
     * The error states use the empty string for no error; any non-empty text, even a single space,
     * makes hasNoErrors return false.
     */
    val errorNameMsg: MutableState<String> = mutableStateOf("")
    val errorCountyMsg: MutableState<String> = mutableStateOf("")
    val errorTownShipMsg: MutableState<String> = mutableStateOf("")
    val errorAddressMsg: MutableState<String> = mutableStateOf("")
    val errorMobileMsg: MutableState<String> = mutableStateOf("")

    override fun toString(): String {
        val builder = StringBuilder("AddressRequestVo(type=")
        builder.append(type)
        builder.append(", name=")
        builder.append(name)
        builder.append(", mobile=")
        // Each helper call takes a value, the next label, a value and the label after it, so the
        // output keeps declaration order. For example, this call covers mobile and postCode and
        // leaves the builder ending in ", county=".
        appendStateParts(builder, mobile, ", postCode=", postCode, ", county=")
        appendStateParts(builder, county, ", townShip=", townShip, ", address=")
        appendStateParts(builder, address, ", errorNameMsg=", errorNameMsg, ", errorCountyMsg=")
        appendStateParts(builder, errorCountyMsg, ", errorTownShipMsg=", errorTownShipMsg, ", errorAddressMsg=")
        return builder.append(errorAddressMsg).append(", errorMobileMsg=").append(errorMobileMsg).append(")").toString()
    }

    /**
     * Folds each field into the running hash in declaration order, starting from type.hashCode() *
     * 31 and passing 31 at every step. Because the order feeds into the result, reordering the
     * nested calls changes every hash.
     */
    override fun hashCode(): Int {
        val result = hashCombine(
            hashCombine(
                hashCombine(
                    hashCombine(
                        hashCombine(
                            hashCombine(
                                hashCombine(
                                    hashCombine(
                                        hashCombine(
                                            hashCombine(
                                                type.hashCode() * 31,
                                                31,
                                                name
                                            ),
                                            31,
                                            mobile
                                        ),
                                        31,
                                        postCode
                                    ),
                                    31,
                                    county
                                ),
                                31,
                                townShip
                            ),
                            31,
                            address
                        ),
                        31,
                        errorNameMsg
                    ),
                    31,
                    errorCountyMsg
                ),
                31,
                errorTownShipMsg
            ),
            31,
            errorAddressMsg
        )
        // errorMobileMsg is added last without a further hashCombine step.
        return errorMobileMsg.hashCode() + result
    }

    fun hasNoErrors(): Boolean {
        return errorNameMsg.value.length == 0 && errorCountyMsg.value.length == 0 && errorTownShipMsg.value.length == 0 && errorAddressMsg.value.length == 0 && errorMobileMsg.value.length == 0
    }

    /**
     * Uses the same twelve fields as hashCode, so two forms that are equal here also hash alike as
     * long as both lists stay in step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AddressFormState) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (mobile != other.mobile) return false
        if (postCode != other.postCode) return false
        if (county != other.county) return false
        if (townShip != other.townShip) return false
        if (address != other.address) return false
        if (errorNameMsg != other.errorNameMsg) return false
        if (errorCountyMsg != other.errorCountyMsg) return false
        if (errorTownShipMsg != other.errorTownShipMsg) return false
        if (errorAddressMsg != other.errorAddressMsg) return false
        if (errorMobileMsg != other.errorMobileMsg) return false
        return true
    }
}
