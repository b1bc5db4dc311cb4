/*
 * Validates one profile field, chosen by kind, and writes its error message into the view model.
 * The check runs only when invoked with false; true leaves the message unchanged. An empty string
 * means no error. A non-Boolean argument makes the cast throw.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import tw.com.quavazo.app24h.R

/** Checks one form field of [viewModel] and stores its error message when called with false. */
class FormValidator(private val viewModel: MemberBrandProfileVo,
    private val context: Context, private val regex: Regex, private val kind: Int) :
    (Any) -> Any {

    /**
     * This overload only reorders the parameters, taking the regex first, and delegates to the
     * primary constructor.
     */
    constructor(regex: Regex, viewModel: MemberBrandProfileVo, context: Context, kind: Int) :
        this(viewModel, context, regex, kind)

    override fun invoke(p1: Any): Any {

        when (kind) {
            0 -> if (!(p1 as Boolean)) {
                viewModel.mobileErrMsg.value = when {
                    // Blankness is tested before the pattern, so an empty mobile number gets the
                    // blank alert, not the format alert.
                    viewModel.mobile.value.isBlank() -> {
                        context.getString(R.string.new_mobile_input_phone_number_blank_alert)
                    }
                    regex.matches(viewModel.mobile.value) -> {
                        ""
                    }
                    else -> context.getString(R.string.new_mobile_input_phone_number_format_alert)
                }
            }
            1 -> if (!(p1 as Boolean)) {
                // containsMatchIn accepts the address if any part of it matches, while the mobile,
                // name and email checks use matches, which must cover the whole value.
                viewModel.addressErrMsg.value = if (regex.containsMatchIn(viewModel.modifyAddress.value)
                        && viewModel.modifyAddress.value.isNotBlank()) {
                    ""
                } else {
                    // A failing address shows the placeholder text as its error message.
                    context.getString(R.string.member_profile_input_address_placeholder)
                }
            }
            2 -> if (!(p1 as Boolean)) {
                // A name fails with the same blank alert whether it is empty or breaks the
                // pattern.
                viewModel.nameErrMsg.value = if (regex.matches(viewModel.name.value)
                            && viewModel.name.value.isNotBlank()) "" else {
                    context.getString(R.string.member_profile_input_name_blank_alert)
                }
            }
            else -> {
                // Kind 3 or any other unlisted kind validates email, showing the blank alert
                // first, then the format alert.
                if (!(p1 as Boolean)) {
                    viewModel.emailErrMsg.value = if (viewModel.email.value.isBlank()) {
                        context.getString(R.string.contact_email_input_email_blank_alert)
                    } else {
                        if (!regex.matches(viewModel.email.value)) {
                            context.getString(R.string.contact_email_input_email_format_alert)
                        } else {
                            ""
                        }
                    }
                }
            }
        }

        return Unit
    }
}
