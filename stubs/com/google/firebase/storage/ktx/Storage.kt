// Stand-in for firebase-storage-ktx's Firebase.storage (not served here).
@file:JvmName("StorageKt")

package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
