package tw.com.quavazo.shared24h.client

/** A change to the member's receiver addresses; [urlPattern] is its path under the address API. */
enum class AddrAlterOption(val urlPattern: String) {
    ADD("add"), // guessed
    SET_DEFAULT("default"), // guessed
    DELETE("delete"), // guessed
}
