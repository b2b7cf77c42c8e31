/*
 * RecyclerView adapter for the language list: it marks the row whose code equals selectedLanguage
 * with a visible check image and bold text. All other rows get a hidden check and the regular
 * style. Each view holder sets its click handler once, when it is created. On a click, it looks up
 * the item at the holder's current position and hands it to the listener.
 */
package com.fenleren.hotels.language.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemAppLanguageListBinding

class LanguageListAdapter(private val listItem: List<AppLanguage>,
                          private var selectedLanguage: String,
                          private val listener: (language: AppLanguage) -> Unit) :
    RecyclerView.Adapter<LanguageListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: ItemAppLanguageListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The handler is attached once per holder but reads bindingAdapterPosition at click
            // time. A recycled holder therefore reports the item it currently shows.
            binding.root.setOnClickListenerCustom {
                listener(listItem[bindingAdapterPosition])
            }
        }

        /**
         * Both branches set the visibility and the text style, because a recycled holder may still
         * show the previous row's selected look.
         */
        fun bind(item: AppLanguage, select: Boolean) {
            binding.myProfileEditInfoText.text = item.name

            if (select) {
                setSelectedItemDecoration()
            } else {
                setItemDecorationDefault()
            }
        }

        private fun setSelectedItemDecoration() {
            binding.languageCheckedImageView.visibility = View.VISIBLE
            TextViewCompat.setTextAppearance(binding.myProfileEditInfoText, R.style.RobotoBold_Black_14)
        }

        private fun setItemDecorationDefault() {
            binding.languageCheckedImageView.visibility = View.GONE
            TextViewCompat.setTextAppearance(binding.myProfileEditInfoText, R.style.Roboto_Gunmetal_14)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // The view is inflated with attachToParent false because RecyclerView attaches item views
        // itself.
        val binding =
            ItemAppLanguageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = listItem.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val language = listItem[position]
        // For example, with selectedLanguage "en", the row whose code is "en" gets select true and
        // shows the check. A row whose code is "fr" gets false and uses the default style.
        holder.bind(language, language.code == selectedLanguage)
    }
}
