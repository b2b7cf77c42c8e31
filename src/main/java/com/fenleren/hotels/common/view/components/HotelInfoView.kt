/*
 * Shows a hotel's phone, address and email, and forwards taps on the location, phone and email
 * views to callbacks set by the caller. render fills the texts and wires the click handlers. The
 * setters only store callbacks, so they may be called before or after render.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewmodel.HotelInfoViewModel
import com.fenleren.hotels.databinding.CustomViewHotelInfoBinding
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class HotelInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Defaults to a no-op, so taps before any setter is called do nothing.
     */
    private var locationListener: ((String) -> Unit) = {}

    private var phoneListener: ((String) -> Unit) = {}

    private var emailListener: ((String) -> Unit) = {}

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewHotelInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnClickLocationListener(listener: ((code: String) -> Unit)) {
        locationListener = listener
    }

    fun setOnClickPhoneListener(listener: ((phone: String) -> Unit)) {
        phoneListener = listener
    }

    fun setOnClickEmailListener(listener: ((email: String) -> Unit)) {
        emailListener = listener
    }

    fun render(hotelInfo: HotelInfoViewModel) = with(binding) {
        phoneTextView.text = hotelInfo.phone
        addressTextView.text = hotelInfo.address
        emailTextView.text = hotelInfo.email

        // The handler reads the listener field at tap time rather than when render runs, so a
        // listener set later still takes effect. hotelInfo is captured, so taps report the values
        // from the latest render.
        hotelLocationView.setOnClickListenerCustom {
            locationListener.invoke(hotelInfo.code)
        }

        phoneTextView.setOnClickListenerCustom {
            // A null phone or email is passed on as an empty string.
            phoneListener.invoke(hotelInfo.phone.orEmpty())
        }

        emailTextView.setOnClickListenerCustom {
            emailListener.invoke(hotelInfo.email.orEmpty())
        }
    }
}
