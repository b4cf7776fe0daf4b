/*
 * Presents a stored SignatureComponents object through the request adapter interface, so the
 * signature versions can rebuild a string to sign without a live HTTP request. Every read is
 * answered from the wrapped object, and every write is dropped.
 */
package siemens.plm.teamcenter.clientsecurity.adapters.impl;

import java.util.Map;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;

public class SignatureComponentsAdapter implements IRequestAdapter {
    private final SignatureComponents signatureComponents;

    public SignatureComponentsAdapter(final SignatureComponents signatureComponents) {
        this.signatureComponents = signatureComponents;
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#getBody()
     */
    @Override
    public String getBody() {
        return signatureComponents.getBody();
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#getHeader(java.lang.String)
     */
    @Override
    public String getHeader(final String key) {
        // Header names are compared exactly, case included. "Content-Type", "Date" and
        // "Content-MD5" come from their own fields, while any other spelling, such as
        // "content-type", is looked up in the internal header map. A null key throws
        // NullPointerException here.
        if (key.equals("Content-Type")) {
            return signatureComponents.getContentType();
        } else if (key.equals("Date")) {
            return signatureComponents.getDate();
        } else if (key.equals("Content-MD5")) {
            return signatureComponents.getContentMD5();
        }
        return signatureComponents.getInternalHeaders().get(key);
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#getMethod()
     */
    @Override
    public String getMethod() {
        return signatureComponents.getMethod();
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#getPath()
     */
    @Override
    public String getPath() {
        return signatureComponents.getPath();
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#getQueryString()
     */
    @Override
    public String getQueryString() {
        return signatureComponents.getQueryString();
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#setHeader(java.lang.String,
     *  java.lang.String)
     */
    @Override
    public void setHeader(final String key, final String value) {
        // Do nothing.
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#getHeaders()
     */
    @Override
    public Map<String, String> getHeaders() {
        // Hands back the internal header map as is, without adding the three values that getHeader
        // serves from separate fields.
        return signatureComponents.getInternalHeaders();
    }

}
