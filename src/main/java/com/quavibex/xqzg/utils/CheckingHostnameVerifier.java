/*
 * Checks HTTPS host names by handing each check to the default verifier HttpsURLConnection holds
 * at call time.
 */
package com.quavibex.xqzg.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class CheckingHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
