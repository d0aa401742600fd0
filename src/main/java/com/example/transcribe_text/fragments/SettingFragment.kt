/*
 * Runs the settings screen inside MainActivity. It binds each settings row to its action, shows
 * the app version and the current language name, and drives a rate-us bottom sheet. In that sheet,
 * RateUsAdapter reports a tapped position to onRateUsItemClicked. That method writes the position
 * to both feedBackItem and feedBackItemLive. The LiveData only relabels the sheet's button, while
 * rateUs reads the plain field to choose between the feedback mail and the store page. onAttach
 * must run before any other method, because all of them use containerActivity.
 */
package com.example.transcribe_text.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.LanguageActivity
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.activity.PremiumActivity
import com.example.transcribe_text.adapter.OnRateUsItemClickListener
import com.example.transcribe_text.adapter.RateUsAdapter
import com.example.transcribe_text.data.RateUsModel
import com.example.transcribe_text.databinding.FragmentSettingBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.utils.ConstraintsSpeech.setSafeOnClickListener
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.SettingScreenHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

class SettingFragment : BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate),
    OnRateUsItemClickListener {
    /**
     * Set in onAttach by casting the host context, so hosting this fragment in any activity other
     * than MainActivity throws ClassCastException there.
     */
    private lateinit var containerActivity: MainActivity
    /**
     * Index into the five-entry list from getRateUsList. The default 4 is the last entry,
     * Excellent, which leads to the store page.
     */
    private var feedBackItem = 4
    /**
     * Mirrors feedBackItem for the button label only. Every writer in this class sets both
     * together, so they stay equal.
     */
    private var feedBackItemLive = MutableLiveData<Int>()
    private fun rateUs(view: View) {
        Log.e("TAG", "rateUs: $feedBackItem")
        // Low ratings lead to the feedback mail instead of the store page
        if (feedBackItem in 0..2) {
            feedback(view)
        } else {
            // The market scheme opens the store app directly. If no app handles it,
            // ActivityNotFoundException is thrown and the web page for the same package id is
            // opened instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + containerActivity.packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + containerActivity.packageName)
                    )
                )
            }
        }
    }




    /**
     * Builds a new sheet on every call. It is not cached, so each opening wires its own observer,
     * adapter and callback.
     */
    private fun showBottomDialogRateUS() {
        val layoutInflater: LayoutInflater = layoutInflater
        val someView = layoutInflater.inflate(R.layout.bottom_sheet_rate_us, null)
        val dialog = BottomSheetDialog(containerActivity)
        dialog.setContentView(someView)

        val rateUs: TextView = someView.findViewById(R.id.tvRateUs)
        val tvNotNow: TextView = someView.findViewById(R.id.tvNotNow)
        val rvRatingBar: RecyclerView = someView.findViewById(R.id.rv_rating_bar)


        // someView only has a parent after setContentView, so this lookup must stay after that
        // call.
        val mBottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(someView.parent as View)


        val rateUsList = getRateUsList(containerActivity)
        val adapter = RateUsAdapter(containerActivity, rateUsList)
        adapter.setOnRateUsItemClickListener(this)
        val layoutManager = LinearLayoutManager(
            rvRatingBar.context,
            LinearLayoutManager.HORIZONTAL, false
        )
        rvRatingBar.layoutManager = layoutManager
        rvRatingBar.adapter = adapter

        // For example, a tap on Poor (position 1) shows the feedback label, while Good (position
        // 3) shows the store label.
        val feedBackObserver = Observer<Int> {
            if (it in 0..2) {
                rateUs.text = resources.getString(R.string.feed_back)
            } else {
                rateUs.text = resources.getString(R.string.rate_us_on_google_play)
            }
        }
        // Observes with the activity's lifecycle, which outlives the dialog. Without the removal
        // on dismiss, every opening of the sheet would add another observer holding views of an
        // old dialog. On registration the observer receives the last value already set, if any.
        feedBackItemLive.observe(containerActivity, feedBackObserver)
        dialog.setOnDismissListener { feedBackItemLive.removeObserver(feedBackObserver) }

        rateUs.setOnClickListener {
            rateUs(it)
            dialog.cancel()
        }
        // Resets the choice to the default so that a later opening starts on the store label.
        tvNotNow.setOnClickListener {
            feedBackItem = 4
            feedBackItemLive.value = 4
            dialog.cancel()
        }

        // Dragging the sheet, or letting it collapse, resets a chosen rating back to 4. A low
        // rating picked before a drag is therefore discarded.
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                    feedBackItem = 4
                    feedBackItemLive.value = feedBackItem
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                feedBackItem = 4
                feedBackItemLive.value = feedBackItem

            }
        })

        // Expanding before show keeps the full rating row visible instead of a peeking state.
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        containerActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back from settings navigates to the main fragment's destination.
        backPress {
            findNavController().navigate(R.id.idMainFragment)
        }
    }

    /**
     * The list order defines the positions: 0 Very poor, 1 Poor, 2 Average, 3 Good, 4 Excellent.
     * The 0..2 checks in rateUs and in the label observer depend on this order.
     */
    private fun getRateUsList(context: Context): ArrayList<RateUsModel> {
        return arrayListOf(
            RateUsModel(
                R.drawable.very_poor_unselected,
                R.drawable.very_poor_selected,
                context.getString(R.string.very_poor)
            ),
            RateUsModel(
                R.drawable.poor_unselected,
                R.drawable.poor_selected,
                context.getString(R.string.poor)
            ),
            RateUsModel(
                R.drawable.average_unselected,
                R.drawable.average_selected,
                context.getString(R.string.average)
            ),
            RateUsModel(
                R.drawable.good_unselected,
                R.drawable.good_selected,
                context.getString(R.string.good)
            ),
            RateUsModel(
                R.drawable.excellent_unselected,
                R.drawable.excellent_selected,
                context.getString(R.string.excellent)
            )
        )
    }

    /**
     * Called by RateUsAdapter with the tapped item's index, which updates both the field and the
     * label.
     */
    override fun onRateUsItemClicked(position: Int) {
        feedBackItem = position
        feedBackItemLive.value = position
    }

    /**
     * Sends a mail-type share through a chooser, so the user picks the mail app. The recipient
     * comes from a string resource, and the subject includes the app name.
     */
    private fun feedback(view: View) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/email"
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in one.
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(containerActivity.getString(R.string.feedback_email))
        )
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Feedback for ${getString(R.string.app_name)}"
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(Intent.createChooser(emailIntent, "Send Feedback:"))
    }

    /**
     * Reads the version of this app's own package. versionName can be null, which is why the
     * return type is nullable.
     */
    private fun getAppVersion(): String? {
        val packageManager = containerActivity.packageManager
        val packageInfoOfMusicPlayerPro: PackageInfo =
            packageManager.getPackageInfo(containerActivity.packageName, 0)
        return packageInfoOfMusicPlayerPro.versionName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.showSelectedSetting()
        containerActivity.showBottomNav()
        binding?.apply {
            tvVersion.text = getAppVersion()
            // The switch is only turned on here. When isDark is false, it keeps whatever checked
            // state it already has.
            if (Preferences.prefsInstance.isDark) {
                switchDark.isChecked = true
            }

            conShare.clickListener {
                SettingScreenHelper.shareApp(requireContext())
            }

            ViewOffer.setSafeOnClickListener {
                startActivity(Intent(containerActivity, PremiumActivity::class.java))
            }
            conSareFiles.clickListener {
                findNavController().navigate(R.id.idShareDetailsFragment)
            }
            // The stored preference decides the new mode, not the switch's own checked state. The
            // new mode is applied through AppCompatDelegate and then saved.
            switchDark.setSafeOnClickListener {
                if (!Preferences.prefsInstance.isDark) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    Preferences.prefsInstance.isDark = true
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    Preferences.prefsInstance.isDark = false
                }
            }
            conModsLan.clickListener {
                startActivity(Intent(containerActivity, LanguageActivity::class.java))
            }
            conFeedBack.clickListener {
                findNavController().navigate(R.id.idFeedbackFragment)
            }
            conRateUs.clickListener {
                showBottomDialogRateUS()
            }
            conPP.clickListener {
                SettingScreenHelper.privacyPolicy(containerActivity)
            }

            // The preference holds a language code. The name is shown in that same language, for
            // example Locale("fr") gives "français".
            val currentLanguage = Preferences.prefsInstance.locale
            val locale1 = currentLanguage?.let { Locale(it) }
            val language = locale1!!.getDisplayLanguage(locale1)
            tvLanName.text = language

        }
    }
    /**
     * Checked on every resume, so returning from PremiumActivity after a purchase immediately
     * disables the offer row and swaps its texts.
     */
    override fun onResume() {
        super.onResume()
        if (Preferences.prefsInstance.isPurchased){
            binding?.apply {
                ViewOffer.isClickable = false
                tvExOffer.text = getString(R.string.congrats)
                tvTapHere.text = getString(R.string.you_are_a_premium_user)
            }

        }

    }

}
