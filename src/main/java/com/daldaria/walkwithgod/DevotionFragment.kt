/*
 * Shows one devotion, chosen by the "VerseIndex" argument, as a bottom sheet that stays expanded,
 * with a bold title followed by the body text in English or Tagalog. The language comes from the
 * "BibleLanguage" preference. Share draws the scroll view into a bitmap, saves it as a PNG in
 * private app storage, copies it to the cache directory and offers it through a send chooser. Done
 * may show an interstitial ad first, using a counter stored in preferences. The interstitial is
 * created in onCreate and gets its close listener in onViewCreated.
 */
package com.daldaria.walkwithgod

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class DevotionFragment : BottomSheetDialogFragment() {
    /**
     * Created and first loaded in onCreate, so it is ready before onViewCreated attaches the
     * listener and Done calls isLoaded.
     */
    lateinit var mInterstitialAd: InterstitialAd
    /**
     * Overwritten from the "Devotion Ad Counter" preference on each Done click, so the in-memory
     * starting value matters little.
     */
    var counter = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInterstitialAd = InterstitialAd(requireContext())
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_devotion, container, false)
    }

    override fun onStart() {
        // After the base start, the sheet's parent container is stretched to full height so the
        // expanded state fills the screen.
        super.onStart()
        (requireView().parent as? ViewGroup)?.let { it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The bottom sheet view can be looked up only after the dialog is shown, so the behavior
        // is set here; the !! throws if the view is not found.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Keep the sheet expanded instead of letting it be dragged down
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag attempt is answered by forcing the state back to expanded.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING){
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return dialog
    }

    /**
     * Built when the fragment is constructed. The English and Tagalog arrays are indexed with the
     * same devotionIndex, so each title array must stay the same length as its text array.
     */
    val bibleDevotions = BibleDevotions()
    val devotionsEnglishTitleArray = bibleDevotions.devotionsEnglishTitleArray
    val devotionsTagalogTitleArray = bibleDevotions.devotionsTagalogTitleArray
    val devotionsEnglishArray =  bibleDevotions.devotionsEnglishArray
    val devotionsTagalogArray =  bibleDevotions.devotionsTagalogArray

    fun devotionTextToBitmap(scrollView: ScrollView): Bitmap {
        // The bitmap takes the full width and height of the scroll view's single child rather than
        // the viewport size.
        val bitmap = Bitmap.createBitmap(scrollView.getChildAt(0).width, scrollView.getChildAt(0).height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    fun Bitmap.saveToInternalStorage(context: Context): Uri {
        val cw = ContextWrapper(context)
        val directory = cw.getDir("images", Context.MODE_PRIVATE)
        // The file name is fixed, so each share overwrites the previous image.
        val mypath=File(directory, "image.png")

        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(mypath)

            // Use the compress method on the BitMap object to write image to the OutputStream
            compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This is a plain file-path Uri, not a content Uri; shareCacheDirBitmap reads it back
        // through uri.path.
        return Uri.parse(mypath.absolutePath)
    }

    fun Context.shareCacheDirBitmap(uri: Uri){
        val inputStream = FileInputStream(uri.path)
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()

        try {
            // The decoded image is copied into the cache directory, and that copy is what
            // FileProvider turns into a content Uri for the receiving app.
            val cachePath = File("${activity?.cacheDir}/drawing.png")
            val stream = FileOutputStream(cachePath) // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()

            // Inside this Context extension, `context` refers to the fragment's context, so
            // uriForFile is null if the fragment has none.
            val uriForFile: Uri? = context?.let {
                FileProvider.getUriForFile(
                    it,
                    "com.daldaria.walkwithgod.fileprovider",
                    cachePath
                )
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
            intent.type = "image/*"
            activity?.startActivity(Intent.createChooser(intent, "Walk With God"))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing a shown ad reloads it for next time and then dismisses the sheet, so the Done
        // path that calls show() leaves dismissing to this listener.
        mInterstitialAd.adListener = object:AdListener(){
            override fun onAdClosed() {
                super.onAdClosed()
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                this@DevotionFragment.dismiss()
            }
        }
        // Throws if the fragment was created without arguments. The index must be in range for all
        // four arrays.
        val devotionIndex = requireArguments().getInt("VerseIndex")
        requireView().findViewById<TextView>(R.id.devotionTextView).movementMethod = ScrollingMovementMethod()

        // If no value is stored, the language defaults to "English". Any other stored value, or a
        // null context, falls into the Tagalog branch.
        val pref =  context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val bibleLanguage = pref?.getString("BibleLanguage", "English")
        if (bibleLanguage == "English"){
            val builder = SpannableStringBuilder()
            val titleString = SpannableString("${devotionsEnglishTitleArray[devotionIndex]}\n")
            // The span covers only the title characters. For the title "Faith", it covers 0 to 5
            // and the newline at 5 stays unstyled.
            titleString.setSpan(StyleSpan(Typeface.BOLD),0, devotionsEnglishTitleArray[devotionIndex].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(titleString)
            builder.append(devotionsEnglishArray[devotionIndex])
            requireView().findViewById<TextView>(R.id.devotionTextView).setText(builder, TextView.BufferType.SPANNABLE)
        } else {
            val builder = SpannableStringBuilder()
            val titleString = SpannableString("${devotionsTagalogTitleArray[devotionIndex]}\n")
            titleString.setSpan(StyleSpan(Typeface.BOLD),0, devotionsTagalogTitleArray[devotionIndex].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(titleString)
            builder.append(devotionsTagalogArray[devotionIndex])
            requireView().findViewById<TextView>(R.id.devotionTextView).setText(builder, TextView.BufferType.SPANNABLE)
        }

        // The steps run in order: capture the view, write the PNG internally, then copy it to the
        // cache and share it.
        requireView().findViewById<Button>(R.id.shareDevotionButton).setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                val scrollView: ScrollView = requireView().findViewById(R.id.scrollView)
                val bitmap = devotionTextToBitmap(scrollView)

                val uri = bitmap.saveToInternalStorage(requireContext())
                requireContext().shareCacheDirBitmap(uri)
            }
        })

        requireView().findViewById<Button>(R.id.doneButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val pref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE )
                val adFree = pref?.getBoolean("Ad Removed", false)
                // The counter starts at 1 when nothing is stored. The !! throws if the fragment
                // has no context.
                counter = pref?.getInt("Devotion Ad Counter", 1)!!
                if (adFree == false){
                    // An ad is due when counter is 1, 6, 11 and so on. For example, counter 6
                    // gives 6 % 5 == 1, so the ad is shown, while counter 7 simply dismisses.
                    if (counter % 5 == 1){
                        if (mInterstitialAd.isLoaded){
                            mInterstitialAd.show()
                        } else {
                            this@DevotionFragment.dismiss()
                        }
                    } else {
                        this@DevotionFragment.dismiss()
                    }
                    // The counter advances even when the due ad was not loaded, so that ad slot is
                    // skipped rather than retried on the next click.
                    counter++
                    pref?.edit()?.putInt("Devotion Ad Counter", counter)?.apply()
                } else {
                    // Users with "Ad Removed" set never change the stored counter.
                    this@DevotionFragment.dismiss()
                }
            }
        })

    }
}
