/*
 * Actions for the document question view model: dismiss the error, or report a document.
 */
package com.fenleren.hotels.profile.questions.travel_document

import com.fenleren.hotels.common.domain.UserDocument

sealed class ProfileQuestionsDocumentAction {
    data object OnDismissError : ProfileQuestionsDocumentAction()
    /**
     * isCompleted is the callback through which the component learns whether the reported document
     * is complete.
     */
    data class DocumentUpdated(
        val userDocument: UserDocument?,
        val isCompleted: (Boolean) -> Unit
    ) : ProfileQuestionsDocumentAction()
}
