/*
 * Builds one ViewPagerFragment per page on demand. Each page gets the verse at the page index in
 * both languages, a random background and a date label in its arguments. The date label is 1
 * January of the current year plus the page index. It is computed by parsing startDate again for
 * each page. currentVerse gives today's index on the same zero-based scale, so a caller can select
 * today's page with it.
 */
package com.daldaria.walkwithgod

import android.icu.text.SimpleDateFormat
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.Calendar

/**
 * One page per verse of the year. The page index is the verse index and the number of days since
 * 1 January, so today's page is the day of the year counted from 0.
 */
class ViewPagerFragmentAdaptor(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    // Must match the pattern "SavedDate" is written in.
    val dateFormat = "dd/MM/yy"
    /**
     * Fixed when the adapter is constructed. Only the day, month and two-digit year survive the
     * format and parse round trip, so getItem starts from midnight on 1 January.
     */
    val startDate: String = SimpleDateFormat(dateFormat).format(
        Calendar.getInstance().apply { set(Calendar.DAY_OF_YEAR, 1) }.time
    )
    val imageArray = arrayOf(
        R.drawable.verse_background_1,
        R.drawable.verse_background_2,
        R.drawable.verse_background_3,
        R.drawable.verse_background_4
    )
    private val bibleVerses = BibleVerses()

    /**
     * The page count comes from the English numbers alone, so the three other arrays, indexed by
     * the same position in getItem, must be at least as long.
     */
    override fun getCount(): Int = bibleVerses.verseNumberEnglishArray.size

    /**
     * Zero-based: 1 January gives 0, and 31 December gives 364, or 365 in a leap year.
     */
    fun currentVerse(): Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1

    fun extendEnglishVerseList() = Pair(bibleVerses.verseNumberEnglishArray, bibleVerses.verseTextEnglishArray)

    fun extendTagalogVerseList() = Pair(bibleVerses.verseNumberTagalogArray, bibleVerses.verseTextTagalogArray)

    override fun getItem(position: Int): Fragment {
        val calendarDate = Calendar.getInstance()
        calendarDate.time = SimpleDateFormat(dateFormat).parse(startDate)
        // Adding days rolls over into later months. For example, position 40 gives 1 January plus
        // 40 days, which is 10 February.
        calendarDate.add(Calendar.DAY_OF_MONTH, position)

        val bundle = Bundle()
        bundle.putInt("VerseIndex", position)
        // The background is picked anew whenever the page fragment is created, so a page created
        // again can show a different background.
        bundle.putInt("ImageBackground", imageArray.random())
        bundle.putString("VerseDate", SimpleDateFormat("MMMM d").format(calendarDate.time))
        bundle.putString("VerseNumberEnglish", bibleVerses.verseNumberEnglishArray[position])
        bundle.putString("VerseTextEnglish", bibleVerses.verseTextEnglishArray[position])
        bundle.putString("VerseNumberTagalog", bibleVerses.verseNumberTagalogArray[position])
        bundle.putString("VerseTextTagalog", bibleVerses.verseTextTagalogArray[position])
        val viewPagerFragment = ViewPagerFragment()
        viewPagerFragment.arguments = bundle
        return viewPagerFragment
    }
}
