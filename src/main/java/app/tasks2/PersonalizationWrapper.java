/*
 * Holds a Personalization instance behind the BaseChromeClient type and declares no methods of its
 * own.
 */
package app.tasks2;

import app.web.BaseChromeClient;

import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationWrapper implements BaseChromeClient {

    public final Personalization personalization;

    public PersonalizationWrapper(Personalization personalization) {
        this.personalization = personalization;
    }
}
