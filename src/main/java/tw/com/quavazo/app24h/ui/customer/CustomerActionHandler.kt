/*
 * Performs one of several UI actions chosen by seed, taking its inputs as three untyped slots that
 * each branch casts to the types it needs. Values of the wrong type therefore fail with a
 * ClassCastException only when invoked. Mode 0 records a show-once announcement and hides it, mode
 * 1 clears a non-blank id, mode 2 shows a selected announcement, and mode 3 clears a text field.
 * Any other seed logs a road-sign click and forwards the item.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo

class CustomerActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val seed: Int
) : Function0<Unit> {

    override fun invoke() {
        when (seed) {
            0 -> {
                val announceVo = first as RemoteConfigItemVo
                if (announceVo.isShowOnce) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(second as Context)
                    val editor = preferences.edit()
                    editor.putString("announceId", announceVo.id)
                    editor.apply()
                }
                (third as MutableState<Boolean>).value = false
            }
            1 -> {
                val id = first as String
                // An empty or whitespace-only id does nothing; otherwise the setter gets an empty
                // string before the callback runs.
                if (id.isNotBlank()) {
                    (second as (String) -> Unit)("")
                    (third as () -> Unit)()
                }
            }
            2 -> {
                (third as MutableState<AnnouncementVo?>).value = first as AnnouncementVo
                (second as androidx.compose.animation.core.MutableTransitionState<Boolean>).targetState = true
            }
            3 -> {
                (first as (TextFieldValue) -> Unit)(TextFieldValue(""))
                (second as FocusManager).clearFocus()
                (third as () -> Unit)()
            }
            else -> {
                val bundle = Bundle()
                val item = second as RoadSignItemVo
                // user_id is null when no user is present; the event is logged before the click
                // callback runs.
                bundle.putString("user_id", (third as State<App24hUser?>).value?.xid)
                bundle.putString("region", item.regionId)
                AnalyticsTracker.logEvent2("home_sign_button_click", bundle)
                (first as (RoadSignItemVo) -> Unit)(item)
            }
        }
    }
}
