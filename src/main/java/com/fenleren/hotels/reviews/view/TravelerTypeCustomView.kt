/*
 * Shows a vertical list of traveler-type rows. It builds one TravelerTypeItemCustomView for each
 * TravelerType, passing the type's id and count.
 */
package com.fenleren.hotels.reviews.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fenleren.hotels.reviews.domain.model.TravelerType

class TravelerTypeCustomView : LinearLayout {

    /**
     * The shorter constructors chain to the three-argument one, so orientation is set however the
     * view is created.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
    }

    fun render(travelerTypes: List<TravelerType>) {
        // map is used only to add views; its result is discarded. Each call appends rows after
        // existing children.
        travelerTypes.map { addView(getTravelerTypeView(it)) }
    }

    private fun getTravelerTypeView(travelerType: TravelerType): View {
        return TravelerTypeItemCustomView(context)
            .apply { render(travelerType.id, travelerType.count) }
    }
}
