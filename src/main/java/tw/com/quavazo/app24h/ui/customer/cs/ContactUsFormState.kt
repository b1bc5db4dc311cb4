/*
 * Bundles the Compose MutableState holders for the contact-us form: entered values, plain copies
 * of name, email and phone, per-field error results, and the picked photo URIs.
 * ContactUsFieldSetter writes values into these holders and ContactUsFieldValidator writes error
 * results, both through the same instance they were given. Because the same holder objects are
 * shared, writes made there are seen by anything reading them. Every field is lateinit, but the
 * single constructor assigns all thirteen, so none is read unset.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import android.net.Uri
import androidx.compose.runtime.MutableState

class ContactUsFormState {
    lateinit var name: MutableState<String>
    lateinit var email: MutableState<String>
    lateinit var phoneNumber: MutableState<String>
    /**
     * Holds the picked dropdown item; the validator's last branch stores a FormDropdownMenuItemVo
     * here and casts it back to read itemId.
     */
    lateinit var problemType: MutableState<Any?>
    lateinit var problem: MutableState<String>
    /**
     * The four error holders keep whatever the validator lambda returns, so their type is Any?
     * rather than a fixed message type.
     */
    lateinit var emailError: MutableState<Any?>
    lateinit var phoneNumberError: MutableState<Any?>
    lateinit var problemTypeError: MutableState<Any?>
    lateinit var problemError: MutableState<Any?>
    /**
     * Written by ContactUsFieldSetter at index 1, which casts the incoming value to List<Uri>.
     */
    lateinit var photoUris: MutableState<List<Uri>>
    lateinit var plainName: MutableState<String>
    /**
     * plainEmail and plainPhoneNumber go to the validator as its third argument next to the
     * entered value.
     */
    lateinit var plainEmail: MutableState<String>
    lateinit var plainPhoneNumber: MutableState<String>

    /** Sets all thirteen holders at once, as CustomerServiceViewModel builds its form. */
    constructor(
        name: MutableState<String>,
        email: MutableState<String>,
        phoneNumber: MutableState<String>,
        problemType: MutableState<Any?>,
        problem: MutableState<String>,
        emailError: MutableState<Any?>,
        phoneNumberError: MutableState<Any?>,
        problemTypeError: MutableState<Any?>,
        problemError: MutableState<Any?>,
        photoUris: MutableState<List<Uri>>,
        plainName: MutableState<String>,
        plainEmail: MutableState<String>,
        plainPhoneNumber: MutableState<String>,
    ) {
        this.name = name
        this.email = email
        this.phoneNumber = phoneNumber
        this.problemType = problemType
        this.problem = problem
        this.emailError = emailError
        this.phoneNumberError = phoneNumberError
        this.problemTypeError = problemTypeError
        this.problemError = problemError
        this.photoUris = photoUris
        this.plainName = plainName
        this.plainEmail = plainEmail
        this.plainPhoneNumber = plainPhoneNumber
    }

    /**
     * Two forms are equal only when all thirteen holders compare equal pair by pair using each
     * holder's own equals; the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUsFormState) return false

        if (name != other.name) return false
        if (email != other.email) return false
        if (phoneNumber != other.phoneNumber) return false
        if (problemType != other.problemType) return false
        if (problem != other.problem) return false
        if (emailError != other.emailError) return false
        if (phoneNumberError != other.phoneNumberError) return false
        if (problemTypeError != other.problemTypeError) return false
        if (problemError != other.problemError) return false
        if (photoUris != other.photoUris) return false
        if (plainName != other.plainName) return false
        if (plainEmail != other.plainEmail) return false
        if (plainPhoneNumber != other.plainPhoneNumber) return false

        return true
    }

    /**
     * Folds the thirteen holder hashes in declaration order with the multiply-by-31 step, covering
     * the same fields equals checks so equal forms hash alike; overflow simply wraps within Int.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + problemType.hashCode()
        result = 31 * result + problem.hashCode()
        result = 31 * result + emailError.hashCode()
        result = 31 * result + phoneNumberError.hashCode()
        result = 31 * result + problemTypeError.hashCode()
        result = 31 * result + problemError.hashCode()
        result = 31 * result + photoUris.hashCode()
        result = 31 * result + plainName.hashCode()
        result = 31 * result + plainEmail.hashCode()
        result = 31 * result + plainPhoneNumber.hashCode()
        return result
    }

    /**
     * Prints every holder through its own toString under the ContactUsFormVo label.
     */
    override fun toString(): String {
        return "ContactUsFormVo(name=$name, " +
                "email=$email, phoneNumber=$phoneNumber, problemType=$problemType, " +
                "problem=$problem, emailError=$emailError, phoneNumberError=$phoneNumberError, " +
                "problemTypeError=$problemTypeError, problemError=$problemError, " +
                "photoUris=$photoUris, plainName=$plainName, " +
                "plainEmail=$plainEmail, plainPhoneNumber=$plainPhoneNumber)"
    }
}
