package jp.co.norladex.trainserviceinfo;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;

import sitestub.SiteServer;

/** Runs the site stand-in on the port that the app's settings name, for one test class. */
public final class SiteRule extends ExternalResource {
    public SiteServer server;

    @Override
    protected void before() throws Throwable {
        server = SiteServer.start(SiteServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
    }

    @Override
    protected void after() {
        server.stop();
    }
}
