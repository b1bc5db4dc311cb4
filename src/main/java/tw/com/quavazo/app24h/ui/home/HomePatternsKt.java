package tw.com.quavazo.app24h.ui.home;

import kotlin.text.Regex;

public final class HomePatternsKt {
    /**
     * All three getters read static holders in HomeViewModel, so every caller shares those values.
     * Nothing is built here.
     */
    public static final kotlinx.serialization.json.Json getJsonCodec() {
        kotlin.Lazy lazy = HomeViewModel.primaryRegexLazy;
        return HomeViewModel.jsonLazy.getValue();
    }

    public static final Regex getPrimaryRegex() {
        kotlin.Lazy lazy = HomeViewModel.primaryRegexLazy;
        return HomeViewModel.primaryRegexLazy.getValue();
    }

    public static final Regex getSecondaryRegex() {
        kotlin.Lazy lazy = HomeViewModel.primaryRegexLazy;
        return HomeViewModel.secondaryRegexLazy.getValue();
    }
}
