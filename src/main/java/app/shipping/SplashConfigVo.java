/*
 * Wraps one list as a value object whose equality, hash and string form all delegate to that list.
 */
package app.shipping;

import java.util.ArrayList;

public final class SplashConfigVo {
    public final ArrayList splashVoList;

    /**
     * The list is stored by reference, so later changes to it alter equals and hashCode, and a
     * null list makes both throw NullPointerException.
     */
    public SplashConfigVo(ArrayList arrayList) {
        this.splashVoList = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SplashConfigVo) && this.splashVoList.equals(((SplashConfigVo) obj).splashVoList);
        }
        return true;
    }

    public final int hashCode() {
        return this.splashVoList.hashCode();
    }

    public final String toString() {
        return "SplashConfigVo(splashVoList=" + this.splashVoList + ")";
    }
}
