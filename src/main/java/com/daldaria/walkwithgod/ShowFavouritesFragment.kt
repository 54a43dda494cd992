/*
 * Shows one favourite verse whose index, number and text come from the "WalkWithGod" preferences,
 * over a random background image, with buttons to share it as an image, toggle it in the
 * favourites list and open a devotion dialog. onCreateView inflates the layout and may load a
 * banner ad, then onViewCreated fills the views and wires the buttons. The favourites list is kept
 * in preferences as one comma-joined string through the putIntArray and getIntArray extensions.
 * Sharing runs from the layout to a bitmap, to a file in internal storage, to a copy in the cache
 * directory, and then to a FileProvider URI sent through a chooser.
 */
package com.daldaria.walkwithgod

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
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
import java.util.Calendar

class ShowFavouritesFragment : Fragment() {

    /**
     * Assigned only when ads are shown, so it must not be read when the "Ad Removed" preference is
     * true.
     */
    lateinit var mBannerAdView : AdView
    /**
     * Replaced with a fresh copy from preferences on each load or click, so it only mirrors the
     * stored list and is never the source of truth.
     */
    var favouritesIndexList : MutableList<Int> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The cast needs the host to be an AppCompatActivity; the action bar is shown again each time
     * this fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_show_favourites, container,
            false)

        val sharedPref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val adRemoved = sharedPref?.getBoolean("Ad Removed", false)
        // The ad loads only when the flag is explicitly false; if there is no context, adRemoved
        // is null and no ad is requested.
        if (adRemoved == false) {
            mBannerAdView = view.findViewById(R.id.bannerAdView)
            mBannerAdView.loadAd(AdRequest.Builder().build())
        }

        return view
    }

    /**
     * The layout must already be measured, because a zero width or height makes createBitmap
     * throw; draw renders the frame and all its children into the bitmap.
     */
    fun verseImageLayoutToBitmap(verseImageLayout: FrameLayout): Bitmap {
        val bitmap = Bitmap.createBitmap(verseImageLayout.width, verseImageLayout.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        verseImageLayout.draw(canvas)
        return bitmap
    }

    /**
     * Every call overwrites the same images/image.png file. The returned Uri wraps a plain file
     * path, which is why shareCacheDirBitmap reads it back through uri.path. On an IOException the
     * path is still returned.
     */
    fun Bitmap.saveToInternalStorage(context: Context): Uri {
        val wrapper = ContextWrapper(context)
        var file = wrapper.getDir("images", Context.MODE_PRIVATE)
        file = File(file, "image.png")
        try {
            val stream: OutputStream = FileOutputStream(file)
            this.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Uri.parse(file.absolutePath)
    }

    /**
     * Decodes the saved PNG again and copies it to drawing.png in the cache directory. The copy is
     * then exposed through the app's FileProvider authority so the receiving app can read it.
     */
    fun Context.shareCacheDirBitmap(uri: Uri) {
        val stream = FileInputStream(uri.path)
        val bitmap = BitmapFactory.decodeStream(stream)
        stream.close()
        try {
            val file = File("${activity?.cacheDir}/drawing.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val bmpUri: Uri? = context?.let { FileProvider.getUriForFile(it, "com.daldaria.walkwithgod.fileprovider", file) }
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, bmpUri)
                type = "image/*"
            }
            activity?.startActivity(Intent.createChooser(shareIntent, "Walk With Jesus"))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Joins the values with commas, so [3, 7] is stored as "3,7" and an empty array is stored as
     * "".
     */
    fun SharedPreferences.Editor.putIntArray (key: String, value: IntArray): SharedPreferences.Editor
    {
        val str = value.joinToString(separator = ",", transform = {
            it.toString()
        })
        return putString(key, str)
    }

    /**
     * A missing key yields "10000", parsed to [10000], which callers then strip out. A stored ""
     * yields an empty array, which is what remains after the last favourite is removed.
     */
    fun SharedPreferences.getIntArray(key: String) : IntArray {
        val str = getString(key, "10000")!!
        return when {
            str.isNotEmpty() -> str.split(',').map {
                it.toInt()
            }.toIntArray()
            else -> intArrayOf()
        }
    }

    fun retrieveSavedFavourites(favouritesVerseIndex: Int?) {
        val sharedPref = context?.getSharedPreferences(
            "WalkWithGod",
            Context.MODE_PRIVATE)

        val savedFavouritesArray = sharedPref?.getIntArray("FavouritesList")!!
        favouritesIndexList = savedFavouritesArray.toMutableList()
        // Drops the 10000 entry that getIntArray returns when the key is absent; remove only drops
        // its first occurrence.
        favouritesIndexList.remove(10000)
        // The filled heart means the current verse is already in the stored list, and the outline
        // heart means it is not.
        if (favouritesIndexList.contains(favouritesVerseIndex)) {
            requireView().findViewById<ImageView>(R.id.favouritesButton)
                .setImageResource(R.drawable.ic_favorite_black_24dp)
        } else {
            requireView().findViewById<ImageView>(R.id.favouritesButton)
                .setImageResource(R.drawable.ic_favorite_border_black_24dp)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPagerFragmentAdaptor = ViewPagerFragmentAdaptor(parentFragmentManager)
        val startDate = viewPagerFragmentAdaptor.startDate
        val imageArray = viewPagerFragmentAdaptor.imageArray

        // set random background image
        val randomImage = imageArray.random()
        val imageView = requireView().findViewById<ImageView>(R.id.imageView)
        imageView.setImageResource(randomImage)

        val sharedPref = context!!.getSharedPreferences(
            "WalkWithGod",
            Context.MODE_PRIVATE)

        // Index 0 and empty strings are the defaults when no favourite verse has been stored.
        val favouritesVerseIndex = sharedPref.getInt("FavouritesVerseIndex", 0)
        val favouritesVerseNumber = sharedPref.getString("FavouritesVerseNumber", "")
        val favouritesVerseText = sharedPref.getString("FavouritesVerseText", "")

        retrieveSavedFavourites(favouritesVerseIndex)

        // Set Date based on favourites index
        val formatter = SimpleDateFormat("dd/MM/yy")
        // For example, if startDate is "01/01/20" and the index is 31, adding 31 days gives
        // February 1, which is shown as "February 1".
        val previousDate = formatter.parse(startDate)
        val calendarDate = Calendar.getInstance()
        calendarDate.time = previousDate
        calendarDate.add(Calendar.DAY_OF_MONTH, favouritesVerseIndex)
        val outputDate = SimpleDateFormat("MMMM d").format(calendarDate.time)
        requireView().findViewById<TextView>(R.id.favouritesVerseDateTextView).text = outputDate

        requireView().findViewById<TextView>(R.id.favouritesVerseNumberTextView).text = favouritesVerseNumber
        requireView().findViewById<TextView>(R.id.favouritesVerseTextView).text = favouritesVerseText

        // Share Button
        requireView().findViewById<ImageView>(R.id.shareButton).setOnClickListener {
            val imageLayouts = requireView().findViewById<FrameLayout>(R.id.favouritesVerseImageLayout)
            val bitmap = verseImageLayoutToBitmap(imageLayouts)
            val uri = bitmap.saveToInternalStorage(requireContext())
            // Runs on the main thread, so the draw, the two PNG writes and the decode all happen
            // before the chooser opens.
            requireContext().shareCacheDirBitmap(uri)
        }


        // Favourites Button
        requireView().findViewById<ImageView>(R.id.favouritesButton).setOnClickListener {
            // The list is reloaded before each toggle so the change applies to what is currently
            // stored. Because an index is added only when it is absent, this path never creates
            // duplicates.
            favouritesIndexList = sharedPref.getIntArray("FavouritesList").toMutableList()
            favouritesIndexList.remove(10000)
            if (favouritesIndexList.contains(favouritesVerseIndex)) {
                requireView().findViewById<ImageView>(R.id.favouritesButton)
                    .setImageResource(R.drawable.ic_favorite_border_black_24dp)
                favouritesIndexList.remove(favouritesVerseIndex)
                context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)?.edit()
                    ?.putIntArray("FavouritesList", favouritesIndexList.toIntArray())?.apply()
            } else {
                requireView().findViewById<ImageView>(R.id.favouritesButton)
                    .setImageResource(R.drawable.ic_favorite_black_24dp)
                favouritesIndexList.add(favouritesVerseIndex)
                context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)?.edit()
                    ?.putIntArray("FavouritesList", favouritesIndexList.toIntArray())?.apply()
            }
        }

        requireView().findViewById<ImageView>(R.id.favouritesDevotionButton).setOnClickListener { view ->
            val dialogFragment = DevotionFragment()
            val bundle = Bundle()
            // DevotionFragment receives the same index under "VerseIndex" and is shown as a child
            // dialog of this fragment.
            bundle.putInt("VerseIndex", favouritesVerseIndex)
            dialogFragment.arguments = bundle
            dialogFragment.show(childFragmentManager, dialogFragment.tag)

        }

    }

}
