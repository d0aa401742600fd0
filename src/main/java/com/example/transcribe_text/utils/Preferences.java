package com.example.transcribe_text.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences file. initPrefs creates the shared instance once, from
 * the application context, and every later call returns that same instance; prefsInstance and
 * getPrefsInstance() read it.
 */
public class Preferences {

    public static Preferences prefsInstance;

    private static final String FILE_NAME = "transcribe_text_preferences";
    private static final String LOCALE = "locale";
    private static final String LOCALE_OLD = "locale_old";
    private static final String LOCALE_TRANSCRIBE = "locale_transcribe";
    private static final String LANGUAGE_POSITION = "language_position";
    private static final String LANGUAGE_POSITION_FOR_RESULT = "language_position_for_result";
    private static final String FIRST_TIME = "first_time";
    private static final String DARK = "dark";
    private static final String DARK_MODE_APPLIED = "dark_mode_applied";
    private static final String PURCHASED = "purchased";
    private static final String PRO_COUNTER_MOOD = "pro_counter_mood";
    private static final String PRO_RECORD_TIME = "pro_record_time";
    private static final String PRO_RECORD_TIME_NEW_IS_COMPLETED = "pro_record_time_new_is_completed";
    private static final String LIMIT_FULL_SHOW_COUNT = "limit_full_show_count";
    private static final String SELECTED_PLAN = "selected_plan";
    private static final String OFFERED_MINUTES_OF_SELECTED_PLAN = "offered_minutes_of_selected_plan";
    private static final String EXPIRE_DATE = "expire_date";
    private static final String IF_FROM_NOTIFICATION = "if_from_notification";
    private static final String NOTIFICATION_TITLE = "notification_title";
    private static final String NOTIFICATION_BODY = "notification_body";
    private static final String NOTIFICATION_IMAGE = "notification_image";

    private final SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Preferences initPrefs(Context context) {
        if (prefsInstance == null) {
            prefsInstance = new Preferences(context.getApplicationContext());
        }
        return prefsInstance;
    }

    public static Preferences getPrefsInstance() {
        return prefsInstance;
    }

    /** The app language as a BCP 47 tag, or null until the user picks one. */
    public String getLocale() {
        return preferences.getString(LOCALE, null);
    }

    public void setLocale(String locale) {
        preferences.edit().putString(LOCALE, locale).apply();
    }

    /** The language a transcription's results were last shown in. */
    public String getLocaleOld() {
        return preferences.getString(LOCALE_OLD, null);
    }

    public void setLocaleOld(String localeOld) {
        preferences.edit().putString(LOCALE_OLD, localeOld).apply();
    }

    /** The language picked for translating results. */
    public String getLocaleTranscribe() {
        return preferences.getString(LOCALE_TRANSCRIBE, null);
    }

    public void setLocaleTranscribe(String localeTranscribe) {
        preferences.edit().putString(LOCALE_TRANSCRIBE, localeTranscribe).apply();
    }

    /** Row of the app language in the language screen's list; 0 is the first language. */
    public int getLanguagePosition() {
        return preferences.getInt(LANGUAGE_POSITION, 0);
    }

    public void setLanguagePosition(int languagePosition) {
        preferences.edit().putInt(LANGUAGE_POSITION, languagePosition).apply();
    }

    /** Row of the result language in the language dialog's list; -1 when none was picked. */
    public int getLanguagePositionForResult() {
        return preferences.getInt(LANGUAGE_POSITION_FOR_RESULT, -1);
    }

    public void setLanguagePositionForResult(int languagePositionForResult) {
        preferences.edit().putInt(LANGUAGE_POSITION_FOR_RESULT, languagePositionForResult).apply();
    }

    /** The legacy first-launch flag, true until the first launch is done. */
    public boolean isFirstTime() {
        return preferences.getBoolean(FIRST_TIME, true);
    }

    public boolean getFirstTime() {
        return isFirstTime();
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(FIRST_TIME, firstTime).apply();
    }

    public boolean isDark() {
        return preferences.getBoolean(DARK, false);
    }

    public void setDark(boolean dark) {
        preferences.edit().putBoolean(DARK, dark).apply();
    }

    /** Set when the user switched dark mode, until the restarted main screen has handled it. */
    public boolean isDarModeApplied() {
        return preferences.getBoolean(DARK_MODE_APPLIED, false);
    }

    public void setDarModeApplied(boolean applied) {
        preferences.edit().putBoolean(DARK_MODE_APPLIED, applied).apply();
    }

    /** The app's own billing records a subscription here. */
    public boolean isPurchased() {
        return preferences.getBoolean(PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        preferences.edit().putBoolean(PURCHASED, purchased).apply();
    }

    public int getProCounterMood() {
        return preferences.getInt(PRO_COUNTER_MOOD, 0);
    }

    public void setProCounterMood(int proCounterMood) {
        preferences.edit().putInt(PRO_COUNTER_MOOD, proCounterMood).apply();
    }

    /** Milliseconds of recording used so far on the free allowance. */
    public long getProRecordTime() {
        return preferences.getLong(PRO_RECORD_TIME, 0L);
    }

    public void setProRecordTime(long proRecordTime) {
        preferences.edit().putLong(PRO_RECORD_TIME, proRecordTime).apply();
    }

    public void setProRecordTimeNewIsCompleted(boolean completed) {
        preferences.edit().putBoolean(PRO_RECORD_TIME_NEW_IS_COMPLETED, completed).apply();
    }

    /** How many times the free recording limit has been shown. */
    public int getLimitFullShowCount() {
        return preferences.getInt(LIMIT_FULL_SHOW_COUNT, 0);
    }

    public void setLimitFullShowCount(int count) {
        preferences.edit().putInt(LIMIT_FULL_SHOW_COUNT, count).apply();
    }

    public void setSelectedPlan(String productId) {
        preferences.edit().putString(SELECTED_PLAN, productId).apply();
    }

    public void setOfferedMinutesOfSelectedPlan(float minutes) {
        preferences.edit().putFloat(OFFERED_MINUTES_OF_SELECTED_PLAN, minutes).apply();
    }

    public void setExpireDate(String expireDate) {
        preferences.edit().putString(EXPIRE_DATE, expireDate).apply();
    }

    /** Set while a push message waits to be shown on the notification screen. */
    public boolean getIfFromNotification() {
        return preferences.getBoolean(IF_FROM_NOTIFICATION, false);
    }

    public void setIfFromNotification(boolean fromNotification) {
        preferences.edit().putBoolean(IF_FROM_NOTIFICATION, fromNotification).apply();
    }

    public String getNotificationTitle() {
        return preferences.getString(NOTIFICATION_TITLE, null);
    }

    public void setNotificationTitle(String title) {
        preferences.edit().putString(NOTIFICATION_TITLE, title).apply();
    }

    public String getNotificationBody() {
        return preferences.getString(NOTIFICATION_BODY, null);
    }

    public void setNotificationBody(String body) {
        preferences.edit().putString(NOTIFICATION_BODY, body).apply();
    }

    public String getNotificationImage() {
        return preferences.getString(NOTIFICATION_IMAGE, null);
    }

    public void setNotificationImage(String image) {
        preferences.edit().putString(NOTIFICATION_IMAGE, image).apply();
    }
}
