/*
 * Holds two int fields, quality and logistics, built from a presence bitmask by the serialization
 * constructor. equals, hashCode and toString all compare or show both values.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Like {
    /**
     * Static companion. Its serializer() returns LikeSerializer.INSTANCE.
     */
    public static final ErrorLogger Companion = new ErrorLogger();

    public final int logistics;
    public final int quality;

    // Deserialization constructor: both fields are required.
    public Like(int seen, int quality, int logistics) {
        // Mask 3 covers bits 0 and 1, and both must be set. Example: seen 1 or 2 throws.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, LikeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.quality = quality;
        this.logistics = logistics;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Like)) {
            return false;
        }
        Like like = (Like) other;
        if (this.quality != like.quality) {
            return false;
        }
        return this.logistics == like.logistics;
    }

    @Override
    public final int hashCode() {
        // Example: quality 4 and logistics 5 give 4 * 31 + 5 = 129.
        int hash = Integer.hashCode(this.quality) * 31;
        return Integer.hashCode(this.logistics) + hash;
    }

    @Override
    public final String toString() {
        return "Like(Quality=" + this.quality + ", Logistics=" + this.logistics + ")";
    }
}
