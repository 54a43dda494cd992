/*
 * Shows the saved favourite verses as a list and opens the one tapped. retrieveSavedFavourites
 * reads a comma-joined list of verse indices from the "WalkWithGod" preferences, and onViewCreated
 * calls it first. It then looks up each index in the English and Tagalog verse number and text
 * lists built by ViewPagerFragmentAdaptor. The "BibleLanguage" preference decides which number
 * list is displayed. A tap writes the chosen verse's index, number and text back to the same
 * preferences before navigating, so the next screen has to read them from there.
 */
package com.daldaria.walkwithgod.ui.favourites

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.daldaria.walkwithgod.R
import com.daldaria.walkwithgod.ViewPagerFragmentAdaptor

class FavouritesFragment : Fragment() {
    /**
     * Holds the indices from the preferences. It is replaced, not appended to, on each call to
     * retrieveSavedFavourites.
     */
    var favouritesIndexList = mutableListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favourites, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    /**
     * Writes the array as one comma-joined string, so [3, 5] is stored as "3,5", which is the
     * format getIntArray splits.
     */
    fun SharedPreferences.Editor.putIntArray(key: String, value: IntArray): SharedPreferences.Editor{
        val string = value.joinToString(",")
        return this.putString(key, string)
    }

    // A missing list defaults to the placeholder entry 10000
    fun SharedPreferences.getIntArray(key: String): IntArray{
        val string = this.getString(key, "10000")
        // An empty stored string returns an empty array. Splitting "" would give one blank item,
        // and toInt would throw on it.
        if (string!!.isNotEmpty()) return string.split(',').map { it.toInt() }.toIntArray()
        return intArrayOf()
    }

    fun retrieveSavedFavourites(){
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        favouritesIndexList = sharedPreferences?.getIntArray("FavouritesList")!!.toMutableList()
        // Drops the default entry so it is never used as an index into the verse lists.
        favouritesIndexList.remove(10000)
        // Sorts ascending so that the reversed lists below come out in descending order. For
        // example, "7,2,10000" becomes [2, 7] here and is displayed as 7 then 2.
        favouritesIndexList.sort()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrieveSavedFavourites()
        val adaptor = ViewPagerFragmentAdaptor(parentFragmentManager)
        val (verseNumberEnglishList, verseTextEnglishList) = adaptor.extendEnglishVerseList()
        val (verseNumberTagalogList, verseTextTagalogList) = adaptor.extendTagalogVerseList()
        // All five derived lists are built from the same sorted order and then reversed. Any list
        // position therefore refers to the same verse in each of them.
        val favouritesVerseIndexList = favouritesIndexList.reversed()
        // Any index that is out of range for the adaptor's lists throws here.
        val favouritesVerseNumberEnglishList = favouritesIndexList.map{verseNumberEnglishList[it]}.reversed()
        val favouritesVerseTextEnglishList = favouritesIndexList.map{verseTextEnglishList[it]}.reversed()
        val favouritesVerseNumberTagalogList = favouritesIndexList.map{verseNumberTagalogList[it]}.reversed()
        val favouritesVerseTextTagalogList = favouritesIndexList.map{verseTextTagalogList[it]}.reversed()
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        if (sharedPreferences?.getString("BibleLanguage", "English") == "English"){
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.listview_favourites,
                favouritesVerseNumberEnglishList,
            )
            val listView = view.findViewById<ListView>(R.id.favouritesListView)
            listView.adapter = adapter
        }
        else {
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.listview_favourites,
                favouritesVerseNumberTagalogList,
            )
            val listView = view.findViewById<ListView>(R.id.favouritesListView)
            listView.adapter = adapter
        }

        val listView = view.findViewById<ListView>(R.id.favouritesListView)
        // The click reads the lists captured at view creation, so position maps straight into
        // them.
        listView.setOnItemClickListener { parent, view, position, id ->
            val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            // The language is read again at click time to choose which number and text are stored.
            // The index is stored either way.
            if (sharedPreferences?.getString("BibleLanguage", "English") == "English"){
                editor
                    ?.putInt("FavouritesVerseIndex", favouritesVerseIndexList[position])?.apply()
                editor
                    ?.putString("FavouritesVerseNumber", favouritesVerseNumberEnglishList[position])?.apply()
                editor
                    ?.putString("FavouritesVerseText", favouritesVerseTextEnglishList[position])?.apply()
            } else {
                editor
                    ?.putInt("FavouritesVerseIndex", favouritesVerseIndexList[position])?.apply()
                editor
                    ?.putString("FavouritesVerseNumber", favouritesVerseNumberTagalogList[position])?.apply()
                editor
                    ?.putString("FavouritesVerseText", favouritesVerseTextTagalogList[position])?.apply()
            }

            // This is the same action id that FavouritesFragmentDirections wraps.
            findNavController().navigate(R.id.toShowFavouritesFragment)
        }

    }
}
