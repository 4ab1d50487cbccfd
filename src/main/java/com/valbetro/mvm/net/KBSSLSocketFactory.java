/*
 * Socket factory whose TLS sockets come from a lazily created SSLContext set up with one custom
 * trust manager, not from the base class context. The manager requires a certificate in the server
 * chain whose subject DN contains one of two configured names. It reports each match, or a
 * rejection, to an optional listener, then runs the platform's default trust managers on the
 * chain. A second check variant also takes a hostname and adds validity and hostname substring
 * checks.
 */
package com.valbetro.mvm.net;

import com.valbetro.android.common.util.Log;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory that only accepts server certificates issued to the expected subject.
 */
public class KBSSLSocketFactory extends SSLSocketFactory {
    private static final String TAG = KBSSLSocketFactory.class.getSimpleName();

    /**
     * Matched as a case-sensitive substring of the subject DN; with the second spelling below,
     * both capitalisations are accepted.
     */
    private static final String mSubjectName = "Northwind Finance INC.";

    /**
     * Substring the hostname must contain in the hostname-aware check.
     */
    private static final String mHostName = "northwind.example";
    private static final String mSubjectNameLowerCase = "Northwind Finance Inc.";

    public interface TrustManagerListener {
        void OnCheckServerTrusted(X509Certificate cert, boolean bTrusted);
    }
    public class Conf {
        /**
         * Constant true, so every check guarded by it always runs.
         */
        public static final boolean ISREAL = true;
    }
    
    /**
     * Optional. It is told of each matching certificate, and of a rejection once, with a null
     * certificate.
     */
    private TrustManagerListener mTrustManagerListner = null;
    /**
     * Created on first use by getSSLContext.
     */
    private SSLContext mSSLContext;

    /**
     * KBSSLSocketFactory
     *
     * @param truststore : key store holding the trusted certificates.
     * @param trustManagerListner : notified of the result of the server certificate check.
     * @throws GeneralSecurityException
     */
    public KBSSLSocketFactory(KeyStore truststore, TrustManagerListener trustManagerListner) throws GeneralSecurityException {
        // The base class builds its own context from truststore, but the socket methods below use
        // mSSLContext instead.
        super(truststore);
        X509TrustManager tm = null;
        mTrustManagerListner = trustManagerListner;

        final TrustManagerFactory tmf_Kb = TrustManagerFactory.getInstance("X509");
        tmf_Kb.init(truststore);
        tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
            {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            // Requires a certificate with the expected subject, then defers to the platform's default trust managers.
            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (Conf.ISREAL) {
                    if (chain != null) {
                        boolean isTriuested = false;
                        for (X509Certificate cert : chain) {
                            Log.d(TAG,"cert="+cert);
                            // Each matching certificate in the chain triggers a listener call, so
                            // the listener may fire more than once per handshake.
                            if(cert.getSubjectDN().toString().indexOf(mSubjectName) >= 0 ||
                                    cert.getSubjectDN().toString().indexOf(mSubjectNameLowerCase) >= 0) {
                                isTriuested = true;
                                // The validity period is not checked here.
                                if(mTrustManagerListner != null)
                                    mTrustManagerListner.OnCheckServerTrusted(cert, true);
                            }
                        }
                        // With no match, the listener gets null and false, then the handshake
                        // fails.
                        if(isTriuested == false) {
                            if(mTrustManagerListner != null)
                                mTrustManagerListner.OnCheckServerTrusted(null, false);
                            throw new CertificateException();
                        }
                    }

                    // Also reached when chain is null, which skips the subject check. init with
                    // null loads the system default key store, and any exception thrown by those
                    // managers propagates and rejects the chain.
                    try {
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        tmf.init((KeyStore)null);
                        TrustManager[] trustManagers = tmf.getTrustManagers();
                        Log.d(TAG,"default trustmanger count="+trustManagers.length);
                        for(TrustManager tManager: trustManagers)
                        {
                            if(tManager instanceof X509TrustManager)
                            {
                                Log.d(TAG,"getAcceptedIssuers : " + ((X509TrustManager)tManager).getAcceptedIssuers().length);
                                ((X509TrustManager)tManager).checkServerTrusted(chain, authType);
                            }
                        }
                    } catch (KeyStoreException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                catch (NoSuchAlgorithmException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }

            // Hostname-aware variant. Every certificate must be within its validity period, or
            // checkValidity throws. Acceptance needs a subject match and a hostname containing
            // mHostName. The default trust managers are not consulted.
            public void checkServerTrusted(X509Certificate[] chain, String authType, String hostname) throws CertificateException {
                if (Conf.ISREAL) {
                    if (chain != null) {
                        boolean isTriuested = false;
                        for (X509Certificate cert : chain) {
                            cert.checkValidity();
                            Log.e(TAG,"hostname : "+hostname);
                            if((cert.getSubjectDN().toString().indexOf(mSubjectName) >= 0 || cert.getSubjectDN().toString().indexOf(mSubjectNameLowerCase) >= 0) && hostname.contains(mHostName)) {
                                isTriuested = true;
                                if(mTrustManagerListner!=null)
                                    mTrustManagerListner.OnCheckServerTrusted(cert, true);
                            }
                        }
                        if(isTriuested == false) {
                            if(mTrustManagerListner!=null) mTrustManagerListner.OnCheckServerTrusted(null, false);
                            throw new CertificateException();
                        }
                    }
                }
            }
        };

        try {
            // Installs the custom manager as the only trust manager.
            getSSLContext().init(null, new TrustManager[]{tm}, null);
        } catch (KeyManagementException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket using the custom context.
        return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSSLContext().getSocketFactory().createSocket();
    }

    /**
     * Failing to get a TLS context is fatal: the error is rethrown unchecked.
     */
    private static SSLContext createSSLContext() {
        try {
            return SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage(), e);
            throw new RuntimeException(e.getMessage());
        }
    }

    private SSLContext getSSLContext() {
        if (mSSLContext == null) {
            mSSLContext = createSSLContext();
        }
        return mSSLContext;
    }
}
