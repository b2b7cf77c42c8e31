/*
 * Hosts the app's web pages and decides what happens when a page navigates. The custom
 * WebViewClient catches every navigation: tel: links go to onPhoneClickListener, and recognised
 * deep links go to onDeepLinkClickListener when the feature flag and captureCallback are both on.
 * Any other link is reloaded in this same view. The overridden loadUrl adds app=true and the
 * analytics session id before any fragment. setCookiesAndLoadWeb sets or clears the auth cookies
 * before the first load, so assign the listeners and captureCallback before pages start
 * navigating.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.deeplinks.domain.DeepLinkBuildParams
import com.fenleren.hotels.deeplinks.domain.buildDeepLinkParams
import com.fenleren.hotels.deeplinks.domain.checkAllDeepLinks
import com.fenleren.hotels.featureflags.FeatureFlags

/**
 * Web view that handles basic page loading and also retrieves
 * deep link click callbacks forwarded by the web.
 */
class RHGWebView : WebView {
    /**
     * The three callbacks default to no-ops, so the view works even if callers set none of them.
     */
    var onDeepLinkClickListener: (DeepLinkBuildParams) -> Unit = {}
    var onPhoneClickListener: (String) -> Unit = {}
    var onWebViewFinishedLoading: () -> Unit = { }
    /**
     * Deep links are forwarded only while this is true; otherwise they are reloaded in place like
     * ordinary links.
     */
    var captureCallback = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // This is a static WebView setting, so it applies to every WebView in the process, not
        // just this one.
        setWebContentsDebuggingEnabled(false)
        // Enables localStorage and sessionStorage for the loaded pages.
        settings.domStorageEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true

        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // Fires after each finished page load, including the reloads started in
            // shouldOverrideUrlLoading.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onWebViewFinishedLoading()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Deep link params are built only when both the request and its URI are present;
                // otherwise the deep-link branch cannot match.
                val uri: Uri? = request?.url
                val deepLinkParams: DeepLinkBuildParams? =
                    if (request != null && uri != null) buildDeepLinkParams(uri) else null

                // With a null request this becomes the string "null", which is not a tel: link,
                // and the else branch then does nothing.
                if (request?.url.toString().startsWith("tel:")) {
                    request?.url?.toString()?.let { onPhoneClickListener(it) }
                } else if (FeatureFlags.ENABLE_OCICO_INHOUSE &&
                    captureCallback &&
                    deepLinkParams != null &&
                    checkAllDeepLinks(deepLinkParams)
                ) {
                    onDeepLinkClickListener(deepLinkParams)
                } else {
                    request?.url?.toString()?.let { url ->
                        addAppTrueIfNecessary(url)?.let { view?.loadUrl(it) }
                    }
                }
                // Returning true stops the WebView from navigating by itself, so a link only opens
                // through one of the three branches above.
                return true
            }
        }

    }

    private fun addAppTrueIfNecessary(appTrueSource: String): String? {
        var newSource = appTrueSource.substringBefore("#")
        val fragment = appTrueSource.removePrefix(newSource)
        val query = newSource.getAppTrueOrEmpty()
        val connector = if (newSource.contains("?")) "&" else "?"
        if (query.isNotEmpty()) {
            newSource += connector + query
        }

        return newSource + fragment
    }

    /**
     * Returns app=true only when the URL does not already contain it, which prevents a duplicate
     * parameter.
     */
    private fun String.getAppTrueOrEmpty(): String {
        return when {
            contains(QUERY_APP_TRUE) -> ""
            else -> QUERY_APP_TRUE
        }
    }

    override fun loadUrl(url: String) {
        val base = url.substringBefore("#")
        val fragment = url.removePrefix(base)
        val questionMarkOrEmpty: String = if (!base.contains("?")) {
            "?"
        } else {
            NOTHING
        }
        // A blank session id, or one already present in the URL, adds nothing.
        val queryWithSessionIdOrEmpty: String =
            if (TagManager.SessionAnalyticsData.sessionId.isNotBlank() && !base.contains(QUERY_SESSION_ID)) {
                "&$QUERY_SESSION_ID${TagManager.SessionAnalyticsData.sessionId}"
            } else {
                NOTHING
            }
        val queryAddAppTrueOrEmpty: String = when {
            !base.contains("app=true") && questionMarkOrEmpty.contains("?") -> "app=true"
            !base.contains("app=true") && !questionMarkOrEmpty.contains("?") -> "&app=true"
            else -> NOTHING
        }

        super.loadUrl("$base$questionMarkOrEmpty$queryAddAppTrueOrEmpty$queryWithSessionIdOrEmpty$fragment", emptyMap())
    }

    /**
     * Cookies are set before the load so the first request already carries them.
     */
    fun setCookiesAndLoadWeb(userToken: String?, url: String) {
        with(CookieManager.getInstance()) {
            // A token sets both the auth cookies. A null token instead clears every cookie,
            // including unrelated ones.
            userToken?.let {
                setCookie("https://www.hotelgroup.example", "authorization_token=$it; path=/")
                setCookie("https://www.hotelgroup.example", "auth=true; path=/")
            } ?: removeAllCookies(null)

            if ("prod".contains("uat", ignoreCase = true)) {
                setCookie(
                    "https://www.hotelgroup.example",
                    "uat-site-access-allowed=true;" +
                            " path=/;" +
                            " secure;" +
                            " expires=${((System.currentTimeMillis() + 31556926000L) / 1000)};"
                )
            }
        }

        // Removes every occurrence of both markers, so "app-en/index.html" becomes "en/".
        val webUrl = url.replace(APP_LANGUAGE, NOTHING).replace(INDEX, NOTHING)
        val webCompleteUrl = completeUrl(path = webUrl)
        loadUrl(webCompleteUrl)
    }

    companion object {
        private const val QUERY_APP_TRUE = "app=true"
        private const val QUERY_SESSION_ID = "session_id="
    }
}
