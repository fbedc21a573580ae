package an

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the used free-question count (PREF_CONSUME_QUESTION) and publishes how many are left.
 */
class AppStorage(application: Application, private val primaryRepository: PrimaryRepository) {
    val prefs: SharedPreferences = application.getSharedPreferences("IapModuleHelper", Context.MODE_PRIVATE)

    val remainingQuestions = MutableStateFlow(
        (questionLimit() - prefs.getInt("PREF_CONSUME_QUESTION", 0)).coerceAtLeast(0)
    )

    fun questionLimit(): Int = primaryRepository.questionLimit()

    /** The free questions left, as last published. */
    fun questionCount(): Int = remainingQuestions.value
}
