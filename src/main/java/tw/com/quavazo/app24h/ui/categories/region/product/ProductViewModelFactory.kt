/*
 * Builds the product list view model for a region. It forwards the region, category, page,
 * campaign, brand and attribute data given to the factory.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductViewModelFactory(
    private val regionId: String,
    private val application: Application,
    private val regionName: String,
    private val categoryId: String,
    private val languageCode: String,
    private val flag: Boolean,
    private val pageTitle: String,
    private val pageUrl: String,
    private val source: String,
    private val campaign: String,
    private val channel: String,
    private val tag: String,
    private val regionBrands: List<BrandVo>,
    private val regionAttributes: List<AttributesVo>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype, such as ViewModel itself, and
        // still returns a ProductListViewModel.
        if (modelClass.isAssignableFrom(ProductListViewModel::class.java)) {
            // The language code is uppercased before use, so for example "zh-tw" becomes "ZH-TW".
            @Suppress("UNCHECKED_CAST")
            return ProductListViewModel(
                regionId,
                application,
                regionName,
                categoryId,
                languageCode.uppercase(),
                flag,
                pageTitle,
                pageUrl,
                source,
                campaign,
                channel,
                tag,
                regionBrands,
                regionAttributes
            ) as T
        }
        // Any other class fails immediately instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
