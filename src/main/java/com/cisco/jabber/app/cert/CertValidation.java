/*
 * Checks server certificate chains against the platform's default trust store, and keeps an
 * app-level keystore of individually accepted certificates saved to a file in the app's files
 * directory. initialise must run first. It starts a background handler thread that loads the
 * keystore from that file, or creates an empty one. installCertificate adds entries and schedules
 * a delayed write back on the same thread. All access to the shared static keystore is guarded by
 * the CertValidation.class lock. Chain checks turn the given bytes into X509 certificates,
 * optionally match the host name against the first one, then ask the default X509 trust manager to
 * accept the chain, giving VALID or INVALID.
 */
package com.cisco.jabber.app.cert;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Base64;

import com.cisco.jabber.guest.sdk.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

public final class CertValidation {

    /**
     * Serves as both the log tag and the name of the handler thread.
     */
    private static final String TAG = "CertValidation";

    /**
     * Name of the keystore file, resolved under sContext.getFilesDir() when loading and saving.
     */
    private static final String LOCAL_CERT_STORE = "store.bks";

    /**
     * Return codes shared by the verifyCertificate overloads.
     */
    public static final int VALID = 0;
    public static final int INVALID = 1;

    /**
     * Message codes that sCallback dispatches on the handler thread.
     */
    private static final int LOAD_CERTIFICATES_MSG = 1001;
    private static final int STORE_CERTIFICATES_MSG = 1002;

    private static Context sContext;

    /**
     * Created on the handler thread by loadApplicationCertificates, so it stays null until the
     * load message has run; every read and write holds the class lock.
     */
    private static KeyStore sStore;
    private static HandlerThread sHandlerThread;
    /**
     * Volatile so callers on other threads see the handler assigned by initialise or cleared by
     * destroy.
     */
    private static volatile Handler sHandler;

    private CertValidation() { }

    /**
     * The load is asynchronous: sStore may still be null when this returns, so installCertificate
     * and isTrustedByApplication expect the load message to have been handled first.
     */
    public static void initialise(Context context) {
        sContext = context;
        sHandlerThread = new HandlerThread(TAG);
        sHandlerThread.start();
        sHandler = new Handler(sHandlerThread.getLooper(), sCallback);
        sHandler.sendEmptyMessage(LOAD_CERTIFICATES_MSG);
    }

    /**
     * Quitting the looper drops queued messages, so a save still waiting on its 15 second delay
     * does not run. sStore stays in memory, so a later initialise keeps it rather than rereading
     * the file.
     */
    public static void destroy() {
        if (sHandlerThread != null) {
            sHandlerThread.quit();
            sHandlerThread = null;
        }
        sHandler = null;
    }

