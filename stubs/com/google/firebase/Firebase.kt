// Stand-in for Firebase's Kotlin entry object, on which the product extensions (Firebase.auth) hang.
package com.google.firebase

object Firebase
