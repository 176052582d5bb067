/*
 * Builds a plain-text diagnostic report and hands it, with the log file, to an email chooser. Each
 * getter returns one labelled line covering device model, Android version, app version and push
 * token. getAllDiagnosticInfoAsString joins those lines with newlines, and
 * sendEmailWithLogsAndDiagnosticInfo puts that text in the message body.
 */
package valmeMex.valmeMex.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jaredrummler.android.device.DeviceName;

import valmeMex.valmeMex.BuildConfig;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;
import valmeMex.valmeMex.storage.PrivateFileContentProvider;

public class DiagnosticsHelper {
    /**
     * The private constructor stops instantiation, since every member is a static helper.
     */
    private DiagnosticsHelper() {
    }

    public static String getDeviceModelString() {
        return "Device name: " + DeviceName.getDeviceName();
    }

    public static String getAndroidVersionString() {
        return "Android version: " + Build.VERSION.RELEASE;
    }

    public static String getDeviceNotificationTokenString(Context context) {
        String firebaseToken = FirebaseTokenContainer.getInstance(context).getToken();
        return "Device notification token: " + (firebaseToken != null ? firebaseToken : "<none>");
    }

    public static String getAllDiagnosticInfoAsString(Context context) {
        // The order is fixed as model, Android version, app version, then token, with a single
        // '\n' between lines and none after the last.
        return getDeviceModelString() +
                '\n' +
                getAndroidVersionString() +
                '\n' +
                getAppVersionString() +
                '\n' +
                getDeviceNotificationTokenString(context);
    }

    public static void sendEmailWithLogsAndDiagnosticInfo(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "AppSheet Diagnostic Information");
        emailIntent.putExtra(Intent.EXTRA_TEXT, getAllDiagnosticInfoAsString(context));
        // The log path from Logger.getPathToLogFile goes through
        // PrivateFileContentProvider.allowFile, and the value it returns becomes the EXTRA_STREAM
        // attachment.
        emailIntent.putExtra(Intent.EXTRA_STREAM, PrivateFileContentProvider.allowFile(Logger.getPathToLogFile(context), false));
        // The chooser lets the user pick a mail app for this send rather than going straight to a
        // default handler.
        context.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
    }

    public static String getAppVersionString() {
        return "Appsheet version code: " + BuildConfig.VERSION_CODE + " version name: " + BuildConfig.VERSION_NAME;
    }
}
