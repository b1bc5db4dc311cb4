/*
 * Watches one path for file creation and runs the supplied callback each time a matching creation
 * event arrives.
 */
package tw.com.quavazo.app24h;

import android.os.FileObserver;

public final class FileCreatedObserver extends FileObserver {
    public final kotlin.jvm.functions.Function0<?> onCreated;

    public FileCreatedObserver(String str, kotlin.jvm.functions.Function0<?> mainActivityAction) {
        // 256 is FileObserver.CREATE
        super(str, 256);
        this.onCreated = mainActivityAction;
    }

    @Override
    public final void onEvent(int event, String fileName) {
        // Exact match, so an event value with any extra bit set beside 256 is ignored.
        if (event == 256) {
            tw.com.quavazo.app24h.util.RouteParams.debugLog("event: FileObserver.CREATE, fileName: ", fileName);
            this.onCreated.invoke();
        }
    }
}
