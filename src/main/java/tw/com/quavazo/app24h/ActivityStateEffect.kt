/*
 * Turns the privacy mask flag and screen protection on when isActive is false, and off when it is
 * true.
 */
package tw.com.quavazo.app24h

import androidx.lifecycle.Lifecycle

internal fun onPreferenceChanged(
    activity: MainActivity,
    isActive: Boolean
) {
    activity.privacyMaskEnabled = !isActive
    if (isActive) {
        activity.hideOverviewMask()
    } else if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && !activity.lifecycle
            .currentState.isAtLeast(Lifecycle.State.STARTED)
    ) {
        // The overview mask is shown only while the lifecycle is CREATED but not yet STARTED.
        activity.showOverviewMask()
    }
    activity.setScreenProtection(!isActive)
}
