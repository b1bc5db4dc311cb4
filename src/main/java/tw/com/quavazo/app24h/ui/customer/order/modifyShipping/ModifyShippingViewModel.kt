/*
 * Backs the screen where a customer changes the receiver and shipping details of one order. On
 * creation it starts four independent coroutines that load the member's e-mail, saved home
 * addresses, postal cities with their townships, and the order summary. Each result goes into its
 * own private MutableStateFlow, which is exposed read-only. resolveResultMessage builds a request
 * from the form, sends it, and turns the server's response code into either a DialogInfo or error
 * text on specific fields. Both loadShippingInfo and resolveResultMessage set loading, so if they
 * overlap, whichever finishes first clears it.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.vo2.OrderVo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.TownShip
import tw.com.quavazo.app24h.ui.customer.order.DeliverType
import tw.com.quavazo.app24h.ui.customer.order.ReceiverInfo
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.network.model.order.ModifyShippingInfoReq
import shipping.ModifyShippingResp

/**
 * orderId is the key used to pick the order from fetchOrderVoMap and the id passed to
 * modifyShippingInfo.
 */
class ModifyShippingViewModel(
    private val orderId: String
) : ViewModel() {
    /**
     * Supplies both the order lookup (fetchOrderVoMap) and the submit call
     * (orderApi.modifyShippingInfo).
     */
    private val repository = OrderClient()
    /**
     * Shared by the e-mail, address and postal-city loads; being internal, it is visible to the
     * whole module.
     */
    internal val client = MemberSettingClient(null)

    /**
     * These are placeholder values until loadShippingInfo fills in the order summary.
     */
    private val mutableFormState = MutableStateFlow(ModifyShipOrderVo("", "", null, "", null, 0))
    /**
     * Keeps the blank placeholder values if the order lookup fails or returns no entry for
     * orderId.
     */
    val formState = mutableFormState.asStateFlow()

    private val mutableFlag = MutableStateFlow(false)
    val flag = mutableFlag.asStateFlow()

    /**
     * Set by updateFormFromOrder; it falls back to a default ReceiverInfo() when the order has no
     * receiveInfo.
     */
    private val mutableShippingInfo = MutableStateFlow(ReceiverInfo())
    val shippingInfo = mutableShippingInfo.asStateFlow()

    private val mutableErrors = MutableStateFlow<List<String>>(emptyList())
    val errors = mutableErrors.asStateFlow()

    /**
     * Internal, so code elsewhere in the module can also write it; it stays empty until
     * loadShippingItems succeeds.
     */
    internal val mutableCountyList = MutableStateFlow<List<CountyVo>>(emptyList())
    val countyList = mutableCountyList.asStateFlow()

    private val mutableContacts = MutableStateFlow<List<CommonAddressVo>>(emptyList())
    val contacts = mutableContacts.asStateFlow()

    /**
     * Holds an e-mail address rather than a status text; it stays empty if the member fetch fails
     * or returns null.
     */
    private val mutableMessage = MutableStateFlow("")
    val message = mutableMessage.asStateFlow()

    /**
     * True while the order summary loads or a modification request is in flight.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * The four launches run concurrently with no ordering between them, so each flow fills in
     * whenever its own call returns.
     */
    init {
        viewModelScope.launch {
            // The member's e-mail (the alternate one unless blank) prefills the form's e-mail.
            try {
                // The AES key is fetched first and passed into fetchMemberData; a null member
                // result leaves message unchanged.
                client.fetchMemberData(client.fetchAesKey())?.let {
                    mutableMessage.value = it.altEmail.takeIf { e -> e.isNotBlank() } ?: it.email
                }
            } catch (e: Exception) {
                e.stackTraceToString()
            }
        }

        // CancellationException is rethrown so that clearing viewModelScope still cancels these
        // jobs instead of having the cancellation swallowed.
        viewModelScope.launch { try { loadContacts() } catch (e: CancellationException) { throw e } catch (e: Exception) { e.stackTraceToString() } }
        viewModelScope.launch { try { loadShippingItems() } catch (e: CancellationException) { throw e } catch (e: Exception) { e.stackTraceToString() } }
        // Needs no wrapper because loadShippingInfo catches its own exceptions.
        viewModelScope.launch { loadShippingInfo() }
    }

    private suspend fun loadContacts() {
        // The member's common (home delivery) addresses, each without its county and township prefix.
        client
            .fetchBrandList()
            ?.let {
                // A null normal list yields no contacts. Example: with cityText "A市", regionText
                // "B區" and address "A市B區C路1號", the stored address is "C路1號". A prefix is only
                // removed when the address starts exactly with it.
                mutableContacts.value = it.normal.orEmpty().map { addr ->
                    CommonAddressVo(
                        addr.id, addr.receiverName, addr.mobile, addr.tel ?: "", addr.cityText ?: "", addr.regionText ?: "",
                        addr.address.removePrefix(addr.cityText ?: "").removePrefix(addr.regionText ?: ""), addr.zip
                    )
                }
            }
    }

    private suspend fun loadShippingItems() {
        client
            .fetchPostalCities()?.let {
                val counties = it.map {
                    // Each postal city becomes a CountyVo whose townships pair a postal code with
                    // the region name.
                    CountyVo(it.city, ArrayList(it.regions.map { town -> TownShip(town.postalCode, town.region) }))
                }
                // The list stays empty when fetchPostalCities returns null.
                mutableCountyList.value = counties
            }
    }

    private suspend fun loadShippingInfo() {
        mutableLoading.value = true
        try {
            // Requests a single order and then looks up its own id, so a null map or a missing key
            // both leave the form untouched.
            val result = repository.fetchOrderVoMap(listOf(orderId), false)?.get(orderId)
            result?.let {
                // Updates the receiver info before the summary, so shippingInfo is already set
                // when formState changes.
                updateFormFromOrder(it)
                // A missing productTotal becomes 0.
                mutableFormState.value = ModifyShipOrderVo(
                    orderId, it.orderDate + " " + it.orderTime, it.total.formatIntWithPrefix("$"), it.firstProdName, it.firstItemPic, it.productTotal ?: 0
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.stackTraceToString()
        } finally {
            // Runs on success, failure and cancellation, so the spinner never stays on after this
            // load.
            mutableLoading.value = false
        }
    }

    // Sends the new shipping data and maps the server's response code to a dialog,
    // or sets the error text on the form fields it points at (then returns null).
    suspend fun resolveResultMessage(
        form: ModifyShipFormVo,
        context: Context
    ): DialogInfo? {
        // Cleared in the finally block below, before the response code is mapped, so loading is
        // false before any dialog or field error appears.
        mutableLoading.value = true

        val responseCode = try {
            // The parts are joined with no separators: "A市" + "B區" + "C路1號" gives "A市B區C路1號". This
            // matches the form that loadContacts strips prefixes from.
            val address = with(form) {
                "${county.text.value}${township.text.value}${address.text.value}"
            }

            // A response that is not a ModifyShippingResp, or one with a null Code, falls back to
            // "400-999".
            val request = ModifyShippingInfoReq(
                address = address,
                email = form.email.text.value,
                name = form.name.text.value,
                mobile = form.mobile.text.value,
                tel = form.tel.text.value,
                recId = form.recId.value,
                zipCode = form.zipCode.value
            )
            (repository.orderApi.modifyShippingInfo(orderId, request) as? ModifyShippingResp)?.Code ?: "400-999"
        } catch (e: CancellationException) {
            // Cancellation is rethrown; any other failure becomes "400-999", which maps to the
            // contact-us failure dialog below.
            throw e
        } catch (e: Exception) {
            ModifyShippingViewModel::class.simpleName
            e.stackTraceToString()
            "400-999"
        } finally {
            mutableLoading.value = false
        }

        // A non-null result means the caller shows a dialog. Null means an error was written onto
        // form fields, or, for any unlisted code, nothing was shown at all.
        return when (responseCode) {
            "200-001" -> {
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_success_title),
                    context.getString(R.string.order_modify_shipping_success_description)
                )
            }

            "200-002" -> {
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_processing_title),
                    context.getString(R.string.order_modify_shipping_processing_description)
                )
            }

            "400-001" -> {
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_fail_title),
                    context.getString(R.string.order_modify_shipping_contact_description)
                )
            }

            "400-014" -> {
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_new_info_title),
                    context.getString(R.string.order_modify_shipping_new_info_description)
                )
            }

            "400-002" -> {
                // Returning null here tells the caller that the error now sits on the name field
                // rather than in a dialog.
                val msg = context.getString(R.string.order_modify_shipping_name_error)
                form.name.errorMsg.value = msg
                null
            }

            "400-004" -> {
                // One code covers the whole address, so all three address fields are marked.
                val msg = context.getString(R.string.order_modify_shipping_county_error)
                form.county.errorMsg.value = msg
                val msg2 = context.getString(R.string.order_modify_shipping_township_error)
                form.township.errorMsg.value = msg2
                val msg3 = context.getString(R.string.order_modify_shipping_address_error)
                form.address.errorMsg.value = msg3
                null
            }

            "400-005" -> {
                val errorMsg = context.getString(R.string.order_modify_shipping_format_error)
                // Only filled-in phone fields are marked, both if both are set. If both are blank,
                // no field shows an error, yet null is still returned.
                if (form.mobile.text.value.isNotBlank()) {
                    form.mobile.errorMsg.value = errorMsg
                }
                if (form.tel.text.value.isNotBlank()) {
                    form.tel.errorMsg.value = errorMsg
                }
                null
            }

            "400-006",
            "400-007",
            "400-008",
            "400-015",
            "400-016" -> {
                // These codes show the same dialog as "400-001".
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_fail_title),
                    context.getString(R.string.order_modify_shipping_contact_description)
                )
            }

            "400-009",
            "400-011" -> {
                // This pair of codes uses the shipped description instead of the contact one.
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_fail_title),
                    context.getString(R.string.order_modify_shipping_shipped_description)
                )
            }

            "400-010",
            "400-999" -> {
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_fail_title),
                    context.getString(R.string.order_modify_shipping_contact_description)
                )
            }

            "400-012" -> {
                DialogInfo(
                    context.getString(R.string.order_modify_shipping_fail_title),
                    context.getString(R.string.order_modify_shipping_contact_description)
                )
            }

            "400-013" -> {
                val msg = context.getString(R.string.order_modify_shipping_email_format_error)
                form.email.errorMsg.value = msg
                null
            }

            "400-017" -> {
                val msg = context.getString(R.string.order_modify_shipping_format_error)
                form.mobile.errorMsg.value = msg
                null
            }

            "400-018" -> {
                val msg = context.getString(R.string.order_modify_shipping_format_error)
                form.tel.errorMsg.value = msg
                null
            }

            else -> {
                // An unrecognised code returns null without marking any field, so the user sees no
                // feedback.
                null
            }
        }
    }

    companion object {
        fun normalizeAreaName(cityName: String): String {
            // Replaces every "台" with "臺"; for example, "台中市" becomes "臺中市".
            return cityName.replace("台", "臺")
        }
    }

    private fun ModifyShippingViewModel.updateFormFromOrder(order: OrderVo) {
        // The delivery type is parsed by DeliverType.parseDeliverType. postName and address are
        // trimmed, and a null postName becomes "".
        mutableShippingInfo.value = order.receiveInfo?.let { receiveInfo ->
            ReceiverInfo(
                receiverName = receiveInfo.receiverName,
                receiveType = DeliverType.parseDeliverType(receiveInfo.deliverType),
                mobile = receiveInfo.mobile,
                tel = receiveInfo.tel,
                postName = receiveInfo.postName?.trim() ?: "",
                address = receiveInfo.address.trim()
            )
        } ?: ReceiverInfo()
    }
}
