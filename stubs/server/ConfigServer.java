package server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the config mirrors: serves the JSON file (stubs/config.json) at /2.2.json, encoded
 * the way Fvsmall.decry reads it: its GBK bytes XOR-ed with the key's bytes in turn, in Base64.
 */
public class ConfigServer {
    public static final String KEY = "DECRYPT_KEY_PLACEHOLDER";
    private static final Charset GBK = Charset.forName("GBK");

    private final MockWebServer server = new MockWebServer();

    public ConfigServer(File json) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!"/2.2.json".equals(request.getRequestUrl().encodedPath())) {
                    return new MockResponse().setResponseCode(404);
                }
                try {
                    return new MockResponse().setBody(encrypt(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
    }

    public static String encrypt(String text) {
        byte[] data = text.getBytes(GBK);
        byte[] key = KEY.getBytes(GBK);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
        return Base64.getEncoder().encodeToString(data);
    }

    public void useHttps(SSLSocketFactory sslSocketFactory) {
        server.useHttps(sslSocketFactory, false);
    }

    public void start(InetAddress address, int port) throws IOException {
        server.start(address, port);
    }

    public String url() {
        return server.url("/2.2.json").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
