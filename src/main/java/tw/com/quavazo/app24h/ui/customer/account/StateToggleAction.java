/*
 * Zero-argument callback over one MutableState whose meaning depends on the variant: most variants
 * store true or false, two switch a MemberBrandStatus between Edit and View, two flip a Boolean,
 * and three only read the state and return a Boolean result instead of kotlin.Unit. Variants 17
 * and 18 validate a ModifyPasswordVo form held in the state, requiring non-blank fields and every
 * password condition to pass. Each variant must be paired with a state of the matching value type,
 * since every branch casts without checking.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import java.util.Collection;
import java.util.Iterator;

import tw.com.quavazo.app24h.ui.common.PasswordCondition;

public final class StateToggleAction implements kotlin.jvm.functions.Function0 {

    /**
     * Chooses the branch in invoke; values 0 to 28 have dedicated cases and any other value falls
     * to default, which stores false.
     */
    public final int variant;

    /**
     * Shared by all branches; it may hold a Boolean, a MemberBrandStatus or a ModifyPasswordVo,
     * depending on which variant this instance uses.
     */
    public final androidx.compose.runtime.MutableState state;

    public StateToggleAction(androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.state.setValue(Boolean.FALSE);
                break;
            case 4:
                this.state.setValue(Boolean.TRUE);
                break;
            case 5:
                this.state.setValue(Boolean.FALSE);
                break;
            case 6:
                this.state.setValue(Boolean.FALSE);
                break;
            case 7:
                this.state.setValue(Boolean.FALSE);
                break;
            case 8:
                this.state.setValue(Boolean.FALSE);
                break;
            case 9:
                this.state.setValue(Boolean.FALSE);
                break;
            case 10:
                // Returns a boolean result instead of kotlin.Unit.INSTANCE. It is true only when the status is
                // View.
                return (MemberBrandStatus) this.state.getValue() == MemberBrandStatus.View;
            case 11:
                this.state.setValue(Boolean.TRUE);
                break;
            case 12:
                // Switches the shared status into editing; the read-only check in case 10 will
                // then return false.
                this.state.setValue(MemberBrandStatus.Edit);
                break;
            case 13:
                // Returns the status to View, after which case 10 would report true.
                this.state.setValue(MemberBrandStatus.View);
                break;
            case 14:
                this.state.setValue(Boolean.FALSE);
                break;
            case 15:
                this.state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.state.setValue(Boolean.FALSE);
                break;
            case 17:
                {
                    // All fields filled in and every password condition satisfied.
                    androidx.compose.runtime.State state = this.state;
                    boolean valid;
                    // isBlank treats empty and whitespace-only text as blank, so a field of spaces
                    // fails the check; the first blank field short-circuits the rest.
                    if (!kotlin.text.StringsKt.isBlank(((ModifyPasswordVo) state.getValue()).getCurrentPassword().getValue())
                            && !kotlin.text.StringsKt.isBlank(((ModifyPasswordVo) state.getValue()).getNewPassword())
                            && !kotlin.text.StringsKt.isBlank(((ModifyPasswordVo) state.getValue()).getCheckNewPassword())
                            && !kotlin.text.StringsKt.isBlank(((ModifyPasswordVo) state.getValue()).getAuthCode())) {
                        Iterable passwordConditions = (Iterable) ((ModifyPasswordVo) state.getValue()).passwordConditions;
                        allSatisfied: {
                            // An empty collection skips the loop and falls through to true, so a
                            // form with no conditions counts as valid once its fields are filled;
                            // an Iterable that is not a Collection is always iterated.
                            if (!(passwordConditions instanceof Collection) || !((Collection) passwordConditions).isEmpty()) {
                                Iterator iterator = passwordConditions.iterator();
                                // The loop keeps going while each condition passes; the first
                                // failing condition leaves the loop and returns false, e.g.
                                // conditions pass, fail, pass stop at the second.
                                do {
                                    if (!iterator.hasNext()) {
                                        // Running out of conditions without a failure breaks out
                                        // of the labelled block to the true result below.
                                        break allSatisfied;
                                    }
                                } while (((PasswordCondition) iterator.next()).isPass());
                                valid = false;
                                return valid;
                            }
                        }
                        valid = true;
                    } else {
                        valid = false;
                    }
                    return valid;
                }
            case 18:
                {
                    // Same check without the current password field.
                    androidx.compose.runtime.State state = this.state;
                    boolean valid;
                    // The current password is not required here, so a form with a blank current
                    // password can still be valid.
                    if (!kotlin.text.StringsKt.isBlank(((ModifyPasswordVo) state.getValue()).getNewPassword())
                            && !kotlin.text.StringsKt.isBlank(((ModifyPasswordVo) state.getValue()).getCheckNewPassword())
                            && !kotlin.text.StringsKt.isBlank(((ModifyPasswordVo) state.getValue()).getAuthCode())) {
                        Iterable passwordConditions = (Iterable) ((ModifyPasswordVo) state.getValue()).passwordConditions;
                        allSatisfied: {
                            if (!(passwordConditions instanceof Collection) || !((Collection) passwordConditions).isEmpty()) {
                                Iterator iterator = passwordConditions.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break allSatisfied;
                                    }
                                } while (((PasswordCondition) iterator.next()).isPass());
                                valid = false;
                                return valid;
                            }
                        }
                        valid = true;
                    } else {
                        valid = false;
                    }
                    return valid;
                }
            case 19:
                this.state.setValue(Boolean.TRUE);
                break;
            case 20:
                this.state.setValue(Boolean.FALSE);
                break;
            case 21:
                this.state.setValue(Boolean.FALSE);
                break;
            case 22:
                this.state.setValue(Boolean.FALSE);
                break;
            case 23:
                this.state.setValue(Boolean.TRUE);
                break;
            case 24:
                this.state.setValue(Boolean.FALSE);
                break;
            case 25:
                this.state.setValue(Boolean.FALSE);
                break;
            case 26:
                this.state.setValue(Boolean.FALSE);
                break;
            case 27:
                {
                    androidx.compose.runtime.MutableState mutableState = this.state;
                    // Flips the stored Boolean; a null value would throw on unboxing, so the state
                    // must already hold true or false.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    break;
                }
            case 28:
                {
                    androidx.compose.runtime.MutableState mutableState = this.state;
                    // Same toggle as case 27: false becomes true and true becomes false on each
                    // call.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    break;
                }
            default:
                // Any variant number not listed, including negative ones, clears the flag to
                // false.
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
