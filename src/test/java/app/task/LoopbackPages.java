package app.task;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Pages a crawl task reads, served on loopback: a login that sets a cookie and redirects to the
 * invoice list, a JSON API that echoes the cookies it got, a mail list in XML, a PDF, and a task
 * XML that another task starts.
 */
public class LoopbackPages implements AutoCloseable {
    public static final String LIST = "<html><head><title>Invoices</title></head><body>"
            + "<div class=\"inv\"><a href=\"/pdf/1.pdf\">A</a><span>100</span></div>"
            + "<div class=\"inv\"><a href=\"/pdf/2.pdf\">B</a><span>200</span></div></body></html>";
    public static final String PDF = "%PDF-1.4 invoice";

    private final HttpServer server;

    public LoopbackPages() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login", ex -> {
            ex.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            ex.getResponseHeaders().add("Location", url() + "/list");
            reply(ex, 302, "");
        });
        server.createContext("/list", ex -> reply(ex, 200, LIST));
        server.createContext("/api", ex -> reply(ex, 200, "{\"cookie\":\"" + ex.getRequestHeaders().getFirst("Cookie")
                + "\",\"items\":[{\"id\":\"m1\",\"subject\":\"S1\"},{\"id\":\"m2\",\"subject\":\"S2\"}]}"));
        server.createContext("/mails", ex -> reply(ex, 200,
                "<mails><mail id=\"1\"><subject>S1</subject></mail><mail id=\"2\"><subject>S2</subject></mail></mails>"));
        server.createContext("/pdf", ex -> reply(ex, 200, PDF));
        server.createContext("/child", ex -> reply(ex, 200, "<Task Id=\"2\" Name=\"child\" CookieUrl=\"\"><Steps>"
                + "<Javascript Output=\"ran\">'child ' + 'ran'</Javascript><CrawlResult Input=\"ran\"/></Steps></Task>"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A task XML with the given steps, its Consts holding host = this server. */
    public String task(String steps) {
        return "<Task Id=\"1\" Name=\"demo\" CookieUrl=\"\"><Consts><Parameter Name=\"host\">" + url()
                + "</Parameter></Consts><Steps>" + steps + "</Steps></Task>";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
