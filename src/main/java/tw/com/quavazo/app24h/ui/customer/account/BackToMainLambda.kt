/*
 * Logs the user out through LoginManager, then runs the back-to-main callback once logout has
 * returned.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import tw.com.quavazo.app24h.service.LoginManager

class BackToMainLambda(
    private val context: Context,
    private val onBackToMain: () -> Unit
) {
    suspend operator fun invoke() {
        LoginManager.logout(context)
        onBackToMain.invoke()
    }
}
