/*
 * Supplies the small lambdas a product list layout needs, chosen by kind: modifier changes,
 * constraint setups and a wishlist analytics event. Each branch casts p0 to the type it expects,
 * so a value of the wrong type throws ClassCastException. index serves either as the 1-based
 * position or as an argument to the dp helpers. Modifier branches return the new Modifier, and the
 * others return Unit.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.os.Bundle
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import theme.BorderColor
import theme.BorderShape
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.withFormattedTag
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.util.fractionalDp
import tw.com.quavazo.app24h.util.wholeDp

// One class backs several small lambdas; `kind` selects which body runs.
class ProductLayoutLambda(private val index: Int, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // Passes an empty string and the 1-based position, with count 2, to
                // withFormattedTag for the breadcrumb tag.
                val args = arrayOf<Any?>("", index + 1)
                withFormattedTag(args, 2, "%s_select_CategoryPopup_bread_%s", p0 as Modifier)
            }
            1 -> {
                // Logs add_to_wishlist with the current user id, TWD currency and a one-item items
                // array whose quantity is always 1 and whose index is 1-based.
                val item = p0 as ProductSearchVo
                val bundle = Bundle()
                bundle.putString("user_id", LoginManager.currentUser().userId)
                bundle.putString("currency", "TWD")
                val itemBundle = Bundle()
                // A blank brand counts as none. Brand "Acme Co" and name "Kettle" give item_name
                // "Acme Co Kettle" and item_brand "Acme_Co", while a blank brand gives item_name
                // "Kettle" and no item_brand key.
                val brand = item.brand.takeUnless { it.isBlank() }
                itemBundle.putString("item_id", item.id)
                itemBundle.putString("item_name", (brand?.plus(" ") ?: "") + item.name)
                if (brand != null) {
                    itemBundle.putString("item_brand", brand.replace(" ", "_"))
                }
                itemBundle.putInt("index", index + 1)
                itemBundle.putString("item_category", item.category)
                itemBundle.putString("item_category2", item.subCategory)
                // Category path segments are joined with " > ", so an empty path gives an empty
                // string.
                itemBundle.putString("item_category4", item.categoryPath.joinToString(" > "))
                itemBundle.putDouble("price", item.price.toDouble())
                itemBundle.putInt("quantity", 1)
                bundle.putParcelableArray("items", arrayOf(itemBundle))
                AnalyticsTracker.logEvent("add_to_wishlist", bundle)
                Unit
            }
            2 -> {
                val scope = p0 as ConstrainScope
                val parent = scope.parent
                // Pins the start, top and bottom edges to the parent with margins from
                // fractionalDp, leaving the end edge unconstrained.
                scope.start.linkTo(parent.start, fractionalDp(index, 17.55f))
                scope.top.linkTo(parent.top, fractionalDp(index, 8.77f))
                scope.bottom.linkTo(parent.bottom, fractionalDp(index, 8.78f))
                Unit
            }
            3 -> {
                val scope = p0 as ConstrainScope
                val parent = scope.parent
                // Anchors the end edge to the parent and centres the element vertically.
                scope.end.linkTo(parent.end, wholeDp(8, index))
                scope.centerVerticallyTo(parent)
                Unit
            }
            // Draws a border in the theme's BorderColor and BorderShape, with its width from
            // wholeDp(1, index).
            4 -> (p0 as Modifier).border(wholeDp(1, index), BorderColor, BorderShape)
            5 -> {
                val scope = p0 as ConstrainScope
                val parent = scope.parent
                // Anchors the element to the parent's bottom-start corner.
                scope.start.linkTo(parent.start, wholeDp(8, index))
                scope.bottom.linkTo(parent.bottom, wholeDp(8, index))
                Unit
            }
            6 -> {
                val scope = p0 as ConstrainScope
                val parent = scope.parent
                // Kinds 6 and 8 build identical constraints.
                scope.start.linkTo(parent.start, wholeDp(16, index))
                scope.centerVerticallyTo(parent)
                Unit
            }
            7 -> (p0 as Modifier).width(wholeDp(128, index))
            8 -> {
                val scope = p0 as ConstrainScope
                val parent = scope.parent
                scope.start.linkTo(parent.start, wholeDp(16, index))
                scope.centerVerticallyTo(parent)
                Unit
            }
            // Sends the same wishlist event as kind 1.
            9 -> {
                val item = p0 as ProductSearchVo
                val bundle = Bundle()
                bundle.putString("user_id", LoginManager.currentUser().userId)
                bundle.putString("currency", "TWD")
                val itemBundle = Bundle()
                val brand = item.brand.takeUnless { it.isBlank() }
                itemBundle.putString("item_id", item.id)
                itemBundle.putString("item_name", (brand?.plus(" ") ?: "") + item.name)
                if (brand != null) {
                    itemBundle.putString("item_brand", brand.replace(" ", "_"))
                }
                itemBundle.putInt("index", index + 1)
                itemBundle.putString("item_category", item.category)
                itemBundle.putString("item_category2", item.subCategory)
                itemBundle.putString("item_category4", item.categoryPath.joinToString(" > "))
                itemBundle.putDouble("price", item.price.toDouble())
                itemBundle.putInt("quantity", 1)
                bundle.putParcelableArray("items", arrayOf(itemBundle))
                AnalyticsTracker.logEvent("add_to_wishlist", bundle)
                Unit
            }
            // Kind 10 pads the start. Any other kind not matched above, including negative values,
            // pads the end.
            10 -> (p0 as Modifier).padding(start = wholeDp(12, index))
            else -> (p0 as Modifier).padding(end = wholeDp(12, index))
        }
    }
}
