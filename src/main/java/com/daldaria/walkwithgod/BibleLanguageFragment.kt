/*
 * Shows two buttons, English and Tagalog. Each tap writes its language under "BibleLanguage" in
 * the "WalkWithGod" preferences and then navigates to Home. The write comes first, so the Home
 * screen built by that navigation already reads the new value.
 */
package com.daldaria.walkwithgod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Lets the user pick the Bible language, saved as "BibleLanguage", then goes back to Home.
 */
class BibleLanguageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bible_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.englishButton).setOnClickListener { chooseLanguage("English") }
        view.findViewById<Button>(R.id.tagalogButton).setOnClickListener { chooseLanguage("Tagalog") }
    }

    fun chooseLanguage(language: String) {
        // With no context, the safe calls below skip the save and only the navigation happens.
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("BibleLanguage", language)?.apply()
        findNavController().navigate(BibleLanguageFragmentDirections.toNavigationHome())
    }
}
