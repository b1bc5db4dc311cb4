/*
 * Wraps an upstream flow so that every value it emits reaches the downstream collector through a
 * KeywordFlagCollector carrying the stored keyword.
 */
package tw.com.quavazo.app24h.ui.search;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class KeywordFilteredFlow implements Flow {
    public final String keyword;
    public final Flow upstream;

    public KeywordFilteredFlow(Flow flow, String str) {
        this.upstream = flow;
        this.keyword = str;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // A new wrapper collector is built for each collect call, so two collections never share
        // one.
        Object objCollect = this.upstream.collect(new KeywordFlagCollector(flowCollector, this.keyword), continuation);
        // A suspended marker passes through unchanged. Any other result becomes Unit.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : kotlin.Unit.INSTANCE;
    }
}
