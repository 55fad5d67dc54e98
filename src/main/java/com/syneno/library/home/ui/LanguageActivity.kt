/*
 * Screen where the user picks one of nine UI languages. Each row gets a scale click animation. A
 * tap makes the radio buttons visible, checks only that row's button, then passes the locale to
 * LanguageUtil.updateLocale; in its callback, setViewWithLanguage relabels the screen.
 * setViewWithLanguage reads the stored locale through LanguageUtil.loadLocale and fetches every
 * label in that locale, so the texts follow the saved choice rather than the activity's current
 * resources. The close button hands control to mUiLanguageListener.
 */
package com.syneno.library.home.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.annotation.StringRes
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.ActivityChooseLanguageBinding
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.home.callback.UiLanguageListener
import com.syneno.library.utils.LanguageUtil
import com.syneno.library.utils.Locales
import java.util.Locale

open class LanguageActivity : BaseActivity() {
    /**
     * Assigned in onCreate and read by every helper below, so calling any of them before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBindingView: ActivityChooseLanguageBinding

    /**
     * Public and nullable, assigned from outside; when it is null, tapping close does nothing.
     */
    var mUiLanguageListener: UiLanguageListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivityChooseLanguageBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        // Every row handler follows the same order: visibility and the checked state change at
        // once, while labels refresh only when updateLocale calls back. Adding a language needs a
        // handler here plus a line in setCheckedRadioButton, showAllRadioButton and the when in
        // setViewWithLanguage.
        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutEnglish) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnEnglish)
            LanguageUtil.updateLocale(this, Locales.english) {
                setViewWithLanguage()
            }
        }

        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutPortuguese) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnPortuguese)
            LanguageUtil.updateLocale(this, Locales.portuguese) {
                setViewWithLanguage()
            }
        }

        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutSpanish) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnSpanish)
            LanguageUtil.updateLocale(this, Locales.spanish) {
                setViewWithLanguage()
            }
        }
        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutVietnamese) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnVietnamese)
            LanguageUtil.updateLocale(this, Locales.vietnamese) {
                setViewWithLanguage()
            }
        }

        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutGerman) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnGerman)
            LanguageUtil.updateLocale(this, Locales.german) {
                setViewWithLanguage()
            }
        }

        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutFrench) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnFrench)
            LanguageUtil.updateLocale(this, Locales.french) {
                setViewWithLanguage()
            }
        }
        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutKorea) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnKorean)
            LanguageUtil.updateLocale(this, Locales.korean) {
                setViewWithLanguage()
            }
        }
        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutJapan) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnJapanese)
            LanguageUtil.updateLocale(this, Locales.japanese) {
                setViewWithLanguage()
            }
        }
        ClickAnim.setClickScale(mBindingView.actChooseLanguageLayoutHindi) {
            showAllRadioButton()
            setCheckedRadioButton(mBindingView.actChooseLanguageBtnHindi)
            LanguageUtil.updateLocale(this, Locales.hindi) {
                setViewWithLanguage()
            }
        }
        // Runs after the handlers are wired and before any tap, so the first frame already shows
        // labels and a checked button taken from the stored locale.
        setViewWithLanguage()
        ClickAnim.setClickScale(mBindingView.actChooseLanguageBtnClose) {
            // The screen does not close itself here; what happens next is up to the listener.
            mUiLanguageListener?.showIntro()
        }
    }

    /**
     * Exclusivity is enforced by hand: all nine buttons are cleared and then the given one is
     * checked. The given button is set last, so it ends up checked even though it is one of the
     * nine just cleared. For example, passing the Hindi button leaves only Hindi checked.
     */
    private fun setCheckedRadioButton(radioButton: RadioButton) {
        mBindingView.actChooseLanguageBtnEnglish.isChecked = false
        mBindingView.actChooseLanguageBtnPortuguese.isChecked = false
        mBindingView.actChooseLanguageBtnSpanish.isChecked = false
        mBindingView.actChooseLanguageBtnVietnamese.isChecked = false
        mBindingView.actChooseLanguageBtnGerman.isChecked = false
        mBindingView.actChooseLanguageBtnFrench.isChecked = false
        mBindingView.actChooseLanguageBtnKorean.isChecked = false
        mBindingView.actChooseLanguageBtnJapanese.isChecked = false
        mBindingView.actChooseLanguageBtnHindi.isChecked = false
        radioButton.isChecked = true
    }

    /**
     * Besides the nine language buttons, this also reveals the close button, so after the first
     * row tap the close button is visible whatever the layout started with.
     */
    private fun showAllRadioButton() {
        mBindingView.actChooseLanguageBtnEnglish.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnPortuguese.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnSpanish.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnVietnamese.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnGerman.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnFrench.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnKorean.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnJapanese.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnHindi.visibility = View.VISIBLE
        mBindingView.actChooseLanguageBtnClose.visibility = View.VISIBLE
    }

    // Resolves a string resource in the given locale rather than the current one.
    fun Context.getString(locale: Locale, @StringRes resId: Int, vararg formatArgs: Any): String {
        // Configuration(conf) copies the configuration, so setLocale changes only the copy and the
        // activity's own configuration stays untouched.
        val conf = resources.configuration
        val newConfig = Configuration(conf)
        newConfig.setLocale(locale)
        // createConfigurationContext returns a separate context whose resources use the copied
        // configuration; the activity's resources keep their current locale.
        val localeContext = createConfigurationContext(newConfig)
        // The spread operator forwards the varargs as format arguments, so placeholders in the
        // resource are filled in the chosen locale.
        return localeContext.resources.getString(resId, *formatArgs)
    }

    /**
     * Same lookup as the overload above, but without format arguments, so the resource text is
     * returned as stored.
     */
    fun Context.getString(locale : Locale, @StringRes resId: Int): String {
        val conf = resources.configuration
        val newConfig = Configuration(conf)
        newConfig.setLocale(locale)
        val localeContext = createConfigurationContext(newConfig)
        return localeContext.resources.getString(resId)
    }

    /**
     * Relabels the heading and the nine language names in the stored locale, then checks the
     * matching radio button. It is called once from onCreate and again from each updateLocale
     * callback.
     */
    fun setViewWithLanguage(){
        val context : Context = this
        // The locale comes from LanguageUtil's stored value, not from resources.configuration, so
        // labels match the saved choice even if the activity's configuration differs.
        val savedLocale : Locale = LanguageUtil.loadLocale(context)

        // Each label goes through LanguageUtil.getStringResource with the saved locale rather than
        // plain getString, which would use the activity's current configuration.
        val nameChooseLanguage = LanguageUtil.getStringResource(context, R.string.str_choose_language, savedLocale)

        mBindingView.actChooseLanguageTvChoose.text = nameChooseLanguage

        val nameEnglish = LanguageUtil.getStringResource(context, R.string.str_language_english, savedLocale)
        val namePortuguese = LanguageUtil.getStringResource(context, R.string.str_language_portuguese, savedLocale)
        val nameSpanish = LanguageUtil.getStringResource(context, R.string.str_language_spanish, savedLocale)
        val nameVietnamese = LanguageUtil.getStringResource(context, R.string.str_language_vietnamese, savedLocale)
        val nameGerman = LanguageUtil.getStringResource(context, R.string.str_language_german, savedLocale)
        val nameFrench = LanguageUtil.getStringResource(context, R.string.str_language_french, savedLocale)
        val nameKorean = LanguageUtil.getStringResource(context, R.string.str_language_korean, savedLocale)
        val nameJapanese = LanguageUtil.getStringResource(context, R.string.str_language_japanese, savedLocale)
        val nameHindi = LanguageUtil.getStringResource(context, R.string.str_language_hindi, savedLocale)

        mBindingView.actChooseLanguageTvEnglish.text = nameEnglish
        mBindingView.actChooseLanguageTvPortuguese.text = namePortuguese
        mBindingView.actChooseLanguageTvSpanish.text = nameSpanish
        mBindingView.actChooseLanguageTvVietnamese.text = nameVietnamese
        mBindingView.actChooseLanguageTvGerman.text = nameGerman
        mBindingView.actChooseLanguageTvFrench.text = nameFrench
        mBindingView.actChooseLanguageTvKorea.text = nameKorean
        mBindingView.actChooseLanguageTvJapan.text = nameJapanese
        mBindingView.actChooseLanguageTvHindi.text = nameHindi
        // Only the language code is compared, so a region is ignored: a saved Locale("pt", "BR")
        // has language "pt" and checks Portuguese if Locales.portuguese also has language "pt". A
        // language outside the nine matches no branch, and the radio buttons keep their previous
        // state.
        when (savedLocale.language) {
            Locales.english.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnEnglish)
            Locales.portuguese.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnPortuguese)
            Locales.spanish.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnSpanish)
            Locales.vietnamese.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnVietnamese)
            Locales.german.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnGerman)
            Locales.french.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnFrench)
            Locales.korean.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnKorean)
            Locales.japanese.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnJapanese)
            Locales.hindi.language -> setCheckedRadioButton(mBindingView.actChooseLanguageBtnHindi)
        }
    }
}
