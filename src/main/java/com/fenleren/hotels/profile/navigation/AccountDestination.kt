/*
 * Defines the account section's navigation targets as singleton objects, each carrying a fixed
 * route string from the companion's private constants. getType reverses that mapping, so a route
 * string can be turned back into its destination object, and getType(x.route) returns x for each
 * of the nine objects. Adding a destination needs a new constant, a new object and a new getType
 * branch; otherwise its route resolves to PersonalData.
 */
package com.fenleren.hotels.profile.navigation

import com.fenleren.hotels.compose.navigation.ComposeDestination

interface AccountDestination : ComposeDestination {

    data object PersonalData : AccountDestination {
        /**
         * Assigned once as a stored value, while the other objects return their constant through a
         * getter; both give the same fixed string.
         */
        override val route: String = PERSONAL_DATA
    }

    data object ContactInformation : AccountDestination {
        override val route: String
            get() = CONTACT_INFORMATION
    }

    data object TravelInformation: AccountDestination {
        override val route: String
            get() = TRAVEL_INFORMATION
    }

    data object ProfessionalDetails : AccountDestination {
        override val route: String
            get() = PROFESSIONAL_DETAILS
    }

    data object MyVouchers : AccountDestination {
        override val route: String
            get() = MY_VOUCHERS
    }

    data object AccountSecurity : AccountDestination {
        override val route: String
            get() = ACCOUNT_SECURITY
    }

    data object RewardsPreference : AccountDestination {
        override val route: String
            get() = REWARDS_PREFERENCE
    }

    data object CommunicationPreference : AccountDestination {
        override val route: String
            get() = COMMUNICATION_PREFERENCE
    }

    data object Statements: AccountDestination {
        override val route: String
            get() = STATEMENTS
    }

    companion object {

        /**
         * These are private, so outside code reaches these strings only through a destination's
         * route or through getType.
         */
        private const val PERSONAL_DATA = "account/personal_data"
        private const val CONTACT_INFORMATION = "account/contact_information"
        private const val TRAVEL_INFORMATION = "account/travel_information"
        private const val PROFESSIONAL_DETAILS = "account/professional_details"
        private const val MY_VOUCHERS = "account/my_vouchers"
        private const val ACCOUNT_SECURITY = "account/security"
        private const val REWARDS_PREFERENCE = "account/rewards_preference"
        private const val COMMUNICATION_PREFERENCE = "account/communication_preference"
        private const val STATEMENTS = "account/statements"

        // Unknown routes fall back to the personal data screen.
        fun getType(type: String): AccountDestination {
            // Matching is exact, case-sensitive string equality: "account/statements" gives
            // Statements, while "account/Statements" or "account/statements/1" falls to the else
            // branch.
            return when (type) {
                PERSONAL_DATA -> PersonalData
                CONTACT_INFORMATION -> ContactInformation
                TRAVEL_INFORMATION -> TravelInformation
                PROFESSIONAL_DETAILS -> ProfessionalDetails
                MY_VOUCHERS -> MyVouchers
                ACCOUNT_SECURITY -> AccountSecurity
                REWARDS_PREFERENCE -> RewardsPreference
                COMMUNICATION_PREFERENCE -> CommunicationPreference
                STATEMENTS -> Statements
                else -> PersonalData
            }
        }
    }
}
