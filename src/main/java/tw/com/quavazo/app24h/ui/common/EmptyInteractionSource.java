/*
 * A MutableInteractionSource singleton that drops every interaction. tryEmit reports success, emit
 * returns Unit without suspending, and getInteractions hands out one shared empty Flow. Collectors
 * of that flow finish at once without receiving anything, so a component given INSTANCE never
 * observes an interaction from it.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class EmptyInteractionSource implements androidx.compose.foundation.interaction.MutableInteractionSource {
    public static final EmptyInteractionSource INSTANCE = new EmptyInteractionSource();
    public static final Flow<Object> emptyFlow = FlowKt.emptyFlow();

    @Override // androidx.compose.foundation.interaction.MutableInteractionSource
    public final boolean tryEmit(androidx.compose.foundation.interaction.Interaction interaction) {
        return true;
    }

    @Override // androidx.compose.foundation.interaction.MutableInteractionSource
    public final Flow getInteractions() {
        return emptyFlow;
    }

    @Override // androidx.compose.foundation.interaction.MutableInteractionSource
    public final Object emit(androidx.compose.foundation.interaction.Interaction interaction, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
