/*
 * Hosts the profile questions flow in its own activity: callers build the launch intent with a
 * question type string, and onCreate resolves that string back into a
 * ProfileCompletionQuestionType before handing it to the themed Compose content.
 */
package com.fenleren.hotels.profile.questions.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

class ProfileQuestionsActivity : BaseActivity() {

  companion object {
    private const val EXTRA_TYPE = "extra:type"
    fun getCallingIntent(context: Context, type: String): Intent {
      val intent = Intent(context, ProfileQuestionsActivity::class.java)
      intent.putExtra(EXTRA_TYPE, type)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing extra or a string the lookup cannot resolve ends in IllegalStateException, so
    // launch only through getCallingIntent with a valid type.
    val questionType = ProfileCompletionQuestionType.get(intent.getStringExtra(EXTRA_TYPE))
      ?: throw IllegalStateException("Missing question type")

    setThemedContent(this) { ProfileQuestionsComponent(questionType) }
  }
}
