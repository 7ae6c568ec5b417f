package com.beldator.app.platform;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the construction-site platform that the app's Java code calls at Constant.WEB_URL;
 * not part of the app, for tests and the start command only. It listens on 127.0.0.1 and serves
 * one folder (one request per connection, as HTTP/1.1 with "Connection: close"):
 * <ul>
 * <li>api/ApiAtt/CheckConnection (any method) answers "1";</li>
 * <li>POST api/ApiHDImg/UploadImage takes a multipart/form-data upload, stores the file in the
 * folder under its upload file name and answers "1" (400 and "0" when no file part is found);</li>
 * <li>any other GET serves the file at that path under the folder, 404 when absent.</li>
 * </ul>
 * Repeated slashes in a path count as one, as on the platform's web server (the splash asks for
 * WEB_URL + "/api/...", which gives "//api/...").
 * From a shell: {@code java com.beldator.app.platform.PlatformServer FOLDER [PORT]}.
 */
public class PlatformServer {
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final ServerSocket server;
    private final File folder;

    private PlatformServer(File folder, int port) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "platform-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts serving {@code folder}; port 0 picks a free port. */
    public static PlatformServer start(File folder, int port) throws IOException {
        return new PlatformServer(folder, port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        PlatformServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("platform stand-in on http://127.0.0.1:" + s.getPort() + "/");
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            String[] request = readLine(in).split(" ");
            int length = 0;
            String type = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                String name = line.substring(0, Math.max(line.indexOf(':'), 0)).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(line.indexOf(':') + 1).trim();
                if (name.equals("content-length")) {
                    // Only a Content-Length body is read. A chunked request body, which HTTP/1.1
                    // allows, is not decoded here, and its bytes are left unread.
                    length = Integer.parseInt(value);
                } else if (name.equals("content-type")) {
                    type = value;
                }
            }
            byte[] body = new byte[length];
            in.readFully(body);
            String method = request[0];
            String target = request.length > 1 ? request[1] : "/";
            String path = URLDecoder.decode(target.split("\\?")[0], "UTF-8").replaceAll("/+", "/");
            OutputStream out = s.getOutputStream();
            if (path.equalsIgnoreCase("/api/ApiAtt/CheckConnection")) {
                send(out, 200, "1".getBytes(StandardCharsets.UTF_8));
            } else if (path.equalsIgnoreCase("/api/ApiHDImg/UploadImage") && "POST".equals(method)) {
                boolean stored = storeUpload(type, body);
                send(out, stored ? 200 : 400, (stored ? "1" : "0").getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method)) {
                File file = new File(folder, path).getCanonicalFile();
                if (file.isFile() && file.getPath().startsWith(folder.getPath() + File.separator)) {
                    send(out, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(out, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(out, 405, "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Writes the first part that has a filename into the folder under that name's last segment. */
    private boolean storeUpload(String type, byte[] body) throws IOException {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return false;
        }
        String delimiter = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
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

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    private static void send(OutputStream out, int status, byte[] data) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + (status == 200 ? "application/octet-stream" : "text/plain") + "\r\n"
                + "Content-Length: " + data.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.flush();
    }
}
