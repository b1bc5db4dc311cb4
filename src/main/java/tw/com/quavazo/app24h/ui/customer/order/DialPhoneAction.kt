/*
 * Launches the phone dialer for a number carried in annotated text, wrapped as a no-argument
 * callback. invoke always runs dial and returns Unit. dial builds a DIAL intent from the first
 * "phoneCall" annotation and starts it from the activity. An exception in either step is logged,
 * not thrown.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import tw.com.quavazo.shared24h.util.AppLogger

class DialPhoneAction(
    private val phoneSource: androidx.compose.ui.text.AnnotatedString,
    private val activity: Activity?,
    private val variant: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Both branches call dial, so variant never changes the outcome.
        when (variant) {
            0 -> dial()
            else -> dial()
        }
        return Unit
    }

    // Opens the dialer with the first "phoneCall" annotation of the text
    private fun dial() {
        // If the text has no such annotation, nothing happens.
        phoneSource.getStringAnnotations("phoneCall", 0, phoneSource.text.length).firstOrNull()?.let { code ->
            val dialIntent = try {
                Intent("android.intent.action.DIAL").apply {
                    data = Uri.parse("tel:${code.item}")
                }
            } catch (e: Exception) {
                AppLogger.logError((DialPhoneAction::class.java).simpleName, null, e)
                null
            }
            dialIntent?.let { intent ->
                try {
                    // A null activity skips the launch without logging.
                    activity?.startActivity(intent)
                } catch (e: Exception) {
                    AppLogger.logError((DialPhoneAction::class.java).simpleName, null, e)
                }
            }
        }
    }
}
