// Stand-in for Firebase Auth's Kotlin extension Firebase.auth.
@file:JvmName("AuthKt")
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
