package tw.com.quavazo.app24h.ui.search;

import android.net.Uri;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Keeps the state holders by reference, so it reads and writes the very holders the caller
 * created.
 */
public final class DragGestureHandler implements PointerInputEventHandler {
    public final androidx.compose.runtime.e0_2 $offset$delegate;
    public final int $pointerCount;
    public final h7.l_2 $onTap;
    public final androidx.compose.runtime.e0_2 $pressed$delegate;
    public final androidx.compose.runtime.e0_2 $rotation$delegate;
    public final androidx.compose.runtime.e0_2 $scale$delegate;
    public final Uri $uri;

    public DragGestureHandler(Uri uri, androidx.compose.runtime.e0_2 mutableState, int i, h7.l_2 valueCallback2, androidx.compose.runtime.e0_2 mutableState2, androidx.compose.runtime.e0_2 mutableState3, androidx.compose.runtime.e0_2 mutableState4) {
        this.$uri = uri;
        this.$pressed$delegate = mutableState;
        this.$pointerCount = i;
        this.$onTap = valueCallback2;
        this.$offset$delegate = mutableState2;
        this.$scale$delegate = mutableState3;
        this.$rotation$delegate = mutableState4;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(androidx.compose.ui.input.pointer.v_2 pointerInputScope, Y6.d_2 continuation) {
        // ImagePreviewLoader gets the uri and the pressed holder. The y_2 callback gets
        // pointerCount, onTap and the offset, scale and rotation holders. The second argument is
        // null.
        Object result = androidx.compose.foundation.gestures.r2_2.e(pointerInputScope, null, new ImagePreviewLoader(this.$uri, this.$pressed$delegate, null), new androidx.compose.foundation.layout.y_2(this.$pointerCount, this.$onTap, this.$offset$delegate, this.$scale$delegate, this.$rotation$delegate), continuation, 3);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : U6.u.a;
    }
}
