package marketing2;

import serialization.Serializer;

public final class AddMarketingCouponSessionNodeCompanion {
    public final Serializer serializer() {
        // Returns the shared INSTANCE rather than building a new serializer per call.
        return AddMarketingCouponSessionNodeSerializer.INSTANCE;
    }
}
