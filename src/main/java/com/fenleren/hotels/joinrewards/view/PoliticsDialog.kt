/*
 * Shows one policy's title and HTML-formatted description in a frameless dialog that closes from a
 * dismiss icon. newInstance stores the PolicyViewModel in the arguments under "extra_policy". The
 * policy getter reads it back on every access and throws when it is missing or of another type.
 * binding throws if read before onCreateView assigns it.
 */
package com.fenleren.hotels.joinrewards.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.FragmentDialogPolicyBinding

class PoliticsDialog : DialogFragment() {

    companion object {
        const val TAG: String = "Policy"
        fun newInstance(policy: PolicyViewModel): PoliticsDialog {
            val fragment = PoliticsDialog()
            fragment.arguments = Bundle().apply {
                // This key must match the string read by the policy getter.
                putParcelable("extra_policy", policy)
            }
            return fragment
        }
    }

    private var _binding: FragmentDialogPolicyBinding? = null
    private val binding get() = _binding ?: error("Calling binding without view")

    val policy: PolicyViewModel
        get() =
            arguments?.let {
                // API 33 and later use the typed getter. Older versions read untyped and
                // safe-cast, so a wrong type becomes null and then raises
                // IllegalArgumentException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("extra_policy", PolicyViewModel::class.java)
                } else {
                    it.getParcelable<Parcelable>("extra_policy") as? PolicyViewModel
                }
            }
                ?: throw IllegalArgumentException("Missing policyviewmodel")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.ScreenDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container as parent, so layout params from the root are not applied
        // against one.
        _binding = FragmentDialogPolicyBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() = with(binding) {
        titleTextView.text = policy.title
        richDescriptionTextView.text =
            HtmlCompat.fromHtml(policy.richDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)


        dismissImageView.setOnClickListenerCustom {
            dismiss()
        }
    }
}
