/*
 * A static facade that forwards premium, ads, rating, support, sharing, intro, theme, analytics
 * and remote-config calls to the PremiumHelper library. initialize sets the library up with this
 * app's configuration, and most other methods reach it through PremiumHelper.getInstance().
 * requestPermissions also ties the permission flow to the app's activity lifecycle. It does this
 * so that, while a request is open, pausing the requesting activity tells PremiumHelper to skip
 * its next transition interstitial and ignore the next app start.
 */
package com.example.transcribe_text.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.telriro.permissions.AskPermissions;
import com.telriro.permissions.PermissionResultCallback;
import com.telriro.permissions.PermissionUtils;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter;

import java.util.List;

public class PhUtils {

    public static void initialize(Application application) {
        try {
            // Any Throwable from setup, checked or not, leaves through rethrow unchanged rather
            // than wrapped, so callers see the original exception type.
            PremiumHelper.Companion_3.initialize(application, new PremiumHelperConfiguration.Builder(application, false).useTestAds(false).build());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean hasActivePurchase() {
        return PremiumHelper.getInstance().hasActivePurchase();
    }

    public static void showPremiumOffering(Activity activity, String source) {
        // Apply the saved locale before showing the premium offering
        ContextUtils.applySavedLocale();
        // Open premium offering
        PremiumHelper.getInstance().getPremiumRouteApi().showPremiumOffering(activity, source);
    }


    public static void showHappyMomentOnNextActivity(AppCompatActivity appCompatActivity, int delay) {
        PremiumHelper.getInstance().showHappyMomentOnNextActivity(appCompatActivity, delay);
    }

    public static void showTermsAndConditions(AppCompatActivity appCompatActivity) {
        PremiumHelper.getInstance().showTermsAndConditions(appCompatActivity);
    }

    public static void sendEmail(Activity activity) {
        PremiumHelper.getInstance().getContactSupportApi().sendEmail(activity);
    }

    public static void shareMyApp(Context context) {
        PremiumHelper.getInstance().getShareApi().shareApp(context);
    }

    public static void ignoreNextAppStart() {
        PremiumHelper.getInstance().ignoreNextAppStart();
    }

    public static void showPrivacyPolicy(Activity activity) {
        PremiumHelper.getInstance().showPrivacyPolicy(activity);
    }

    public static void showRateDialog(FragmentManager fragmentManager) {
        PremiumHelper.getInstance().showRateDialog(fragmentManager);
    }

    public static void requestPermissions(AppCompatActivity activity,
                                          List<String> permissions,
                                          PermissionResultCallback callback) {
        Application application = activity.getApplication();
        // Sees pauses of every activity in the app while the request is open. Only the requesting
        // activity, compared by identity, triggers the two calls, as when it is paused by a system
        // permission dialog.
        Application.ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityPaused(@NonNull Activity pausedActivity) {
                if (pausedActivity == activity) {
                    PremiumHelper.getInstance().skipNextTransitionInterstitial();
                    PremiumHelper.getInstance().ignoreNextAppStart();
                }
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
        new AskPermissions(activity).requestPermissions(permissions, (granted, deniedPermissions, permanentlyDeniedPermissions) -> {
            // Unregistered before the result is forwarded, so the listener lasts for one request
            // and later pauses of this activity leave PremiumHelper alone.
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callback.onResult(granted, deniedPermissions, permanentlyDeniedPermissions);
        });
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtils.hasPermission(context, permission);
    }

    public static void setIntroComplete(boolean created) {
        PremiumHelper.getInstance().setIntroComplete(created);
    }

    public static boolean isIntroComplete() {
        return PremiumHelper.getInstance().isIntroComplete();
    }

    public static void onIntroFinished(Activity activity) {
        PremiumHelper.getInstance().onIntroFinished(activity);
    }

    public static void sendAnalyticsEvent(String event) {
        PremiumHelper.getInstance().getAnalytics().sendEvent(event);
    }

    public static void setNightMode() {
        PremiumHelper.getInstance().getUtils().setNightMode();
    }

    public static void setDayMode() {
        PremiumHelper.getInstance().getUtils().setDayMode();
    }

    public static String getValueFromRemoteConfig(String value,String default_value) {
        // The first argument is used as the lookup key, and the second is passed as the default.
        return PremiumHelper.getInstance().getConfiguration().get(value, default_value);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves without callers
        // declaring checked exceptions. The RuntimeException return type lets callers write throw
        // rethrow(...), which never actually returns.
        throw (T) thrown;
    }
}
