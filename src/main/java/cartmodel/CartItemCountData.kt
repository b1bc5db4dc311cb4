package cartmodel

import app.cart.vo.CartItemRespVo
import app.cart.vo.CartResponsePickVo
import app.cart.vo.CartResponseProdVo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * @param PRODTOTAL 商品總價
 * @param PRODCOUNT 商品數量
 * @param TYPE 購物車類型
 * @param ISSALEOUT 0: 該商品沒有售完, 1: 該商品售完
 * @param OverQtyMsg 購買數量超過限制時顯示的訊息
 * @param ITEM 購物車商品清單
 */

@Serializable(with = CartItemCountDataSerializer::class)
data class CartItemCountData(
    @SerialName(value = "PRODTOTAL")
    val PRODTOTAL: Int,
    @SerialName(value = "PRODCOUNT")
    val PRODCOUNT: Int,
    @SerialName(value = "TYPE")
    val TYPE: String,
    @SerialName(value = "ISSALEOUT")
    val ISSALEOUT: Int,
    @SerialName(value = "PRODADD")
    val PRODADD: String,
    @SerialName(value = "OverQtyMsg")
    val OverQtyMsg: String,
    @SerialName(value = "LINK")
    val LINK: String?,
    @SerialName(value = "PICK")
    val PICK: Map<String, CartResponsePick>?,
    @SerialName(value = "ITEM")
    val ITEM: List<CartItemEntry>?,
    @SerialName(value = "DLVR_BASE")
    val DLVR_BASE: Int?,
    @SerialName(value = "DLVR_FEE")
    val DLVR_FEE: Int?
) {
    /**
     * Slots 7 and 8 must match the descriptor indexes of PICK and ITEM, because
     * CartItemCountDataSerializer casts serializers[7] and serializers[8] to those types.
     */
    companion object {
        // element serializers by index; only PICK and ITEM need their own
        internal val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            MapSerializer(String.serializer(), CartResponsePick.serializer()),
            ListSerializer(CartItemEntry.serializer()),
            null,
            null
        )

        /**
         * Maps each entry to a CartResponseProdVo in input order and converts qty with toInt(). An
         * empty list gives an empty ArrayList.
         */
        fun toCartItems(dataList: List<CartItemEntry>): ArrayList<CartResponseProdVo> {
            val cartItemList: ArrayList<CartResponseProdVo> = arrayListOf<CartResponseProdVo>()
            dataList.forEach { temp ->
                cartItemList.add(
                    CartResponseProdVo(
                        temp.id,
                        temp.qty.toInt(),
                        temp.info
                    )
                )
            }

            return cartItemList
        }
    }

    /**
     * 把回傳值轉換成UI需求參數
     */
    fun toDomain(): CartItemRespVo {
        // Only 1 means sold out; 0 or any other value gives false.
        val soldOut = ISSALEOUT == 1
        val pickList = getItemEntity(this.PICK)
        // A null ITEM stays null rather than becoming an empty list.
        val itemList = ITEM?.let { toCartItems(it) }

        return CartItemRespVo(
            prodTotal = PRODTOTAL,
            prodCount = PRODCOUNT,
            type = TYPE,
            isSoldout = soldOut,
            prodAdd = PRODADD,
            overQtyMsg = OverQtyMsg,
            link = LINK,
            pick = pickList,
            items = itemList,
            dlvrBase = DLVR_BASE,
            dlvrFee = DLVR_FEE
        )

    }

    /**
     * Keeps the map's keys and converts each value, and a null map returns null. dlvrBase is
     * trimmed, and a null or blank value becomes "0": " 60 " gives "60" and "  " gives "0". Null
     * entries in items are dropped before conversion.
     */
    private fun getItemEntity(pick: Map<String, CartResponsePick>?): Map<String, CartResponsePickVo>? {
        return pick?.mapValues { entry ->
            CartResponsePickVo(
                couponDisk = entry.value.couponDiscount,
                subTotal = entry.value.subTotal,
                dlvrBase = entry.value.dlvrBase?.trim()?.ifEmpty { "0" } ?: "0",
                dlvrFee = entry.value.dlvrFee,
                items = entry.value.items?.let { toCartItems(it.filterNotNull()) }
            )
        }
    }
}
