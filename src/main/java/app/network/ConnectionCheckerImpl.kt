/*
 * Reads the active network from ConnectivityManager; checkConnection turns an offline result into
 * NoConnectionException.
 */
package app.network

import android.net.ConnectivityManager
import javax.inject.Inject

class ConnectionCheckerImpl @Inject constructor(
    private val connectivityManager: ConnectivityManager
) : ConnectionChecker {

    /**
     * With no active network the null-safe call gives null, which is not true, so that case counts
     * as offline.
     */
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun checkConnection() {
        if (!isConnected()) {
            throw NoConnectionException()
        }
    }
}
