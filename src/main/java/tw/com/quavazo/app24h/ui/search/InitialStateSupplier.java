/*
 * A zero-argument factory whose kind picks what it produces. Most kinds return a new Compose
 * mutable state with structural equality and a fixed start value: kinds 0 and 8 start at null,
 * kinds 2, 4 and 9 at false, kinds 3, 7 and 11 at true, kind 5 at 0 and kind 10 at
 * States.EXPANDED. Kinds 1 and 6 return Unit. Any other kind clears the view stored in
 * OverlayTouchGuard, posts work to it and returns Unit.
 */
package tw.com.quavazo.app24h.ui.search;

import android.view.View;

import tw.com.quavazo.app24h.ui.categories.region.States;
import tw.com.quavazo.app24h.util.OverlayTouchGuard;

public final class InitialStateSupplier implements kotlin.jvm.functions.Function0 {
    public final  int kind;

    public InitialStateSupplier(int value) {
        this.kind = value;
    }

    @Override
    public Object invoke() {
        Object state;
        // Every call creates a fresh state object, so separate calls never share one holder.
        switch (this.kind) {
            case 0:
                 // Under structural equality, writing a value equal to the current one does not
                 // count as a change.
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 3:
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 4:
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 5:
                 // The start value is boxed to an Integer 0.
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(0, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 6:
                // Reads the shared user action; the value itself is not used
                UserAction userAction = CaptureImageScreenKt.userAction;
                return kotlin.Unit.INSTANCE;
            case 7:
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 8:
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 9:
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 10:
                 state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(States.EXPANDED, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                 break;
            case 11:
                state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                break;
            default:
                // getAndSet takes the stored view and leaves null behind, so a second call finds
                // null and does nothing; a stored view that is not a ComposeView fails the cast.
                View view = (androidx.compose.ui.platform.ComposeView) OverlayTouchGuard.lastTouchedView.getAndSet(null);
                if (view != null) {
                    // The work is queued with post and does not run during this call.
                    view.post(new com.facebook.appevents.cloudbridge.j_2(view, 22));
                }
                return kotlin.Unit.INSTANCE;
        }
        return state;
    }
}
