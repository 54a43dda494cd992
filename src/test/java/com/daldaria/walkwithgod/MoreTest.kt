/*
 * Tests the More tab and the screens it leads to: its two buttons, the favourites list, a single
 * favourite and the Bible Language screen. favourite marks a verse by moving the pager to that
 * index and tapping its heart. openFavourites goes through the More tab to the list, and entries
 * reads the list adapter's items in display order.
 */
package com.daldaria.walkwithgod

import android.icu.text.SimpleDateFormat
import android.widget.Button
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import com.daldaria.walkwithgod.ui.favourites.FavouritesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class MoreTest : AppTest() {

    private fun favourite(index: Int) {
        pager().currentItem = index
        idle()
        click(page().requireView(), R.id.favouritesButton)
    }

    private fun openFavourites(): ListView {
        tab(R.id.navigation_more)
        click(shown().requireView(), R.id.favouritesMenuButton)
        assertTrue(shown() is FavouritesFragment)
        return shown().requireView().findViewById(R.id.favouritesListView)
    }

    private fun entries(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    @Test
    fun moreShowsFavouritesAndBibleLanguage() {
        launch()
        tab(R.id.navigation_more)
        val view = shown().requireView()
        assertEquals("Favourites", view.findViewById<Button>(R.id.favouritesMenuButton).text)
        assertEquals("Bible Language", view.findViewById<Button>(R.id.bibleLanguageButton).text)
    }

    @Test
    fun favouritesListsTheSavedVersesHighestIndexFirstInTheChosenLanguage() {
        launch()
        // With nothing saved, the list is empty.
        assertEquals(emptyList<Any>(), entries(openFavourites()))

        tab(R.id.navigation_home)
        favourite(5)
        favourite(2)
        // Indexes 5 and 2 were saved in that order, and the list shows the higher index first as
        // its verse reference.
        assertEquals(listOf(verses.verseNumberEnglishArray[5], verses.verseNumberEnglishArray[2]), entries(openFavourites()))

        // The language changes while away from Home. Going Home and back through More rebuilds the
        // list, which must then use Tagalog references.
        prefs.edit().putString("BibleLanguage", "Tagalog").commit()
        tab(R.id.navigation_home)
        assertEquals(listOf(verses.verseNumberTagalogArray[5], verses.verseNumberTagalogArray[2]), entries(openFavourites()))
    }

    @Test
    fun aFavouriteShowsItsVerseAndCanBeUnfavouritedSharedAndRead() {
        launch()
        favourite(40)
        // Item 0 is the only favourite, index 40.
        openFavourites().performItemClick(null, 0, 0)
        idle()
        val favourite = shown() as ShowFavouritesFragment
        val view = favourite.requireView()
        // Day of year 41 is index 40 counted from 1, which is 10 February, the same date the
        // adapter gives page 40.
        val date = Calendar.getInstance().apply { set(Calendar.DAY_OF_YEAR, 41) }.time
        assertEquals(SimpleDateFormat("MMMM d").format(date), text(view, R.id.favouritesVerseDateTextView))
        assertEquals(verses.verseNumberEnglishArray[40], text(view, R.id.favouritesVerseNumberTextView))
        assertEquals(verses.verseTextEnglishArray[40], text(view, R.id.favouritesVerseTextView))
        assertEquals(R.drawable.ic_favorite_black_24dp, iconOf(view, R.id.favouritesButton))

        // On this screen, unfavouriting and favouriting again update "FavouritesList" and the
        // heart icon in place.
        click(view, R.id.favouritesButton)
        assertFalse(prefs.getString("FavouritesList", null)!!.split(",").contains("40"))
        assertEquals(R.drawable.ic_favorite_border_black_24dp, iconOf(view, R.id.favouritesButton))
        click(view, R.id.favouritesButton)
        assertTrue(prefs.getString("FavouritesList", null)!!.split(",").contains("40"))
        assertEquals(R.drawable.ic_favorite_black_24dp, iconOf(view, R.id.favouritesButton))

        click(view, R.id.shareButton)
        sharedImage()

        click(view, R.id.favouritesDevotionButton)
        val sheet = favourite.childFragmentManager.fragments.single() as DevotionFragment
        // The devotion sheet receives the favourite's verse index, and its text starts with the
        // English title at that index.
        assertEquals(40, sheet.requireArguments().getInt("VerseIndex"))
        assertTrue(text(sheet.requireView(), R.id.devotionTextView).startsWith(BibleDevotions().devotionsEnglishTitleArray[40]))
        sheet.dismiss()
        idle()

        // onSupportNavigateUp returns true when it navigated, and here it must lead back to the
        // list.
        assertTrue(activity.onSupportNavigateUp())
        idle()
        assertTrue(shown() is FavouritesFragment)
    }

    @Test
    fun bibleLanguageSwitchesTheVersesHomeShows() {
        launch()
        // Tagalog runs first and then English, so each pass changes the saved language.
        for ((language, verse) in listOf("Tagalog" to verses.verseTextTagalogArray, "English" to verses.verseTextEnglishArray)) {
            tab(R.id.navigation_more)
            click(shown().requireView(), R.id.bibleLanguageButton)
            click(shown().requireView(), if (language == "Tagalog") R.id.tagalogButton else R.id.englishButton)
            assertEquals(language, prefs.getString("BibleLanguage", null))
            // Choosing a language lands back on Home, and today's verse must be shown in that
            // language.
            assertEquals(R.id.navigation_home, NavHostFragment.findNavController(shown()).currentDestination!!.id)
            assertEquals(verse[today], text(page().requireView(), R.id.verseTextView))
        }
    }
}
