package tw.com.quavazo.app24h.service

/** One step of a generated toString: appends [first], [label], [second] and [nextLabel] to [builder]. */
fun appendStateParts(builder: StringBuilder, first: Any?, label: String, second: Any?, nextLabel: String) {
    builder.append(first).append(label).append(second).append(nextLabel)
}

/** One step of a generated hashCode: adds the hash of [value] to [hash] and multiplies by [multiplier]. */
fun hashCombine(hash: Int, multiplier: Int, value: Any?): Int = (hash + value.hashCode()) * multiplier
