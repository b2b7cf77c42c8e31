// Stand-in for the OneTrust consent SDK's display reason (not served by any registry here): why a
// consent screen was shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason

class OTUIDisplayReason(val reason: String)
