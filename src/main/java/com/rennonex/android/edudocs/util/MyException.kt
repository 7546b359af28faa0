/*
 * A closed set of app errors, each with an integer code and an optional cause. Only
 * UnknownException takes a code and a wrapped exception; every other subtype uses code 0 and no
 * cause.
 */
package com.rennonex.android.edudocs.util

sealed class MyException(val code: Int, t: Throwable?) : Exception(null, t) {
    class UnknownException(code: Int, e: Exception) : MyException(code, e)
    class NetworkCallCancelException : MyException(0, null)
    class ServerNotAvailableException : MyException(0, null)
    class InternetConnectionException : MyException(0, null)
    class DatabaseException : MyException(0, null)
    class SlowNetworkOrNoInternetConnection : MyException(0, null)
    class JsonException : MyException(0, null)
}
