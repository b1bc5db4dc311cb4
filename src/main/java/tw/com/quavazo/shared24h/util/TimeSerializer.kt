package tw.com.quavazo.shared24h.util

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer

/** Times of the remote configs as ISO-8601 text with an offset, e.g. "2026-12-01T00:00:00+08:00". */
object TimeSerializer : KSerializer<Instant> by InstantIso8601Serializer
