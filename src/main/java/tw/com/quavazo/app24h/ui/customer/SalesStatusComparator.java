/*
 * Sorts ProductSearchVo items by one test only: whether the sales status equals ForSale.
 */
package tw.com.quavazo.app24h.ui.customer;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.common.SalesStatus;

// Orders products that are for sale before all others
public final class SalesStatusComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are reversed so that true ranks first; for example, obj ForSale and obj2
        // not gives compareValues(false, true), which is below 0. Two ForSale items, or two that
        // are not, tie at 0.
        return ComparisonsKt.compareValues(((ProductSearchVo) obj2).getSalesStatus() == SalesStatus.ForSale, ((ProductSearchVo) obj).getSalesStatus() == SalesStatus.ForSale);
    }
}
