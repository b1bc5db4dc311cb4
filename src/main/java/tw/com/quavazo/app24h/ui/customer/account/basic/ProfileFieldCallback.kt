/*
 * Validates profile form fields or attaches a search log string to semantics, with the integer
 * kind fixed at construction picking the branch. Kinds 0 to 2 read the State as a ProfileFormVo
 * and write its error and value states; any other kind reads it as a SearchResultParam.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.z_2
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.util.NavUtilsKt

/** Shared callback; [kind] selects the name, gender, address or search-log semantics handler. */
class ProfileFieldCallback(
    private val context: Context,
    private val formState: State<Any?>,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * This is cast on every read, so a kind that does not match the state's type fails with
     * ClassCastException at the first field access.
     */
    private val form: ProfileFormVo
        get() = formState.value as ProfileFormVo

    private val searchParam: SearchResultParam
        get() = formState.value as SearchResultParam

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A true argument ends the call with no check and leaves the old error message in
                // place.
                if (value as Boolean) return
                // Only a name edited away from its original must match the pattern in full; an
                // unchanged name skips the pattern check.
                val hasChar = form.modifyName.value != form.originName.value
                        && !form.modifyName.value.matches(chineseNamePattern)

                form.nameErrMsg.value =
                    if (form.modifyName.value.isBlank() || hasChar) {
                        context.getString(R.string.member_profile_input_name_blank_alert)
                    } else {
                        ""
                    }
            }

            1 -> {
                val item = value as FormDropdownMenuItemVo
                // A blank item shows the alert and keeps the previously chosen gender.
                if (item.itemId.isBlank()) form.genderErrMsg.value =
                    context.getString(R.string.gender_blank_alert)
                else {
                    form.genderErrMsg.value = ""
                    form.gender.value = item.itemId
                }
            }

            2 -> {
                if (value as Boolean) return
                // Unlike the name check, the address only needs to contain the pattern somewhere,
                // not match it as a whole.
                val hasChar = form.modifyAddress.value != form.originMaskAddress.value
                        && !form.modifyAddress.value.contains(houseNumberPattern)

                form.addressErrMsg.value =
                    if (form.modifyAddress.value.isBlank() || hasChar) {
                        context.getString(R.string.member_profile_input_address_placeholder)
                    } else {
                        ""
                    }
            }

            else -> {
                val receiver = value as SemanticsPropertyReceiver
                // Six fields joined by the separator follow the session prefix; any exception,
                // including a failed cast, is logged and yields an empty string instead.
                val sstLog = try {
                    NavUtilsKt.buildSstLogSession(context) + "&||@sstLog=" + listOf<Any>(
                        searchParam.searchId,
                        searchParam.searchKeyWord,
                        searchParam.requestUrl,
                        searchParam.totalRow,
                        searchParam.isAccurate,
                        searchParam.experiment
                    )
                        .joinToString(separator = "&|@")
                } catch (e: Exception) {
                    AppLogger.logError((NavUtilsKt::class.java).simpleName, null, e)
                    ""
                }
                z_2.c(receiver, sstLog)
            }
        }
    }
}
