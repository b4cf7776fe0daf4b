/*
 * Extends the content-signing layout with the query string and the values of internal signature
 * headers, so the signed text covers method, path, query, Content-MD5, Content-Type, Date, those
 * header values and the body. Util gathers the internal headers. Their values go into the string
 * to sign, while getSignatureComponents carries them as a name-to-value map. Missing headers,
 * path, query and body become empty strings rather than being dropped, so each field keeps its
 * position.
 */
package siemens.plm.teamcenter.clientsecurity.strategies;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;

public class RequestContentStrategy3 implements ISigningStrategy {
	private final IRequestAdapter requestAdapter;

	public RequestContentStrategy3(IRequestAdapter requestAdapter) {
		this.requestAdapter = requestAdapter;
	}

	public String computeStringToSign() {
		String emptyStr = "";
		String contentMD5 = requestAdapter.getHeader("Content-MD5") != null ? requestAdapter.getHeader("Content-MD5")
				: emptyStr;

		String contentType = requestAdapter.getHeader("Content-Type") != null ? requestAdapter.getHeader("Content-Type")
				: emptyStr;

		String method = requestAdapter.getMethod().toUpperCase() != null ? requestAdapter.getMethod().toUpperCase()
				: emptyStr;

		String queryString = requestAdapter.getQueryString() != null ? requestAdapter.getQueryString() : emptyStr;

		String path = requestAdapter.getPath() != null ? requestAdapter.getPath() : emptyStr;

		// This may hold several values joined by "\n", or be empty when there are no such headers.
		String internalHeaders = Util.getStringToSignForInternalHeaders(requestAdapter);

		String date = requestAdapter.getHeader("Date") != null ? requestAdapter.getHeader("Date") : emptyStr;

		String bodyText = requestAdapter.getBody();
		String body = (bodyText != null) ? bodyText : emptyStr;

		// The internal-header part sits between date and body, so an empty one still leaves its
		// separator. A GET of /a whose only content is the body x gives "GET\n/a\n\n\n\n\n\nx",
		// which has seven separators in all.
		return method + "\n" + path + "\n" + queryString + "\n" + contentMD5 + "\n" + contentType + "\n" + date + "\n"
				+ internalHeaders + "\n" + body;
	}

	public SignatureComponents getSignatureComponents() {
		SignatureComponents signatureComponents = new SignatureComponents();
		String emptyStr = "";

		String method = requestAdapter.getMethod() != null ? requestAdapter.getMethod().toUpperCase() : emptyStr;
		signatureComponents.setMethod(method);

		String contentType = requestAdapter.getHeader("Content-Type") != null ? requestAdapter.getHeader("Content-Type")
				: emptyStr;
		signatureComponents.setContentType(contentType);

		String contentMD5 = requestAdapter.getHeader("Content-MD5") != null ? requestAdapter.getHeader("Content-MD5")
				: emptyStr;
		signatureComponents.setContentMD5(contentMD5);

		String date = requestAdapter.getHeader("Date") != null ? requestAdapter.getHeader("Date") : emptyStr;
		signatureComponents.setDate(date);

		String bodyText = requestAdapter.getBody() != null ? requestAdapter.getBody() : emptyStr;
		signatureComponents.setBody(bodyText);

		String queryString = requestAdapter.getQueryString() != null ? requestAdapter.getQueryString() : emptyStr;
		signatureComponents.setQueryString(queryString);

		String path = requestAdapter.getPath() != null ? requestAdapter.getPath() : emptyStr;
		signatureComponents.setPath(path);

		// This map keeps the header names. The string to sign holds only their values, in
		// sorted-name order.
		signatureComponents.setInternalHeaders(Util.getInternalHeaders(requestAdapter));
		return signatureComponents;
	}
}
