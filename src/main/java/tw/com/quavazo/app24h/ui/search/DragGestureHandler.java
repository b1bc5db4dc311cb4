/*
 * Installs tap detection on a pointer-input area. Each time the handler runs, it calls
 * detectTapGestures with double-tap and long-press handling left out. The press handler is built
 * from the uri and the pressed state. The tap handler is built from the pointer count, the tap
 * callback and the offset, scale and rotation states. All of these states come from whoever
 * constructs the handler and are passed on by reference.
 */
package tw.com.quavazo.app24h.ui.search;

import android.net.Uri;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final androidx.compose.runtime.MutableState $offset$delegate;
    public final int $pointerCount;
    public final kotlin.jvm.functions.Function1 $onTap;
    public final androidx.compose.runtime.MutableState $pressed$delegate;
    public final androidx.compose.runtime.MutableState $rotation$delegate;
    public final androidx.compose.runtime.MutableState $scale$delegate;
    public final Uri $uri;

    public DragGestureHandler(Uri uri, androidx.compose.runtime.MutableState mutableState, int i, kotlin.jvm.functions.Function1 valueCallback2, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4) {
        this.$uri = uri;
        this.$pressed$delegate = mutableState;
        this.$pointerCount = i;
        this.$onTap = valueCallback2;
        this.$offset$delegate = mutableState2;
        this.$scale$delegate = mutableState3;
        this.$rotation$delegate = mutableState4;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        // The arguments follow detectTapGestures' parameter order: the two nulls are onDoubleTap
        // and onLongPress, the ImagePreviewLoader is onPress and the last object is onTap.
        Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(pointerInputScope, null, null, new ImagePreviewLoader(this.$uri, this.$pressed$delegate, null), new androidx.compose.foundation.layout.y_2(this.$pointerCount, this.$onTap, this.$offset$delegate, this.$scale$delegate, this.$rotation$delegate), continuation);
        // A suspended marker is handed back unchanged so the caller's coroutine machinery can
        // resume later. Any other result collapses to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
