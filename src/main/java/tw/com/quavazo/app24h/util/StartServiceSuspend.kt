/*
 * Starts runOnIo in LoginManager with the NavController's context.
 */
package tw.com.quavazo.app24h.util

import androidx.navigation.NavController
import tw.com.quavazo.app24h.service.LoginManager

suspend fun startService(navigate: NavController) {
    LoginManager.runOnIo(navigate.context)
}
