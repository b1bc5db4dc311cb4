package tw.com.quavazo.app24h

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.order.ReceiverInfo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.DialogInfo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.FormField
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.FormFieldUpdater
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShipFormVo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShippingViewModel
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ShippingMessageResolver
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.fillAddressFromReceiver

/**
 * The rules of the change of an order's receiver that ModifyShipTest's successful change
 * doesn't reach: which orders may change (the order detail's check), what each refusal of the
 * change marks on the form or says in the dialog, how a receiver's address splits into the county
 * list's parts, and how an auto-filled field gives way to the member's typing. The view model talks
 * to the stand-in; no screen is started.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShippingRulesTest : StandInAppTest() {

    private val paidOrder = "20261210000002"
    private val shippedOrder = "20261201000001"
    private val app get() = RuntimeEnvironment.getApplication()

    /** A form the stand-in takes as it is, with [change] made to it. */
    private fun form(change: ModifyShipFormVo.() -> Unit) = ModifyShipFormVo().apply {
        county.onTextInput("Taipei"); township.onTextInput("Zhongzheng"); address.onTextInput("No. 1, Test Rd.")
        name.onTextInput("林小明"); mobile.onTextInput("0900000001"); email.onTextInput("member@example.com")
        zipCode.value = "100"
        change()
    }

    private fun ModifyShipFormVo.errors() = mapOf(
        "county" to county, "township" to township, "address" to address, "name" to name,
        "mobile" to mobile, "tel" to tel, "email" to email,
    ).mapValues { it.value.errorMsg.value }.filterValues { it.isNotEmpty() }

    @Test
    fun onlyAnOrderNotYetShippedMayChangeItsReceiver() {
        signIn()
        val resolver = ShippingMessageResolver()
        assertNull(settle { resolver.getModifyMessage(app, paidOrder) })
        assertEquals(app.getString(R.string.order_modify_shipping_can_modify_shipped), settle { resolver.getModifyMessage(app, shippedOrder) })
        // An order the shop doesn't know for the member: the contact-service message.
        assertEquals(app.getString(R.string.order_modify_shipping_can_modify_contact_service), settle { resolver.getModifyMessage(app, "20260000000099") })
    }

    @Test
    fun eachRefusedFieldIsMarkedOnTheFormWithoutADialog() {
        signIn()
        val viewModel = ModifyShippingViewModel(paidOrder)
        val cases = listOf(
            form { name.onTextInput("") } to mapOf("name" to R.string.order_modify_shipping_name_error),
            form { zipCode.value = "" } to mapOf(
                "county" to R.string.order_modify_shipping_county_error,
                "township" to R.string.order_modify_shipping_township_error,
                "address" to R.string.order_modify_shipping_address_error,
            ),
            form { mobile.onTextInput("12345") } to mapOf("mobile" to R.string.order_modify_shipping_format_error),
            form { tel.onTextInput("12ab") } to mapOf("tel" to R.string.order_modify_shipping_format_error),
            form { email.onTextInput("member.example.com") } to mapOf("email" to R.string.order_modify_shipping_email_format_error),
        )
        for ((form, expected) in cases) {
            assertNull(settle { viewModel.resolveResultMessage(form, app) })
            assertEquals(expected.mapValues { app.getString(it.value) }, form.errors())
        }
    }

    @Test
    fun aChangeTooLateEndsInTheShippedDialog() {
        signIn()
        val form = form {}
        val dialog = settle { ModifyShippingViewModel(shippedOrder).resolveResultMessage(form, app) }
        assertEquals(
            DialogInfo(app.getString(R.string.order_modify_shipping_fail_title), app.getString(R.string.order_modify_shipping_shipped_description)),
            dialog,
        )
        assertTrue(form.errors().isEmpty())
    }

    @Test
    fun theReceiversAddressSplitsAlongTheCountyList() {
        signIn()
        val viewModel = ModifyShippingViewModel(paidOrder)
        assertTrue("the county list loads", waitFor { viewModel.countyList.value.isNotEmpty() })
        val fill = { address: String, form: ModifyShipFormVo ->
            fillAddressFromReceiver(viewModel, form, mutableStateOf(viewModel.countyList.value), mutableStateOf(ReceiverInfo(receiverName = "林小明", mobile = "0900000001", address = address)))
            listOf(form.county.text.value, form.township.text.value, form.address.text.value, form.zipCode.value)
        }
        // A county the list knows, then a township it doesn't: the rest is the address, with no zip code.
        assertEquals(listOf("Taipei", "", "NowhereNo. 3", ""), fill("TaipeiNowhereNo. 3", ModifyShipFormVo()))
        // No county the list knows: the whole address, the county and township left empty.
        assertEquals(listOf("", "", "KaohsiungLingyaNo. 3", ""), fill("KaohsiungLingyaNo. 3", ModifyShipFormVo()))
        // No address yet: what the form holds stays.
        val typed = form {}
        assertEquals(listOf("Taipei", "Zhongzheng", "No. 1, Test Rd.", "100"), fill("  ", typed))
        // Both spellings of 台 name the same area.
        assertEquals("臺中市", ModifyShippingViewModel.normalizeAreaName("台中市"))
    }

    @Test
    fun anAutoFilledFieldGivesWayToTheMembersTyping() {
        val field = FormField().apply { seedOriginalValue("placeholder"); seedOriginalValue("later") }
        field.onTextInput("No. 1, Test Rd.")
        // Focused, the filled text clears and shows as the hint; left blank, it comes back.
        field.onFocusChanged(true)
        assertEquals(listOf("", "No. 1, Test Rd."), listOf(field.text.value, field.placeholder.value))
        field.onFocusChanged(false)
        assertEquals(listOf("No. 1, Test Rd.", "placeholder"), listOf(field.text.value, field.placeholder.value))
        // Typing ends the fill (the first seeded hint is back) and clears an error; focus then keeps the text.
        field.errorMsg.value = "error"
        field.onFocusChanged(true)
        field.onManualInput("No. 2")
        field.onFocusChanged(false)
        field.onFocusChanged(true)
        assertEquals(listOf("No. 2", "placeholder", ""), listOf(field.text.value, field.placeholder.value, field.errorMsg.value))
        assertTrue(!field.isAutoFilled.value)

        // Another county clears the township and zip code, and the address only while it was filled in for the member.
        val filled = form {}
        FormFieldUpdater(filled, 0)(FormDropdownMenuItemVo("New Taipei", "New Taipei"))
        assertEquals(listOf("New Taipei", "", "", ""), listOf(filled.county.text.value, filled.township.text.value, filled.address.text.value, filled.zipCode.value))
        val typed = form { address.onManualInput("No. 7, My Rd.") }
        FormFieldUpdater(typed, 0)(FormDropdownMenuItemVo("New Taipei", "New Taipei"))
        assertEquals(listOf("", "No. 7, My Rd."), listOf(typed.township.text.value, typed.address.text.value))
    }
}
