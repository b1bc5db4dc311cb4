/*
 * Runs one of five MainActivity actions picked by actionId. Branches 2 and 3 return a new
 * AppUpdateManager or ViewModelFactory, and the rest return Unit.
 */
package tw.com.quavazo.app24h

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import tw.com.quavazo.app24h.service.ToastHelper
import app.screens.ViewModelFactory

class MainActivityAction(
    @JvmField val activity: MainActivity,
    @JvmField val actionId: Int
) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (actionId) {
            0 -> {
                activity.showNoticeIfNeeded()
                Unit
            }
            1 -> {
                activity._isScreenProtected.value = false
                Unit
            }
            2 -> {
                // Shared update manager, bound to the application context when there is one
                AppUpdateManagerFactory.create(activity)
            }
            3 -> {
				// A null intent or data becomes the text "null", since toString is called on the
				// nullable value.
				ViewModelFactory(
					activity.applicationContext as App24hApplication,
					activity.intent?.data.toString()
				)
            }
            else -> {
                // Any actionId outside 0 to 3 lands here: toasts are turned off before the pending
                // update is completed.
                ToastHelper.toastController.setEnabled(false)
                val manager = activity.getAppUpdateManager()
                manager.completeUpdate()
                Unit
            }
        }
    }
}
