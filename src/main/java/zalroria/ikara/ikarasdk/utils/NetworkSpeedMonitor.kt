/*
 * Turns connectivity callbacks into one LiveData status. startMonitoring registers a callback for
 * internet-capable networks and posts the current status. stopMonitoring unregisters it.
 * isMonitoring makes a repeated call to either return early. Capability changes are classified by
 * statusOf. postValue is used because the callbacks need not arrive on the main thread.
 */
package zalroria.ikara.ikarasdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Watches the active network and posts its state to networkSpeed: 0 when there is no connection,
 * 1 when the link is slow (downstream below SLOW_KBPS), 2 when it is good.
 */
class NetworkSpeedMonitor(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _networkSpeed = MutableLiveData<Int>()
    val networkSpeed: LiveData<Int> = _networkSpeed

    private var isMonitoring = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            _networkSpeed.postValue(statusOf(capabilities))
        }

        override fun onLost(network: Network) {
            // The lost network may not be the active one, for example Wi-Fi dropping while mobile
            // data stays up. So 0 is posted only if no connected network remains.
            if (!isConnected()) _networkSpeed.postValue(0)
        }
    }

    fun startMonitoring() {
        if (isMonitoring) return
        isMonitoring = true
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        // Posted right away so observers have a value before any callback fires.
        _networkSpeed.postValue(currentStatus())
    }

    fun stopMonitoring() {
        if (!isMonitoring) return
        isMonitoring = false
        connectivityManager.unregisterNetworkCallback(callback)
    }

    fun isConnected(): Boolean = currentStatus() != 0

    private fun currentStatus(): Int {
        val network = connectivityManager.activeNetwork ?: return 0
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return 0
        return statusOf(capabilities)
    }

    private fun statusOf(capabilities: NetworkCapabilities): Int {
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return 0
        val kbps = capabilities.linkDownstreamBandwidthKbps
        // Unknown bandwidth (0) counts as good. For example, 0 gives 2, 100 gives 1, and 150 gives
        // 2.
        return if (kbps in 1 until SLOW_KBPS) 1 else 2
    }

    companion object {
        const val SLOW_KBPS = 150
    }
}
