/*
 * Handles a click on an autocomplete entry, with one of two behaviours chosen by the constructor
 * that set mode. Mode 0 sends the keyword, or the fallback text when the keyword is blank, to a
 * one-argument onSelect, and logs a search_autocomplete event for KEYWORD results. Mode 1 runs a
 * no-argument onSelect and then either clears focus or runs the fallback. The Object fields hold
 * different types in each mode, and invoke casts them back according to mode.
 */
package tw.com.quavazo.app24h.ui.search;

import android.os.Bundle;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;

public final class AutoCompleteClickAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.Function onSelect;
    public final Object keyword;
    public final Object fallback;
    public final Object focusState;

    /**
     * In mode 1, keyword holds the FocusManager and focusState holds a MutableState whose value
     * must be a non-null Boolean, or unboxing in invoke throws.
     */
    public AutoCompleteClickAction(kotlin.jvm.functions.Function0 onSelect, androidx.compose.ui.focus.FocusManager focusTarget, kotlin.jvm.functions.Function0 fallback, androidx.compose.runtime.MutableState focusState) {
        this.mode = 1;
        this.onSelect = onSelect;
        this.keyword = focusTarget;
        this.fallback = fallback;
        this.focusState = focusState;
    }

    /**
     * In mode 0, the result type is stored in focusState and cast back in invoke.
     */
    public AutoCompleteClickAction(kotlin.jvm.functions.Function1 onSelect, String keyword, AutoCompleteResultTypeEnum resultType, String fallback) {
        this.mode = 0;
        this.onSelect = onSelect;
        this.keyword = keyword;
        this.focusState = resultType;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.onSelect;
                String str = (String) this.keyword;
                String fallbackText = (String) this.fallback;
                // When isBlank matches the keyword, the fallback text is sent instead.
                if (kotlin.text.StringsKt.isBlank(str)) {
                    str = fallbackText;
                }
                callback.invoke(str);
                // The logged term is fallbackText, not str. For example, keyword "tv box" with
                // fallback "tv" selects "tv box" but logs "tv".
                if (((AutoCompleteResultTypeEnum) this.focusState) == AutoCompleteResultTypeEnum.KEYWORD) {
                    AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                    Bundle bundle = new Bundle();
                    bundle.putString(SearchEventAttrEnum.SEARCH_TERM.getAttrName(), fallbackText);
                    tracker.logEvent("search_autocomplete", bundle);
                }
                return kotlin.Unit.INSTANCE;
            default:
                ((kotlin.jvm.functions.Function0) this.onSelect).invoke();
                // onSelect runs first. Then the focus target gets clearFocus if the state is true;
                // otherwise the fallback runs.
                if (((Boolean) ((androidx.compose.runtime.MutableState) this.focusState).getValue()).booleanValue()) {
                    ((androidx.compose.ui.focus.FocusManager) this.keyword).clearFocus(false);
                } else {
                    ((kotlin.jvm.functions.Function0) this.fallback).invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
