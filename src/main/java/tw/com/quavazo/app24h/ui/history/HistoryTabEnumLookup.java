/*
 * Finds the HistoryTabEventValueEnum constant whose getIndex equals the given index by scanning
 * getEntries in declaration order. If several constants share an index the first match wins, and
 * null is returned when none matches.
 */
package tw.com.quavazo.app24h.ui.history;

import java.util.Iterator;

public final class HistoryTabEnumLookup {
    public static HistoryTabEventValueEnum findByIndex(int index) {
        Object entry;
        Iterator iterator = HistoryTabEventValueEnum.getEntries().iterator();
        while (true) {
            if (iterator.hasNext()) {
                entry = iterator.next();
                if (((HistoryTabEventValueEnum) entry).getIndex() == index) {
                    break;
                }
            } else {
                entry = null;
                break;
            }
        }
        return (HistoryTabEventValueEnum) entry;
    }
}
