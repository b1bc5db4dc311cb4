/*
 * Stores a tag title, an enabled flag and two Compose flag words, and on invoke passes them with
 * the given Composer back into TestLogTag.
 */
package tw.com.quavazo.app24h.ui.testlog;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes {@link TestLogComponents#TestLogTag} with its captured arguments.
 */
public final class TestLogComposable implements Function2 {
    public final String title;
    public final boolean isEnabled;
    public final int changed;
    public final int defaults;

    public TestLogComposable(String title, int changed, int defaults, boolean isEnabled) {
        this.title = title;
        this.isEnabled = isEnabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        // The second invoke argument is not read. The captured changed word gets its lowest bit
        // set first, so 6 becomes 7, and defaults passes through as captured.
        TestLogComponents.TestLogTag(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults, currentComposer, title, isEnabled);
        return Unit.INSTANCE;
    }
}
