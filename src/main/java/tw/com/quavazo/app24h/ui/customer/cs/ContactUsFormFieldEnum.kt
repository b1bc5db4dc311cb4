package tw.com.quavazo.app24h.ui.customer.cs

/**
 * The checked fields of the contact-us form.
 */
enum class ContactUsFormFieldEnum {
    EMAIL,
    PHONE_NUMBER,
    PROBLEM_TYPE,
    PROBLEM
}
