// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.model;

import java.util.regex.Pattern;

public final class Validation {
    private Validation() {
    }

    /** The same scheme://... check LinePayHandler makes before saving its launch uri. */
    public static boolean isUriValid(String uri) {
        return uri != null && Pattern.compile("[\\w-]+:\\/\\/\\w*[^\\s]+").matcher(uri).matches();
    }
}
