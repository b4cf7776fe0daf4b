/*
 * Picks out the request headers whose names start with a fixed signature prefix, for the
 * strategies that sign them; the prefix test is case-sensitive. One method returns their values as
 * a single newline-joined string in name order. The other returns the matching name-value pairs as
 * a new map.
 */
package siemens.plm.teamcenter.clientsecurity.strategies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;

public final class Util {
	private Util() {

	}

	public static String getStringToSignForInternalHeaders(IRequestAdapter requestAdapter) {
		Map<String, String> httpHeaders = requestAdapter.getHeaders();

		List<String> internalHeaders = new ArrayList<String>();
		Iterator<Entry<String, String>> it = httpHeaders.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			if (entry.getKey().startsWith("X-Siemens-SIG-")) {
				internalHeaders.add(entry.getKey());
			}
		}

		// Sorting by name while ignoring case fixes the order, whatever order the header map
		// iterates in. For example, with prefixed names ending in b (value 2) and A (value 1), the
		// result is "1\n2".
		Collections.sort(internalHeaders, String.CASE_INSENSITIVE_ORDER);

		StringBuilder sb = new StringBuilder();
		for (String hdr : internalHeaders) {
			sb.append(httpHeaders.get(hdr));

			// A separator goes only between values, so none follows the last one, and a request
			// with no matching headers yields an empty string.
			if ((internalHeaders.indexOf(hdr)) < (internalHeaders.size() - 1)) {
				sb.append("\n");
			}
		}

		return sb.toString();
	}

	public static Map<String, String> getInternalHeaders(IRequestAdapter requestAdapter) {
		Map<String, String> httpHeaders = requestAdapter.getHeaders();

		Map<String, String> internalHttpHeaders = new HashMap<String, String>();
		Iterator<Entry<String, String>> it = httpHeaders.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			if (entry.getKey().startsWith("X-Siemens-SIG-")) {
				internalHttpHeaders.put(entry.getKey(), entry.getValue());
			}
		}

		return internalHttpHeaders;
	}
}
