/*
 * Shows a third-party payment page in a WebView hosted by Compose and confirms the booking when
 * that page navigates to a URL that decodes as a payment result. onCreateView reads the gateway
 * data from the shared checkout state model, builds a form body from it and picks one of two
 * WebView setups by vendor type. Both setups load the page with a POST and watch its navigations.
 * onViewCreated then observes the same model's loading and error state to show a progress dialog
 * or leave the screen. The timer model is flagged as being in third-party payment from
 * onViewCreated until onDestroyView.
 */
package com.fenleren.hotels.checkout.third_party_payment.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.timer.TimerViewModel
import com.fenleren.hotels.common.extensions.isBookingPaymentProblem
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.onlinePayments.OnlineBodyDecode
import com.fenleren.hotels.onlinePayments.OnlineCPDPaymentDecode
import com.fenleren.hotels.onlinePayments.OnlinePaymentDecode
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentGateway
import com.fenleren.hotels.onlinePayments.domain.VendorType
import com.fenleren.hotels.webview.utils.RecordedRequest
import com.fenleren.hotels.webview.utils.RequestInspectorWebViewClient
import java.net.URLEncoder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class ThirdPartyPaymentFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment and other checkout screens share one state model;
     * the fragment is passed in as a Koin parameter.
     */
    private val stateModel: CheckoutStateViewModel by activityViewModel<CheckoutStateViewModel> {
        parametersOf(this@ThirdPartyPaymentFragment)
    }

    private val timerViewModel: TimerViewModel by activityViewModel<TimerViewModel>()

    /**
     * Lazy because requireContext only works once the fragment is attached; the dialog is built on
     * the first loading emission.
     */
    private val progressBar: TransparentDialogProgressBar by lazy {
        TransparentDialogProgressBar(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Matched by the reset to false in onDestroyView, so the flag covers exactly the lifetime
        // of this view.
        timerViewModel.updateIsInThirdPartyPayment(true)

        with(stateModel) {

            // The isAdded checks keep the dialog from being shown or dismissed after the fragment
            // has left its activity, and isShowing stops a second show while one is already up.
            loadingState.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    if (isAdded && !progressBar.isShowing) {
                        progressBar.show()
                    }
                } else {
                    if (isAdded && !isDetached) {
                        progressBar.dismiss()
                    }
                }
            }

            // A booking payment problem goes to the timer model and closes the screen at once; any
            // other error, null included, is passed to showServiceAlertError, which pops back from
            // its callback.
            errorState.observe(viewLifecycleOwner) { errorData ->
                if (errorData != null && errorData.isBookingPaymentProblem()) {
                    timerViewModel.updateWebViewError(errorData)
                    findNavController().popBackStack()
                } else {
                    showServiceAlertError(errorData) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        timerViewModel.updateIsInThirdPartyPayment(false)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without gateway data the fragment returns no view, so Android never calls onViewCreated
        // and no observers are registered.
        stateModel.paymentGatewayData.value?.let {
            val enrollChecked = it.enrollGuest
            val loyaltyMembershipRequired = it.isLoyaltyMembershipRequired
            return ComposeView(requireContext()).apply {
                // Dispose of the Composition when the view's LifecycleOwner is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // The content uses gateway values read once here; later changes to
                // paymentGatewayData do not reach this screen.
                setContent {
                    val url = it.url
                    WebPageScreen(
                        urlToRender = url,
                        postData = getPostData(it),
                        enrollChecked,
                        loyaltyMembershipRequired,
                        it.vendorType == VendorType.CPD
                    )
                }
            }
        } ?: run {
            return null
        }
    }

    /**
     * For CPD, each data entry becomes key=value with only the value URL-encoded, joined by &, so
     * entries a to "x y" and b to "1" give "a=x+y&b=1". associate keeps the last value for a
     * repeated key, and null data gives an empty body. Other vendors send a single
     * name=encoded-token pair.
     */
    private fun getPostData(onlinePaymentGateway: OnlinePaymentGateway): String {
        var postDataStr = ""
        when (onlinePaymentGateway.vendorType) {
            VendorType.CPD -> {
                postDataStr = onlinePaymentGateway.data?.associate { it.key to it.value }
                    ?.toList()
                    ?.joinToString("&"
                    ) { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
                    .orEmpty()
            }

            else -> {
                val name = onlinePaymentGateway.name
                val token = onlinePaymentGateway.token
                postDataStr = name + "=" + URLEncoder.encode(token, "UTF-8")
            }
        }
        return postDataStr
    }

    @Composable
    @SuppressLint("SetJavaScriptEnabled")
    private fun WebPageScreen(
        urlToRender: String,
        postData: String,
        enrollChecked: Boolean,
        loyaltyMembershipRequired: Boolean,
        isCPDVendorType: Boolean
    ) {

        // Each run of update installs a new client and posts the page again.
        AndroidView(factory = {
            WebView(it)
        }, modifier = Modifier.fillMaxSize(),
            update = { webView ->
                if (isCPDVendorType) {
                    setUpPostWebView(
                        webView,
                        urlToRender,
                        postData,
                        enrollChecked,
                        loyaltyMembershipRequired
                    )
                } else {
                    setupWebView(
                        webView,
                        urlToRender,
                        postData,
                        enrollChecked,
                        loyaltyMembershipRequired
                    )

                }

            })


    }

    private fun setUpPostWebView(
        webView: WebView,
        url: String,
        postData: String,
        enrollChecked: Boolean,
        loyaltyMembershipRequired: Boolean,
    ) {
        // A request whose URL and body both decode as CPD is remembered here. The next top-level
        // navigation with a pre-booking id then confirms the payment once using that body.
        webView.webViewClient = object : RequestInspectorWebViewClient(webView) {
            // Shared between the two callbacks: the first records a CPD body, and the second uses
            // it on a later navigation.
            private var bodyFromPost = ""
            private var isValidRequest = false

            override fun shouldInterceptRequest(
                view: WebView,
                request: RecordedRequest?
            ): WebResourceResponse? {

                val cpd = OnlineCPDPaymentDecode(request?.url)
                val body = OnlineBodyDecode(request?.body)

                // Returning null lets the WebView still load the request normally; only its body
                // is kept.
                return if (cpd.isValidDecode() && body.isValidDecode()) {
                    bodyFromPost = body.body.orEmpty()
                    isValidRequest = true
                    null
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                val url = request?.url?.toString()
                val cpd = OnlineCPDPaymentDecode(url)


                // Clearing the flag means one recorded body confirms the payment at most once.
                // Returning true stops the WebView from loading the result URL.
                return if (isValidRequest && cpd.prebookingId.isNotBlank()) {
                    isValidRequest = false
                    stateModel.confirmOnlinePayment(
                        bookingId = cpd.prebookingId,
                        enrollGuest = enrollChecked,
                        isLoyaltyMembershipRequired = loyaltyMembershipRequired,
                        verNum = cpd.token,
                        responseBody = bodyFromPost
                    )
                    true
                } else if (cpd.isValidDecode() && bodyFromPost.isEmpty()) {
                    findNavController().popBackStack()
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }

            }
        }

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // postUrl sends the form string as the request body, so the gateway gets the fields built
        // in getPostData.
        webView.postUrl(url, postData.toByteArray())
    }

    private fun setupWebView(
        webView: WebView,
        url: String,
        postData: String,
        enrollChecked: Boolean,
        loyaltyMembershipRequired: Boolean
    ) {
        val client: WebViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                // A URL that decodes as a payment result supplies the prebooking id and token for
                // confirmation and is not loaded; any other URL falls through to the default
                // handling.
                return if (OnlinePaymentDecode(url).isValidDecode()) {
                    stateModel.confirmOnlinePayment(
                        bookingId = OnlinePaymentDecode(url).prebookingId,
                        enrollGuest = enrollChecked,
                        isLoyaltyMembershipRequired = loyaltyMembershipRequired,
                        verNum = OnlinePaymentDecode(url).token
                    )
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
        webView.webViewClient = client
        // Settings are applied before postUrl so the first page load already runs with JavaScript
        // and DOM storage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.postUrl(url, postData.toByteArray())
    }
}
