/*
 * Runs the supplied validator for one form field and stores its result in that field's error
 * holder. For indices 0 to 2 the incoming value must be a Boolean, and validation runs only when
 * it is false. Any other index takes the value as the chosen dropdown item, saves it, then
 * validates that item's itemId.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo

class ContactUsFieldValidator(
    val formState: ContactUsFormState,
    val validator: (ContactUsFormFieldEnum, Any?, Any?) -> Any?,
    val fieldIndex: Int
): (Any?)->Unit{
    override fun invoke(data: Any?) {
        when(fieldIndex){
            0-> if(!(data as Boolean))formState.problemError.value =
                validator(ContactUsFormFieldEnum.PROBLEM, formState.problem.value, null)
            // Email and phone checks pass the plain copy as the validator's third argument, while
            // the problem and problem-type checks pass null.
            1-> if(!(data as Boolean))formState.emailError.value =
                validator(ContactUsFormFieldEnum.EMAIL, formState.email.value, formState.plainEmail.value)
            2-> if(!(data as Boolean))formState.phoneNumberError.value =
                validator(
                    ContactUsFormFieldEnum.PHONE_NUMBER,
                    formState.phoneNumber.value,
                    formState.plainPhoneNumber.value
                )
            else-> {
                formState.problemType.value = data as FormDropdownMenuItemVo
                formState.problemTypeError.value = validator(
                    ContactUsFormFieldEnum.PROBLEM_TYPE,
                    (formState.problemType.value as FormDropdownMenuItemVo).itemId,
                    null
                )
            }
        }
    }
}
