/*
 * Acts as a single (Any?) -> Unit callback whose kind, fixed at construction, picks the target.
 * Kind 0 is a county selection, odd kinds 1–7 are typed text and even kinds 2–8 are focus changes
 * for address, name, mobile and tel, and any other kind sets the email text.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo

class FormFieldUpdater(private val formVo: ModifyShipFormVo, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Each branch casts p1 to the type it expects, so a mismatched value throws
                // ClassCastException.
                p1 as FormDropdownMenuItemVo
                formVo.county.onManualInput(p1.itemName)
                // Picking a county resets township and zip code. The address is cleared only when
                // it was auto-filled, so typed text is kept.
                formVo.township.onManualInput("")
                formVo.zipCode.value = ""
                if (formVo.address.isAutoFilled.value) {
                    formVo.address.onManualInput("")
                }
            }

            1 -> {
                formVo.address.onManualInput(p1 as String)
            }

            2 -> {
                formVo.address.onFocusChanged(p1 as Boolean)
            }

            3 -> {
                formVo.name.onManualInput(p1 as String)
            }

            4 -> {
                formVo.name.onFocusChanged(p1 as Boolean)
            }

            5 -> {
                formVo.mobile.onManualInput(p1 as String)
            }

            6 -> {
                formVo.mobile.onFocusChanged(p1 as Boolean)
            }

            7 -> {
                formVo.tel.onManualInput(p1 as String)
            }

            8 -> {
                formVo.tel.onFocusChanged(p1 as Boolean)
            }

            else -> {
                formVo.email.onManualInput(p1 as String)
            }
        }
    }
}
