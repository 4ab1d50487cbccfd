/*
 * Stands in for the device's https on this offline machine: an https address of the app store's
 * host (its listing page, which the update check reads) goes to the web server stand-in, which
 * serves that page over plain http on its own address; every other https address fails as it
 * would with no network (unknown host). Only java.net.URL connections pass here (Jsoup's, the
 * app's HttpURLConnection); clients that open their own sockets are not touched.
 *
 * A JVM takes one URL handler factory: it is installed once, and reads the stand-in's address
 * (new for each app start) from a system property, so that every Robolectric sandbox of the JVM
 * reaches the running stand-in.
 */
package stubs.host;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.net.UnknownHostException;

final class OfflineHttps implements URLStreamHandlerFactory {
    private static final String STORE_HOST = "play.google.com";
    private static final String BASE = "stubs.host.storeBase";
    private static final String INSTALLED = "stubs.host.offlineHttps";

    private OfflineHttps() {
    }

    /** The store's host goes to the stand-in at this base ("http://127.0.0.1:PORT/") from now on. */
    static synchronized void install(String base) {
        System.setProperty(BASE, base);
        if (System.getProperty(INSTALLED) == null) {
            URL.setURLStreamHandlerFactory(new OfflineHttps());
            System.setProperty(INSTALLED, "true");
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"https".equals(protocol)) {
            return null;
        }
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                if (!STORE_HOST.equalsIgnoreCase(u.getHost())) {
                    throw new UnknownHostException(u.getHost());
                }
                // path and query as asked, on the stand-in's address
                String file = u.getFile().startsWith("/") ? u.getFile().substring(1) : u.getFile();
                return new URL(System.getProperty(BASE) + file).openConnection();
            }

            @Override
            protected int getDefaultPort() {
                return 443;
            }
        };
    }
}
