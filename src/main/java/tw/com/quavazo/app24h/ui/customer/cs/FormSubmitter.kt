/*
 * Sends the contact form. It reads each chosen photo and Base64-encodes it, fetches a key from the
 * member-setting client, then submits the form fields with the photos and the key. The view
 * model's submitting flag frames the whole call, and submitSucceeded records the result. Any
 * exception ends in a logged, failed submission.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import android.content.Context
import tw.com.quavazo.app24h.util.StreamBase64
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Reflection

class FormSubmitter(
    private val viewModel: CustomerServiceViewModel,
    private val formVo: ContactUsFormState,
    private val context: Context
) {

    suspend fun submit(coroutineScope: CoroutineScope) {
        try {
            viewModel.submitting.value = true
            val photoBase64 = mutableMapOf<String, String>()
            formVo.photoUris.value.forEach { uri ->
                val inputStream = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull()
                try {
                    if (inputStream != null) {
                        // Photos are keyed by the last path segment, so two URIs with the same
                        // last segment keep only the later one.
                        photoBase64[uri.lastPathSegment.toString()] = StreamBase64.encode(inputStream)
                    }
                } catch (e: Exception) {
                    // Log tag is built but not used
                    coroutineScope::class.simpleName
                    e.stackTraceToString()
                } finally {
                    // The stream is closed whether or not encoding succeeded.
                    inputStream?.close()
                }
            }
            // The key is fetched before submitting and sent along with the form.
            val mailKey = viewModel.contactFormApi.fetchAesKey()
            val response = viewModel.contactFormApi.submitContactForm(
                (formVo.problemType.value as FormDropdownMenuItemVo).itemId,
                formVo.email.value,
                formVo.phoneNumber.value,
                formVo.name.value,
                formVo.problem.value,
                photoBase64,
                mailKey
            )
            // Log tag and message are built but not written anywhere
            coroutineScope::class.simpleName
            "submitFormData=> $response"
            viewModel.submitting.value = false
            // Success needs a non-null response that reports isSuccess and also carries code
            // "000". Anything else is recorded as false.
            viewModel.submitSucceeded.value = response != null && response.isSuccess() && response.code == "000"
        } catch (ex: Exception) {
            // Any failure, including in the key fetch or the submit, clears submitting and marks
            // the result false.
            AppLogger.logError(coroutineScope.javaClass.simpleName, null, ex)
            viewModel.submitting.value = false
            viewModel.submitSucceeded.value = false
        }
    }

}
