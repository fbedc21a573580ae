package com.open.chat.gbt.ai.presentation.core.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.ai.Language
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * The app's resources in a chosen language, for text built outside the activity's own
 * configuration (the alert notification). The application context comes from Koin.
 */
class LanguageManager : KoinComponent {
    private val context: Context by inject()

    fun resourcesFor(language: Language): Resources {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language.code))
        return context.createConfigurationContext(configuration).resources
    }
}