    /**
     * Returns true for the two known codes; any other code returns false and is otherwise ignored.
     */
    private static Handler.Callback sCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_CERTIFICATES_MSG:
                    loadApplicationCertificates();
                    return true;
                case STORE_CERTIFICATES_MSG: {
                    syncKeyStore();
                    return true;
                }

            }
            return false;
        }
    };

    /**
     * Does nothing once sStore exists, so repeated initialise calls never discard entries
     * installed in memory.
     */
    private static void loadApplicationCertificates() {
        synchronized (CertValidation.class) {
            if (sStore == null) {
                FileInputStream fileInputStream = null;
                try {
                    sStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    final File certificateStore = new File(sContext.getFilesDir(), LOCAL_CERT_STORE);
                    if (!certificateStore.exists()) {
                        // A keystore must be loaded, here with a null stream meaning empty, before
                        // setCertificateEntry or getCertificate will work on it.
                        sStore.load(null, "".toCharArray());
                    } else {
                        try {
                            fileInputStream = new FileInputStream(certificateStore);
                            sStore.load(fileInputStream, "".toCharArray());
                            Log.d(TAG, "loadApplicationCertificates(), finished");
                        } catch (Exception exception) {
                            Log.d(TAG, "loadApplicationCertificates(), Exception: ", exception);
                            certificateStore.delete();
                            sStore.load(null, "".toCharArray());
                        }
                    }
                } catch (KeyStoreException exception) {
                    Log.d(TAG, "loadApplicationCertificates(), KeyStoreException: ", exception);
                } catch (FileNotFoundException exception) {
                    Log.d(TAG, "loadApplicationCertificates(), FileNotFoundException: ", exception);
                } catch (NoSuchAlgorithmException exception) {
                    Log.d(TAG, "loadApplicationCertificates(), NoSuchAlgorithmException: ", exception);
                } catch (CertificateException exception) {
                    Log.d(TAG, "loadApplicationCertificates(), CertificateException: ", exception);
                } catch (IOException exception) {
                    Log.d(TAG, "loadApplicationCertificates(), IOException: ", exception);
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException exception) {
                            Log.d(TAG, "loadApplicationCertificates(), finally: IOException: ", exception);
                        }
                    }
                }
            }
        }
    }

    /**
     * The hash is used as the keystore alias, so installing under an existing hash replaces that
     * entry; a null certificate is ignored. Each call posts its own save message 15 seconds ahead,
     * so a burst of installs leads to one full write per install.
     */
    public static void installCertificate(X509Certificate certificate, String hash) {
        if (certificate != null) {
            try {
                synchronized (CertValidation.class) {
                    sStore.setCertificateEntry(hash, certificate);
                }
                Log.d(TAG, "installCertificate(), install cert:" + hash);

                // Trigger save of certificate store
                sHandler.sendEmptyMessageDelayed(STORE_CERTIFICATES_MSG, 15000);
            } catch (KeyStoreException exception) {
                Log.e(TAG, "installCertificate(), KeyStoreException: ", exception);
            }
        }
    }

    /**
     * Runs on the handler thread and writes the whole in-memory keystore, under the class lock so
     * no install or removal interleaves with the write.
     */
    private static void syncKeyStore() {
        synchronized (CertValidation.class) {
            final File certificateStore = new File(sContext.getFilesDir(), LOCAL_CERT_STORE);

            if (!certificateStore.exists()) {
                try {
                    certificateStore.createNewFile();
                } catch (IOException exception) {
                    Log.e(TAG, "syncKeyStore(), IOException: ", exception);
                    // If the file cannot be created nothing is written, and the in-memory store
                    // keeps its entries until the next save attempt.
                    return;
                }
            }

            FileOutputStream fileOutputStream = null;
            try {
                // Opening the stream truncates the existing file, so the file always holds exactly
                // the current store contents after a successful store.
                fileOutputStream = new FileOutputStream(certificateStore);
                sStore.store(fileOutputStream, "".toCharArray());
            } catch (FileNotFoundException exception) {
                Log.e(TAG, "syncKeyStore(), FileNotFoundException: ", exception);
            } catch (KeyStoreException exception) {
                Log.e(TAG, "syncKeyStore(), KeyStoreException: ", exception);
            } catch (NoSuchAlgorithmException exception) {
                Log.e(TAG, "syncKeyStore(), NoSuchAlgorithmException: ", exception);
            } catch (CertificateException exception) {
                Log.e(TAG, "syncKeyStore(), CertificateException: ", exception);
            } catch (IOException exception) {
                Log.e(TAG, "syncKeyStore(), IOException: ", exception);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException exception) {
                        Log.e(TAG, "syncKeyStore(), finally, IOException: ", exception);
                    }
                }
            }
        }
    }

    /**
     * Strips the PEM begin and end markers from each string and base64-decodes the remainder, then
     * delegates to the host-name-checking byte overload with the decoded data in the same order.
     */
    public static int verifyCertificate(String[] certificate, String hostName) {
        ArrayList<byte[]> certs = new ArrayList<byte[]>();
        for (String certificatePEM : certificate) {
            byte[] data = Base64.decode(certificatePEM.replaceAll("-----BEGIN CERTIFICATE-----", "").replaceAll("-----END CERTIFICATE-----", ""), Base64.DEFAULT);
            certs.add(data);
        }
        // Passing a zero-length array lets toArray allocate one of the right size.
        byte[][] cc = new byte[0][];
        cc = certs.toArray(cc);
        return verifyCertificate(cc, hostName);
    }

    /**
     * Null entries are skipped. With an empty chain, certificateChain.get(0) throws
     * IndexOutOfBoundsException, which the catch below turns into INVALID, so verifyCertificates
     * never sees an empty array from here.
     */
    public static int verifyCertificate(final byte[][] certificate, String hostName) {

        Log.d(TAG, "leng:" + certificate.length);

        ArrayList<X509Certificate> certificateChain = new ArrayList<X509Certificate>();

        // Null entries are skipped, and an entry that fails to parse makes the chain INVALID.
        for (int i = 0; i < certificate.length; i++) {
            if (certificate[i] != null) {
                X509Certificate parsed = translatePEMtoCertificate(certificate[i]);
                if (parsed == null) {
                    return INVALID;
                }
                certificateChain.add(parsed);
            }
        }

        try {
            StrictHostnameVerifier strictHostnameVerifier = new StrictHostnameVerifier();
            // The host name is matched against the first parsed certificate only, which is treated
            // as the server's leaf; a mismatch throws and the chain is rejected before any trust
            // check.
            strictHostnameVerifier.verify(hostName, certificateChain.get(0));
        } catch (Exception exception) {
            Log.w(TAG, "Certificate hostname mismatch. " + hostName + " not in cert names", exception);
            return INVALID;
        }

        X509Certificate[] certificates = certificateChain.toArray(new X509Certificate[certificateChain.size()]);

        // Only the RSA auth type is tried here, unlike the overload without a host name.
        SslError result = verifyCertificates(certificates, "RSA");

        if (result == null) {
            Log.d(TAG, "trust");
            return VALID;
        } else {
            Log.d(TAG, "untrust");
            return INVALID;
        }
    }

    /**
     * Chain-only check with no host name matching. An empty result after skipping nulls is
     * rejected explicitly, because verifyCertificates reads chain[0].
     */
    public static int verifyCertificate(final byte[][] certificate) {

        Log.d(TAG, "verifyCertificate(), leng:" + certificate.length);

        ArrayList<X509Certificate> certificateChain = new ArrayList<X509Certificate>();

        for (int i = 0; i < certificate.length; i++) {
            if (certificate[i] != null) {
                X509Certificate parsed = translatePEMtoCertificate(certificate[i]);
                if (parsed == null) {
                    return INVALID;
                }
                certificateChain.add(parsed);
            }
        }

        if (certificateChain.isEmpty()) {
            return INVALID;
        }

        X509Certificate[] c = certificateChain.toArray(new X509Certificate[certificateChain.size()]);

        SslError result = null;

        // A chain rejected under the RSA auth type is retried under ECDSA, so it is VALID if the
        // trust manager accepts it for either type.
        result = verifyCertificates(c, "RSA");
        if (result == null) {
            Log.d(TAG, "verifyCertificate(), RSA trust");
            return VALID;
        }

        result = verifyCertificates(c, "ECDSA");

        if (result == null) {
            return VALID;
        } else {
            Log.d(TAG, "verifyCertificate(), ECDSA Untrusted error = " + result.toString());
            return INVALID;
        }
    }

    /**
     * Returns null when trusted, otherwise an SSL_UNTRUSTED error for chain[0], so chain must be
     * non-empty. A fresh default trust manager is built on each call; if none can be obtained, the
     * chain is reported untrusted.
     */
    public static SslError verifyCertificates(X509Certificate[] chain, String authType) {
        try {
                X509TrustManager manager = createDefaultTrustManager();
                if (manager == null) {
                    return new SslError(SslError.SSL_UNTRUSTED, chain[0]);
                }
                manager.checkServerTrusted(chain, authType);
            return null;
        } catch (CertificateException e) {
            SslError error = new SslError(SslError.SSL_UNTRUSTED, chain[0]);
            return error;
        }
    }

    /**
     * Encodes the text as UTF-8 and parses it with the byte overload.
     */
    public static X509Certificate translatePEMtoCertificate(String pemCert) {
        return translatePEMtoCertificate(pemCert.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Returns null when the factory cannot parse the data; the verify methods treat that null as
     * INVALID for the whole chain.
     */
    private static X509Certificate translatePEMtoCertificate(byte[] pemCertData) {
        X509Certificate certificate = null;
        ByteArrayInputStream inputStream = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            inputStream = new ByteArrayInputStream(pemCertData);
            certificate = (X509Certificate) cf.generateCertificate(inputStream);
        } catch (CertificateException exception) {
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return certificate;
    }

    /**
     * Trusted only if an entry exists under this hash and equals the given certificate. A matching
     * entry that has expired is deleted from the in-memory store only; the file keeps it until the
     * next save runs. Not-yet-valid certificates pass, since isCertExpired reports them as not
     * expired.
     */
    public static boolean isTrustedByApplication(X509Certificate certificate, String hash) {
        try {
            synchronized (CertValidation.class) {
                X509Certificate existingCert = (X509Certificate) sStore.getCertificate(hash);
                if (existingCert == null) {
                    Log.d(TAG, "isTrustedByApplication(), fail not exist hash: " + hash);
                    return false;
                }

                if (!existingCert.equals(certificate)) {
                    Log.d(TAG, "isTrustedByApplication(), fail not equal hash: " + hash);
                    return false;
                }

                if (isCertExpired(certificate)) {
                    Log.d(TAG, "isTrustedByApplication(), Certificate has expired, removing from trust");
                    sStore.deleteEntry(hash);
                    return false;
                }
                Log.d(TAG, "isTrustedByApplication(), success: " + hash);
                return true;
            }
        } catch (KeyStoreException exception) {
            Log.d(TAG, "isTrustedByApplication(), fail exception: ", exception);
            return false;
        }
    }

    /**
     * Checks against the current time. Only a certificate past its end date returns true; one
     * whose start date is still ahead returns false.
     */
    public static boolean isCertExpired(X509Certificate cert) {
        try {
            cert.checkValidity();
            return false;
        } catch (CertificateExpiredException e) {
            return true;
        } catch (CertificateNotYetValidException e) {
            return false;
        }
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trusted
     * roots. Factory errors are swallowed and yield null, which verifyCertificates reports as
     * untrusted.
     */
    private static X509TrustManager createDefaultTrustManager() {
        X509TrustManager trustManager = null;
        try {
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            trustManager = findX509TrustManager(trustManagers);
        } catch (NoSuchAlgorithmException e) {

        } catch (KeyStoreException e) {

        }
        return trustManager;
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }
}
