package tw.com.quavazo.app24h.ui.home;

import kotlin.text.Regex;

public final class HomePatternsKt {
    /**
     * All three getters read static holders in HomeViewModel, so every caller shares those values.
     * Nothing is built here.
     */
    public static final F7.b_2 getJsonCodec() {
        U6.k_2 lazy = HomeViewModel.primaryRegexLazy;
        return (F7.b_2) HomeViewModel.jsonLazy.getValue();
    }

    public static final Regex getPrimaryRegex() {
        U6.k_2 lazy = HomeViewModel.primaryRegexLazy;
        return (Regex) HomeViewModel.primaryRegexLazy.getValue();
    }

    public static final Regex getSecondaryRegex() {
        U6.k_2 lazy = HomeViewModel.primaryRegexLazy;
        return (Regex) HomeViewModel.secondaryRegexLazy.getValue();
    }
}
