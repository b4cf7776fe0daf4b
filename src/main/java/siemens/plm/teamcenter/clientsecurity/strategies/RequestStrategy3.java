/*
 * Builds the body-free text to sign from the upper-cased method, path, query string, Content-MD5,
 * Content-Type, Date and the values of internal signature headers. All of these are read through
 * the adapter given at construction. Util supplies the internal headers in two forms: a
 * newline-joined value string for signing and a name-to-value map for getSignatureComponents.
 * Missing headers, path and query become empty strings, so each field keeps its slot.
 */
package siemens.plm.teamcenter.clientsecurity.strategies;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;

public class RequestStrategy3 implements ISigningStrategy {
	private final IRequestAdapter requestAdapter;

	public RequestStrategy3(IRequestAdapter requestAdapter) {
		this.requestAdapter = requestAdapter;
	}

	public String computeStringToSign() {
		String emptyStr = "";
		String method = requestAdapter.getMethod() != null ? requestAdapter.getMethod().toUpperCase() : emptyStr;

		String contentMD5 = requestAdapter.getHeader("Content-MD5") != null ? requestAdapter.getHeader("Content-MD5")
				: emptyStr;

		String contentType = requestAdapter.getHeader("Content-Type") != null ? requestAdapter.getHeader("Content-Type")
				: emptyStr;

		String date = requestAdapter.getHeader("Date") != null ? requestAdapter.getHeader("Date") : emptyStr;

		String path = requestAdapter.getPath() != null ? requestAdapter.getPath() : emptyStr;

		String queryString = requestAdapter.getQueryString() != null ? requestAdapter.getQueryString() : emptyStr;

		String internalHeaders = Util.getStringToSignForInternalHeaders(requestAdapter);

		// The internal-header values come last, with no trailing separator. Take a GET of path /a
		// with query string q=1, no other headers and no internal headers: it gives
		// "GET\n/a\nq=1\n\n\n\n". The last separator is still there, in front of the empty
		// internal part.
		return method + "\n" + path + "\n" + queryString + "\n" + contentMD5 + "\n" + contentType + "\n" + date + "\n"
				+ internalHeaders;
	}

	public SignatureComponents getSignatureComponents() {
		SignatureComponents signatureComponents = new SignatureComponents();
		String emptyStr = "";

		String method = requestAdapter.getMethod() != null ? requestAdapter.getMethod().toUpperCase() : emptyStr;
		signatureComponents.setMethod(method);

		String contentMD5 = requestAdapter.getHeader("Content-MD5") != null ? requestAdapter.getHeader("Content-MD5")
				: emptyStr;
		signatureComponents.setContentMD5(contentMD5);

		String contentType = requestAdapter.getHeader("Content-Type") != null ? requestAdapter.getHeader("Content-Type")
				: emptyStr;
		signatureComponents.setContentType(contentType);

		String date = requestAdapter.getHeader("Date") != null ? requestAdapter.getHeader("Date") : emptyStr;
		signatureComponents.setDate(date);

		String path = requestAdapter.getPath() != null ? requestAdapter.getPath() : emptyStr;
		signatureComponents.setPath(path);

		String queryString = requestAdapter.getQueryString() != null ? requestAdapter.getQueryString() : emptyStr;
		signatureComponents.setQueryString(queryString);

		// The map pairs each name with its value. It iterates in HashMap order, not in the sorted
		// order used for signing.
		signatureComponents.setInternalHeaders(Util.getInternalHeaders(requestAdapter));
		return signatureComponents;
	}
}
