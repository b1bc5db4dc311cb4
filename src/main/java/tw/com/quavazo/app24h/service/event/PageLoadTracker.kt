/*
 * Builds and sends a pageload analytics event for a navigation route. It fills EventTracker's
 * common parameters, adds the client time and action, and then chooses a page type code and extra
 * fields from the route and its argument Bundle.
 */
package tw.com.quavazo.app24h.service.event

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import java.time.Instant
import tw.com.quavazo.app24h.navigation.HomeDest.INSTANCE as HomeDest
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.RegionDestination.INSTANCE as RegionDestination
import tw.com.quavazo.app24h.navigation.SearchResultDestination.INSTANCE as SearchResultDestination
import tw.com.quavazo.app24h.navigation.VideoDetailDest.INSTANCE as VideoDetailDest

suspend fun Context.pageLoadEvent(pageType: String, arguments: Bundle?) {
    EventTracker.fillCommonParams(this)
    val params = EventTracker.params
    // client_utc is the epoch time in milliseconds, written as a decimal string.
    params["client_utc"] = Instant.now().toEpochMilli().toString()
    params["action"] = "pageload"
    params["page_type"] = when (pageType) {
        HomeDest.route -> {
            // A roadSignId of "h24/Featured" gives "Featured", so the page type is "p". "h24/Food"
            // puts "Food" into categ_code and gives "cap", and so does a missing argument, which
            // gives an empty code.
            val h24Type = arguments?.getString("roadSignId")?.substringAfter("h24/").orEmpty()
            if (h24Type == "Featured") {
                "p"
            } else {
                params["categ_code"] = h24Type
                "cap"
            }
        }

        SearchResultDestination.route -> {
            params["keyword"] = arguments?.getString("keyword").orEmpty()
            "sep"
        }

        ProductRoute.productRoute.route -> {
            val gid = arguments?.getString("productId").orEmpty()
            val fromRec = arguments?.getString("recommendId")
            val keyword = arguments?.getString("fromSearch")
            params["gid"] = gid
            params["from_rec"] = fromRec
            params["keyword"] = keyword
            // This call suspends for a product lookup. If the result is null or has no entry for
            // gid, categ_code is not set here.
            EventTracker.productRepository.getProducts(
                listOf(gid)
            )?.get(gid)?.run {
                params["categ_code"] = store
            }
            "gop"
        }

        VideoDetailDest.route -> {
            val videoId =
                arguments?.getString("videoId").orEmpty()
            params["categ_code"] = videoId
            "edm"
        }

        RegionDestination.route -> {
            val id = arguments?.getString("Id").orEmpty()
            val type = arguments?.getString("type").orEmpty()
            // Only the type "activity", compared in lower case under the current locale, triggers
            // a store lookup that uses its region. Any other type uses the id itself as
            // categ_code.
            if (type.toLowerCase(Locale.current) == "activity") {
                EventTracker.categoryRepository.fetchStoreInfo(id)
                    ?.run {
                        params["categ_code"] = region
                    }
            } else
                params["categ_code"] = id

            "cap"
        }

        else -> null
    }
    // Only the else branch yields a null page_type, so routes not listed above return without
    // sending.
    if (params["page_type"] == null)
        return
    EventTracker.sendEvent("pageload", params)
}
