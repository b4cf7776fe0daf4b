/*
 * Builds the text to sign for a request from its upper-cased method, path, Content-MD5,
 * Content-Type and Date headers, and its body, all read through the adapter given at construction.
 * computeStringToSign joins these six values with newlines in a fixed order.
 * getSignatureComponents returns the same values as separate fields, so a caller can rebuild or
 * compare the signed text. Missing headers, path and body become empty strings, so each field
 * keeps its position. The two methods read the adapter on their own, so they agree only while the
 * adapter's answers stay the same between calls.
 */
package siemens.plm.teamcenter.clientsecurity.strategies;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;

public class RequestContentStrategy2 implements ISigningStrategy {

	private final IRequestAdapter requestAdapter;

	public RequestContentStrategy2(IRequestAdapter requestAdapter) {
		this.requestAdapter = requestAdapter;
	}

	@Override
	public String computeStringToSign() {
		String emptyStr = "";

		String method = requestAdapter.getMethod().toUpperCase() != null ? requestAdapter.getMethod().toUpperCase()
				: emptyStr;

		String contentMD5 = requestAdapter.getHeader("Content-MD5") != null ? requestAdapter.getHeader("Content-MD5")
				: emptyStr;

		String contentType = requestAdapter.getHeader("Content-Type") != null ? requestAdapter.getHeader("Content-Type")
				: emptyStr;

		String date = requestAdapter.getHeader("Date") != null ? requestAdapter.getHeader("Date") : emptyStr;

		String path = requestAdapter.getPath() != null ? requestAdapter.getPath() : emptyStr;

		String bodyText = requestAdapter.getBody();
		String body = (bodyText != null) ? bodyText : emptyStr;

		// This join order is the signed layout, and whoever checks the signature must build the
		// same string. For example, a GET of /a with no headers and no body gives
		// "GET\n/a\n\n\n\n": five separators, with each empty field still in its slot.
		return method + "\n" + path + "\n" + contentMD5 + "\n" + contentType + "\n" + date + "\n" + body;
	}

	@Override
	public SignatureComponents getSignatureComponents() {
		SignatureComponents signatureComponents = new SignatureComponents();
		String emptyStr = "";

		String path = requestAdapter.getPath() != null ? requestAdapter.getPath() : emptyStr;
		signatureComponents.setPath(path);

		String bodyText = requestAdapter.getBody() != null ? requestAdapter.getBody() : emptyStr;
		signatureComponents.setBody(bodyText);

		String method = requestAdapter.getMethod() != null ? requestAdapter.getMethod().toUpperCase() : emptyStr;
		signatureComponents.setMethod(method);

		String contentType = requestAdapter.getHeader("Content-Type") != null ? requestAdapter.getHeader("Content-Type")
				: emptyStr;
		signatureComponents.setContentType(contentType);

		String date = requestAdapter.getHeader("Date") != null ? requestAdapter.getHeader("Date") : emptyStr;
		signatureComponents.setDate(date);

		String contentMD5 = requestAdapter.getHeader("Content-MD5") != null ? requestAdapter.getHeader("Content-MD5")
				: emptyStr;
		signatureComponents.setContentMD5(contentMD5);

		return signatureComponents;
	}
}
