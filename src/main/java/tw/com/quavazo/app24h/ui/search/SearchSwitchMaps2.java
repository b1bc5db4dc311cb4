/*
 * Builds three ordinal lookup tables for switch statements over SearchResultPresentType,
 * SearchOrderState and PickupType. Each table gives the listed constants case numbers starting at
 * 1 and leaves all others at 0.
 */
package tw.com.quavazo.app24h.ui.search;

public abstract class SearchSwitchMaps2 {
	public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$SearchResultPresentType;
	public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$SearchOrderState;
	public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$PickupType;

	static {
		// List maps to 1 and Grid to 2; a constant that is missing when the class loads is skipped
		// by the catch.
		int[] presentTypes = new int[SearchResultPresentType.values().length];
		try {
			presentTypes[SearchResultPresentType.List.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			presentTypes[SearchResultPresentType.Grid.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$tw$com$pchome$app24h$ui$search$SearchResultPresentType = presentTypes;
		// Only PriceDesc (1) and PriceAsc (2) get case numbers; any other order state reads 0.
		int[] orderStates = new int[SearchOrderState.values().length];
		try {
			orderStates[SearchOrderState.PriceDesc.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			orderStates[SearchOrderState.PriceAsc.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$tw$com$pchome$app24h$ui$search$SearchOrderState = orderStates;
		// Cvs, CvsExpress, QuickSet and Post map to 1 through 4, in that order.
		int[] pickupTypes = new int[PickupType.values().length];
		try {
			pickupTypes[PickupType.Cvs.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			pickupTypes[PickupType.CvsExpress.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			pickupTypes[PickupType.QuickSet.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			pickupTypes[PickupType.Post.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$tw$com$pchome$app24h$ui$search$PickupType = pickupTypes;
	}
}
