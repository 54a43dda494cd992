/*
 * Shows the More screen, whose two buttons navigate by destination id to the favourites list and
 * to the Bible Language screen. The activity's action bar is hidden while this screen is visible.
 */
package com.daldaria.walkwithgod.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.daldaria.walkwithgod.R

/**
 * The More tab: leads to the favourites list and to the Bible Language screen.
 */
class MoreFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    /**
     * This runs on every resume, so the bar is hidden again each time this screen returns. The
     * cast throws if the host activity is not an AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.favouritesMenuButton).setOnClickListener {
            // Navigation goes straight to a destination id, so no arguments reach the favourites
            // screen.
            findNavController().navigate(R.id.navigation_favourites)
        }
        view.findViewById<Button>(R.id.bibleLanguageButton).setOnClickListener {
            findNavController().navigate(R.id.bibleLanguageFragment)
        }
    }
}
