/*
 * Starts a configured activity whenever the whole app process comes back to the foreground,
 * launching it from the last started or resumed activity with an isFromOutSideApp extra set to
 * true. The activity callbacks only record currentActivity, and onStateChanged uses it: on
 * ON_START it launches if every gate passes, and on ON_STOP it clears the once-per-foreground
 * guard. registerLifecycleObserver wires up both sources. enableActivityAfterBackground sets the
 * enable flag and activityName together, so the lateinit target is assigned before any launch can
 * read it.
 */
package com.example.transcribe_text.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class ShowAdAfterPremium : Application.ActivityLifecycleCallbacks, LifecycleObserver,
    LifecycleEventObserver {

    companion object {
        /**
         * Uses double-checked locking. The unlocked read skips the lock once an instance exists,
         * and the second check inside synchronized stops two threads that both saw null from each
         * creating one.
         */
        fun getInstance(): ShowAdAfterPremium {
            return (instance ?: synchronized(this) {
                instance ?: run {
                    val newInstance =
                        ShowAdAfterPremium()
                    instance = newInstance
                    newInstance
                }
            })
        }

        /**
         * Volatile makes an instance written under the lock visible to other threads' unlocked
         * first read.
         */
        @Volatile
        private var instance: ShowAdAfterPremium? = null
    }

    private var isAlreadyPurchase = false
    private var currentActivity: Activity? = null
    private var enableAdAfterActivity = false
    private lateinit var activityName: Class<*>
    private var isInterstitialAlreadyShowing = false
    private var isActivityLaunched = false
    /**
     * A null list exempts nothing, because onStateChanged treats it as empty.
     */
    private var adRestrictedActivity: ArrayList<Class<out Activity>>? = arrayListOf()

    /**
     * While this is true, a return to the foreground launches nothing.
     */
    fun checkInterAdShown(isInterAdShown: Boolean) {
        isInterstitialAlreadyShowing = isInterAdShown
    }

    fun enableActivityAfterBackground(
        enableAdAfterActivity: Boolean,
        activityName: Class<*>,
        adRestrictedActivity: ArrayList<Class<out Activity>>? = arrayListOf()
    ) {
        this.enableAdAfterActivity = enableAdAfterActivity
        this.activityName = activityName
        this.adRestrictedActivity = adRestrictedActivity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    // Opens the configured activity when the app comes back to the foreground
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            if (!isAlreadyPurchase && enableAdAfterActivity && !isInterstitialAlreadyShowing && !isActivityLaunched && currentActivity != null) {
                // contains compares exact Class objects, so a subclass of a listed activity is not
                // exempt. A finishing activity is skipped because launching from it is pointless.
                if (!((adRestrictedActivity ?: emptyList()).contains(currentActivity!!::class.java)) && !currentActivity!!.isFinishing) {
                    // Set before launching so no second launch happens until the process reaches
                    // ON_STOP.
                    isActivityLaunched = true
                    currentActivity!!.startActivity(
                        Intent(currentActivity, activityName)
                            .putExtra("isFromOutSideApp", true)
                    )
                }
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Process ON_STOP means the app went to the background, so the next return may launch
            // again.
            isActivityLaunched = false
        }
    }

    /**
     * Both registrations are needed: activity callbacks supply currentActivity, and the process
     * observer triggers the launch.
     */
    fun registerLifecycleObserver(appClass: Application) {
        appClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * While true, onStateChanged never launches the activity.
     */
    fun setPurchaseStatus(isAlreadyPurchase: Boolean) {
        this.isAlreadyPurchase = isAlreadyPurchase
    }
}
