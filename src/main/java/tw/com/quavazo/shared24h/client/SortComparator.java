/*
 * Compares two objects by a field that the mode picks, passing each comparison to compareValues,
 * which orders null before any non-null value. Modes 0, 1, 3 and 7 read a sortKey, mode 8 reads
 * the Integer first element of a Pair, and mode 2 reads a Number. Any mode above 8 or below 0
 * falls to the WeightedItem weight branch.
 */
package tw.com.quavazo.shared24h.client;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import entries.SortedEntry;
import grouping.GroupedValue;
import kotlin.Pair;
import notification.NotificationDto;
import options.SortedOption;
import ranking.RankedItem;
import records.SortedRecord;
import weighting.WeightedItem;

/**
 * Comparator whose mode selects the compared field; modes 4 to 6 and the default sort in descending order.
 */
public final class SortComparator implements Comparator {
    /**
     * Fixed at construction. Objects passed to compare must be of the type its branch casts to, or
     * a ClassCastException is thrown.
     */
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (mode) {
            case 0:
                return ComparisonsKt.compareValues(((SortedEntry) o).sortKey, ((SortedEntry) o1).sortKey);
            case 1:
                return ComparisonsKt.compareValues(((SortedOption) o).sortKey, ((SortedOption) o1).sortKey);
            case 2:
                // Numbers are truncated by intValue first, so 3.7 and 3 both become 3 and
                // compare as a tie.
                return ComparisonsKt.compareValues(Integer.valueOf(((Number) o)
                        .intValue()), Integer.valueOf(((Number) o1).intValue()));
            case 3:
                return ComparisonsKt.compareValues(((SortedRecord) o).sortKey, ((SortedRecord) o1).sortKey);
            case 4:
                // The arguments are swapped, so a higher rank sorts first and a null rank, which
                // compareValues ranks lowest, sorts last.
                return ComparisonsKt.compareValues(((RankedItem) o1).rank, ((RankedItem) o).rank);
            case 5:
                return ComparisonsKt.compareValues(((RankedItem) o1).rank, ((RankedItem) o).rank);
            case 6:
                return ComparisonsKt.compareValues(((NotificationDto) o1).sortValue, ((NotificationDto) o).sortValue);
            case 7:
                // Only the second element of each Pair is compared; the first is ignored.
                return ComparisonsKt.compareValues(((GroupedValue) ((Pair) o).getSecond()).sortKey,
                        ((GroupedValue) ((Pair) o1).getSecond()).sortKey);
            case 8:
                return ComparisonsKt.compareValues((Integer) ((Pair) o).getFirst(),
                        (Integer) ((Pair) o1).getFirst());
            default:
                return ComparisonsKt.compareValues(((WeightedItem) o1).weight, ((WeightedItem) o).weight);
        }
    }
}
