/*
 * Stand-in for the feedback mail server (MailSender sends to smtp.yandex.ru:465 over SMTPS).
 * A real SMTPS server (GreenMail, implicit TLS with the self-signed certificate GreenMail ships in
 * greenmail.p12) on 127.0.0.1. It takes any login and any recipient, keeps each message it receives
 * as an .eml file in a folder, and passes nothing on.
 *
 *   mvn -B -ntp compile exec:java -Dexec.mainClass=smtpstandin.SmtpStandIn \
 *       -Dstandin.port=3465 -Dstandin.dir=target/mail        (these two are the defaults)
 *
 * MailSender goes there when the JVM has -Dfeedback.smtp.host=127.0.0.1 -Dfeedback.smtp.port=3465
 * and trusts the certificate (e.g. -Djavax.net.ssl.trustStore=greenmail.p12, password changeit).
 */
package smtpstandin;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.user.MessageDeliveryHandler;
import com.icegreen.greenmail.user.UserManager;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public final class SmtpStandIn implements AutoCloseable {
    public static final int DEFAULT_PORT = 3465;

    private final GreenMail server;
    private final AtomicInteger count = new AtomicInteger();

    private SmtpStandIn(int port, Path folder) throws IOException {
        Files.createDirectories(folder);
        ServerSetup smtps = new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS);
        smtps.setServerStartupTimeout(10_000); // loading the keystore can take a while on a busy machine
        server = new GreenMail(smtps);
        server.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        try {
            server.start();
        } catch (RuntimeException e) {
            server.stop();
            throw e;
        }
        UserManager users = server.getUserManager();
        MessageDeliveryHandler deliver = users.getMessageDeliveryHandler();
        // Each message, as delivered to each recipient, is also written out as <time>-<n>.eml.
        users.setMessageDeliveryHandler((message, to) -> {
            Path file = folder.resolve(System.currentTimeMillis() + "-" + count.incrementAndGet() + ".eml");
            try (OutputStream out = Files.newOutputStream(file)) {
                message.getMessage().writeTo(out);
            } catch (IOException e) {
                throw new jakarta.mail.MessagingException("cannot write " + file, e);
            }
            return deliver.handle(message, to);
        });
    }

    /** Serves SMTPS on 127.0.0.1:port and keeps what it receives in folder. */
    public static SmtpStandIn start(int port, Path folder) throws IOException {
        return new SmtpStandIn(port, folder);
    }

    @Override
    public void close() {
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        // System properties, not exec.args: the build's own exec step would take exec.args too.
        int port = Integer.getInteger("standin.port", DEFAULT_PORT);
        Path folder = Paths.get(System.getProperty("standin.dir", "target/mail")).toAbsolutePath();
        start(port, folder);
        System.out.println("SMTPS stand-in on 127.0.0.1:" + port + ", messages in " + folder);
        Thread.currentThread().join();
    }
}
