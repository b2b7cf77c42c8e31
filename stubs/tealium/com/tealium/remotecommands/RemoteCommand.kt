// Stand-in for Tealium's remote command (not served by any registry here): a named command the
// tag configuration can invoke with a JSON payload. The stand-in SDK receives no configuration,
// so nothing invokes it.
package com.tealium.remotecommands

import org.json.JSONObject

abstract class RemoteCommand(val commandName: String, val description: String?) {

    /** The payload an invocation carries. */
    class Response(val commandId: String, val requestPayload: JSONObject)

    abstract fun onInvoke(response: Response?)
}
