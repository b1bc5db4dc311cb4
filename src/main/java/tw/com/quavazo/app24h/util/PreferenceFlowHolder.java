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
    /**
     * The same flag under the names its callers use: whether screenshots are allowed (stored as
     * "screenshot_allowed"; false turns on the privacy mask and screen protection).
     */
    public static final MutableStateFlow<Boolean> screenshotAllowedFlow = mutableEnabled;
    public static final MutableStateFlow<Boolean> screenshotAllowed = mutableEnabled;
    public static final StateFlow<Boolean> visibleFlow = enabled;
    public static final StateFlow<Boolean> flow = enabled;
    public static final PreferenceFlowHolder Instance = INSTANCE;
    /** Guards the stored-setting writes. */
    public static final Object lock = INSTANCE;
    /**
     * Raised (SetFlagTrueCoroutine) when the screen-protection notice is due; the main screen
     * shows the secure dialog while it is true and lowers it on dismiss.
     */
    public static final MutableStateFlow<Boolean> secureNoticeFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
