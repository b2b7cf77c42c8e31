/*
 * Records the requests a page announces through a JavaScript bridge, so native code can later take
 * the one for a given url. The constructor registers the bridge. enabledRequestInspection then
 * runs a script whose wrappers call the three record methods before each request leaves the page.
 * record keeps one entry per url, and the lookup removes the entry it returns. Both work under the
 * list's lock, because bridge calls and lookups need not share a thread.
 */
package com.fenleren.hotels.webview.utils

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * Records the requests a page makes (fetch, XMLHttpRequest, form submits) through a JavaScript
 * bridge, so the web view client can look a request up by its url when the WebView intercepts it.
 */
internal class RequestInspectorJavaScriptInterface(webView: WebView) {

    private val recordedRequests = mutableListOf<RecordedRequest>()

    init {
        // WebView shows an added interface only from the next page load, so this object must exist
        // before the page it watches loads.
        webView.addJavascriptInterface(this, INTERFACE_NAME)
    }

    /** Takes the latest request recorded for the url, or null when none is waiting to be looked up. */
    fun findRecordedRequestForUrl(url: String): RecordedRequest? = synchronized(recordedRequests) {
        // With one entry per url this finds it; a second lookup of the same url returns null until
        // the page records that url again.
        val index = recordedRequests.indexOfLast { it.url == url }
        if (index >= 0) recordedRequests.removeAt(index) else null
    }

    /**
     * Only annotated methods are callable from the page; the wrapped fetch calls this first, with
     * an empty body when none was given.
     */
    @JavascriptInterface
    fun recordFetch(url: String, method: String, body: String, headers: String, trace: String) =
        record(WebViewRequestType.FETCH, url, method, body, headers, trace, null)

    /**
     * The url, method and headers are what the wrapped open and setRequestHeader saved on the same
     * request object.
     */
    @JavascriptInterface
    fun recordXhr(url: String, method: String, body: String, headers: String, trace: String) =
        record(WebViewRequestType.XML_HTTP, url, method, body, headers, trace, null)

    /**
     * Forms send headers as "{}" and their fields url-encoded, e.g. a=1&b=2; enctype is null when
     * the form has none.
     */
    @JavascriptInterface
    fun recordFormSubmission(url: String, method: String, body: String, headers: String, trace: String, enctype: String?) =
        record(WebViewRequestType.FORM, url, method, body, headers, trace, enctype)

    private fun record(
        type: WebViewRequestType, url: String, method: String, body: String, headers: String, trace: String, enctype: String?
    ) {
        // Headers that are not valid JSON give an empty map; optString keeps a non-string value in
        // its string form.
        val headerMap = runCatching { JSONObject(headers) }.getOrNull()
            ?.let { json -> json.keys().asSequence().associateWith { json.optString(it) } }
            .orEmpty()
        synchronized(recordedRequests) {
            // Two requests to one url leave only the second.
            recordedRequests.removeAll { it.url == url }
            recordedRequests += RecordedRequest(type, url, method.uppercase(), body, headerMap, trace, enctype)
        }
    }

    companion object {
        /**
         * Spliced into the script as $INTERFACE_NAME, so the script calls the bridge by this same
         * name.
         */
        private const val INTERFACE_NAME = "RequestInspection"

        /** Wraps fetch, XMLHttpRequest and form submits of the page so each request is recorded first. */
        private const val INSPECTION_JAVASCRIPT = """
(function () {
  if (window.__requestInspection) return;
  window.__requestInspection = true;
  function absolute(url) { try { return new URL(url, document.baseURI).href; } catch (e) { return String(url); } }
  function trace() { return new Error().stack || ""; }
  function headersJson(headers) {
    var out = {};
    if (!headers) return "{}";
    if (typeof headers.forEach === "function") { headers.forEach(function (v, k) { out[k] = v; }); }
    else { Object.keys(headers).forEach(function (k) { out[k] = headers[k]; }); }
    return JSON.stringify(out);
  }
  var originalFetch = window.fetch;
  if (originalFetch) {
    window.fetch = function (input, init) {
      init = init || {};
      var url = typeof input === "string" ? input : (input && input.url) || String(input);
      $INTERFACE_NAME.recordFetch(absolute(url), init.method || "GET", init.body ? String(init.body) : "", headersJson(init.headers), trace());
      return originalFetch.apply(this, arguments);
    };
  }
  var open = XMLHttpRequest.prototype.open;
  var setRequestHeader = XMLHttpRequest.prototype.setRequestHeader;
  var send = XMLHttpRequest.prototype.send;
  XMLHttpRequest.prototype.open = function (method, url) {
    this.__method = method; this.__url = absolute(url); this.__headers = {};
    return open.apply(this, arguments);
  };
  XMLHttpRequest.prototype.setRequestHeader = function (name, value) {
    if (this.__headers) this.__headers[name] = value;
    return setRequestHeader.apply(this, arguments);
  };
  XMLHttpRequest.prototype.send = function (body) {
    $INTERFACE_NAME.recordXhr(this.__url || "", this.__method || "GET", body ? String(body) : "", JSON.stringify(this.__headers || {}), trace());
    return send.apply(this, arguments);
  };
  document.addEventListener("submit", function (event) {
    var form = event.target;
    var pairs = [];
    new FormData(form).forEach(function (v, k) { pairs.push(encodeURIComponent(k) + "=" + encodeURIComponent(v)); });
    $INTERFACE_NAME.recordFormSubmission(absolute(form.action || document.URL), form.method || "GET", pairs.join("&"), "{}", trace(), form.enctype || null);
  }, true);
})();
"""

        /** Installs the recording wrappers in the page now loading, followed by the caller's own script. */
        fun enabledRequestInspection(webView: WebView, javascriptToInject: String) {
            // The window.__requestInspection flag stops a second run on one page from wrapping
            // twice; the caller's script runs after the wrappers, and the evaluation's result is
            // discarded.
            webView.evaluateJavascript("$INSPECTION_JAVASCRIPT\n$javascriptToInject", null)
        }
    }
}
