/*
 * Sends feedback through the settings screen to SmtpStandIn, a local SMTPS server that writes each
 * received message into a temporary folder, then checks toasts, the progress dialog and the
 * written files. Before each test, setup fixes the SMTP host and port in system properties and
 * swaps the JVM's default SSLContext for one that trusts the key store bundled with SmtpStandIn.
 * After each test, teardown closes the server and restores the previous context. Tests start the
 * server only when they need it, so serverDownShowsSendingErrorToast runs with nothing listening
 * on the port. Because the send finishes off the main thread, results are polled through
 * awaitToast or the inbox folder.
 */
package jobs.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quaronix.evvaria.R;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import smtpstandin.SmtpStandIn;
import testing.AppRobot;

/** Feedback: settings → feedback field → message sent by SMTPS to the stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends, as on a developer's JVM
public class FeedbackTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so received
     * sees only this test's messages.
     */
    @Rule public TemporaryFolder inbox = new TemporaryFolder();
    /**
     * Holds the context that was the default before setup, so restore can put it back.
     */
    private SSLContext jvmDefault;
    private SmtpStandIn mail;

    @Before
    public void pointMailSenderAtStandIn() throws Exception {
        // JavaMail's default Session keeps the first properties for the whole JVM, so one port.
        if (System.getProperty("feedback.smtp.port") == null) {
            // Port 0 lets the OS pick a free port, and the socket is closed at once so the server
            // can bind that port later; the system property keeps the same port for all following
            // tests.
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("feedback.smtp.port", String.valueOf(free.getLocalPort()));
            }
        }
        System.setProperty("feedback.smtp.host", "127.0.0.1");
        // MailSender's SSLSocketFactory trusts the stand-in's self-signed certificate in this JVM only.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // The PKCS12 store is read from the classpath with its password, and its certificates
        // become the trust anchors below.
        try (InputStream in = SmtpStandIn.class.getResourceAsStream("/greenmail.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        // Saved before setDefault replaces it.
        jvmDefault = SSLContext.getDefault();
        SSLContext.setDefault(tls);
    }

    @After
    public void restore() {
        // mail is null when a test never started the server.
        if (mail != null) mail.close();
        SSLContext.setDefault(jvmDefault);
    }

    private void startMailServer() throws Exception {
        // Integer.getInteger reads the port back from the system property that setup wrote.
        mail = SmtpStandIn.start(Integer.getInteger("feedback.smtp.port"), inbox.getRoot().toPath());
    }

    private List<Path> received() throws Exception {
        // The directory stream is collected into a list while it is still open and is closed by
        // try-with-resources.
        try (Stream<Path> files = Files.list(inbox.getRoot().toPath())) {
            return files.collect(Collectors.toList());
        }
    }

    /** Launches the app, taps settings in the main toolbar, then the feedback field. */
    private static Activity openFeedback() {
        Activity activity = AppRobot.launch().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu item as a tap would, and idling lets the settings
        // screen appear.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        AppRobot.idle();
        AppRobot.click(activity, R.id.feedbackField);
        // The send button being present shows that the feedback form opened.
        assertNotNull(activity.findViewById(R.id.btnSendFeedback));
        return activity;
    }

    private static void send(Activity activity, String message, String email) {
        ((EditText) activity.findViewById(R.id.etMessage)).setText(message);
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        AppRobot.click(activity, R.id.btnSendFeedback);
    }

    /** Lets the send (on the IO dispatcher) finish and its toast show on the main thread. */
    private static String awaitToast() throws InterruptedException {
        // Runs up to 600 rounds of 50 ms, about 30 s, draining the main looper each round so a
        // toast posted from the background result can appear; returns null text if no toast ever
        // came.
        for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendMailsTheTypedMessageToTheFeedbackAddress() throws Exception {
        startMailServer();
        Activity activity = openFeedback();
        send(activity, "Добавьте тёмную тему", "user@example.org");
        assertEquals("Сообщение отправлено", awaitToast());

        // The latest dialog is the progress dialog shown during the send; its title is checked and
        // it must already be dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Отправка",
                ((TextView) progress.findViewById(R.id.progressDialogTitle)).getText().toString());
        assertFalse(progress.isShowing());
        List<Path> files = received();
        assertEquals(1, files.size());
        MimeMessage sent;
        try (InputStream in = Files.newInputStream(files.get(0))) {
            // An empty-property Session is enough to parse the stored file as a MIME message.
            sent = new MimeMessage(Session.getInstance(new Properties()), in);
        }
        assertEquals("feedback@mail.example", sent.getAllRecipients()[0].toString());
        assertEquals("Обратная связь из приложения \"Просто списки\"", sent.getSubject());
        // SMTP carries CRLF line endings, so they are normalised before comparing; the body is an
        // "Email from" line with the typed address, followed by the message.
        assertEquals("Email from user@example.org\nДобавьте тёмную тему",
                sent.getContent().toString().replace("\r\n", "\n"));
    }

    @Test
    public void leavingTheScreenWhileSendingEndsQuietly() throws Exception {
        startMailServer();
        Activity activity = openFeedback();
        // What would end the app on a phone reaches the main thread's handler.
        List<Throwable> crashes = new ArrayList<>();
        // The previous handler is saved and a collecting one installed, so a crash is recorded
        // instead of ending the run; finally restores the original.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ((EditText) activity.findViewById(R.id.etMessage)).setText("Привет");
            // A bare performClick plus one looper pass only starts the send, so the back press
            // below lands while it is still under way.
            activity.findViewById(R.id.btnSendFeedback).performClick();
            ShadowLooper.idleMainLooper();
            // Back to settings while the message is still on its way.
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            // Waits up to about 30 s for the message file, then gives the result a further second
            // to come back before idling the looper to run it.
            for (int i = 0; i < 600 && received().isEmpty(); i++) Thread.sleep(50);
            Thread.sleep(1000);
            AppRobot.idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }

        // The message still arrives exactly once, nothing reached the uncaught handler, and the
        // settings screen is showing.
        assertEquals(1, received().size());
        assertEquals(List.of(), crashes);
        assertNotNull(activity.findViewById(R.id.feedbackField));
    }

    @Test
    public void emptyMessageShowsErrorAndSendsNothing() throws Exception {
        startMailServer();
        Activity activity = openFeedback();
        // A whitespace-only message counts as empty, and a blank email is allowed.
        send(activity, "  ", "");
        TextInputLayout field = activity.findViewById(R.id.tiliMessage);
        assertEquals("Напишите сообщение", String.valueOf(field.getError()));
        assertTrue(received().isEmpty());
        // The field error is the only feedback; no toast is shown.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void offlineShowsNoInternetToastAndSendsNothing() throws Exception {
        startMailServer();
        Activity activity = openFeedback();
        // With no active network info the app's connectivity check fails; it is set after the
        // screen opens, so only the send sees it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        send(activity, "Привет", "");
        assertEquals("Нет подключения к интернету", awaitToast());
        assertTrue(received().isEmpty());
        // The offline check comes before any progress dialog is created.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverDownShowsSendingErrorToast() throws Exception {
        // No server is started, so the connection to the fixed port is refused.
        Activity activity = openFeedback();
        send(activity, "Привет", "");
        assertEquals("Не удалось отправить сообщение", awaitToast());
        // The progress dialog was shown and then dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
