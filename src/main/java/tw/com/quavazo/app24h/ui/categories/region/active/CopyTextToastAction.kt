/*
 * Wraps a toast state, context and numeric type as a no-argument function object, so that firing
 * the copy-success toast can be handed around as a plain callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

class CopyTextToastAction(
    val state: ToastState,
    val context: Context,
    val type: Int
) : () -> Unit {

    override fun invoke() {
        // Both branches show the copy-success string styled as Success.
        when (type) {
            0 -> {
                state.show(
                    message = context.getString(R.string.copy_text_success),
                    type = ToastType.Success)
            }

            else -> {
                state.show(
                    message = context.getString(R.string.copy_text_success),
                    type = ToastType.Success)
            }
        }
    }
}
