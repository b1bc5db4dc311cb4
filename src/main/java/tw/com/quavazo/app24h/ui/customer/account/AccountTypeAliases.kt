package tw.com.quavazo.app24h.ui.customer.account

/** A home receiver address as the address list shows it. */
typealias NormalAddress = NormalAddressVo

/** A convenience-store receiver address as the address list shows it. */
typealias CvsAddressVo = CVSAddressVo

/** The store picked for a new CVS receiver address. */
typealias CvsSelector = CvsSelectorVo

/** The message a password-change status maps to and the field it belongs under. */
typealias PasswordFieldMessage = ChangePasswordResponse

/** The page an address card opens (its detail page, the add page): a navigation target (guessed). */
typealias App24HScreen = tw.com.quavazo.app24h.service.NavigationVo
