/*
 * Models one email contact topic, built either from a content DTO or from one of the two
 * compliance factories, and builds the web address the user is sent to when the topic is chosen.
 * For non-compliance topics, getUrl takes the language path and contact method from the caller and
 * appends this topic's code as the topic parameter.
 */
package com.fenleren.hotels.sendemail.domain

import com.fenleren.hotels.R
import com.fenleren.hotels.data.api.content.dto.ContactUsEmailTopicDTO
import com.fenleren.hotels.labels.LabelManager

data class SendEmailTopic(val name: String, val code: String, val icon: String?) {
    constructor(entity: ContactUsEmailTopicDTO) : this(entity.name, entity.code, entity.icon)

    /**
     * Computed once at construction from the code alone, so a DTO whose code equals either
     * constant is also treated as compliance.
     */
    private val isCompliance = code == complaintsCode || code == deleteAccountCode
    private val complianceUrl = "https://www.hotelgroup.example/en-us/contact-us"

    // Compliance topics always open the fixed contact page instead of a topic-specific one
    fun getUrl(languageAction: String, contactMethod: String): String =
        if (isCompliance) complianceUrl
        else "https://www.hotelgroup.example$languageAction?contactMethod=$contactMethod&topic=$code"

    companion object {
        private const val complaintsCode = "compliance_complaints_code"
        private const val deleteAccountCode = "compliance_delete_account_code"

        fun complaintsManagement(labelManager: LabelManager) = SendEmailTopic(
            labelManager.getLabel(R.string.appCoComplaintsManagement),
            complaintsCode,
            "icon_complaints_management",
        )

        fun deleteAccount(labelManager: LabelManager) = SendEmailTopic(
            labelManager.getLabel(R.string.AppRewardsDeleteAccount),
            deleteAccountCode,
            "icon_delete_account",
        )
    }
}
