// Stand-in for the OneTrust consent SDK's UI parameters (not served by any registry here).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTUXParams private constructor(val otSdkTheme: String?) {

    class OTUXParamsBuilder private constructor() {
        private var otSdkTheme: String? = null

        fun setOTSDKTheme(theme: String): OTUXParamsBuilder {
            otSdkTheme = theme
            return this
        }

        fun build(): OTUXParams = OTUXParams(otSdkTheme)

        companion object {
            @JvmStatic
            fun newInstance(): OTUXParamsBuilder = OTUXParamsBuilder()
        }
    }
}
