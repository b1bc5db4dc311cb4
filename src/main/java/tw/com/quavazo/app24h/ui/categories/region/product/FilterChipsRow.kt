/*
 * Renders one breadcrumb entry as a row: a tappable label, then a right-arrow icon unless the item
 * is at the last position. The lazy list calls invoke with each item index. That index selects the
 * breadcrumb from filterItems and is compared with allOptions. The private variant flag is set by
 * whichever public constructor is used, and it picks Material or Material 3 widgets along with
 * that branch's coloring and click rules.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Icon as Material3Icon
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.paddedModifier
import tw.com.quavazo.app24h.ui.categories.BreadcrumbAction
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryActionLambda
import tw.com.quavazo.app24h.ui.common.ArgLambda
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.ui.unit.sp

/**
 * Implementing this four-argument function type lets an instance serve as indexed lazy item
 * content; onSelect is untyped and is only forwarded to the click actions, never called here.
 */
class FilterChipsRow private constructor(
    private val filterItems: List<BreadcrumbsVo>,
    private val spacing: Int,
    private val context: Context,
    private val selectedValue: String,
    private val allOptions: List<BreadcrumbsVo>,
    private val filterPage: FilterPage,
    private val onSelect: (Any?, Any?, Any?, Any?) -> Any?,
    private val variant: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    // Material row
    constructor(
        filterItems: List<BreadcrumbsVo>,
        spacing: Int,
        context: Context,
        selectedValue: String,
        allOptions: List<BreadcrumbsVo>,
        filterPage: FilterPage,
        onSelect: (Any?, Any?, Any?, Any?) -> Any?
    ) : this(filterItems, spacing, context, selectedValue, allOptions, filterPage, onSelect, 0)

    // Material 3 row
    constructor(
        filterItems: List<BreadcrumbsVo>,
        spacing: Int,
        context: Context,
        allOptions: List<BreadcrumbsVo>,
        filterPage: FilterPage,
        onSelect: (Any?, Any?, Any?, Any?) -> Any?,
        selectedValue: String
    ) : this(filterItems, spacing, context, selectedValue, allOptions, filterPage, onSelect, 1)

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Throws if the lazy list passes an index past the end of filterItems, so the list must be
        // sized from filterItems.
        val breadcrumb = filterItems[index]

        Row(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, spacing)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Variant 0 comes from the constructor taking selectedValue fourth, variant 1 from the
            // one taking it last.
            if (variant == 0) {
                // The label is dimmed only when a selection exists and this breadcrumb's attrId
                // differs from it; with selectedValue "12", attrId "12" is primary and every other
                // label secondary.
                Text(
                    text = breadcrumb.attrName,
                    modifier = modifyIf(
                        Modifier.clickableWithEventDefaults(context) {
                            // Each tap builds a new BreadcrumbAction from the current item and
                            // selection and invokes it at once.
                            BreadcrumbAction(breadcrumb, selectedValue, allOptions, index, onSelect, filterPage).invoke()
                        },
                        !"".isEmpty(),
                        BreadcrumbItemModifier(index, 0),
                        null
                    ),
                    color = if (breadcrumb.attrId != selectedValue && selectedValue.isNotEmpty()) AppColors.secondaryText else AppColors.primaryText,
                    lineHeight = 18.sp,
                    style = AppTextStyles.resolve(AppTextStyles.body)
                )
                // The arrow is left out only for the index equal to allOptions' last index; the
                // check reads allOptions, not filterItems.
                if (index != allOptions.lastIndex) {
                    Icon(
                        painterResource(R.drawable.ic_arrow_right),
                        null,
                        paddedModifier(12, spacing),
                        AppColors.iconTint
                    )
                }
            } else {
                // Color here depends only on position, primary at allOptions' last index and
                // secondary before it; modifyIf receives selectedValue.isNotEmpty() as its
                // condition together with an ArgLambda built from the selection and index.
                Material3Text(
                    text = breadcrumb.attrName,
                    modifier = modifyIf(
                        Modifier.clickableWithEventDefaults(context) {
                            // Taps run RegionCategoryActionLambda, which is given the same data as
                            // the Material branch except selectedValue.
                            RegionCategoryActionLambda(index, allOptions, breadcrumb, onSelect, filterPage).invoke()
                        },
                        selectedValue.isNotEmpty(),
                        ArgLambda(selectedValue, index, 2),
                        null
                    ),
                    color = if (index == allOptions.lastIndex) AppColors.primaryText else AppColors.secondaryText,
                    lineHeight = 18.sp,
                    style = AppTextStyles.resolve(AppTextStyles.body)
                )
                if (index != allOptions.lastIndex) {
                    Material3Icon(
                        painterResource(R.drawable.ic_arrow_right),
                        null,
                        paddedModifier(12, spacing),
                        AppColors.iconTint
                    )
                }
            }
        }
    }
}
