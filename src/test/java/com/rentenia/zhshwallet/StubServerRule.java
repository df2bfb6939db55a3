package com.rentenia.zhshwallet;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The stand-in server (stubs/stubserver) for the tests: started once per test JVM in its own JVM (an HttpServer
 * in the same JVM as Robolectric breaks SunJSSE), with the keystore the surefire trust store points at; its output
 * goes to stub-server.log beside that keystore. If port 443 already answers, that server is used as it is.
 */
public class StubServerRule {

    private static Process process;

    public static synchronized void ensureStarted() {
        // Any listener on loopback port 443 counts, whether or not it is the stub server.
        if (answers()) {
            return;
        }
        File keystore = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks"));
        File log = new File(keystore.getAbsoluteFile().getParentFile(), "stub-server.log");
        try {
            // The child is started at most once per JVM. If it has exited, the wait below ends at
            // once and the call throws.
            if (process == null) {
                ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                        "-cp", System.getProperty("java.class.path"), "stubserver.StubServer",
                        "data=" + new File("stubs/stubserver/data.json").getAbsolutePath(), "keystore=" + keystore.getAbsolutePath());
                // Output and errors both go to the log, so the reason for a failed start can be
                // read there.
                builder.redirectErrorStream(true).redirectOutput(log);
                process = builder.start();
                // Stops the child when the test JVM exits.
                Runtime.getRuntime().addShutdownHook(new Thread() {
                    @Override
                    public void run() {
                        process.destroy();
                    }
                });
            }
            // Polls every 200 ms for up to 30 s, and stops early if the child exits.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && process.isAlive(); Thread.sleep(200)) {
                if (answers()) {
                    return;
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        throw new IllegalStateException("stub server did not answer on port 443, see " + log);
    }

    /** The SMS code last sent to that mobile (any scene), or null when none was sent. */
    public static String smsCode(String mobile) {
        return outbox("mobile=" + mobile);
    }

    /** The SMS code last sent to that mobile for a scene ("103" login, "301" contract), or null. */
    public static String smsCode(String mobile, String scene) {
        return outbox("mobile=" + mobile + "&scene=" + scene);
    }

    private static String outbox(String query) {
        Request request = new Request.Builder().url("https://m.app-host.example/stub/outbox?" + query).build();
        try (Response response = TestApp.httpClient().newCall(request).execute()) {
            // Any status but 200 is read as no code: null.
            return response.code() == 200 ? response.body().string() : null;
        } catch (IOException e) {
            throw new IllegalStateException("stub server outbox", e);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            // 500 ms connect timeout. Only whether the port accepts a connection is checked.
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
