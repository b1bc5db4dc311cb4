package validator

import tw.com.quavazo.shared24h.client.EndpointResolver

/** Checks the domain tags of the SPECIFIED_DOMAIN environment (see initCustomDomains). */
object DomainTagValidator {
    /** A tag is one or more lowercase letters or digits, such as "2" or "stage1". */
    fun isValid(tag: String): Boolean = EndpointResolver.ALPHANUMERIC_PATTERN.matches(tag)
}
