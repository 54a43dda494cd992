/*
 * Shows one verse page: it reads the verse index, background image, date and language-specific
 * number and text from the fragment arguments, fills the layout, and loads a banner ad unless the
 * "Ad Removed" preference is set. Favourites live in the "WalkWithGod" preferences as a
 * comma-joined string under "FavouritesList", written by putIntArray and read back by getIntArray.
 * Both retrieveSavedFavourites and the favourite button re-read that string before deciding the
 * heart icon, so the preference, not the field, is the stored state. Sharing renders the verse
 * layout to a bitmap, writes it to a private "images" directory, reads it back, copies it to the
 * cache directory and sends it through a FileProvider content URI.
 */
package com.daldaria.walkwithgod

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class ViewPagerFragment : Fragment() {

    /**
     * Assigned only when ads are shown; no other code here reads it.
     */
    lateinit var mBannerAdView: AdView

    /**
     * Set from the "VerseIndex" argument in onViewCreated; it is the value stored in favourites
     * and passed on to DevotionFragment.
     */
    var verseIndex = 0
    /**
     * Replaced with a fresh list on each read from preferences rather than updated in place.
     */
    var favouritesIndexList = mutableListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(R.layout.fragment_view_pager, container, false)

        // Create Ads
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        // Comparing to false means a true flag or a null preferences object (no context) both skip
        // loading the ad.
        if (sharedPreferences?.getBoolean("Ad Removed", false) == false) {
            mBannerAdView = view.findViewById(R.id.bannerAdView)
            val adRequest = AdRequest.Builder().build()
            mBannerAdView.loadAd(adRequest)
        }

        return view
    }

    // Function to convert a layout into a bitmap
    fun verseImageLayoutToBitmap(verseImageLayout: FrameLayout): Bitmap {
        // The layout must already be measured, because Bitmap.createBitmap throws for a zero width
        // or height.
        val bitmap = Bitmap.createBitmap(verseImageLayout.width, verseImageLayout.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Draws the layout and all its children, so the image holds the background, date, number
        // and text as shown on screen.
        verseImageLayout.draw(canvas)
        return bitmap
    }

    // Save to Internal Storage for sharing
    fun Bitmap.saveToInternalStorage(context: Context): Uri {
        val contextWrapper = ContextWrapper(context)
        val directory = contextWrapper.getDir("images", Context.MODE_PRIVATE)
        // The file name is fixed, so each share overwrites the previous image.
        val file = File(directory, "image.png")
        try {
            val fileOutputStream: OutputStream = FileOutputStream(file)
            this.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        }
        catch (e: IOException) {
            e.printStackTrace()
        }
        // Returns a plain file-path URI; shareCacheDirBitmap reads it back through uri.path.
        return Uri.parse(file.absolutePath)
    }

    // Sharing part
    fun Context.shareCacheDirBitmap(uri: Uri) {
        // Convert Uri to image bitmap
        val imagePath = uri.path
        val fileInputStream = FileInputStream(imagePath)
        val bitmap = BitmapFactory.decodeStream(fileInputStream)
        fileInputStream.close()

        try {
            // Writes a second PNG copy into the activity cache directory, which is the file handed
            // to FileProvider.
            val file = File(activity?.cacheDir.toString() + "/drawing.png")
            val fOut = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.close()
            // Stays null when the fragment has no context, and then a null stream extra is sent.
            val contentUri = context?.let {FileProvider.getUriForFile(it, "com.daldaria.walkwithgod.fileprovider", file)
            }
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.type = "image/*"
            // The chooser lets the user pick the receiving app; nothing happens when the fragment
            // has no activity.
            activity?.startActivity(Intent.createChooser(shareIntent, "Walk With God"))
        }
        catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    // Saving and Loading Favourites

    // Save SharePreferences Function
    fun SharedPreferences.Editor.putIntArray(key: String, value: IntArray): SharedPreferences.Editor {
        // Stores the array as text, for example [3, 17] becomes "3,17"; an empty array becomes an
        // empty string.
        return this.putString(key, value.joinToString(",") { it.toString() })
    }

    // Load SharePreferences Function
    fun SharedPreferences.getIntArray(key: String): IntArray {
        // A missing key yields the single value 10000, which callers strip out after reading.
        val defaultValue = "10000"
        val values = getString(key, defaultValue) as String
        // The empty check handles the string left after the last favourite is removed, giving an
        // empty array instead of a failed number parse.
        return if (values.isNotEmpty()) { values.split(',').map { it.toInt() }.toIntArray() } else { intArrayOf() }
    }

    // Retrieve Saved Favourites
    fun retrieveSavedFavourites() {
        // Retrieve list of Favourite Verses of user
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val verseArray : IntArray? = sharedPreferences?.getIntArray("FavouritesList")
        favouritesIndexList = verseArray!!.toMutableList()
        // Removes only the first 10000 in the list.
        favouritesIndexList.remove(10000)

        // Set favourite icon depending if already a favourite or not
        if (verseIndex in favouritesIndexList) {
            requireView().findViewById<ImageView>(R.id.favouritesButton).setImageResource(R.drawable.ic_favorite_black_24dp)
        }
        else {
            requireView().findViewById<ImageView>(R.id.favouritesButton).setImageResource(R.drawable.ic_favorite_border_black_24dp)
        }
    }

    /**
     * Runs after onCreateView, so requireView is valid for every lookup below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receive passed data
        verseIndex = requireArguments().getInt("VerseIndex")
        // Read as a drawable resource id and set straight onto the background ImageView.
        val backgroundImageResId = requireArguments().getInt("ImageBackground")
        val verseDate = arguments?.getString("VerseDate")
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val verseNumber: String?
        val verseText: String?
        if (sharedPreferences?.getString("BibleLanguage", "English") == "English") {
            verseNumber = arguments?.getString("VerseNumberEnglish")
            verseText = arguments?.getString("VerseTextEnglish")
        }
        else {
            verseNumber = arguments?.getString("VerseNumberTagalog")
            verseText = arguments?.getString("VerseTextTagalog")
        }

        // Set Background image of the verse layout
        requireView().findViewById<ImageView>(R.id.imageView).setImageResource(backgroundImageResId)
        // Set layout Date Released
        requireView().findViewById<TextView>(R.id.verseDateTextView).text = verseDate
        // Set layout verse number
        requireView().findViewById<TextView>(R.id.verseNumberTextView).text = verseNumber
        // Set layout verse text
        requireView().findViewById<TextView>(R.id.verseTextView).text = verseText

        // Retrieve saved favourites
        retrieveSavedFavourites()

        // Set Share Button OnClick
        requireView().findViewById<ImageView>(R.id.shareButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The layout is captured at click time, so it reflects the text currently
                // displayed.
                val verseImageLayoutBitmap = verseImageLayoutToBitmap(requireView().findViewById(R.id.verseImageLayout))
                val uri = verseImageLayoutBitmap.saveToInternalStorage(requireContext())
                requireContext().shareCacheDirBitmap(uri)
            }
        })

        // Set Favourites Button OnClick
        requireView().findViewById<ImageView>(R.id.favouritesButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                // Re-reads the stored list so the toggle acts on saved state rather than the copy
                // loaded when the view was created.
                val verseArray : IntArray? = sharedPreferences?.getIntArray("FavouritesList")
                favouritesIndexList = verseArray!!.toMutableList()
                favouritesIndexList.remove(10000)

                // If already favourite, then UNFAVOURITE
                if (verseIndex in favouritesIndexList) {
                    requireView().findViewById<ImageView>(R.id.favouritesButton).setImageResource(R.drawable.ic_favorite_border_black_24dp)
                    // On a list of Int this removes the element equal to verseIndex, not the item
                    // at that position.
                    favouritesIndexList.remove(verseIndex)
                    context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)?.edit()?.putIntArray("FavouritesList", favouritesIndexList.toIntArray())?.apply()
                }
                // If not, then FAVOURITE it
                else {
                    requireView().findViewById<ImageView>(R.id.favouritesButton).setImageResource(R.drawable.ic_favorite_black_24dp)
                    // The icon changes before the list is saved; apply writes the preferences
                    // asynchronously.
                    favouritesIndexList.add(verseIndex)
                    context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)?.edit()?.putIntArray("FavouritesList", favouritesIndexList.toIntArray())?.apply()
                }
            }
        })

        // Set Devotion Button OnClick
        requireView().findViewById<ImageView>(R.id.devotionButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                // A new DevotionFragment is built on each click and receives only the verse index.
                val bottomSheetDialog = DevotionFragment()
                var bundle = Bundle()
                bundle.putInt("VerseIndex", verseIndex)
                bottomSheetDialog.arguments = bundle
                // Shown through childFragmentManager, so it is tied to this page fragment.
                bottomSheetDialog.show(childFragmentManager, bottomSheetDialog.tag)
            }
        })

        // Set Home Button Onclick
        requireView().findViewById<ImageView>(R.id.todayVerseButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(clickedView: View?) {
                val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
                // Stores 10000 as "LastPageViewed" before returning to MainActivity.
                sharedPreferences?.edit()?.putInt("LastPageViewed", 10000)?.apply()
                val intent = Intent(context, MainActivity::class.java)
                // With FLAG_ACTIVITY_CLEAR_TOP, a MainActivity already in the task is brought
                // forward and the activities above it are closed.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        })

    }

}
