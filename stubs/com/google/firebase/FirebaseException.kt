// Stand-in for Firebase's exception types (firebase-common is not on Maven Central).
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)

class FirebaseTooManyRequestsException(message: String) : FirebaseException(message)
