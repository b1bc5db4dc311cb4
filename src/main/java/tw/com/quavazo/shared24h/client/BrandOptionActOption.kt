package tw.com.quavazo.shared24h.client

/** The last path segment of the brand profile request for this option. */
val BrandOption.actOption: String
    get() = when (this) {
        BrandOption.ADD -> "add" // guessed
        BrandOption.EDIT -> "edit" // guessed
    }
