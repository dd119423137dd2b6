/*
 * Robolectric tests of the storage and network layer, run against the site server that SiteRule
 * starts once for the whole class. They check that AreaCache persists what it loads and that
 * FileLogger copes with a missing folder. They also check that ServiceRepository turns HTTP and
 * connection failures into ErrorMapper exceptions, and that UserApi cuts fields to length and
 * sends the token only when updating.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.log.FileLogger;
import jp.co.norladex.trainserviceinfo.network.ServiceRepository;
import jp.co.norladex.trainserviceinfo.network.UserApi;
import jp.co.norladex.trainserviceinfo.storage.cache.AreaCache;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @ClassRule
    public static final SiteRule site = new SiteRule();

    @Test
    public void cacheLoadedFromJsonReadsBackFromItsFile() throws Exception {
        // Loads one area with id 7 and its name, passing true as the second argument.
        AreaCache.instance.load("{\"list\":[{\"area_id\":7,\"area_name\":\"テスト\"}]}", true);
        // A second AreaCache is built through its non-public no-arg constructor by reflection, so
        // the equality check requires it to come up with the same value the singleton holds.
        java.lang.reflect.Constructor<AreaCache> reopen = AreaCache.class.getDeclaredConstructor();
        reopen.setAccessible(true);
        assertEquals(AreaCache.instance.getValue(), reopen.newInstance().getValue());
        assertEquals("テスト", AreaCache.instance.getItem(7).getName());
    }

    @Test
    public void loggingAFolderThatIsNotThereLogsOnlyItsPath() {
        // There is no assertion: the test passes as long as logging a path that does not exist
        // throws nothing.
        FileLogger.instance.logDirectory("Test", new File("target/no-such-folder"));
    }

    @Test
    public void repositoryMapsStatusAndFailure() {
        // The shared server answers this path with status 500 and an empty JSON object, which must
        // surface as ServerException.
        site.server.put("/broken.json", 500, "{}");
        try {
            ServiceRepository.instance.get(site.server.base() + "/broken.json");
            fail();
        } catch (ErrorMapper.ServerException expected) {
        }
        try {
            // Nothing is expected to listen on loopback port 1, so the connection fails and must
            // surface as NetworkException.
            ServiceRepository.instance.get("http://127.0.0.1:1/none.json");
            fail();
        } catch (ErrorMapper.NetworkException expected) {
        }
    }

    @Test
    public void userApiTrimsAndSendsTheTokenOnlyOnUpdate() throws Exception {
        List<String> bodies = new ArrayList<>();
        // A separate server on an ephemeral port records the request bodies in order: index 0 is
        // createUser and index 1 is updateUser.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.add(out.toString(StandardCharsets.UTF_8));
            }
            byte[] reply = "{\"id\":5,\"auth_token\":\"t\"}".getBytes(StandardCharsets.UTF_8);
            // POST gets 201 and any other method gets 200, with the same JSON reply, so both calls
            // see a success.
            exchange.sendResponseHeaders("POST".equals(exchange.getRequestMethod()) ? 201 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        capture.start();
        try {
            String url = "http://127.0.0.1:" + capture.getAddress().getPort() + "/users";
            String longName = "n".repeat(300);
            UserApi.INSTANCE.createUser(url, "pid", longName, 1, "12345678901", "sub", 2);
            UserApi.INSTANCE.updateUser(url, 5, "secret", "pid", "name", 1, "code", "sub", 2);
        } finally {
            // Stopped with no delay in finally, so the port is released even if a call throws.
            capture.stop(0);
        }
        // Worked limits: the 300-character name must arrive cut to exactly 256 characters, and the
        // 11-digit code to its first 10 digits.
        assertTrue(bodies.get(0).contains("\"" + "n".repeat(256) + "\""));
        assertFalse(bodies.get(0).contains("n".repeat(257)));
        assertTrue(bodies.get(0).contains("\"1234567890\""));
        // createUser sends no token field, while updateUser sends the one it is given.
        assertFalse(bodies.get(0).contains("auth_token"));
        assertTrue(bodies.get(1).contains("\"auth_token\":\"secret\""));
    }
}
