/*
 * Before the class's tests, starts a SiteServer on its default port serving stubs/server/data,
 * retrying while the port is busy, and stops it afterwards.
 */
package jp.co.norladex.trainserviceinfo;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;

import sitestub.SiteServer;

/** Runs the site stand-in on the port that the app's settings name, for one test class. */
public final class SiteRule extends ExternalResource {
    public SiteServer server;

    @Override
    protected void before() throws Throwable {
        server = start();
    }

    /** Waits while another run on this machine still holds the port. */
    static SiteServer start() throws Exception {
        // It retries every half second; after 601 busy tries, about five minutes, it rethrows the
        // BindException.
        for (int tries = 0; ; tries++) {
            try {
                return SiteServer.start(SiteServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (java.net.BindException e) {
                if (tries > 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }
}
