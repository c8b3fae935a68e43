// Stand-in for Firebase's Kotlin entry point `Firebase` (firebase-common-ktx is not served here):
// the receiver of the ktx extensions such as Firebase.analytics.
package com.google.firebase.ktx

object Firebase
