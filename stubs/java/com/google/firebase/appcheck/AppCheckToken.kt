/*
 * Stand-in for Firebase App Check's token (com.google.firebase:firebase-appcheck), which is not
 * served: only the member the app reads.
 */
package com.google.firebase.appcheck

class AppCheckToken internal constructor(val token: String)
