package com.beldator.app.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the construction-site platform that the app's Java code calls at Constant.WEB_URL;
 * not part of the app, for tests only. It listens on 127.0.0.1 and serves one folder:
 * <ul>
 * <li>api/ApiAtt/CheckConnection (any method) answers "1";</li>
 * <li>POST api/ApiHDImg/UploadImage takes a multipart/form-data upload, stores the file in the
 * folder under its upload file name and answers "1" (400 and "0" when no file part is found);</li>
 * <li>any other GET serves the file at that path under the folder, 404 when absent.</li>
 * </ul>
 * Repeated slashes count as one, because the app joins "http://ip:port/" with "/api/...".
 * From a shell: {@code java com.beldator.app.platform.PlatformServer FOLDER [PORT]}.
 */
public class PlatformServer {
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final HttpServer server;
    private final File folder;

    private PlatformServer(File folder, int port) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving {@code folder}; port 0 picks a free port. */
    public static PlatformServer start(File folder, int port) throws IOException {
        return new PlatformServer(folder, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PlatformServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("platform stand-in on http://127.0.0.1:" + s.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String method = ex.getRequestMethod();
            if (path.equalsIgnoreCase("/api/ApiAtt/CheckConnection")) {
                send(ex, 200, "1");
            } else if (path.equalsIgnoreCase("/api/ApiHDImg/UploadImage") && "POST".equals(method)) {
                if (storeUpload(ex)) {
                    send(ex, 200, "1");
                } else {
                    send(ex, 400, "0");
                }
            } else if ("GET".equals(method)) {
                File file = new File(folder, path).getCanonicalFile();
                if (file.isFile() && file.getPath().startsWith(folder.getPath() + File.separator)) {
                    byte[] data = Files.readAllBytes(file.toPath());
                    ex.sendResponseHeaders(200, data.length);
                    ex.getResponseBody().write(data);
                } else {
                    send(ex, 404, "not found");
                }
            } else {
                send(ex, 405, "method not allowed");
            }
        } finally {
            ex.close();
        }
    }

    /** Writes the first part that has a filename into the folder under that name's last segment. */
    private boolean storeUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return false;
        }
        String delimiter = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] body = readAll(ex.getRequestBody());
        // ISO-8859-1 maps each byte to one char, so string indexes are byte offsets
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            int end = headEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headEnd);
            if (end < 0) {
                return false;
            }
            Matcher m = FILENAME.matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
            String name = m.find() ? new File(m.group(1).replace('\\', '/')).getName() : "";
            if (!name.replace(".", "").isEmpty()) {
                try (OutputStream out = new FileOutputStream(new File(folder, name))) {
                    out.write(body, headEnd + 4, end - headEnd - 4);
                }
                return true;
            }
            start = end + 2;
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
    }
}
