// Stand-in for the Qubit SDK's log levels (not served by any registry here).
package com.qubit.android.sdk.api.logging

enum class QBLogLevel { DEBUG }
