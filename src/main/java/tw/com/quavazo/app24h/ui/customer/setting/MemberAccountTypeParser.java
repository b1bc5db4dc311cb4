/*
 * Turns an account-type string into a MemberAccountType by exact, case-sensitive match.
 */
package tw.com.quavazo.app24h.ui.customer.setting;

public final class MemberAccountTypeParser {

    // Unknown account types fall back to Normal
    public static MemberAccountType parse(String str) {
        // A null argument throws NullPointerException from the string switch. A case mismatch such
        // as "normal" or "thirdparty" falls through to the default.
        switch (str) {
            case "EntAdmin":
                return MemberAccountType.EntAdmin;
            case "Normal":
                return MemberAccountType.Normal;
            // The string spells "party" in lower case, while the constant is ThirdPartyUnset.
            case "ThirdpartyUnset":
                return MemberAccountType.ThirdPartyUnset;
            case "EntUnit":
                return MemberAccountType.EntUnit;
            case "Thirdparty":
                return MemberAccountType.ThirdParty;
            default:
                break;
        }
        return MemberAccountType.Normal;
    }
}
