/*
 * Shows the card types in a RecyclerView and highlights the selected one. When canBeSelected is
 * false, every image is drawn as selected and rows take no clicks. When it is true, tapping a row
 * assigns selected, which reports the type to selectedListener and rebinds every row.
 * canBeSelected is read only in bind, so changing it shows no effect until the rows are rebound.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.databinding.ItemPaymentMethodsTypesBinding
import kotlin.properties.Delegates

class PaymentMethodsCardTypeAdapter(
    val list: List<PaymentMethodsCardType>,
    val selectedListener: (PaymentMethodsCardType) -> Unit
) : RecyclerView.Adapter<PaymentMethodsCardTypeAdapter.ViewHolder>() {


    var selectedByUser = false
    var canBeSelected = false

    /**
     * Any assignment, even the same value or null, redraws every row; only non-null values reach
     * selectedListener.
     */
    var selected: PaymentMethodsCardType? by Delegates.observable(null) { _, old, new ->
        new?.let {
            selectedListener.invoke(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = ItemPaymentMethodsTypesBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(dataBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class ViewHolder(private val binding: ItemPaymentMethodsTypesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(type: PaymentMethodsCardType) {
            binding.root.contentDescription = type.accessibilityName
            // For example, with canBeSelected false, all images are highlighted whatever selected
            // holds.
            binding.paymentMethodsCarTypeImage.isSelected = type == selected || !canBeSelected
            binding.paymentMethodsCarTypeImage.setImageResource(type.image)
            if (canBeSelected) {
                binding.root.setOnClickListener {
                    selected = type
                    // This is set after the assignment above, so selectedListener still sees the
                    // old value when it runs.
                    selectedByUser = true
                }
            } else {
                // Holders are recycled, so a click listener left by an earlier bind must be
                // cleared.
                binding.root.setOnClickListener(null)
            }
        }
    }

}
