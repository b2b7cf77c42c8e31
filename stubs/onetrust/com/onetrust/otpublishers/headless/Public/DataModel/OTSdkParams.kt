// Stand-in for the OneTrust consent SDK's start parameters (not served by any registry here).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams private constructor(val otUxParams: OTUXParams?) {

    class SdkParamsBuilder {
        private var otUxParams: OTUXParams? = null

        fun setOTUXParams(params: OTUXParams): SdkParamsBuilder {
            otUxParams = params
            return this
        }

        fun build(): OTSdkParams = OTSdkParams(otUxParams)
    }
}
