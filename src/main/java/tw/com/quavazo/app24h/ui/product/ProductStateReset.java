/*
 * Writes a value into one MutableState, chosen by kind, and returns Unit so it can serve as a
 * no-argument callback. Most kinds set a Boolean. A few clear a String, toggle, set null or store
 * a new AdditionalDetailVo. The state's current type must match whatever the chosen kind reads or
 * writes.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tw.com.quavazo.app24h.service.ETicketRepository;

public final class ProductStateReset implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The state is captured once, so repeated invokes keep writing the same value, except for the
     * toggling kinds.
     */
    public ProductStateReset(MutableState mutableState, int i) {
		this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
		int i = this.kind;
		Unit unit = Unit.INSTANCE;
		MutableState mutableState = this.state;
		switch (i) {
			case 0:
			mutableState.setValue("");
			return unit;
			case 1:
			mutableState.setValue("");
			return unit;
			case 2:
			// Toggle: reads the current Boolean and writes its negation, so false becomes true. A
			// null or non-Boolean value throws.
			mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
			return unit;
			case 3:
			mutableState.setValue(Boolean.TRUE);
			return unit;
			case 4:
			mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
			return unit;
			case 5:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 6:
			mutableState.setValue(Boolean.TRUE);
			return unit;
			case 7:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 8:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 9:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 10:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 11:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 12:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 13:
			// A new AdditionalDetailVo is created on each invoke, so each reset stores a distinct
			// object.
			mutableState.setValue(new AdditionalDetailVo());
			return unit;
			case 14:
			mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
			return unit;
			case 15:
			mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
			return unit;
			case 16:
			// Kinds 16 and 18 hand the write to ProductComposables helpers instead of calling
			// setValue here.
			ProductComposables.setFlagState(mutableState, true);
			return unit;
			case 17:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 18:
			ProductComposables.setToggleState(mutableState, false);
			return unit;
			case 19:
			ETicketRepository eTicketRepository = ETicketRepository.INSTANCE;
			// Clears the repository's product id before setting the state to false; this is the
			// only kind that touches anything besides the captured state.
			ETicketRepository.setProdId("");
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 20:
			mutableState.setValue(null);
			return unit;
			case 21:
			mutableState.setValue(Boolean.TRUE);
			return unit;
			case 22:
			mutableState.setValue(Boolean.TRUE);
			return unit;
			case 23:
			mutableState.setValue(Boolean.TRUE);
			return unit;
			case 24:
			// Reads the current value through expanded$delegate and stores its opposite.
			mutableState.setValue(Boolean.valueOf(!ProductComposables.expanded$delegate(mutableState)));
			return unit;
			case 25:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			case 26:
			mutableState.setValue(Boolean.TRUE);
			return unit;
			case 27:
			mutableState.setValue(Boolean.TRUE);
			return unit;
			case 28:
			mutableState.setValue(Boolean.FALSE);
			return unit;
			default:
			// Kind 29 and any unlisted kind set false.
			mutableState.setValue(Boolean.FALSE);
			return unit;
	    }
    }
}
