/*
 * Click handler that copies a MemberPoints entry's platform and status into shared Compose states,
 * then raises one visibility flag. Status "1" or "3" sets successVisible and stops there. Status
 * "0" or "2" goes on to choose by platform value: Hami sets hamiVisible when isHamiMode is true
 * and hamiHidden otherwise, and OpenPoint sets openPointVisible. Any other status returns after
 * the copy. Flags are only ever set to true here.
 */
package tw.com.quavazo.app24h.ui.customer.account

class PlatformSyncAction(
    private val bindingState: MemberPoints,
    private val isHamiMode: Boolean,
    private val platformState: androidx.compose.runtime.MutableState<PointsPlatform?>,
    private val statusState: androidx.compose.runtime.MutableState<String?>,
    private val hamiVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val hamiHidden: androidx.compose.runtime.MutableState<Boolean>,
    private val openPointVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val successVisible: androidx.compose.runtime.MutableState<Boolean>
) : Function0<kotlin.Unit> {
    override fun invoke() {
        val platform = bindingState.platform
        platformState.value = platform
        // Update status state
        statusState.value = bindingState.status

        when (bindingState.status) {
            "0" -> {
            }

            "1" -> {
                successVisible.value = true
                statusState.value = bindingState.status
                return
            }

            "2" -> {
            }

            "3" -> {
                successVisible.value = true
                statusState.value = bindingState.status
                return
            }

            else -> return
        }

        // Only "0" and "2" reach this point. A platform value matching neither case raises no
        // flag.
        val v = bindingState.platform.platformValue
        when (v) {
            PointsPlatform.Hami.platformValue -> {
                if (isHamiMode) {
                    hamiVisible.value = true
                } else {
                    hamiHidden.value = true
                }
            }

            PointsPlatform.OpenPoint.platformValue -> {
                openPointVisible.value = true
            }
        }
    }
}
