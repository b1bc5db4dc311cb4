/*
 * Redraws one of three image composables for a stored Uri and onDismiss callback, chosen by the
 * mode fixed at construction. Mode 0 calls P7_2.d, mode 1 calls P7_2.e, and any other mode calls
 * CaptureImageScreenKt.ShowImageDialog.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2;

import tw.com.quavazo.app24h.ui.search.CaptureImageScreenKt;

public final class UriContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Uri uri;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public UriContentLambda(Uri uri, kotlin.jvm.functions.Function0 onDismiss, int flags, int mode) {
        this.mode = mode;
        this.uri = uri;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
        ((Integer) changedParam).intValue();
        // The caller's changed value was only type-checked above and is then ignored. Mode 0
        // passes a mask built from 1, while the other two modes build theirs from 49.
        switch (mode) {
            case 0:
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                P7_2.d(this.uri, this.onDismiss, composer, changed);
                break;
            case 1:
                int changedPreview = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                P7_2.e(this.uri, this.onDismiss, composer, changedPreview);
                break;
            default:
                int changedDialog = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                CaptureImageScreenKt.ShowImageDialog(this.uri, this.onDismiss, composer, changedDialog);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
