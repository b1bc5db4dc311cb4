package tw.com.quavazo.shared24h.client

/** A member's gender; [value] is the code the profile form and the real-name request use ("M", "F"). */
enum class Gender(val value: String) {
    MALE("M"),
    FEMALE("F"),
    OTHER(""), // guessed
}
