/*
 * Captures the arguments of one SubscribeComposables.SubscribeInfoRow call so that the call can be
 * replayed: when invoked with a Composer, it repeats the call with the stored title, modifier,
 * flags and callbacks, as Compose does when it restarts a composable's scope.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe;

import androidx.compose.runtime.Composer;


import androidx.compose.ui.text.AnnotatedString;


public final class SubscribeScreenContent implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean enabled;
    public final boolean expanded;
    public final AnnotatedString modifier;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final String title;

    public SubscribeScreenContent(String title, AnnotatedString modifier, boolean enabled, boolean expanded, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored flags before they pass through updateChangedFlags,
        // while defaultFlags goes on unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SubscribeComposables.INSTANCE.SubscribeInfoRow(this.title, this.modifier, this.enabled, this.expanded, this.onConfirm, this.onDismiss, composer, changed, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
