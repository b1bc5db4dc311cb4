/*
 * A two-argument function whose behaviour is fixed by caseIndex at construction: invoke casts its
 * untyped arguments to whatever that case expects, so a caller must pass matching types or get a
 * ClassCastException. The composable cases take a Composer and a changed-flags Int and skip their
 * group when the composer reports nothing to do. The key cases turn an index and an item into a
 * string. Case 9 logs a wishlist analytics event, cases 11 and 12 produce values for saving state,
 * and the preview cases forward only the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.account

import android.os.Bundle
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import com.google.android.gms.internal.mlkit_vision_internal_vkp.R7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.X7_2
import listing.ListingItem
import strings.StringResolver
import theme.AppShapes
import theme.AppTextStyles
import theme.body
import tw.com.quavazo.app24h.DeviceScale
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AccountManager
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.ui.categories.region.States
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenPreview
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketScreenPreview
import tw.com.quavazo.app24h.ui.customer.index.IndexItem
import tw.com.quavazo.app24h.ui.customer.order.OrderScreenPreview
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundDialogPreview
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreenPreview
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ShippingAddressItem
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewScreenPreview
import tw.com.quavazo.app24h.util.UiUtil
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ColumnMeasurePolicy

// Lambdas of the customer screens; [caseIndex] selects which one runs.
class AccountComposeLambda(
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Ignores arity and keeps only caseIndex.
     */
    constructor(arity: Int, caseIndex: Int) : this(caseIndex)

    /**
     * Ignores the view model it is given and fixes caseIndex to 9, the wishlist event case.
     */
    constructor(viewModel: ProductSearchViewModel) : this(
        caseIndex = 9,
    )

    /**
     * Returns Unit for the composable and event cases, a String for key cases, a States or List
     * for the save cases and false for case 28.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs the body unless the low two bits of changed are exactly 2: changed = 2
                // skips to the group end, while 0, 1 or 3 run the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SwitchDefaults
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // List item keys: "<id>_<index>"
            1 -> {
                // Appending the index keeps keys distinct when two items share an id, e.g. id "a7"
                // at index 3 gives "a7_3".
                val index = p1 as Int
                val memo = p2 as MemoItem
                "${memo.id}_$index"
            }
            2 -> {
                val index = p1 as Int
                // Keyed on platformKey, while case 3 keys on platformValue.
                val item = p2 as BoundPlatformItem
                "${item.platform.platformKey}_$index"
            }
            3 -> {
                val index = p1 as Int
                val item = p2 as PlatformOptionItem
                "${item.platform.platformValue}_$index"
            }
            4 -> {
                val index = p1 as Int
                val address = p2 as AddressItem
                "${address.id}_$index"
            }
            5 -> {
                val index = p1 as Int
                val address = p2 as AddressOptionItem
                "${address.id}_$index"
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Every size here goes through scaledDp with AppScreen.designWidth, so spacing
                    // scales the same way as the other layout numbers.
                    val verticalPadding = scaledDp(12, AppScreen.designWidth)
                    // Padding is 16 horizontal and 12 vertical, and the fixed width of 209 makes
                    // the description wrap.
                    val modifier = (Modifier.padding(scaledDp(16, AppScreen.designWidth), verticalPadding)).width(scaledDp(209, AppScreen.designWidth))
                    val text = StringResolver.getString(composer, R.string.account_unbind_reject_description)
                    val style = AppTextStyles.subtitle(AppTextStyles.typography)
                    val lineHeight = 21.sp
                    // Only modifier, FontWeight.Normal, lineHeight 21.sp and style are set; the
                    // trailing integers are masks tied to argument positions, so they must change
                    // together with the arguments.
                    androidx.compose.material3.Text(
                        text, modifier, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null, null,
                        lineHeight, 0, false, 0, 0, null, style, composer, 196608, 1572870, 64476,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Background and shape come before padding, so the white card includes the 24
                    // by 32 inner space.
                    val modifier = Modifier.background(androidx.compose.ui.graphics.Color.White, AppShapes.card).padding(scaledDp(24, AppScreen.designWidth), scaledDp(32, AppScreen.designWidth))
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    // Children are spaced 24 apart and centred horizontally, which matches the
                    // spinner-over-label layout below.
                    val measurePolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(24, AppScreen.designWidth), androidx.compose.ui.Alignment.CenterVertically), horizontalAlignment)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Column node, emitted inline
                    composer.startReusableNode()
                    // On first composition a new node is created; on later passes the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set only applies the value when it differs from the one stored in
                    // the node.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so an unchanged hash costs nothing on recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // A 60-wide spinner in the given hex colour; the final 0 and 28 are the
                    // changed and default masks for its arguments.
                    CircularProgressIndicator(
                        Modifier.size(scaledDp(60, AppScreen.designWidth)),
                        UiUtil.hexToColor("#A1D8F9"),
                        0.0f,
                        0L,
                        0,
                        composer,
                        0,
                        28,
                    )
                    val text = StringResolver.getString(composer, R.string.data_submitting)
                    val style = AppTextStyles.typography.body
                    androidx.compose.material3.Text(
                        text, null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 196608, 0, 65502,
                    )
                    // Closes the node opened by startReusableNode; the spinner and text emitted
                    // between them become its children, so the two calls must stay paired.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                // The preview cases ignore p2 and pass updateChangedFlags(1).
                CouponScreenPreview(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            // Reports "add_to_wishlist" for a product that is on the wishlist
            9 -> {
                val product = p1 as ProductSearchVo
                // Nothing is logged when the product is not on the wishlist.
                if (product.isInWishlist.value) {
                    val bundle = Bundle()
                    bundle.putString("user_id", AccountManager.getUser().userId)
                    bundle.putString("currency", "TWD")
                    bundle.putString("location_page", "coupon_product")
                    val itemBundle = Bundle()
                    // A blank brand becomes null, so it is left out of both the name and
                    // item_brand.
                    val brand = product.brand.ifBlank { null }
                    itemBundle.putString("item_id", product.id)
                    // With brand "Blue Sky" and name "Mug" this gives "Blue Sky Mug" and
                    // item_brand "Blue_Sky"; with a blank brand it gives just "Mug".
                    itemBundle.putString("item_name", (brand?.plus(" ") ?: "") + product.name)
                    if (brand != null) {
                        itemBundle.putString("item_brand", brand.replace(" ", "_"))
                    }
                    itemBundle.putInt("index", product.position)
                    itemBundle.putDouble("price", product.price.toDouble())
                    itemBundle.putString("item_category", product.category1)
                    itemBundle.putString("item_category2", product.category2)
                    // Joins the category path, e.g. ["Home", "Kitchen"] gives "Home > Kitchen"; an
                    // empty list gives "".
                    itemBundle.putString("item_category4", product.categoryNames.joinToString(" > "))
                    itemBundle.putInt("quantity", 1)
                    // The event always carries exactly one item with quantity 1.
                    bundle.putParcelableArray("items", arrayOf(itemBundle))
                    EventTracker.logEvent("add_to_wishlist", bundle)
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Cases 10 and 15 emit nothing; they only skip their group when the flags allow
                // it.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Saver: saves the current region state
            11 -> {
                (p2 as androidx.compose.foundation.gestures.AnchoredDraggableState<*>).currentValue as States
            }
            // listSaver: saves the set as a list
            12 -> {
                (p2 as Set<*>).toList()
            }
            13 -> {
                ETicketScreenPreview(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            14 -> {
                R7_2.e(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                // Cases 16, 21 and 22 do nothing and return Unit.
                Unit
            }
            17 -> {
                val index = p1 as Int
                val item = p2 as IndexItem
                "${item.id}_$index"
            }
            18 -> {
                val index = p1 as Int
                val item = p2 as ProductSearchVo
                "${item.id}_$index"
            }
            19 -> {
                X7_2.b(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            20 -> {
                OrderScreenPreview(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            21 -> {
                Unit
            }
            22 -> {
                Unit
            }
            23 -> {
                CancelRefundScreenPreview(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            24 -> {
                CancelRefundDialogPreview(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            25 -> {
                val index = p1 as Int
                val item = p2 as ListingItem
                "${item.id}_$index"
            }
            26 -> {
                val index = p1 as Int
                val item = p2 as ListingItem
                "${item.id}_$index"
            }
            27 -> {
                val index = p1 as Int
                val address = p2 as ShippingAddressItem
                "${address.id}_$index"
            }
            28 -> {
                // Always returns false whatever the arguments.
                false
            }
            else -> {
                // Any caseIndex outside 0 to 28, negatives included, runs the product review
                // preview.
                ProductReviewScreenPreview(p1 as Composer, updateChangedFlags(1))
                Unit
            }
        }
    }
}
