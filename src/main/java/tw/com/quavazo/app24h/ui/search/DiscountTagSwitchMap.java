/*
 * Builds a lookup table, indexed by DiscountTag ordinal, that gives seven tags case numbers 1 to 7
 * for switch statements over DiscountTag.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.shared24h.client.DiscountTag;

public abstract class DiscountTagSwitchMap {
	public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag;

	static {
		// The table is sized from values(), so every ordinal is a valid index. A constant not
		// assigned below stays 0, and a catch skips a listed constant that does not exist when the
		// class loads.
		int[] ordinals = new int[DiscountTag.values().length];
		try {
			ordinals[DiscountTag.TAG_BIDDING.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[DiscountTag.TAG_COUPON.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[DiscountTag.TAG_DISCOUNT.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[DiscountTag.TAG_PCOIN.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[DiscountTag.TAG_BONUS_CASH.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[DiscountTag.TAG_RAISE_BONUS.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinals[DiscountTag.TAG_FEE_GIFT.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$tw$com$pchome$shared24h$client$DiscountTag = ordinals;
	}
}
