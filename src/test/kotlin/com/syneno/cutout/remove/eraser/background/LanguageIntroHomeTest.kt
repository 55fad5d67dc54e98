/*
 * Drives the language, intro and home screens and checks what each tap changes: radio state, the
 * saved locale, relabelled strings and which screen starts next. Each test builds its activity
 * with setup(), so it is created, started and resumed before any view is clicked. follow then
 * builds the activity that the tapped screen started, so its resources and views can be checked.
 * Ad settings are reset before each test and the default Locale is restored after it, because both
 * are process-wide and would otherwise carry over into later tests.
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.follow
import com.syneno.cutout.remove.eraser.background.direct.DirectGalleryActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectIntroActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectLanguageActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectPickImageActivity
import com.syneno.library.utils.LanguageUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageIntroHomeTest {
    /**
     * Captured when the test instance is made, before any test switches the language, so after()
     * can put it back.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * Clears the shared ad flags and loaders, so the ad steps between screens behave the same in
     * every test.
     */
    @Before fun before() = resetAdSettings()
    @After fun after() = Locale.setDefault(defaultLocale)

    @Test
    fun choosingFrenchRelabelsItSavesItAndNextScreenUsesIt_englishRelabelsBack() {
        val language = Robolectric.buildActivity(DirectLanguageActivity::class.java).setup().get()
        // Reads a label from the language screen itself; it is called after each tap to see
        // whether that screen relabelled in place.
        fun text(id: Int) = language.findViewById<TextView>(id)!!.text.toString()
        language.findViewById<View>(R.id.actChooseLanguageLayoutFrench)!!.performClick()
        assertTrue(language.findViewById<RadioButton>(R.id.actChooseLanguageBtnFrench)!!.isChecked)
        assertFalse(language.findViewById<RadioButton>(R.id.actChooseLanguageBtnEnglish)!!.isChecked)
        // Checks that the choice was stored and not only shown: loadLocale reads the locale back
        // through the activity.
        assertEquals("fr", LanguageUtil.loadLocale(language).language)
        assertEquals("Choisir la langue", text(R.id.actChooseLanguageTvChoose))
        assertEquals("Français", text(R.id.actChooseLanguageTvFrench))
        // Closing the language screen starts the next screen, and follow builds it so its
        // configuration can be checked.
        language.findViewById<View>(R.id.actChooseLanguageBtnClose)!!.performClick()
        val intro = follow(language)
        assertEquals(DirectIntroActivity::class.java, intro.javaClass)
        // The intro screen built after the choice has French in its configuration, so the stored
        // locale reaches later screens.
        assertEquals("fr", intro.resources.configuration.locales[0].language)
        assertEquals("Détourez la personne de votre photo en un seul geste.",
            intro.findViewById<TextView>(R.id.actIntroTvDes)!!.text.toString())

        // The first language activity still responds; tapping English there relabels its texts,
        // and the French row reads "French" again.
        language.findViewById<View>(R.id.actChooseLanguageLayoutEnglish)!!.performClick()
        assertEquals("Choose Language", text(R.id.actChooseLanguageTvChoose))
        assertEquals("French", text(R.id.actChooseLanguageTvFrench))
    }

    @Test
    fun introPagesByNextThenHome() {
        val intro = Robolectric.buildActivity(DirectIntroActivity::class.java).setup().get()
        val next = intro.findViewById<View>(R.id.actIntroLayoutNext1)!!
        // Three taps on the same next button move from page 1 to page 4, so layout 4 shows and
        // layout 3 is gone.
        repeat(3) { next.performClick() }
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.actIntroLayout4)!!.visibility)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.actIntroLayout3)!!.visibility)
        assertEquals(intro.getString(R.string.str_intro_des_4), intro.findViewById<TextView>(R.id.actIntroTvDes)!!.text.toString())
        // A fourth tap, made on the last page, leaves the intro and starts Home.
        next.performClick()
        assertEquals(DirectHomeActivity::class.java, follow(intro).javaClass)
    }

    @Test
    fun homeButtonsOpenTheirScreens() {
        val home = Robolectric.buildActivity(DirectHomeActivity::class.java).setup().get()
        // Clicks a view and pops the next started intent; it returns null when the tap started
        // nothing, for example when it only opened a dialog.
        fun tap(id: Int): Intent? {
            home.findViewById<View>(id)!!.performClick()
            return shadowOf(home).nextStartedActivity
        }
        mapOf(
            R.id.actHomeImgRemoveBg to DirectHomeActivity.INTENT_BG_REMOVE,
            R.id.actHomeLayoutChangeSky to DirectHomeActivity.INTENT_SKY,
            R.id.actHomeLayoutChangeBG to DirectHomeActivity.INTENT_BG_CHANGE,
            R.id.actHomeLayoutAnimate to DirectHomeActivity.INTENT_ANIMATE
        ).forEach { (id, tool) ->
            val pick = tap(id)
            assertEquals(DirectPickImageActivity::class.java.name, pick!!.component!!.className)
            // The extra's key and its value are the same constant, so looking up the tool by its
            // own name returns that name.
            assertEquals(tool, pick.getStringExtra(tool))
        }
        assertEquals(DirectGalleryActivity::class.java.name, tap(R.id.actHomeLayoutGallery)!!.component!!.className)

        // Rate opens a dialog and starts no activity, so the returned intent is ignored and the
        // dialog title is checked instead.
        tap(R.id.actHomeImgRate)
        assertEquals(home.getString(R.string.str_dialog_sure_rate_title), latestCoreDialogText(R.id.coreDialogTvTitle))
        // Back on Home asks before exiting, so the latest dialog now carries the exit title.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(home.getString(R.string.str_dialog_sure_exit_title), latestCoreDialogText(R.id.coreDialogTvTitle))
        val language = tap(R.id.actHomeLayoutLanguage)
        assertEquals(DirectLanguageActivity::class.java.name, language!!.component!!.className)
        // The language screen is opened from Home with FLAG_ACTIVITY_CLEAR_TASK, so the screens
        // already in the task are removed when it opens.
        assertTrue(language.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
