/*
 * Builds the settings screen: it shows the app version, dark-mode state and current language, and
 * sends each row's tap to sharing, theme switching, language choice, feedback, rating, legal pages
 * or the premium offer. onAttach stores the hosting MainActivity, which onViewCreated then uses as
 * the context for several actions. onResume refreshes the premium-dependent rows each time the
 * screen returns, so a purchase made elsewhere shows without rebuilding the view.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentSettingBinding
import com.example.transcribe_text.ui.activity.LanguageActivity
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import java.util.Locale

class SettingFragment : BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {
    /**
     * Assigned in onAttach, so it must not be read before the fragment is attached.
     */
    private lateinit var containerActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host is not MainActivity.
        containerActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System back pops this screen, the same as tapping the title card.
        backPress { findNavController().popBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.showSelectedSetting()
        containerActivity.hideBottomNav()

        binding?.apply {
            tvVersion.text = getAppVersion()
            // Only sets the switch on; when dark mode is off, the switch keeps its layout default.
            if (Preferences.prefsInstance.isDark()) switchDark.isChecked = true

            clickListener(cvActivityTitle, {
                findNavController().popBackStack()
            }
            )

            clickListener(
                 conShare,  {
                    PhUtils.shareMyApp(requireContext())
                }
            )


            // Wiring of the share-app row is deferred until after the current layout pass. The
            // isAdded check skips it if the fragment was detached in the meantime.
            view.post {
                if (this@SettingFragment.isAdded) {
                    clickListener(
                        conShareApp, {
                            navigateAfterAttached(this@SettingFragment) {
                                findNavController().navigate(R.id.idShareDetailsFragment)
                            }
                        }
                    )

                }
            }

            clickListener(
                switchDark,  {
                    // Records that the user has picked a theme explicitly before the mode is
                    // flipped.
                    Preferences.prefsInstance.setDarModeApplied(true)
                    // The toggle follows the stored flag, not the switch state. A stored false
                    // selects night mode, stores true and starts MainActivity again; a stored true
                    // does the reverse.
                    if (!Preferences.prefsInstance.isDark()) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        Preferences.prefsInstance.setDark(true)
                        val intent = Intent(activity, MainActivity::class.java)
                        startActivity(intent)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        Preferences.prefsInstance.setDark(false)
                        val intent = Intent(activity, MainActivity::class.java)
                        startActivity(intent)
                    }
                }
            )

            clickListener(
               conModsLan ,  {
                    startActivity(Intent(containerActivity, LanguageActivity::class.java))
                }
            )

            clickListener(
               conFeedBack,  {
                    PhUtils.sendEmail(requireActivity())
                }
            )

            clickListener(
                conRateUs,  {
                    PhUtils.showRateDialog(parentFragmentManager)
                }
            )

            clickListener(
                conPP,  {
                    PhUtils.showPrivacyPolicy(containerActivity)
                }
            )

            clickListener(
                conTerms,  {
                    PhUtils.showTermsAndConditions(containerActivity)
                }
            )

            clickListener(
                conRemoveAds,  {
                    PhUtils.showPremiumOffering(requireActivity(), "settings_remove_ads")
                }
            )

            // The stored locale code must be non-null or the !! throws. The name is shown in its
            // own language, so "fr" displays as "français".
            val locale = Locale(Preferences.prefsInstance.getLocale()!!)
            val langName = locale.getDisplayLanguage(locale)
            tvLanName.text = langName
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { updatePremiumUI(it) }
    }

    /**
     * Hides the remove-ads row while a purchase is active and switches the feedback label to the
     * VIP support string.
     */
    private fun updatePremiumUI(binding: FragmentSettingBinding) {
        val isPremium = PhUtils.hasActivePurchase()
        binding.conRemoveAds.isVisible = !isPremium

        binding.tvFeedBack.setText(
            if (isPremium) com.telriro.premiumhelper.R.string.ph_vip_customer_support
            else com.telriro.premiumhelper.R.string.ph_customer_support
        )


    }


    /**
     * Reads the version name of this app's own package with no extra flags. It can be null, which
     * then leaves the version text empty.
     */
    private fun getAppVersion(): String? {
        val packageManager = containerActivity.packageManager
        val packageInfo = packageManager.getPackageInfo(containerActivity.packageName, 0)
        return packageInfo.versionName
    }


}
