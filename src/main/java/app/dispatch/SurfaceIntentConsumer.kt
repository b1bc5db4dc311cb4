package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavHostController
import androidx.core.util.Consumer as ValueCallback2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import surface.SurfaceRequestHolder
import surface.SurfaceRequestResult

/**
 * Consumer shared by two call sites, chosen by [kind]:
 * 0 releases a surface texture and its surface once the request is done,
 * any other value launches handling of a received intent.
 */
class SurfaceIntentConsumer(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : ValueCallback2<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val lambda = first as CouponSearchLoadLambda
                val holder = second as SurfaceRequestHolder
                val texture = third as SurfaceTexture
                val surface = fourth as Surface
                val result = t as SurfaceRequestResult

                // Both fields are cleared inside one lock, so anything reading them under the same
                // lock sees them unset together.
                synchronized(holder.lock) {
                    holder.listener = null
                    holder.listenerExecutor = null
                }
                // The frame listener is detached before release so no frame callback reaches a
                // released texture.
                texture.setOnFrameAvailableListener(null)
                texture.release()
                surface.release()
                // The count is lowered before onSurfaceReleased runs, so that call sees this
                // surface gone.
                lambda.surfaceCount = lambda.surfaceCount - 1
                lambda.onSurfaceReleased()
            }
            else -> {
                val scope = first as CoroutineScope
                val context = second as Context
                val activityBase = third as ManagedActivityResultLauncher<*, *>
                val continuation = fourth as NavHostController

                val intent = t as Intent
                // data may be null; it is passed on unchanged.
                val intentData = intent.data

                // The intent is handled in a coroutine on the given scope.
                scope.launch {
                    handleDeepLink(intentData, intent, context, activityBase, continuation)
                }
            }
        }
    }
}
