/*
 * Robolectric tests that follow the app from token arrival to topic subscription, then topic
 * changes, the diagnostics text, and the diagnostics email with its log-file attachment. The stub
 * FirebaseMessaging keeps subscribed topics in one shared set, which the tests read directly.
 * After each test the token container singleton is reset by reflection and that set is cleared.
 */
package valmeMex.valmeMex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import valmeMex.valmeMex.helpers.DiagnosticsHelper;
import valmeMex.valmeMex.helpers.Logger;
import valmeMex.valmeMex.notifications.FirebaseTokenService;
import valmeMex.valmeMex.notifications.FirebaseTopicSubscriber;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same live set the stub changes, so assertions see subscriptions as they happen.
     */
    private final Set<String> topics = FirebaseMessaging.getInstance().getTopics();

    // Robolectric keeps static singletons from one test to the next.
    @After
    public void dropSingletons() throws Exception {
        // The field is looked up by its name as a string, so renaming
        // FirebaseTokenContainer.instance breaks this reset.
        Field instance = FirebaseTokenContainer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field takes null as its target. With the container dropped, the next
        // getInstance builds a fresh one, as after a restart, while the saved token stays in
        // preferences.
        instance.set(null, null);
        topics.clear();
    }

    private static void receiveToken() {
        // Calls the service directly, as the FCM host would with a fresh token.
        Robolectric.setupService(FirebaseTokenService.class).onNewToken("token-1");
    }

    @Test
    public void startSubscribesToDefaultTopicsOnceTokenArrives() throws Exception {
        // Nothing is subscribed until a token arrives; then four default topics appear, one of
        // them the app GUID with the UI suffix.
        assertTrue(topics.isEmpty());
        receiveToken();
        assertEquals(Set.of("all", "android", "whitelabel-test", BuildConfig.W_APPLICATION_GUID + "-UI"), topics);
        // A restart uses the stored token at once.
        dropSingletons();
        // dropSingletons also cleared the topics, so these four come from this start alone, which
        // uses the saved token without a new onNewToken.
        app.onCreate();
        assertEquals(4, topics.size());
    }

    @Test
    public void subscribeAndUnsubscribeGivenTopics() throws Exception {
        List<String> empty = new ArrayList<>();
        FirebaseTopicSubscriber.getInstance().subscribeToTopics(app, empty);
        // Adding to the list after the call must not subscribe that topic once the token arrives,
        // as the expected set below shows.
        empty.add("late");
        receiveToken();
        // The space in "bad topic" fails the stub's name check. The test expects that failure only
        // to be logged, with "good" still subscribed.
        FirebaseTopicSubscriber.getInstance().subscribeToTopics(app, List.of("bad topic", "good"));
        FirebaseTopicSubscriber.getInstance().unsubscribeFromTopics(app, List.of("all", "android"));
        assertEquals(Set.of("whitelabel-test", BuildConfig.W_APPLICATION_GUID + "-UI", "good"), topics);
        // Fetching the path through getPathToLogFile also points Logger at that same file again.
        String log = Files.readString(Path.of(Logger.getPathToLogFile(app)));
        assertTrue(log.contains("failed to subscribe to firebase topic: bad topic"));
    }

    @Test
    public void diagnosticTextHasFourLines() {
        ShadowBuild.setDevice("beyond1");
        ShadowBuild.setModel("SM-G973F");
        assertTrue(DiagnosticsHelper.getAllDiagnosticInfoAsString(app).matches("Device name: Galaxy S10\n"
                + "Android version: 15\n\\w+ version code: 4 version name: 15.9.1\nDevice notification token: <none>"));
    }

    @Test
    public void emailCarriesTextAndLogFile() throws Exception {
        receiveToken();
        Activity activity = Robolectric.setupActivity(Activity.class);
        DiagnosticsHelper.sendEmailWithLogsAndDiagnosticInfo(activity);
        // The email is wrapped in a chooser intent, so the email itself is read from its
        // EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nDevice notification token: token-1"));
        Uri logFile = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the attachment goes through the content resolver, so the diagnostics code must
        // have passed the log path to allowFile.
        String log = new String(app.getContentResolver().openInputStream(logFile).readAllBytes());
        assertTrue(log.contains("subscribed to firebase topic: all\n"));
        // A path never passed to allowFile is refused even when it sits next to an allowed one.
        assertThrows(FileNotFoundException.class, () -> app.getContentResolver().openInputStream(Uri.parse(logFile + ".old")));
    }
}
