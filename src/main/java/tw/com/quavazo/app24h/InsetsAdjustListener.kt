/*
 * Hooks into androidx inset dispatch. While status bars are visible, it runs the view's platform
 * onApplyWindowInsets and returns that result in the compat type.
 */
package tw.com.quavazo.app24h

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// Lets the view handle the insets while the status bar is visible, otherwise consumes them.
class InsetsAdjustListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        if (insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
            val windowInsets = insets.toWindowInsets()
            // toWindowInsets can return null on old API levels, and then the insets pass through
            // untouched.
            if (windowInsets != null) {
                val applied = v.onApplyWindowInsets(windowInsets)
                // The result is wrapped again only when it differs from the input; otherwise the
                // original compat object is returned.
                if (applied != windowInsets) {
                    return WindowInsetsCompat.toWindowInsetsCompat(applied, v)
                }
            }
            return insets
        } else {
            // Returning CONSUMED reports that no insets remain for later handlers.
            return WindowInsetsCompat.CONSUMED
        }
    }
}
