/*
 * Packs many small two-argument callbacks into one class, choosing the behavior by kind and
 * casting both arguments to the types that kind expects, so a wrong argument type throws
 * ClassCastException. Kinds 0, 3 and 4 build string keys from an item and its index, and kind 6
 * logs a wishlist analytics event for a product. Most of the remaining kinds act as composable
 * bodies that receive a composer and its changed flags.
 */
package tw.com.quavazo.app24h.ui.search

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import theme.AppTheme
import theme.iconTintColor
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.TopBarStyleEnum
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.search.registerActivity.EventRegisterContent
import tw.com.quavazo.app24h.util.themedContent

class SearchUiCallback(val kind: Int) : (Any?, Any?) -> Any? {

    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Always yields kind 6, the wishlist event callback.
     */
    constructor(content: EventRegisterContent?) : this(6)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Product id "P1" at index 2 gives "P1_2"; this kind takes the item first, whereas
            // kinds 3 and 4 take the index first.
            0 -> {
                val index = second as Int
                val product = first as ProductSearchVo
                "${product.id}_$index"
            }

            1 -> {
                val composer = first as Composer
                second as Int
                // The incoming changed value is only cast, and the composable receives
                // updateChangedFlags(1) instead.
                showInactiveProductNotice(composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }

            2 -> {
                val composer = first as Composer
                second as Int
                CouponProductNotFound(composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }

            3 -> {
                val index = first as Int
                val item = second as SearchRoadSignVo
                "${item.roadSignId}_$index"
            }

            4 -> {
                val index = first as Int
                val keyword = second as String
                "${keyword}_$index"
            }

            5 -> {
                first as String
                second as String
                Unit
            }

            6 -> {
                val product = first as ProductSearchVo
                second as Int
                // Nothing is logged unless the product's trackedState holds true.
                if (product.trackedState.value) {
                    val eventParams = Bundle()
                    eventParams.putString("user_id", LoginManager.getUserInfo().userId)
                    eventParams.putString("currency", "TWD")
                    eventParams.putString("location_page", "order-event")
                    val productBundle = Bundle()
                    // A blank brand becomes null, so item_name is just prodSalesName and
                    // item_brand is left out. The brand "Blue Leaf" with the name "Green Tea"
                    // gives item_name "Blue Leaf Green Tea" and item_brand "Blue_Leaf".
                    val productBrand = product.brand.takeUnless { it.isBlank() }
                    productBundle.putString("item_id", product.id)
                    productBundle.putString("item_name", (productBrand?.plus(" ") ?: "") + product.prodSalesName)
                    productBrand?.replace(" ", "_")?.let { itemBrand ->
                        productBundle.putString("item_brand", itemBrand)
                    }
                    // listSeq supplies the position index, and salePrice is widened to Double.
                    productBundle.putInt("index", product.listSeq)
                    productBundle.putDouble("price", product.salePrice.toDouble())
                    productBundle.putString("item_category", product.regionId)
                    productBundle.putString("item_category2", product.storeId)
                    // The path ["Food", "Snacks"] is stored as "Food > Snacks".
                    productBundle.putString("item_category4", product.categoryPath.joinToString(" > "))
                    productBundle.putInt("quantity", 1)
                    // The product is sent as a one-element items array with quantity fixed at 1.
                    eventParams.putParcelableArray("items", arrayOf(productBundle))
                    AnalyticsTracker.logEvent2("add_to_wishlist", eventParams)
                }
                Unit
            }

            7 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                // Emits nothing; composer.V runs only when composer.S returns false for bit 0 of
                // changed and whether its low two bits differ from 2. For example, changed = 2
                // passes 0 and false.
                if (!composer.S(changed and 1, (changed and 0x3) != 2)) {
                    composer.V()
                }
                Unit
            }

            8 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 0x3) != 2)) {
                    // Draws ic_arrow_up tinted with iconTintColor and a fixed content description.
                    androidx.compose.material3.Icon(
                        S2.d_2.c(R.drawable.ic_arrow_up, composer, 0),
                        "回到頂端",
                        null,
                        iconTintColor,
                        composer,
                        0xC30,
                        4,
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            9 -> {
                first as String
                second as TopBarStyleEnum
                Unit
            }

            10 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 0x3) != 2)) {
                    // SearchUiAction(12) is built only when composer.P yields Composer.Empty, and
                    // it is then handed to m0, so later passes use whatever P returns.
                    var onConfirm = composer.P()
                    if (onConfirm === Composer.Empty) {
                        onConfirm = SearchUiAction(12)
                        composer.m0(onConfirm)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CommonComposables.ConfirmDialog(
                        true,
                        null,
                        "偵測到螢幕懸浮視窗",
                        "發現有其他 App 覆蓋畫面，請注意操作安全。",
                        "確定",
                        onConfirm as () -> Unit,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        224646,
                        0,
                        4034,
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            else -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 0x3) != 2)) {
                    // Any kind above 10 wraps themedContent in AppTheme, with false as its first
                    // argument.
                    AppTheme(false, themedContent, composer, 0x30)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
