package tw.com.quavazo.app24h

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the intent the activity was opened with (app link, custom scheme, notification click)
 * on [navController] through DeepLinkHandler; [launcher] opens system screens such as the
 * notification settings. Later intents (onNewIntent) are handled the same way.
 */
fun MainActivity.bindNavigation(
    scope: CoroutineScope,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, *>,
    navController: NavHostController,
) {
    // A push notification or link opened while the activity runs comes as a new intent (singleTask).
    addOnNewIntentListener { newIntent ->
        scope.launch { DeepLinkHandler(newIntent.data, newIntent, context, launcher, navController) }
    }
    val startIntent = intent ?: return
    scope.launch {
        DeepLinkHandler(startIntent.data, startIntent, context, launcher, navController)
    }
}
