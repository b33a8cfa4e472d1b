/*
 * Picks the proxies for a request: the explicit proxy alone if one is given, otherwise the client
 * selector's list for the URL, falling back to a single NO_PROXY entry when the URL has no host or
 * the selector returns nothing.
 */
package app.exception

import java.net.Proxy
import http.Request
import util.immutableListOf
import util.unmodifiableListOf

class ProxyListProvider (val client : HttpClient, val proxy : Proxy?, val request : Request)	: () -> List<Proxy>	{
	override fun invoke()	: List<Proxy>	{
		val	proxy = this.proxy
		if (proxy != null) return listOf(proxy)
		val	url = request.url()
		if (url.host == null) return unmodifiableListOf(Proxy.NO_PROXY)
		val	proxies = client.config.proxySelector.select(url)
		if ((proxies == null) || proxies.isEmpty()) return unmodifiableListOf(Proxy.NO_PROXY)
		return proxies.immutableListOf()
	}
}
