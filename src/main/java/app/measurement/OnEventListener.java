/*
 * Declares no members; it is a DirectPromotions subtype accepted by EventListenerRegistry.
 */
package app.measurement;

import app.base.DirectPromotions;

public interface OnEventListener extends DirectPromotions {
}
