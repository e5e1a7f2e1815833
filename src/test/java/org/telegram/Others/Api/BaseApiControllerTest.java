/*
 * Robolectric tests for BaseApiController's network calls. Before each test the static proxyLink
 * and TRANSLATE_URL are set to the URLs of a ProxyListServer and a TranslateServer built from data
 * files. After each test the controller singleton's Volley queue is stopped and the singleton is
 * cleared by reflection, so every test starts with a new controller. The shared callBack records
 * each didReceiveData id with its first argument, each onError message, and whether every call
 * came on the main looper. Replies are expected on the main looper, so idleUntil keeps pumping it
 * until the expected number of callbacks has arrived or a time limit passes, and only then do the
 * tests assert.
 */
package org.telegram.Others.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.Others.MyConfig;
import org.telegram.stubs.ProxyListServer;
import org.telegram.stubs.TranslateServer;

import com.android.volley.RequestQueue;

@RunWith(RobolectricTestRunner.class)
public class BaseApiControllerTest {

    /** What the callback received, and whether each call came on the main thread. */
    private final List<Object[]> received = new ArrayList<>();
    /**
     * One entry per onError call; idleUntil counts these together with received.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * Starts true and is ANDed on every callback, so a single call off the main thread leaves it
     * false for the rest of the test.
     */
    private boolean allOnMainThread = true;
    private ProxyListServer proxyServer;
    private TranslateServer translateServer;

    private final BaseApiController.ApiCallBack callBack = new BaseApiController.ApiCallBack() {
        @Override
        public void didReceiveData(int id, Object... args) {
            allOnMainThread &= Looper.myLooper() == Looper.getMainLooper();
            // Only args[0] is kept, so each entry is {id, first payload}; every callback this test
            // expects carries at least one argument.
            received.add(new Object[]{id, args[0]});
        }

        @Override
        public void onError(String error) {
            allOnMainThread &= Looper.myLooper() == Looper.getMainLooper();
            errors.add(error);
        }
    };

    @Before
    public void startStandIns() throws Exception {
        proxyServer = new ProxyListServer(new File("stubs/data/proxies.json"));
        translateServer = new TranslateServer(new File("stubs/data/dictionary.txt"));
        // Static fields, so they take effect for the controller created by the next getInstance
        // and stay set until the next @Before replaces them.
        BaseApiController.proxyLink = proxyServer.url();
        BaseApiController.TRANSLATE_URL = translateServer.url();
    }

    /** The singleton outlives a test under Robolectric: stop its queue and drop it. */
    @After
    public void stopAll() throws Exception {
        // Reached with getDeclaredField and setAccessible because the test has no other access to
        // the singleton field.
        Field instance = BaseApiController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object controller = instance.get(null);
        if (controller != null) {
            Field queue = BaseApiController.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(controller)).stop();
            instance.set(null, null);
        }
        proxyServer.stop();
        translateServer.stop();
    }

    /** Runs the main looper until the callback has been called count times, or millis pass. */
    private void idleUntil(int count, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        // Pumps the main looper and sleeps 10 ms per round so network threads can post their
        // replies. Callbacks of either kind count: with one already received and count 2, it waits
        // for one more success or error.
        while (received.size() + errors.size() < count && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void proxyListArrivesOnMainThreadAndSilenceReachesOnError() throws Exception {
        BaseApiController.getInstance().getProxysFromFirebase(callBack);
        // 10 seconds is only an upper bound; the loop returns as soon as one callback is in.
        idleUntil(1, 10000);
        assertEquals(1, received.size());
        assertEquals(BaseApiController.didReceiveProxy, received.get(0)[0]);
        // The proxy list arrives as the first argument, a List of host:port strings.
        assertEquals(Arrays.asList("10.0.0.1:443", "10.0.0.2:8443", "10.0.0.3:1080"), received.get(0)[1]);

        int closedPort;
        // Binding port 0 picks a free port and closing it at once normally leaves nothing
        // listening there, so the next request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        BaseApiController.proxyLink = "http://127.0.0.1:" + closedPort + "/channel/proxy.json";
        BaseApiController.getInstance().getProxysFromFirebase(callBack);
        idleUntil(2, 10000);
        // The failed request adds one error and nothing to received, which still holds only the
        // earlier proxy list.
        assertEquals(1, errors.size());
        assertEquals(1, received.size());
        assertTrue(allOnMainThread);
    }

    @Test
    public void translationsUseTheirOwnLanguageSetting() throws Exception {
        // Two different languages show that each call reads its own setting: getTranslatedText
        // uses the value from setTranslatedLang and mTgetTranslatedText the one from
        // setMTTranslatedLang.
        MyConfig.setTranslatedLang("es");
        MyConfig.setMTTranslatedLang("de");
        BaseApiController.getInstance().getTranslatedText("hello big world", callBack);
        idleUntil(1, 10000);
        // The second request is sent only after the first reply is in, which fixes their order in
        // received.
        BaseApiController.getInstance().mTgetTranslatedText("good morning & hello", callBack);
        idleUntil(2, 10000);
        assertEquals(2, received.size());
        assertEquals(BaseApiController.didReceiveTranslatedText, received.get(0)[0]);
        assertEquals("hola big mundo", received.get(0)[1]);
        assertEquals("gut morgen & hallo", received.get(1)[1]);
        assertTrue(allOnMainThread);
    }

    @Test
    public void replyThatIsNotTheExpectedJsonReachesOnError() throws Exception {
        File page = File.createTempFile("not-json", ".html");
        Files.write(page.toPath(), "<html>Service unavailable</html>".getBytes());
        proxyServer.stop();
        proxyServer = new ProxyListServer(page);
        BaseApiController.proxyLink = proxyServer.url();
        // Both translation calls now reach the same server as the proxy list, which answers with
        // the HTML page instead of the expected JSON.
        BaseApiController.TRANSLATE_URL = proxyServer.url() + "?tl={**}&q=";
        // Three requests are in flight at once; idleUntil waits for three callbacks, and all of
        // them must be errors.
        BaseApiController.getInstance().getProxysFromFirebase(callBack);
        BaseApiController.getInstance().getTranslatedText("hello", callBack);
        BaseApiController.getInstance().mTgetTranslatedText("hello", callBack);
        idleUntil(3, 10000);
        assertEquals(0, received.size());
        assertEquals(3, errors.size());
        assertTrue(allOnMainThread);
    }
}
