package app.network

import java.io.IOException

/** Whether the device is online. */
interface ConnectionChecker {

    fun isConnected(): Boolean

    /** Throws NoConnectionException when offline. */
    fun checkConnection()
}

class NoConnectionException : IOException("No network connection")
