/*
 * Static accessors that return getValue() of three holders on HomeViewModel: the Json codec and
 * the primary and secondary Regex.
 */
package tw.com.quavazo.app24h.ui.home;

import kotlin.text.Regex;

public final class HomePatternsKt {
    public static final kotlinx.serialization.json.Json getJsonCodec() {
        return HomeViewModel.jsonLazy.getValue();
    }

    public static final Regex getPrimaryRegex() {
        return HomeViewModel.primaryRegexLazy.getValue();
    }

    public static final Regex getSecondaryRegex() {
        return HomeViewModel.secondaryRegexLazy.getValue();
    }
}
