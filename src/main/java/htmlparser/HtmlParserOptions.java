/*
 * Parser settings with a shared DEFAULT instance. Both fields are final and initialized to true,
 * so every instance equals DEFAULT and yields the same hash.
 */
package htmlparser;

public final class HtmlParserOptions {

	public static final HtmlParserOptions DEFAULT = new HtmlParserOptions();

	public final boolean lowerCaseTags = true;


	public final boolean lowerCaseAttributeNames = true;

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;

		if (!(other instanceof HtmlParserOptions))
			return false;

		HtmlParserOptions that = (HtmlParserOptions) other;
		// Only the two stored flags are compared, since the other settings are constants shared by
		// every instance.
		return this.lowerCaseTags == that.lowerCaseTags &&
				this.lowerCaseAttributeNames == that.lowerCaseAttributeNames;
	}

	@Override
	public final int hashCode() {
		// xmlMode, decodeEntities, recognizeCDATA and recognizeSelfClosing are fixed at false, true, false, false
		int result = Boolean.hashCode(false);
		// The six booleans are folded in the same order toString lists them, each step multiplying
		// the running result by 31.
		result = 31 * result + Boolean.hashCode(true);
		result = 31 * result + Boolean.hashCode(lowerCaseTags);
		result = 31 * result + Boolean.hashCode(lowerCaseAttributeNames);
		result = 31 * result + Boolean.hashCode(false);
		result = 31 * result + Boolean.hashCode(false);
		return result;
	}

	@Override
	public final String toString() {
		// The four constant settings are written as literals that match the values hashed above.
		return "KsoupHtmlOptions(" +
				"xmlMode=false, " +
				"decodeEntities=true, " +
				"lowerCaseTags=" + lowerCaseTags + ", " +
				"lowerCaseAttributeNames=" + lowerCaseAttributeNames + ", " +
				"recognizeCDATA=false, " +
				"recognizeSelfClosing=false)";
	}

}
