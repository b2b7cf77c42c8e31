// Stand-in for the OneTrust consent SDK's response (not served by any registry here).
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String)
