/*
 * Handles a camera-search tap in one of three variants, chosen by caseIndex. Each variant launches
 * its own lambda in scope with the search view model, then checks the camera permission. A result
 * of 0 means granted, and the photo uploader navigation goes to onResult. Otherwise the launcher
 * requests the permission. Cases 0 and 1 hold cameraGranted true only during the onResult call.
 * The last case leaves the flag alone and hands it to its lambda.
 */
package tw.com.quavazo.app24h.ui.categories

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import compat.PermissionCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.SearchPhotoUploaderDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.categories.region.active.SearchPhotoLambda
import tw.com.quavazo.app24h.ui.home.PhotoSearchLambda
import tw.com.quavazo.app24h.ui.search.SearchViewModel3

// Opens the photo uploader when the camera permission is granted, otherwise requests it.
class CameraPermissionAction(
    val scope: CoroutineScope,
    val context: Context,
    val onResult: (NavigationVo) -> Unit,
    val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    val searchState: SearchViewModel3,
    val cameraGranted: MutableState<Boolean>,
    private val caseIndex: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                scope.launch { CategoryMenuSearchLambda(searchState).run() }
                // launch returns at once, so this check does not wait for the lambda to finish.
                if (PermissionCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    cameraGranted.value = true
                    onResult(SearchPhotoUploaderDestination.buildNavigation())
                    // Resetting the flag means it is false again by the time invoke returns.
                    cameraGranted.value = false
                } else {
                    // The permission result arrives through the launcher's own callback, so this
                    // call does not navigate.
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            1 -> {
                scope.launch { SearchPhotoLambda(searchState).run() }
                if (PermissionCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    cameraGranted.value = true
                    onResult(SearchPhotoUploaderDestination.buildNavigation())
                    cameraGranted.value = false
                } else {
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            else -> {
                scope.launch { PhotoSearchLambda(searchState, cameraGranted).run() }
                if (PermissionCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    onResult(SearchPhotoUploaderDestination.buildNavigation())
                } else {
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
        }
    }
}
