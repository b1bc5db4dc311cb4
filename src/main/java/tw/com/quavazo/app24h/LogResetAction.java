/*
 * Resets Compose state holders shared with TestLogKt; the mode is fixed by which constructor built
 * the instance. Mode 0 first calls the shared logStore and copies its counter into
 * requestIdCounter. It then returns every held state to an empty or default value. Mode 1 writes a
 * fresh TextFieldValue and has TestLogKt.updateFilteredLogs rebuild from an empty string. invoke
 * can run any number of times, repeating the same writes each time.
 */
package tw.com.quavazo.app24h;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.concurrent.atomic.AtomicLong;

public final class LogResetAction implements kotlin.jvm.functions.Function0 {
    // 0 clears the stored logs, any other value resets the query and refilters
    public final int mode;
    public final SnapshotStateList apiLogs;
    public final SnapshotStateList eventLogs;
    public final androidx.compose.runtime.MutableState queryText;
    /**
     * Receives the logStore counter value in mode 0; in mode 1 it is only handed on to
     * updateFilteredLogs.
     */
    public final androidx.compose.runtime.MutableLongState requestIdCounter;
    public final androidx.compose.runtime.MutableIntState selectedIndex;
    public final androidx.compose.runtime.MutableState selectedItem;
    public final androidx.compose.runtime.MutableState visibleFlag;

    /**
     * Builds a mode 1 instance. Its leading MutableState parameter lets overload resolution tell
     * it apart from the mode 0 constructor, whose first parameter is a SnapshotStateList.
     */
    public LogResetAction(androidx.compose.runtime.MutableState visibleFlag, SnapshotStateList eventLogs, SnapshotStateList apiLogs,
            androidx.compose.runtime.MutableLongState requestIdCounter, androidx.compose.runtime.MutableIntState selectedIndex,
            androidx.compose.runtime.MutableState selectedItem, androidx.compose.runtime.MutableState queryText) {
        this.mode = 1;
        this.visibleFlag = visibleFlag;
        this.eventLogs = eventLogs;
        this.apiLogs = apiLogs;
        this.requestIdCounter = requestIdCounter;
        this.selectedIndex = selectedIndex;
        this.selectedItem = selectedItem;
        this.queryText = queryText;
    }

    /**
     * Builds a mode 0 instance; the argument order differs from the other constructor, so callers
     * must match it parameter by parameter.
     */
    public LogResetAction(SnapshotStateList eventLogs, SnapshotStateList apiLogs, androidx.compose.runtime.MutableLongState requestIdCounter,
            androidx.compose.runtime.MutableState visibleFlag, androidx.compose.runtime.MutableState selectedItem,
            androidx.compose.runtime.MutableState queryText, androidx.compose.runtime.MutableIntState selectedIndex) {
        this.mode = 0;
        this.eventLogs = eventLogs;
        this.apiLogs = apiLogs;
        this.requestIdCounter = requestIdCounter;
        this.visibleFlag = visibleFlag;
        this.selectedItem = selectedItem;
        this.queryText = queryText;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                C0.D_2 logStore = TestLogKt.logStore;
                // Runs before the counter is read, so the value copied next is the one left after
                // this call.
                logStore.k();
                // Assumes logStore.c holds an AtomicLong; any other type throws ClassCastException
                // here.
                long currentId = ((AtomicLong) logStore.c).get();
                ((MutableLongState) this.requestIdCounter).k(currentId);
                this.visibleFlag.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                this.queryText.setValue(new androidx.compose.ui.text.input.TextFieldValue(null, 7, 0L));
                // Clearing in place keeps the same SnapshotStateList instances, so every other
                // holder of these references sees them empty.
                this.eventLogs.clear();
                this.apiLogs.clear();
                ((MutableIntState) this.selectedIndex).k(0);
                break;
            default:
                // In this mode the holder stored as visibleFlag receives a TextFieldValue, so the
                // first argument of the mode 1 constructor must be a state able to hold text-field
                // values.
                this.visibleFlag.setValue(new androidx.compose.ui.text.input.TextFieldValue(null, 7, 0L));
                // Passes the same holders the constructor received, so whatever updateFilteredLogs
                // writes lands in the states this action was built with.
                TestLogKt.updateFilteredLogs(this.eventLogs, this.apiLogs, this.requestIdCounter, this.selectedIndex, this.selectedItem, this.queryText, "");
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
