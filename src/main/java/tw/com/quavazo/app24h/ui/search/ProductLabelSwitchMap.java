/*
 * Builds a lookup table, indexed by ProductLabel ordinal, that gives seven labels case numbers 1
 * to 7, from SUBSCRIPTION through QUICK_SET, for switch statements over ProductLabel.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

public abstract class ProductLabelSwitchMap {
	public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;

	static {
		// A label not listed keeps 0. A listed label that is missing at load time throws
		// NoSuchFieldError, which is caught so the remaining entries are still filled.
		int[] ordinals = new int[ProductLabel.values().length];
		try {
			ordinals[ProductLabel.SUBSCRIPTION.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[ProductLabel.PREORDER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[ProductLabel.FRESH.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[ProductLabel.ETICKET.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[ProductLabel.EBOOK.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[ProductLabel.ARRIVE24H.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[ProductLabel.QUICK_SET.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel = ordinals;
	}
}
