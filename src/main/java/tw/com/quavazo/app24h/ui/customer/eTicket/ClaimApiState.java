/*
 * Immutable state for a claim request that holds a loading flag and an error message fixed to the
 * empty string. It has value equality, hashing and a text form built from those two fields.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket;

public final class ClaimApiState {
    public final boolean isLoading;
    public final String errorMessage;

    public ClaimApiState(int mask, boolean isLoading) {
        // Bit 0 of the mask means isLoading was left at its default.
        isLoading = (mask & 1) != 0 ? false : isLoading;
        this.isLoading = isLoading;
        // Because the message is always empty, two instances compare equal exactly when their
        // isLoading values match.
        this.errorMessage = "";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClaimApiState)) {
            return false;
        }
        ClaimApiState claimApiState = (ClaimApiState) obj;
        return this.isLoading == claimApiState.isLoading && this.errorMessage.equals(claimApiState.errorMessage);
    }

    public int hashCode() {
        return this.errorMessage.hashCode() + (Boolean.hashCode(this.isLoading) * 31 + java.util.Objects.hashCode(false)) * 31;
    }

    public String toString() {
        // isError is written as the literal false and is not read from any field.
        return "ClaimApiState(isLoading=" + this.isLoading + ", isError=false, errorMessage=" + this.errorMessage + ")";
    }
}
