/*
 * Wraps one Compose MutableState in a no-argument callback whose effect is picked by an integer.
 * Variants 2–6, 17, 20 and 24 write true. Every other variant except 11 and 15 writes false,
 * including any unmatched value. The writing variants ignore the current value and overwrite it
 * unconditionally. Variant 15 reads year and month strings from an IdentityVo held in the state
 * and builds the day choices for a dropdown, so how many days it offers follows the calendar.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic;

import androidx.compose.runtime.MutableState;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.ranges.IntRange;
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo;

/**
 * Single-shot state action. Most variants write a fixed Boolean and return kotlin.Unit, while
 * variants 11 and 15 only read the state and return a derived value.
 */
public final class StateSetter implements kotlin.jvm.functions.Function0 {

    // Selects which value is written to (or derived from) the state.
    public final int variant;
    /**
     * The value type must match the variant: Boolean for the writing variants, String for 11 and
     * IdentityVo for 15. A mismatch fails at the cast with ClassCastException.
     */
    public final MutableState state;

    public StateSetter(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Read once into a local; every branch uses this same state object.
        MutableState mutableState = this.state;
        switch (this.variant) {
            // Cases 0 and 1 are identical; many numbered cases repeat the same write and differ
            // only by number.
            case 0:
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                return kotlin.Unit.INSTANCE;
            case 1:
                Boolean bool2 = Boolean.FALSE;
                mutableState.setValue(bool2);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Cases 2 through 6 are the first run of variants that write true.
                Boolean bool3 = Boolean.TRUE;
                mutableState.setValue(bool3);
                return kotlin.Unit.INSTANCE;
            case 3:
                Boolean bool4 = Boolean.TRUE;
                mutableState.setValue(bool4);
                return kotlin.Unit.INSTANCE;
            case 4:
                Boolean bool5 = Boolean.TRUE;
                mutableState.setValue(bool5);
                return kotlin.Unit.INSTANCE;
            case 5:
                Boolean bool6 = Boolean.TRUE;
                mutableState.setValue(bool6);
                return kotlin.Unit.INSTANCE;
            case 6:
                Boolean bool7 = Boolean.TRUE;
                mutableState.setValue(bool7);
                return kotlin.Unit.INSTANCE;
            case 7:
                Boolean bool8 = Boolean.FALSE;
                mutableState.setValue(bool8);
                return kotlin.Unit.INSTANCE;
            case 8:
                Boolean bool9 = Boolean.FALSE;
                mutableState.setValue(bool9);
                return kotlin.Unit.INSTANCE;
            case 9:
                Boolean bool10 = Boolean.FALSE;
                mutableState.setValue(bool10);
                return kotlin.Unit.INSTANCE;
            case 10:
                Boolean bool11 = Boolean.FALSE;
                mutableState.setValue(bool11);
                return kotlin.Unit.INSTANCE;
            case 11:
                // Reads instead of writing: the state must hold a String, and the result is the
                // negation of isBlank on it.
                return Boolean.valueOf(!kotlin.text.StringsKt.isBlank((String) mutableState.getValue()));
            case 12:
                Boolean bool12 = Boolean.FALSE;
                mutableState.setValue(bool12);
                return kotlin.Unit.INSTANCE;
            case 13:
                Boolean bool13 = Boolean.FALSE;
                mutableState.setValue(bool13);
                return kotlin.Unit.INSTANCE;
            case 14:
                Boolean bool14 = Boolean.FALSE;
                mutableState.setValue(bool14);
                return kotlin.Unit.INSTANCE;
            case 15:
                // Day options for the chosen year and month; 31 days while either is unset.
                androidx.compose.runtime.State identityState = mutableState;
                // Passing a null year to isBlank throws, so only an empty or whitespace-only
                // string counts as unset here.
                String str = ((IdentityVo) identityState.getValue()).getExchangeYear();
                // A value for which isBlank holds is treated as unset, the same as null.
                if (kotlin.text.StringsKt.isBlank(str)) {
                    str = null;
                }
                // parseInt is not guarded, so a non-numeric year such as "20x4" throws
                // NumberFormatException out of invoke.
                Integer valueOf = str != null ? Integer.valueOf(Integer.parseInt(str)) : null;
                String str2 = ((IdentityVo) identityState.getValue()).getExchangeMonth();
                if (kotlin.text.StringsKt.isBlank(str2)) {
                    str2 = null;
                }
                Integer valueOf2 = str2 != null ? Integer.valueOf(Integer.parseInt(str2)) : null;
                // Examples: year "2024" with month "2" gives 29; "2023" with "2" gives 28; a blank
                // month gives 31 whatever the year; month "13" makes YearMonth.of throw
                // DateTimeException.
                int lengthOfMonth = (valueOf == null || valueOf2 == null) ? 31 : YearMonth.of(valueOf.intValue(), valueOf2.intValue()).lengthOfMonth();
                // IntRange includes both ends, so the days run from 1 to lengthOfMonth, for
                // example 1..30 for April.
                IntRange dayRange = new IntRange(1, lengthOfMonth);
                Iterable days = (Iterable) kotlin.collections.CollectionsKt.toList(dayRange);
                // Pre-sized to the number of days; the 10 is used only when the size cannot be
                // known.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(days, 10));
                Iterator it = days.iterator();
                while (it.hasNext()) {
                    int intValue = ((Number) it.next()).intValue();
                    // The first constructor argument is zero-padded to two digits and the second
                    // is the bare number: day 5 gives ("05", "5").
                    String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(intValue)}, 1));
                    arrayList.add(new FormDropdownMenuItemVo(format, String.valueOf(intValue)));
                }
                // A new list on every call. It is not stored in the state, and the state is left
                // unchanged.
                return arrayList;
            case 16:
                Boolean bool15 = Boolean.FALSE;
                mutableState.setValue(bool15);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Variants 17, 20 and 24 are the only true writes after variant 6.
                Boolean bool16 = Boolean.TRUE;
                mutableState.setValue(bool16);
                return kotlin.Unit.INSTANCE;
            case 18:
                Boolean bool17 = Boolean.FALSE;
                mutableState.setValue(bool17);
                return kotlin.Unit.INSTANCE;
            case 19:
                Boolean bool18 = Boolean.FALSE;
                mutableState.setValue(bool18);
                return kotlin.Unit.INSTANCE;
            case 20:
                Boolean bool19 = Boolean.TRUE;
                mutableState.setValue(bool19);
                return kotlin.Unit.INSTANCE;
            case 21:
                Boolean bool20 = Boolean.FALSE;
                mutableState.setValue(bool20);
                return kotlin.Unit.INSTANCE;
            case 22:
                Boolean bool21 = Boolean.FALSE;
                mutableState.setValue(bool21);
                return kotlin.Unit.INSTANCE;
            case 23:
                Boolean bool22 = Boolean.FALSE;
                mutableState.setValue(bool22);
                return kotlin.Unit.INSTANCE;
            case 24:
                Boolean bool23 = Boolean.TRUE;
                mutableState.setValue(bool23);
                return kotlin.Unit.INSTANCE;
            case 25:
                Boolean bool24 = Boolean.FALSE;
                mutableState.setValue(bool24);
                return kotlin.Unit.INSTANCE;
            case 26:
                Boolean bool25 = Boolean.FALSE;
                mutableState.setValue(bool25);
                return kotlin.Unit.INSTANCE;
            case 27:
                Boolean bool26 = Boolean.FALSE;
                mutableState.setValue(bool26);
                return kotlin.Unit.INSTANCE;
            default:
                // Any variant above 27 lands here and writes false.
                Boolean bool27 = Boolean.FALSE;
                mutableState.setValue(bool27);
                return kotlin.Unit.INSTANCE;
        }
    }
}
