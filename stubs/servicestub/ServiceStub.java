/*
 * Stand-in for https://service.example, the booking service that the app's endpoints in Const
 * name and that can't be had here. It runs on okhttp's MockWebServer and answers from
 * stubs/service.json: the user and the views for Basic credentials of a user there (401 with a
 * Basic challenge otherwise), the PNG icons in stubs/, and on POST /mobile/ the form fields that
 * arrived. The app's URLs stay unchanged: the stub makes the JVM trust its certificate for
 * service.example and use it as the https proxy, which it tunnels.
 */
package servicestub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import okhttp3.Credentials;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceStub extends Dispatcher {

    private static final String HOST = "service.example";
    private static final String TRUST_STORE_PASSWORD = "changeit";
    private static HeldCertificate certificate;

    private final MockWebServer server = new MockWebServer();
    private JSONObject data;

    public void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(new File("stubs/service.json").toPath()), StandardCharsets.UTF_8));
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(trustedCertificate())
                .build();
        server.useHttps(serverCertificates.sslSocketFactory(), true);
        server.setDispatcher(this);
        server.start();
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * One certificate per JVM, since the JVM's default SSL context reads the trust store once.
     */
    private static synchronized HeldCertificate trustedCertificate() throws Exception {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder().addSubjectAlternativeName(HOST).build();
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            trustStore.setCertificateEntry(HOST, certificate.certificate());
            File file = File.createTempFile("service-example", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trustStore.store(out, TRUST_STORE_PASSWORD.toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return certificate;
    }

    /**
     * Each connection opens with a CONNECT, after which TLS starts.
     */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String method = request.getMethod();
        String path = request.getPath();
        try {
            if ("CONNECT".equals(method)) {
                return new MockResponse();
            }
            if ("POST".equals(method) && "/mobile/".equals(path)) {
                return new MockResponse().setBody(formFields(request.getBody().readUtf8()).toString());
            }
            if ("/varaus/mobile/user".equals(path) || "/varaus/mobile/views".equals(path)) {
                JSONObject user = user(request.getHeader("Authorization"));
                if (user == null) {
                    return new MockResponse().setResponseCode(401)
                            .setHeader("WWW-Authenticate", "Basic realm=\"" + HOST + "\"");
                }
                if (path.endsWith("/views")) {
                    return new MockResponse().setBody(data.getJSONArray("views").toString());
                }
                return new MockResponse().setBody(new JSONObject()
                        .put("username", user.getString("username"))
                        .put("location", user.getString("location")).toString());
            }
            File icon = new File("stubs", path.substring(1));
            if (path.endsWith(".png") && icon.isFile()) {
                return new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(Files.readAllBytes(icon.toPath())));
            }
            return new MockResponse().setResponseCode(404);
        } catch (JSONException | IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private JSONObject user(String authorization) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (Credentials.basic(user.getString("username"), user.getString("password")).equals(authorization)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject formFields(String form) throws JSONException, IOException {
        JSONObject fields = new JSONObject();
        for (String field : form.split("&")) {
            String[] nameValue = field.split("=", 2);
            if (nameValue.length == 2) {
                fields.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        return fields;
    }
}
