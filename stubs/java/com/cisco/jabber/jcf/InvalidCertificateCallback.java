/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the callback told of a server certificate that is not trusted.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface InvalidCertificateCallback {
    void OnInvalidCert(String certFingerprint, String identifierToDisplay, String certSubjectCN, String referenceID,
                       List<InvalidCertReason> reasons, String subjectCertificateData, List<String> intermediateCACertificateData,
                       boolean allowUserToAccept, boolean persistAcceptedDecision, InvalidCertificateCallbackResponse response);
}
