/*
 * Holds ten content values and three flag words for CommonComposables.LabeledInput, and calls it
 * when invoked with a Composer and an Integer. The Integer is only unboxed, so a null one throws
 * before anything is drawn. The flag words come from the stored fields, not from that argument.
 */
package tw.com.quavazo.app24h.ui.common;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * changedBits and changedBits2 are two separate stored words. LabeledInput receives them as its
 * second and third trailing arguments, after the composer.
 */
public final class LabeledInputComposable implements Function2 {
    public final int changedBits;
    public final int changedBits2;
    public final List items;
    public final String title;
    public final Function1 onClick;
    public final String subtitle;
    public final boolean enabled;
    public final float elevation;
    public final String iconUrl;
    public final String label;
    public final String hint;
    public final String errorText;
    public final int extraBits;

    public LabeledInputComposable(List items, String title, Function1 onClick, String subtitle, boolean enabled, float elevation, String iconUrl, String label, String hint, String errorText, int changedBits, int changedBits2, int extraBits) {
        this.items = items;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.elevation = elevation;
        this.iconUrl = iconUrl;
        this.label = label;
        this.hint = hint;
        this.errorText = errorText;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.extraBits = extraBits;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word gets bit 1 ORed in. changedBits2 goes through updateChangedFlags as stored,
        // and extraBits is passed raw. Keep this split if the argument list changes.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        // The content arguments follow constructor order from items to errorText, then come the
        // composer, the two processed words and extraBits as stored. For example, changedBits 0
        // and changedBits2 4 reach LabeledInput as updateChangedFlags(1) and
        // updateChangedFlags(4).
        CommonComposables.LabeledInput(this.items, this.title, this.onClick, this.subtitle, this.enabled, this.elevation, this.iconUrl, this.label, this.hint, this.errorText, composer, changed, changed1, this.extraBits);
        return Unit.INSTANCE;
    }
}
