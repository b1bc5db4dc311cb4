/*
 * Stores a callback's value into the ContactUsFormState field chosen by fieldIndex: 0 problem, 1
 * photo URIs, 2 name, 3 email, any other index phone number.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import android.net.Uri

class ContactUsFieldSetter(
    val formState: ContactUsFormState,
    val fieldIndex: Int
): (Any?)->Unit{
    override fun invoke(data: Any?) {
        when(fieldIndex){
            0-> formState.problem.value = data as String
            1-> formState.photoUris.value = data as List<Uri>
            2-> formState.name.value = data as String
            3-> formState.email.value = data as String
            else-> formState.phoneNumber.value = data as String
        }
    }
}
