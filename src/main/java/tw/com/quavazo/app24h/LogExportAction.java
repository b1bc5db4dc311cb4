/*
 * Exports one log list to a file when invoked as a no-argument Kotlin function. It takes the first
 * component of every Pair in the snapshot list. If there are none, it shows a short toast and
 * saves nothing. Otherwise it joins them into one text block and passes it to
 * LogTextUtils.saveLogToDownloads with a tag fixed by mode. The list is read at call time, so each
 * invocation exports whatever the list holds at that moment.
 */
package tw.com.quavazo.app24h;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Pair;
import tw.com.quavazo.app24h.ui.testlog.LogTextUtils;

import java.util.ArrayList;
import java.util.ListIterator;

public final class LogExportAction implements kotlin.jvm.functions.Function0 {
    // 0 exports the analytics event log, any other value the API log
    public final int mode;
    public final Context context;
    /**
     * Entries are read as kotlin.Pair and only their first component is exported; the second is
     * ignored here.
     */
    public final SnapshotStateList logEntries;

    public LogExportAction(SnapshotStateList logEntries, Context context, int i) {
        this.mode = i;
        this.logEntries = logEntries;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SnapshotStateList snapshotStateList = this.logEntries;
                // The list is a Collection, so its size becomes the initial capacity; 10 is only
                // the fallback for other iterables.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(snapshotStateList, 10));
                ListIterator listIterator = snapshotStateList.listIterator();
                while (listIterator.hasNext()) {
                    arrayList.add(((Pair) listIterator.next()).getFirst());
                }
                // Empty only when logEntries holds no entries; a null first component is still
                // added and still counts.
                if (arrayList.isEmpty()) {
                    Toast.makeText(this.context, "目前沒有 Log 可下載", 0).show();
                    break;
                } else {
                    // A limit of -1 means no truncation, so "..." is never appended, and the empty
                    // prefix and postfix add nothing; three entries give two dashed separator
                    // lines between them.
                    String logText = kotlin.collections.CollectionsKt.joinToString(arrayList, "\n--------------------------------------------------\n", "", "", -1, "...", new androidx.room.w_2(24));
                    LogTextUtils.saveLogToDownloads(this.context, logText, "EVENT_LOG");
                    break;
                }
            default:
                // Same pipeline as case 0; only the transform object and the "API_LOG" tag differ.
                SnapshotStateList snapshotStateList2 = this.logEntries;
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(snapshotStateList2, 10));
                ListIterator listIterator2 = snapshotStateList2.listIterator();
                while (listIterator2.hasNext()) {
                    arrayList2.add(((Pair) listIterator2.next()).getFirst());
                }
                if (arrayList2.isEmpty()) {
                    Toast.makeText(this.context, "目前沒有 Log 可下載", 0).show();
                    break;
                } else {
                    String logText2 = kotlin.collections.CollectionsKt.joinToString(arrayList2, "\n--------------------------------------------------\n", "", "", -1, "...", new androidx.room.w_2(25));
                    LogTextUtils.saveLogToDownloads(this.context, logText2, "API_LOG");
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
