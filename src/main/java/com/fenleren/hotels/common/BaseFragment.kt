/*
 * Gives fragments a shared loading dialog, an injected label manager, service error alerts and an
 * offline check. The dialog is built lazily from the fragment's context on first use. The show and
 * hide calls act only while the fragment is added.
 */
package com.fenleren.hotels.common

import androidx.fragment.app.Fragment
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.hideKeyboard
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.LabelManager
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment, LoadingView {
    constructor() : super()
    constructor(resource: Int) : super(resource)

    /**
     * Built once on first access. If the fragment has no context at that moment, the value stays
     * null for the fragment's life and every dialog call here does nothing.
     */
    private val progressBar: TransparentDialogProgressBar? by lazy {
        this.context?.let { TransparentDialogProgressBar(it) }
    }

    val labelManager: LabelManager by inject()

    /**
     * The same manager as [labelManager], for the subclasses that call it in getter form.
     */
    @JvmName("requireLabelManager")
    fun getLabelManager(): LabelManager = labelManager

    override fun showLoadingDialog(cancelable: Boolean) {
        progressBar?.setCanceledOnTouchOutside(cancelable)
        progressBar?.setCancelable(cancelable)
        // Comparing with false keeps a null dialog from being shown, and also avoids a second
        // show.
        if (progressBar?.isShowing == false && isAdded) {
            progressBar?.show()
        }
    }

    override fun hideLoadingDialog() {
        if (activity?.isFinishing == true) return
        if (progressBar?.isShowing == true && isAdded) {
            progressBar?.dismiss()
        }
    }

    open fun showServiceAlertError(error: DomainException) {
        // Receiver typed as Fragment so the extension is called instead of this member
        (this as Fragment).showServiceAlertError(error)
    }

    fun showNoConnectivityAlert() {
        showServiceAlertError(labelManager.getLabel(R.string.appGeneralNoConnection), labelManager.getLabel(R.string.appGeneralCheckYourConnection))
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    /**
     * A host activity that is missing or is not a BaseActivity counts as offline, since the null
     * falls back to false before negation.
     */
    fun isOfflineMode(): Boolean = !((activity as? BaseActivity)?.isConnectedOrConnecting() ?: false)
}
