/*
 * Loads a product's shipping and return notices once, at creation, and exposes them through
 * uiState. On the IO dispatcher, the init block fetches the product, its descriptions and then the
 * shop info. It maps each shipping entry's title code to a NoticeEnum value and its info to
 * HtmlTextVo blocks, then publishes both lists in one assignment.
 */
package tw.com.quavazo.app24h.ui.product.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.shared24h.client.ProductMainQueryField
import tw.com.quavazo.shared24h.client.ProductRepository

class NoticeViewModel(
    private val productId: String
): ViewModel() {

    private val client = ProductRepository()
    private val mutableUiState = MutableStateFlow(NoticeUiState(emptyList(), emptyList()))
    val uiState = mutableUiState.asStateFlow()
    /**
     * Starts empty and is never written in this class.
     */
    private val mutableSections = MutableStateFlow<Map<String, Any>>(emptyMap())
    val sections = mutableSections.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val productVo = client.fetchProduct(productId, ProductMainQueryField.FULL_PRODUCT_FIELD.value)
            val decs = client.fetchProductDescriptions(listOf(productId))
            // If the product is missing, loading stops and uiState keeps its initial empty lists.
            if(productVo == null) return@launch
            // first() throws on an empty description list, so this needs at least one entry when
            // the list is not null.
            val shopInfo = client.fetchShopInfo(productVo, decs?.first())
            val shippingNotice = shopInfo?.shippingInfo?.map{ shippingInfo ->
                var type = ""
                // A title not matched below leaves type as its initial value.
                when(shippingInfo.title){
                    "SHIPPING_RANGE" ->{type = NoticeEnum.SHIPPING_RANGE.value}
                    "SERVICE" ->{type = NoticeEnum.SERVICE.value}
                    "PICK_UP_ACTION" ->{type = NoticeEnum.PICK_UP_ACTION.value}
                    "INSURANCE" ->{type = NoticeEnum.INSURANCE.value}
                    "SHIPPING_TIME" ->{type = NoticeEnum.SHIPPING_TIME.value}
                    "PICK_UP_TIME" ->{type = NoticeEnum.PICK_UP_TIME.value}
                    "EMPTY" ->{type = NoticeEnum.EMPTY.value}
                    "ID_NUMBER" ->{type = NoticeEnum.ID_NUMBER.value}
                    "SHIPPING_ACTION" ->{type = NoticeEnum.SHIPPING_ACTION.value}
                    "RECYCLE" ->{type = NoticeEnum.RECYCLE.value}
                }

                NoticeVo(
                    title = type,
                    dec = shippingInfo.info?.map { infos -> HtmlTextVo( infos.text,infos.items.map { it.first to it.second} ) }
                )
            }
            val returnNotice = shopInfo?.returnInfo
            // shippingNotice is null when the shop info or its shipping list is null. returnNotice
            // falls back to an empty list.
            mutableUiState.value = NoticeUiState(
                shippingNotice = shippingNotice,
                returnNotice = returnNotice ?: emptyList()
            )
        }
    }


}
