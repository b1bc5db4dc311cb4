package app.home.campaign;

import androidx.compose.runtime.n_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.E0_2;

import java.util.List;

import callbacks.SuspendFunction2;
import callbacks.ValueCallback2;
import callbacks.ZeroArgAction;
import units.KotlinUnitHolder;

/**
 * Holds the arguments for E0_2.a and makes the call once a composer is supplied. changedArg is
 * never read.
 */
public final class ContentWrapper implements SuspendFunction2 {
    public final int mode;
    public final boolean expanded;
    public final List items;

    public final SuspendFunction2 content;

    public final ZeroArgAction action;

    public final ValueCallback2 callback;

    public final int changedFlags;

    public ContentWrapper(boolean expanded, List list, SuspendFunction2 content, ZeroArgAction action, ValueCallback2 callback, int changedFlags, int mode) {
        this.mode = mode;
        this.expanded = expanded;
        this.items = list;
        this.content = content;
        this.action = action;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both cases make the same call, so mode has no effect on what runs.
        switch (mode) {
            case 0: {
                n_2 composer = (n_2) composerArg;
                // Bit 1 is set on the stored flags before they go to b_2.y, whatever changedFlags
                // held.
                int updatedFlags = androidx.compose.runtime.b_2.y(this.changedFlags | 1);
                E0_2.a(this.expanded, this.items, this.content, this.action, this.callback, composer, updatedFlags);
                return KotlinUnitHolder.INSTANCE;
            }
            default: {
                n_2 composer = (n_2) composerArg;
                int updatedFlags = androidx.compose.runtime.b_2.y(this.changedFlags | 1);
                E0_2.a(this.expanded, this.items, this.content, this.action, this.callback, composer, updatedFlags);
                return KotlinUnitHolder.INSTANCE;
            }
        }
    }
}
