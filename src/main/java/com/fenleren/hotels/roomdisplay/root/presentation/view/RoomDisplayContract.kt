/*
 * Maps RoomDisplayContractData onto an intent for RoomDisplayActivity with the hotel code, search
 * type and from-search-result flag. It reports back whether the screen finished with RESULT_OK.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class RoomDisplayContract : ActivityResultContract<RoomDisplayContractData, Boolean>() {

    override fun createIntent(context: Context, input: RoomDisplayContractData): Intent {
        return Intent(context, RoomDisplayActivity::class.java).apply {
            putExtra("extra_hotel_code", input.hotelCode)
            // A null searchType is put as well.
            putExtra(EXTRA_SEARCH_TYPE, input.searchType)
            putExtra(EXTRA_FROM_SEARCH_RESULT, input.fromSearchResult)
        }
    }

    /**
     * Only the result code counts; the returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
