/*
 * Starts a local JDK HTTP server with three paths whose replies differ in Content-Type and length
 * framing, and points an EipMailWebView at them. It checks the outcome through Robolectric's
 * shadow application: the next started activity for tapped links, and broadcast intents for the
 * saved picture. The server is stopped in a finally block, so a failing wait does not leave the
 * port bound.
 */
package ltd.deepblue.eip.view.emailwebview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ltd.deepblue.eip.ui.activity.ExternalWebViewActivity;
import ltd.deepblue.eip.ui.activity.OpenFileTipsActivity;
import ltd.deepblue.eip.ui.activity.ScreenSteps;

/** An email's links and pictures: a tapped link opens by its content type, and a long-pressed picture is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EipMailWebViewTest {

    @Test
    public void linksOpenByTheirTypeAndPicturesAreSaved() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is encoded once and served as bytes; with the NATIVE graphics mode set on
        // the class, compress writes actual image data.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back into host below; a backlog
        // of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The page is typed, the file has no type at all, and the picture comes chunked, with no length.
        server.createContext("/page", ex -> reply(ex, "text/html", "<p>x</p>".getBytes(), true));
        server.createContext("/file", ex -> reply(ex, null, "%PDF-1.4".getBytes(), true));
        server.createContext("/picture", ex -> reply(ex, null, png.toByteArray(), false));
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            EipMailWebView view = new EipMailWebView(Robolectric.buildActivity(Activity.class).setup().get());

            view.inspectUrl(host + "/page");
            // opened() takes the next started activity off Robolectric's queue, so the following
            // wait for the file tips sees only what came after the page.
            ScreenSteps.waitFor("the page", () -> opened(ExternalWebViewActivity.class));
            view.inspectUrl(host + "/file");
            ScreenSteps.waitFor("the file tips", () -> opened(OpenFileTipsActivity.class));

            view.downloadImage(host + "/picture");
            ScreenSteps.waitFor("the gallery told of the picture", () -> !told().isEmpty());
            // The broadcast's data URI points at the saved file; a non-empty file shows that the
            // body, sent with no length, was written out.
            assertTrue(new File(told().get(0).getData().getPath()).length() > 0);
        } finally {
            server.stop(0);
        }
    }

    private static void reply(HttpExchange ex, String type, byte[] body, boolean withLength) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().add("Content-Type", type);
        }
        // When withLength is false this sends 0, which the JDK server treats as chunked transfer
        // encoding with no Content-Length; -1 would mean no body at all.
        ex.sendResponseHeaders(200, withLength ? body.length : 0);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<Intent> told() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    private static boolean opened(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }
}
