/*
 * Handles a tap on one breadcrumb level. It first queues a "clickButton" tracking event that
 * describes the trail down to the tapped level, then hands that level's link to the navigation
 * callback. The constructor's position picks which fields of ProductLocationVo supply the slot
 * names, the target and the link: 0, 1 and 2 each have their own branch, and any other value takes
 * the last one. Tracking is skipped when breadcrumbKeys gives a blank feature or the page type is
 * "store_new" or "store_coupon", but navigation happens in every case.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.text.Html
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo

/**
 * Implements a no-argument function type, so an instance can be passed straight to anything that
 * expects a click callback.
 */
class BreadcrumbClickAction(
    private val breadcrumbs: ProductLocationVo,
    private val onNavigate: (String) -> Unit,
    private val pageType: PageType,
    private val position: Int
) : () -> Unit {
    /**
     * Tracking comes first and navigation second, so the event is queued before onNavigate can
     * leave the screen.
     */
    override fun invoke() {
        // Each branch repeats the same guards but adds one more slot for its level, so a deeper
        // position reports every level above it as well.
        when (position) {
            0 -> {
                val breadcrumbs = breadcrumbs
                val pageType = pageType
                // breadcrumbKeys returns a pair: the placement feature key and the page type that
                // the tracker is given.
                val (feature, sstPageType) = CategoryAttributeFilter.breadcrumbKeys(pageType)
                if (!feature.isBlank()) {
                    // These two page types never get breadcrumb events, even when a feature key
                    // exists.
                    if (sstPageType != "store_new" && sstPageType != "store_coupon") {
                        // Html.fromHtml with flag 0 turns the HTML in b into plain text for the
                        // slot name, while elementParam below gets b unchanged.
                        val l1Name = Html.fromHtml(breadcrumbs.b, 0).toString()
                        SstEventTracker.enqueueTypedEvent(
                            sstPageType, "clickButton",
                            EventTracking(
                                placement = Placement(feature),
                                target = Target(breadcrumbs.c),
                                slots = listOf(Slot(1, 1, "breadcrumb-l1", l1Name)),
                                feature = Feature(
                                    module = "feature-app-breadcrumb",
                                    element = "sign",
                                    elementParam = breadcrumbs.b
                                )
                            )
                        )
                    }
                }
            }
            // The second level sends the first two levels as slots, with target f and element
            // "region".
            1 -> {
                val breadcrumbs = breadcrumbs
                val pageType = pageType
                val (feature, sstPageType) = CategoryAttributeFilter.breadcrumbKeys(pageType)
                if (!feature.isBlank()) {
                    if (sstPageType != "store_new" && sstPageType != "store_coupon") {
                        val l1Name = Html.fromHtml(breadcrumbs.b, 0).toString()
                        val l2Name = Html.fromHtml(breadcrumbs.e, 0).toString()
                        SstEventTracker.enqueueTypedEvent(
                            sstPageType, "clickButton",
                            EventTracking(
                                placement = Placement(feature),
                                target = Target(breadcrumbs.f),
                                slots = listOf(Slot(1, 1, "breadcrumb-l1", l1Name), Slot(2, 1, "breadcrumb-l2", l2Name)),
                                feature = Feature(
                                    module = "feature-app-breadcrumb",
                                    element = "region",
                                    elementParam = breadcrumbs.e
                                )
                            )
                        )
                    }
                }
            }
            2 -> {
                val breadcrumbs = breadcrumbs
                val pageType = pageType
                val (feature, sstPageType) = CategoryAttributeFilter.breadcrumbKeys(pageType)
                // The slug is the fallback element name for levels that have no category link.
                val slug = CategoryAttributeFilter.pageSlug(pageType)
                if (!feature.isBlank()) {
                    if (sstPageType != "store_new" && sstPageType != "store_coupon") {
                        val l1Name = Html.fromHtml(breadcrumbs.b, 0).toString()
                        val l2Name = Html.fromHtml(breadcrumbs.e, 0).toString()
                        val l3Name = Html.fromHtml(breadcrumbs.h, 0).toString()
                        // The feature element is "category" only when j is non-blank; otherwise
                        // the page slug from pageSlug is used.
                        SstEventTracker.enqueueTypedEvent(
                            sstPageType, "clickButton",
                            EventTracking(
                                placement = Placement(feature),
                                target = Target(breadcrumbs.i),
                                slots = listOf(Slot(1, 1, "breadcrumb-l1", l1Name), Slot(2, 1, "breadcrumb-l2", l2Name), Slot(3, 1, "breadcrumb-l3", l3Name)),
                                feature = Feature(
                                    module = "feature-app-breadcrumb",
                                    element = if (!breadcrumbs.j.isBlank()) "category" else slug,
                                    elementParam = breadcrumbs.h
                                )
                            )
                        )
                    }
                }
            }
            else -> {
                val breadcrumbs = breadcrumbs
                val pageType = pageType
                val (feature, sstPageType) = CategoryAttributeFilter.breadcrumbKeys(pageType)
                val slug = CategoryAttributeFilter.pageSlug(pageType)
                if (!feature.isBlank()) {
                    if (sstPageType != "store_new" && sstPageType != "store_coupon") {
                        // A blank h means there is no third level, so the last crumb moves up one
                        // place.
                        val isCurrentPage = breadcrumbs.h.isBlank()
                        val l1 = Html.fromHtml(breadcrumbs.b, 0).toString()
                        val l2 = Html.fromHtml(breadcrumbs.e, 0).toString()
                        val l3: Slot? = if (isCurrentPage) null else Slot(3, 1, "breadcrumb-l3", Html.fromHtml(breadcrumbs.h, 0).toString())
                        // listOfNotNull drops the missing third slot. With a blank h the slots are
                        // l1, l2 and k at index 3 named "breadcrumb-l3"; with a non-blank h they
                        // are l1, l2, l3 and k at index 4 named "breadcrumb-l4".
                        val slots = listOfNotNull(
                            Slot(1, 1, "breadcrumb-l1", l1),
                            Slot(2, 1, "breadcrumb-l2", l2),
                            l3,
                            Slot(
                                index = if (isCurrentPage) 3 else 4,
                                rowNumber = 1,
                                element = if (isCurrentPage) "breadcrumb-l3" else "breadcrumb-l4",
                                elementParam = Html.fromHtml(breadcrumbs.k, 0).toString()
                            )
                        )
                        SstEventTracker.enqueueTypedEvent(
                            sstPageType, "clickButton",
                            EventTracking(
                                placement = Placement(feature),
                                target = Target(breadcrumbs.l),
                                slots = slots,
                                feature = Feature(
                                    module = "feature-app-breadcrumb",
                                    element = slug,
                                    elementParam = breadcrumbs.k
                                )
                            )
                        )
                    }
                }
            }
        }
        // This runs outside every tracking guard, so a tap always navigates, even when no event
        // was sent.
        onNavigate(
            when (position) {
                0 -> breadcrumbs.a
                1 -> breadcrumbs.d
                2 -> breadcrumbs.g
                else -> breadcrumbs.j
            }
        )
    }
}
