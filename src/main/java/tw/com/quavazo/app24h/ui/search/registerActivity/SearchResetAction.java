/*
 * Groups three small actions on a SearchViewModel behind one no-argument function, chosen by the
 * variant number. Variant 0 stops the loading state, 1 reports the page after the current one, and
 * any other value clears the whole search state. Only the full reset writes to several fields: it
 * replaces the result list, empties the selected items and republishes the search parameters
 * through their state flow.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import tw.com.quavazo.app24h.ui.common.SearchQueryType;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.search.PChomeSource;

public final class SearchResetAction implements Function0 {
    public final int variant;
    public final SearchViewModel viewModel;

    public SearchResetAction(SearchViewModel searchViewModel, int variant) {
        this.variant = variant;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.isLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // This branch returns a boxed Integer rather than Unit; with pageIndex 3 in the
                // current parameters it yields 4.
                return ((SearchResultParam) this.viewModel.searchParamFlow.getValue()).pageIndex + 1;
            default: {
                ArrayList list = new ArrayList<>();
                SearchViewModel viewModel = this.viewModel;
                // A new list object replaces the results, while the selected list below is cleared
                // in place, keeping the same list object.
                viewModel.resultItems = list;
                viewModel.isLoading.setValue(Boolean.FALSE);
                ((List) viewModel.selectedItems.getValue()).clear();
                viewModel.lastKeyword = "";
                MutableStateFlow paramFlow = viewModel.searchParamFlow;
                SearchResultParam value = (SearchResultParam) paramFlow.getValue();
                EmptyList emptyList = EmptyList.INSTANCE;
                PChomeSource source = PChomeSource.All;
                // Reset the search parameters, keeping the current query type and starting again from page 1.
                paramFlow.setValue(SearchResultParam.copy$default(value, false, "", "", null, emptyList, emptyList, null, "",
                        (SearchQueryType) viewModel.queryTypeState.getValue(), false, false, 0, source, null, null, null, 1, 57416));
                return Unit.INSTANCE;
            }
        }
    }
}
