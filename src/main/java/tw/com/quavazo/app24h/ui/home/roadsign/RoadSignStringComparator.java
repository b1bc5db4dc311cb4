package tw.com.quavazo.app24h.ui.home.roadsign;

import java.util.Comparator;

/**
 * Both arguments must be Strings, else ClassCastException. The ordering is whatever compareValues
 * returns.
 */
public final class RoadSignStringComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues((String) first, (String) second);
    }
}
