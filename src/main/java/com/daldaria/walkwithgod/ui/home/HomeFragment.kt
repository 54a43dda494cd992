/*
 * Shows a swipeable pager of pages from ViewPagerFragmentAdaptor and returns to the last viewed
 * page when the fragment resumes on the same day. onPause and onStop store the pager position and
 * the date in the "WalkWithGod" preferences. onResume compares that date with today and either
 * restores the stored page or jumps to currentVerse(). A page-change listener added in
 * onViewCreated wraps the pager around at both ends. The same listener counts page selections and
 * shows an interstitial ad on selections where the counter mod 20 is 10, unless "Ad Removed" is
 * set.
 */
package com.daldaria.walkwithgod.ui.home

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.daldaria.walkwithgod.R
import com.daldaria.walkwithgod.ViewPagerFragmentAdaptor
import java.util.Calendar

class HomeFragment : Fragment() {
    private lateinit var viewPagerFragmentAdaptor: ViewPagerFragmentAdaptor
    /**
     * Counts page selections only while ads are enabled; it is not saved, so a new fragment
     * instance starts again at zero.
     */
    var counter: Int = 0
    private lateinit var homeViewModel: HomeViewModel
    lateinit var mInterstitialAd : InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The ad is created and first loaded here, before onViewCreated attaches the listener that
        // reloads it after each close.
        mInterstitialAd = InterstitialAd(requireContext())
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel::class.java)

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Saves the visible page so onResume can return to it; the date written alongside decides
        // whether that page is still used.
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putInt("LastPageViewed", requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
                ?.apply()
        val currentDate = Calendar.getInstance().time
        // The date is stored as day/month/two-digit-year text, and onResume compares it with today
        // only as a string.
        val date = SimpleDateFormat("dd/MM/yy").format(currentDate)
        editor?.putString("SavedDate", date)?.apply()
    }

    /**
     * Writes the same two values as onPause.
     */
    override fun onStop() {
        super.onStop()
        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putInt("LastPageViewed", requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
                ?.apply()
        val currentDate = Calendar.getInstance().time
        val date = SimpleDateFormat("dd/MM/yy").format(currentDate)
        editor?.putString("SavedDate", date)?.apply()
    }

    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.hide()

        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        // A new adaptor is built on every resume, replacing the one set in onViewCreated.
        viewPagerFragmentAdaptor = ViewPagerFragmentAdaptor(childFragmentManager)
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = viewPagerFragmentAdaptor
        val currentDate = Calendar.getInstance().time
        val dateFormat = viewPagerFragmentAdaptor.dateFormat
        // Today is formatted with the adaptor's own dateFormat so it can be compared with the
        // stored "SavedDate" text.
        val date = SimpleDateFormat(dateFormat).format(currentDate)

        // 10000 marks "no saved page"; a new day resets to the current verse
        if (sharedPreferences?.getString("SavedDate", "") != date) {
            // Overwriting the stored page with the marker makes the read below fall through to
            // currentVerse().
            val editor = sharedPreferences?.edit()
            editor?.putInt("LastPageViewed", 10000)?.apply()
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
            viewPager.currentItem = viewPagerFragmentAdaptor.currentVerse()
        }


        // With no stored page, the default is currentVerse(). After a restore, the marker is
        // written back, so a stored page is used once until onPause or onStop saves another.
        val position = sharedPreferences!!.getInt("LastPageViewed", viewPagerFragmentAdaptor.currentVerse())
        if (position != 10000) {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = position
            val editor = sharedPreferences.edit()
            editor?.putInt("LastPageViewed", 10000)?.apply()
        } else {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
            viewPager.currentItem = viewPagerFragmentAdaptor.currentVerse()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPagerFragmentAdaptor = ViewPagerFragmentAdaptor(childFragmentManager)
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = viewPagerFragmentAdaptor
        // Starts on the page from currentVerse() before onResume applies any stored page.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = viewPagerFragmentAdaptor.currentVerse()

        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Loads the next ad as soon as the shown one is closed, so isLoaded can be true
                // again at the next trigger.
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }

        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Follows onPageScrolled, so it holds the page the pager last scrolled over.
            var currentPosition: Int = 0
            var scrollState: Int = 0

            override fun onPageScrollStateChanged(state: Int) {
                loopViewPager(state)
                scrollState = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
            }

            // Wraps around to the other end when the pager comes to rest on the first or last page
            fun loopViewPager(state: Int) {
                // A jump happens only when the pager turns idle from a drag rather than from
                // settling. For example, with count 10, a drag resting on page 0 jumps to page 9
                // without animation, and one resting on page 9 jumps to page 0.
                if(state == ViewPager.SCROLL_STATE_IDLE && scrollState != ViewPager.SCROLL_STATE_SETTLING) {
                    when(currentPosition) {
                        0 -> requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(viewPagerFragmentAdaptor.count - 1, false)
                        viewPagerFragmentAdaptor.count - 1 -> requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
                if(sharedPreferences?.getBoolean("Ad Removed", false) == false) {
                    // With the counter starting at 0, the ad shows on the 11th, 31st, 51st
                    // selection and so on, only if one is loaded then; a missed turn is not
                    // retried.
                    if(counter % 20 == 10 && mInterstitialAd.isLoaded) {
                        mInterstitialAd.show()
                        val sharedPreferences = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
                        val editor = sharedPreferences?.edit()
                        // Stores the page at the moment the ad is shown over the fragment.
                        editor?.putInt("LastPageViewed", requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
                            ?.apply()
                    }
                    counter += 1
                }
            }
        }
        )
    }
}
