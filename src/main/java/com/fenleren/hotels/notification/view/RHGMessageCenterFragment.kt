/*
 * Builds an inbox screen in code. onViewCreated sets up the toolbar, then adds an empty-state text
 * and a ListView to the binding's root, both backed by one MessagesAdapter. onResume reloads that
 * adapter from the shared Message Center inbox each time the screen comes back. openMessage shows
 * a message in a dialog and marks it read. It then reloads the list so the row loses its bold, and
 * asks MainActivity's presenter to refresh the badge. The adapter is created with the fragment
 * rather than the view, so its list lasts across view recreation until the next onResume.
 */
package com.fenleren.hotels.notification.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.mainRouter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentMessageCenterBinding
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.BaseMoreFragment
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import java.text.DateFormat

/**
 * The in-app inbox: the Message Center messages below the toolbar, newest first and unread ones in
 * bold. Opening a message shows it (title, date and body) and marks it read.
 */
class RHGMessageCenterFragment : BaseMoreFragment(R.layout.fragment_message_center) {

    override val fragmentTag: String = "RHGMessageCenterFragment"

    private val binding by viewBinding(FragmentMessageCenterBinding::bind)
    /**
     * Created once per fragment instance, not per view; each ListView built in onViewCreated gets
     * this same adapter.
     */
    private val adapter = MessagesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            arrowBackImageView.visibility = View.VISIBLE
            arrowBackImageView.setOnClickListenerCustom { onBackPressed() }
            toolbarTitle.text = labelManager.getLabel(R.string.appNotificationsTitle)
        }
        val emptyView = TextView(requireContext()).apply {
            text = labelManager.getLabel(R.string.appMessageCenterEmpty)
            setPadding(PADDING, PADDING, PADDING, PADDING)
        }
        val listView = ListView(requireContext()).apply {
            // The qualified reference picks the fragment's adapter, because inside apply the bare
            // name would mean the ListView's own adapter property.
            adapter = this@RHGMessageCenterFragment.adapter
            // The click position indexes the adapter's current list, so the message opened is the
            // one drawn in that row.
            setOnItemClickListener { _, _, position, _ -> openMessage(this@RHGMessageCenterFragment.adapter.getItem(position)) }
        }
        val fill = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.addView(emptyView, fill)
        // The list gets its own copy of the same params, so the two views do not hold one shared
        // LayoutParams object.
        binding.root.addView(listView, LinearLayout.LayoutParams(fill))
        // ListView hides itself and shows this text whenever the adapter's count is zero.
        listView.emptyView = emptyView
    }

    override fun onResume() {
        super.onResume()
        // Reading the inbox here, rather than once in onViewCreated, picks up messages that
        // arrived or were read while the screen was away.
        adapter.messages = MessageCenter.shared().inbox.messages
    }

    override fun onBackPressed() {
        (activity as? MainActivity)?.mainRouter?.goToBack()
    }

    private fun openMessage(message: Message) {
        AlertDialog.Builder(requireContext())
            .setTitle(message.title)
            .setMessage("${DateFormat.getDateInstance().format(message.sentDate)}\n\n${message.body}")
            .setPositiveButton(labelManager.getLabel(R.string.appBpClose), null)
            .show()
        message.markRead()
        // Reassigning the list runs notifyDataSetChanged in the setter, so the opened row is
        // redrawn in the normal typeface.
        adapter.messages = MessageCenter.shared().inbox.messages
        (activity as? MainActivity)?.presenter?.refreshNotificationBadge()
    }

    private class MessagesAdapter : BaseAdapter() {
        var messages: List<Message> = emptyList()
            set(value) {
                field = value
                // The setter is the only path that refreshes the list, and each assignment redraws
                // all rows.
                notifyDataSetChanged()
            }

        override fun getCount() = messages.size
        override fun getItem(position: Int) = messages[position]
        /**
         * Row ids are positions, not message identities; the item click handler relies on the
         * position only.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val message = messages[position]
            // Reuses the recycled row when it is a TextView, which every row this adapter returns
            // is; otherwise creates a new one.
            return ((convertView as? TextView) ?: TextView(parent.context)).apply {
                text = "${message.title}\n${DateFormat.getDateInstance().format(message.sentDate)}"
                // The typeface is set in both cases because a recycled row may still carry the
                // bold of an unread message.
                setTypeface(null, if (message.isRead) Typeface.NORMAL else Typeface.BOLD)
                setPadding(PADDING, PADDING, PADDING, PADDING)
            }
        }
    }

    companion object {
        /**
         * Raw pixels, not dp, since setPadding takes pixels: 32 gives physically smaller padding
         * on denser screens.
         */
        private const val PADDING = 32

        fun newInstance() = RHGMessageCenterFragment()
    }
}
