/*
 * Holds the state for the contact-us form and the problem-type dropdown, along with the API
 * clients used to fill and send them. ItemListLoader and FormSubmitter take this view model and
 * write straight into its mutable flows. The UI reads the matching read-only StateFlow views.
 * validateField is a pure check that returns a string resource id for an error, or null when the
 * value is acceptable.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.text.Regex
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.OrderClient
import java.util.regex.Pattern

class CustomerServiceViewModel : ViewModel() {

    val customerApi = ApiClient()
    val contactFormApi = MemberSettingClient(null)
    val faqApi = OrderClient()

    /**
     * Starts as null. The read-only view below mirrors it.
     */
    val selectedItem: MutableStateFlow<List<ContactUsOrderVo>?> = MutableStateFlow(null)
    val selectedItemState: StateFlow<List<ContactUsOrderVo>?> = selectedItem.asStateFlow()

    /**
     * Starts empty and is replaced by ItemListLoader once problem types arrive.
     */
    val serviceItems = MutableStateFlow<List<FormDropdownMenuItemVo>>(emptyList())
    val serviceItemsState: StateFlow<List<FormDropdownMenuItemVo>> = serviceItems.asStateFlow()

    /**
     * The flow holds one form object whose fields are Compose states. Edits change those inner
     * states rather than emitting a new flow value. The plain* fields are the baseline values that
     * validateField compares against.
     */
    val formVo = MutableStateFlow(
        ContactUsFormState(
            name = mutableStateOf(""),
            email = mutableStateOf(""),
            phoneNumber = mutableStateOf(""),
            problemType = mutableStateOf(FormDropdownMenuItemVo()),
            problem = mutableStateOf(""),
            emailError = mutableStateOf(""),
            phoneNumberError = mutableStateOf(""),
            problemTypeError = mutableStateOf(""),
            problemError = mutableStateOf(""),
            photoUris = mutableStateOf(emptyList<Uri>()),
            plainName = mutableStateOf(""),
            plainEmail = mutableStateOf(""),
            plainPhoneNumber = mutableStateOf("")
        )
    )
    val formVoState: StateFlow<ContactUsFormState> = formVo.asStateFlow()

    /**
     * Set to true for the length of FormSubmitter.submit and cleared on both success and failure.
     */
    val submitting = MutableStateFlow(false)
    val submittingState: StateFlow<Boolean> = submitting.asStateFlow()

    /**
     * null means no submission has finished yet. After a submit it is true only for an accepted
     * response.
     */
    val submitSucceeded = MutableStateFlow<Boolean?>(null)
    val submitSucceededState: StateFlow<Boolean?> = submitSucceeded.asStateFlow()

    /** Fills the problem type items (ItemListLoader). */
    suspend fun loadItemListData() = ItemListLoader(this).load(viewModelScope)

    companion object {

        // Returns null when the value passes, or when the field has no rule here.
        fun validateField(field: ContactUsFormFieldEnum, value: String, plainValue: String?): Int? {
            val validator = when (field) {
                ContactUsFormFieldEnum.EMAIL -> {
                    when {
                        value.isBlank() -> {
                            R.string.form_required
                        }
                        value != plainValue && !value.replace("*", "").lowercase().matches(Regex("[0-9a-zA-Z-_.]+@([0-9a-z][0-9a-z-_]+\\.)+[0-9a-z]{2,20}")) -> {
                            R.string.form_invalid_format
                        }
                        else -> {
                            null
                        }
                    }
                }
                ContactUsFormFieldEnum.PHONE_NUMBER -> {
                    when {
                        // Phone is optional: a blank value is never an error.
                        value.isBlank() -> {
                            null
                        }
                        // With no baseline plainValue, any non-blank phone is accepted unchecked.
                        plainValue.isNullOrBlank() -> {
                            null
                        }
                        // A changed phone must match either 09 plus eight digits, like
                        // "0912345678", or the area-code pattern. For example, "(02)12345678"
                        // matches as "(02)" then "1234" then "5678".
                        value != plainValue
                                && !Pattern.matches("09[0-9]{8}", value)
                                && !Pattern.matches("(\\d{2,3}-?|\\(\\d{2,3}\\))\\d{3,4}-?\\d{4}", value) -> {
                            R.string.form_invalid_format
                        }
                        else -> {
                            null
                        }
                    }
                }
                // Problem type is checked through the string value passed in, and only for blank.
                ContactUsFormFieldEnum.PROBLEM_TYPE -> {
                    when {
                        value.isBlank() -> {
                            R.string.form_required
                        }
                        else -> {
                            null
                        }
                    }
                }
                ContactUsFormFieldEnum.PROBLEM -> {
                    when {
                        value.isBlank() -> {
                            R.string.form_required
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    null
                }
            }
            return validator
        }

    }

}
