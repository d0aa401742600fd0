package com.elrorel.translator.configuration

import android.content.Context
import android.content.SharedPreferences

/**
 * Must be given a Context through init before use. Until then reads fall back to defaults, and
 * writes are dropped without notice.
 */
class Prefs {
    private var prefs: SharedPreferences? = null

    /**
     * Only the first call opens the preferences file. Later calls keep the existing instance, even
     * with another Context. Returns this so it can be chained after construction.
     */
    fun init(context: Context): Prefs {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)

        return this
    }

    /**
     * Retrieve a String value from the preferences.
     *
     * @param name     The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue, or null if the preferences are not initialized.  Throws ClassCastException if there is a preference with this name that is not a String.
     */
    fun getString(name: String, defValue: String): String? {
        // Unlike the other getters, this returns null rather than defValue before init.
        return if (this.prefs != null) this.prefs!!.getString(name, defValue) else null
    }


    /**
     * Set a String value in the preferences editor.
     *
     * @param name  The name of the preference to modify.
     * @param value The new value for the preference.
     */
    fun putString(name: String, value: String) {
        if (this.prefs != null) {
            val editor = this.prefs!!.edit()
            editor.putString(name, value)
            // apply() updates the in-memory values at once and writes to disk asynchronously,
            // reporting no failure to the caller.
            editor.apply()
        }
    }


    /**
     * Retrieve a int value from the preferences.
     *
     * @param name     The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there is a preference with this name that is not a int.
     */
    fun getInt(name: String, defValue: Int): Int {
        return if (this.prefs != null) this.prefs!!.getInt(name, defValue) else defValue
    }


    /**
     * Set a int value in the preferences editor.
     *
     * @param name  The name of the preference to modify.
     * @param value The new value for the preference.
     */
    fun putInt(name: String, value: Int) {
        if (this.prefs != null) {
            val editor = this.prefs!!.edit()
            editor.putInt(name, value)
            editor.apply()
        }
    }


    /**
     * Retrieve a long value from the preferences.
     *
     * @param name     The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there is a preference with this name that is not a long.
     */
    fun getLong(name: String, defValue: Long): Long {
        return if (this.prefs != null) this.prefs!!.getLong(name, defValue) else defValue
    }


    /**
     * Set a long value in the preferences editor.
     *
     * @param name  The name of the preference to modify.
     * @param value The new value for the preference.
     */
    fun putLong(name: String, value: Long) {
        if (this.prefs != null) {
            val editor = this.prefs!!.edit()
            editor.putLong(name, value)
            editor.apply()
        }
    }


    /**
     * Retrieve a boolean value from the preferences.
     *
     * @param key      The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there is a preference with this name that is not a boolean.
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return if (this.prefs != null) this.prefs!!.getBoolean(key, defValue) else defValue
    }


    /**
     * Set a boolean value in the preferences editor.
     *
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     */
    fun putBoolean(key: String, value: Boolean) {
        if (this.prefs != null) {
            val editor = this.prefs!!.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }
    }

    companion object {

        /**
         * Name of the private preferences file. Changing it means values stored under the old name
         * are no longer read.
         */
        private const val PREFERENCES_KEY = "com.elrorel.translator"
    }
}
