/*
 * Supplies fixed byte sequences and int character-class tests for a tokenizer. Every test compares
 * a character code against KsoupTokenizer.CharCodes constants and keeps no state, so calls can
 * come in any order.
 */
package html.tokenize;

import com.mohamedrejeb.ksoup.html.tokenizer.KsoupTokenizer;

public abstract class HtmlTokenPatterns {
    public static final byte[] cdataStart = {67, 68, 65, 84, 65, 91};

    public static final byte[] cdataEnd = {93, 93, 62};

    public static final byte[] commentEnd = {45, 45, 62};

    public static final byte[] scriptClose = {60, 47, 115, 99, 114, 105, 112, 116};

    public static final byte[] styleClose = {60, 47, 115, 116, 121, 108, 101};

    public static final byte[] titleClose = {60, 47, 116, 105, 116, 108, 101};

    public static final byte[] textareaClose = {60, 47, 116, 101, 120, 116, 97, 114, 101, 97};

    /**
     * Both ranges are inclusive, LowerA to LowerZ and UpperA to UpperZ. Any other code, including
     * a negative one, gives false.
     */
    public static boolean isAsciiLetter(final int c) {
        return (c >= KsoupTokenizer.CharCodes.LowerA.getCode() && c <= KsoupTokenizer.CharCodes.LowerZ.getCode()) || (c >= KsoupTokenizer.CharCodes.UpperA.getCode() && c <= KsoupTokenizer.CharCodes.UpperZ.getCode());
    }

    /**
     * Accepts exactly five codes: Space, NewLine, Tab, FormFeed and CarriageReturn.
     */
    public static boolean isWhitespace(final int c) {
        return c == KsoupTokenizer.CharCodes.Space.getCode() ||
                c == KsoupTokenizer.CharCodes.NewLine.getCode() ||
                c == KsoupTokenizer.CharCodes.Tab.getCode() ||
                c == KsoupTokenizer.CharCodes.FormFeed.getCode() ||
                c == KsoupTokenizer.CharCodes.CarriageReturn.getCode();
    }

    /**
     * True for Slash, for Gt, or for any of the five codes that isWhitespace accepts.
     */
    public static boolean isTagNameEnd(final int c) {
        return c == KsoupTokenizer.CharCodes.Slash.getCode() ||
                c == KsoupTokenizer.CharCodes.Gt.getCode() ||
                isWhitespace(c);
    }
}
