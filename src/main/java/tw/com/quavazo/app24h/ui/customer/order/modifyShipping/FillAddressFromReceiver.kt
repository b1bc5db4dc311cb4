/*
 * Splits a receiver's one-line address into county, township and remaining street text by matching
 * prefixes against the view model's county list. It then writes those parts, plus name, mobile and
 * tel, into the form through onTextInput, and sets the zip code directly.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.TownShip
import tw.com.quavazo.app24h.ui.customer.order.ReceiverInfo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.AddressParseResult as ParsedAddress

// Auto-fill address fields from the receiver info when data is ready
fun fillAddressFromReceiver(
    viewModel: ModifyShippingViewModel,
    formVo: ModifyShipFormVo,
    defaultCountyList: State<List<CountyVo>>,
    receiverInfo: State<ReceiverInfo>
) {
    // Nothing is filled until both the default county list and the address are present, so an
    // early call leaves the form untouched.
    if (defaultCountyList.value.isEmpty() || receiverInfo.value.address.isBlank()) return

    val fullAddress = receiverInfo.value.address
    val countyList = viewModel.countyList
    // Split the address into county, township and the rest by matching the known area names
    val parsed = if (!fullAddress.isBlank() && countyList.value.isNotEmpty()) {
        // Only the address has 台 rewritten to 臺, while county and township names pass through
        // normalizeAreaName. firstOrNull keeps the first match in list order.
        val normalized = fullAddress.replace("台", "臺", false)
        val county: CountyVo? = countyList.value.firstOrNull {
            normalized.startsWith(ModifyShippingViewModel.normalizeAreaName(it.countyName), false)
        }
        if (county != null) {
            val countyName = county.countyName
            val afterCounty = normalized.removePrefix(ModifyShippingViewModel.normalizeAreaName(countyName))
            val township: TownShip? = county.townShip.firstOrNull {
                afterCounty.startsWith(ModifyShippingViewModel.normalizeAreaName(it.townShipName), false)
            }
            if (township != null) {
                val townshipName = township.townShipName
                val address = afterCounty.removePrefix(ModifyShippingViewModel.normalizeAreaName(townshipName))
                // For example, 台北市中正區X路1號 matching 臺北市 and then 中正區 yields X路1號 with that
                // township's postCode. County and township are stored as their un-normalized list
                // names.
                ParsedAddress(countyName, townshipName, address, township.postCode)
            } else {
                ParsedAddress(countyName, "", afterCounty, "")
            }
        } else {
            // With no county match, the whole original address goes into the address field.
            ParsedAddress("", "", fullAddress, "")
        }
    } else {
        ParsedAddress("", "", fullAddress, "")
    }

    formVo.county.onTextInput(parsed.county)
    formVo.township.onTextInput(parsed.townShip)
    formVo.address.onTextInput(parsed.address)
    formVo.name.onTextInput(receiverInfo.value.receiverName)
    formVo.mobile.onTextInput(receiverInfo.value.mobile)
    formVo.tel.onTextInput(receiverInfo.value.tel)
    formVo.zipCode.value = parsed.zipCode
}
