/*
 * Runs the server in a daemon thread once per JVM and hands every caller the URI of the IOR file
 * the server writes.
 */
package uk.ac.CylaFen.CITA;

import java.io.File;

/** Starts the CITA server stand-in once for the tests and gives its IOR URL. */
public class CitaStandIn {

    private static String url;

    /**
     * synchronized, so two callers can't launch two servers; after the first call the cached URI
     * is returned.
     */
    public static synchronized String start() throws Exception {
        if (url == null) {
            final File ior = new File("target/test-cita_srv.txt");
            // The old file is removed so the wait below sees only what the new server writes.
            ior.delete();
            Thread server = new Thread() {
                public void run() {
                    try {
                        CITAServer.Server.main(new String[] {"stubs/data", ior.getPath()});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            server.setDaemon(true);
            server.start();
            // Polls for up to 300 × 100 ms = 30 s until the file holds at least 10 bytes, then
            // waits 200 ms more.
            for (int i = 0; i < 300 && ior.length() < 10; i++)
                Thread.sleep(100);
            Thread.sleep(200);
            url = ior.toURI().toString();
        }
        return url;
    }
}
