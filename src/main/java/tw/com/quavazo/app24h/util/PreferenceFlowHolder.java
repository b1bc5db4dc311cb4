package tw.com.quavazo.app24h.util;

import android.content.SharedPreferences;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PreferenceFlowHolder {
    /**
     * Volatile so a write from one thread is seen by readers on other threads.
     */
    public static volatile boolean initialized;
    /**
     * Null until something assigns it.
     */
    public static SharedPreferences preferences;
    public static final PreferenceFlowHolder INSTANCE = new PreferenceFlowHolder();
    /**
     * Must stay declared before enabled: static fields initialize in textual order, so swapping
     * them would pass null to asStateFlow. Starts TRUE.
     */
    public static final MutableStateFlow mutableEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /** Read-only view of {@link #mutableEnabled}. */
    public static final StateFlow enabled = FlowKt.asStateFlow(PreferenceFlowHolder.mutableEnabled);
}
