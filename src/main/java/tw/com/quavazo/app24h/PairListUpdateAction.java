/*
 * Click action that turns a state list of Pairs into a plain list of their first components and
 * publishes it with an index. Kind 0 casts each first component to TestAnalyticsEventLog, and any
 * other kind casts it to TestApiLog. Both kinds then set selectedState to the new list and pass
 * index to indexState's k.
 */
package tw.com.quavazo.app24h;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Pair;

public final class PairListUpdateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SnapshotStateList pairs;
    public final int index;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableIntState indexState;

    public PairListUpdateAction(SnapshotStateList pairs, int index, androidx.compose.runtime.MutableState selectedState,
            androidx.compose.runtime.MutableIntState indexState, int kind) {
        this.kind = kind;
        this.pairs = pairs;
        this.index = index;
        this.selectedState = selectedState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = this.index;
        androidx.compose.runtime.MutableIntState indexState = this.indexState;
        SnapshotStateList pairs = this.pairs;
        androidx.compose.runtime.MutableState selectedState = this.selectedState;
        switch (kind) {
            case 0:
                {
                    // Capacity is the pair count, so 4 pairs give capacity 4; the default of 10
                    // applies only to values that are not collections.
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
                    ListIterator iterator = pairs.listIterator();
                    while (true) {
                        // Relies on the SnapshotStateList iterator being a StateListIterator; any
                        // other iterator type would throw ClassCastException.
                        androidx.compose.runtime.snapshots.StateListIterator cursor = (androidx.compose.runtime.snapshots.StateListIterator) iterator;
                        if (!cursor.hasNext()) {
                            break;
                        }
                        // A first component of another type throws ClassCastException and leaves
                        // both states unchanged, since they are set only after the loop.
                        list.add((TestAnalyticsEventLog) ((Pair) cursor.next()).getFirst());
                    }
                    C0.D_2 logStore = TestLogKt.logStore;
                    // The new ArrayList is separate from pairs, so later edits to pairs do not
                    // alter the published selection, and it is set before the index is passed on.
                    selectedState.setValue(list);
                    ((MutableIntState) indexState).k(index);
                    return unit;
                }
            default:
                {
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
                    ListIterator iterator = pairs.listIterator();
                    while (true) {
                        androidx.compose.runtime.snapshots.StateListIterator cursor = (androidx.compose.runtime.snapshots.StateListIterator) iterator;
                        if (!cursor.hasNext()) {
                            break;
                        }
                        list.add((TestApiLog) ((Pair) cursor.next()).getFirst());
                    }
                    C0.D_2 logCache = TestLogPageKt.logCache;
                    selectedState.setValue(list);
                    ((MutableIntState) indexState).k(index);
                    return unit;
                }
        }
    }
}
