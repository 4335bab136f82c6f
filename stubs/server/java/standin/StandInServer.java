package standin;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.RsaCipher;

import standin.av.AvRelay;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's servers (the IM server, the HTTP API and the video server), on loopback:
 * the IM protocol on TCP 9999, the HTTP API on https 8888 and the video relay on TCP 4888, in memory, seeded from seed.json. The key
 * pair in server.jks (password "drasanex", valid for localhost and 127.0.0.1) serves TLS and the
 * IM handshake. Run alone: {@code java -cp ... standin.StandInServer [stubs/server]}.
 */
public final class StandInServer {
    public static final int IM_PORT = 9999;
    public static final int HTTP_PORT = 8888;
    public static final int AV_PORT = 4888;
    public static final int HEARTBEAT = 30_000;
    private static final char[] PASSWORD = "drasanex".toCharArray();

    public final Data data;
    public final ImServer im;
    public final HttpApi http = new HttpApi();
    public final AvRelay av;
    private final String publicKey;

    private StandInServer(Path dir) throws Exception {
        data = new Data(dir.resolve("seed.json"));
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(dir.resolve("server.jks").toFile())) {
            keyStore.load(in, PASSWORD);
        }
        PrivateKey privateKey = (PrivateKey) keyStore.getKey("server", PASSWORD);
        publicKey = Base64.getEncoder().encodeToString(keyStore.getCertificate("server").getPublicKey().getEncoded());
        im = new ImServer(data, RsaCipher.privateKey(Base64.getEncoder().encodeToString(privateKey.getEncoded())), HEARTBEAT);
        im.start(IM_PORT);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        ContactsApi.register(this);
        http.start(HTTP_PORT, ssl);
        WorkApi.register(this, dir);
        MineApi.register(this, dir);
        MsgsApi.register(this, dir);
        MeetingApi.register(this, dir);
        LoginApi.register(this);
        av = new AvRelay(AV_PORT).start();
    }

    /** Starts both sides with the files in dir (seed.json, server.jks). */
    public static StandInServer start(Path dir) throws Exception {
        return new StandInServer(dir);
    }

    /**
     * The settings that point the app in this JVM at this server: the host (read by
     * AppHostUtil) and the IM public key (read by ClientConfig).
     */
    public void pointClientsHere() {
        System.setProperty("drasanex.host", "localhost");
        System.setProperty("drasanex.videoHost", "localhost");
        System.setProperty(ClientConfig.PUBLIC_KEY_PROPERTY, publicKey);
    }

    public void stop() throws Exception {
        im.stop();
        http.stop();
        av.close();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/server"));
        System.out.println("stand-in server: IM on localhost:" + IM_PORT + ", HTTP on https://localhost:" + HTTP_PORT
                + ", video relay on localhost:" + AV_PORT);
        System.out.println("app settings: -Ddrasanex.host=localhost -Ddrasanex.videoHost=localhost -D" + ClientConfig.PUBLIC_KEY_PROPERTY + "=" + server.publicKey);
        Thread.currentThread().join();
    }
}
