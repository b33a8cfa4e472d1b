package zalroria.ikara.ikarasdk.utils

import android.content.Context
import android.content.res.Configuration
import app.di.AppContainer
import java.util.Locale

/**
 * The language the SDK's screens are shown in: one of Language, kept as SdkPreferences.localeString
 * and applied to an activity's base context.
 */
object LanguageManager {
    /**
     * Maps an app language code ("vi", "en", ...) to a Language; an unknown or missing code gives en.
     */
    @JvmStatic
    fun checkLanguage(language: String?): Language {
        return Language.values().firstOrNull { it.name.equals(language, ignoreCase = true) } ?: Language.en
    }

    @JvmStatic
    fun saveLanguage(language: String) {
        AppContainer.appComponent.spUtils.localeString = checkLanguage(language).name
    }

    /**
     * A context whose resources use the saved language.
     */
    @JvmStatic
    fun setLanguageApp(context: Context): Context {
        val locale = Locale(SdkPreferences(context).localeString)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
