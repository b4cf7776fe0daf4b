/*
 * Builds the text to sign for a request without its body: upper-cased method, path, Content-MD5,
 * Content-Type and Date, read through the adapter given at construction. getSignatureComponents
 * returns the same five values as separate fields, so a caller can rebuild or compare the signed
 * text field by field. Missing headers and path are set to empty strings.
 */
package siemens.plm.teamcenter.clientsecurity.strategies;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;

public class RequestStrategy2 implements ISigningStrategy {
	private final IRequestAdapter requestAdapter;

	public RequestStrategy2(IRequestAdapter requestAdapter) {
		this.requestAdapter = requestAdapter;
	}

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

		// No separator follows the date, so the string ends with it. A GET of /a with none of
		// these headers gives "GET\n/a\n\n\n", which has four separators.
		return method + "\n" + path + "\n" + contentMD5 + "\n" + contentType + "\n" + date;
	}

	public SignatureComponents getSignatureComponents() {
		// The order of the setters below does not matter; only the join order in
		// computeStringToSign fixes the signed layout.
		SignatureComponents signatureComponents = new SignatureComponents();
		String emptyStr = "";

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

		String path = requestAdapter.getPath() != null ? requestAdapter.getPath() : emptyStr;
		signatureComponents.setPath(path);

		return signatureComponents;
	}
}
