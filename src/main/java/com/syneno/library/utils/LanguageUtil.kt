/*
 * Keeps the app language. updateLocale saves the locale's language tag in Hawk, applies it to the
 * process default and to the given context's resources, and then runs onDone. loadLocale reads the
 * tag back and falls back to the configuration's first locale when none is saved.
 * getStringResource reads a single string in another locale through a separate configuration
 * context, leaving the current one unchanged.
 */
package com.syneno.library.utils

import android.content.Context
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import com.orhanobut.hawk.Hawk
import java.util.Locale

/**
 * The chosen language is kept in Hawk as a language tag; with none saved the system locale is used.
 */
object LanguageUtil {
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"

    fun updateLocale(context: Context, locale: Locale, onDone: () -> Unit) {
        Hawk.put(KEY_LANGUAGE, locale.toLanguageTag())
        applyLocale(context, locale)
        onDone()
    }

    fun loadLocale(context: Context): Locale {
        val tag: String? = Hawk.get(KEY_LANGUAGE)
        return tag?.let { Locale.forLanguageTag(it) }
            ?: ConfigurationCompat.getLocales(context.resources.configuration)[0]
    }

    fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        // Works on a copy, so the live configuration changes only through updateConfiguration.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun getStringResource(context: Context, resId: Int, locale: Locale): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config).resources.getString(resId)
    }
}
