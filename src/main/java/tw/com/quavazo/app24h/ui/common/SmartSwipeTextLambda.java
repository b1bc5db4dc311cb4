/*
 * Captures the twenty-five arguments of one CommonComposables.FormTextField call and replays it
 * with the Composer handed to invoke. Twenty-one fields are passed in constructor order, followed
 * by the Composer and four flag words. Any new parameter must therefore go at the same position in
 * the constructor, the fields and the call.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmartSwipeTextLambda implements Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function1 onClick;
    public final float weight;
    public final String hint;
    public final String label;
    public final boolean enabled;
    public final int minLines;
    public final int maxLines;
    /**
     * Nullable boxed Integer, unlike the other int fields; a null is stored and forwarded as is.
     */
    public final Integer icon;
    public final boolean checked;
    public final boolean selected;
    /**
     * mode is an ordinary int argument passed in twelfth position, not one of the flag words.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final String placeholder;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean focused;
    public final List options;
    /**
     * onClick, onValueChange and onSelect are three distinct Function1 callbacks kept in
     * constructor order. Mixing two of them up still compiles, since all share one type.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final String title;
    public final String subtitle;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;

    /**
     * The four trailing ints are flag words, not layout sizes. The first three go through updateChangedFlags
     * and paddingBottom is passed as stored.
     */
    public SmartSwipeTextLambda(String str, kotlin.jvm.functions.Function1 onClick, float f, String str2, String str3, boolean z, int i, int i2, Integer num, boolean z2, boolean z3, int i3, kotlin.jvm.functions.Function1 onValueChange, String str4, boolean z4, boolean z5, boolean z6, List list, kotlin.jvm.functions.Function1 onSelect, String str5, String str6, int i4, int i5, int i6, int i7) {
        this.text = str;
        this.onClick = onClick;
        this.weight = f;
        this.hint = str2;
        this.label = str3;
        this.enabled = z;
        this.minLines = i;
        this.maxLines = i2;
        this.icon = num;
        this.checked = z2;
        this.selected = z3;
        this.mode = i3;
        this.onValueChange = onValueChange;
        this.placeholder = str4;
        this.readOnly = z4;
        this.singleLine = z5;
        this.focused = z6;
        this.options = list;
        this.onSelect = onSelect;
        this.title = str5;
        this.subtitle = str6;
        this.paddingStart = i4;
        this.paddingTop = i5;
        this.paddingEnd = i6;
        this.paddingBottom = i7;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Integer) i).intValue();
        // Only paddingStart gets bit 0 set first (2 becomes 3), while paddingTop and paddingEnd
        // reach updateChangedFlags unchanged.
        CommonComposables.FormTextField(this.text, this.onClick, this.weight, this.hint, this.label, this.enabled, this.minLines, this.maxLines, this.icon, this.checked, this.selected, this.mode, this.onValueChange, this.placeholder, this.readOnly, this.singleLine, this.focused, this.options, this.onSelect, this.title, this.subtitle, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.paddingStart | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.paddingTop), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.paddingEnd), this.paddingBottom);
        return Unit.INSTANCE;
    }
}
