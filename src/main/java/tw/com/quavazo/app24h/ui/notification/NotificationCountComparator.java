package tw.com.quavazo.app24h.ui.notification;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders entries by their compared value, highest first.
public final class NotificationCountComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Both entries must be B8.c_2 or the cast throws; o2 goes first, so swapping the arguments
        // reverses the order.
        return ComparisonsKt.compareValues(((B8.c_2) o2).c, ((B8.c_2) o1).c);
    }
}
