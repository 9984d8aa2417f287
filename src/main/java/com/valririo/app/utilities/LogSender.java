/*
 * Gathers a diagnostic report and offers it through a share chooser for an email app. The report
 * holds user details from UserPreferences when logged in, device build fields, the install date
 * and the current logcat dump. Everything runs on the calling thread inside one try, so any
 * exception, including no app able to handle the intent, is printed and logged to Crashlytics
 * instead of thrown.
 */
package com.valririo.app.utilities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valririo.app.preferences.UserPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogSender {
    public static void sendLogs(Context context, final String body) {
        try {
            UserPreferences userPreferences = new UserPreferences(context);

            // Default subject for when no user is logged in; a logged-in user's name replaces it.
            String subject = "Shopapp : user not loggedIn";
            StringBuilder emailIdText = new StringBuilder();

            if (userPreferences.isLoggedIn()) {
                subject = "Shopapp : " + userPreferences.getName();
                emailIdText.append("User Name : ");
                emailIdText.append(userPreferences.getName());
                emailIdText.append("\nEmail: ").append(userPreferences.getEmail());
                emailIdText.append("\nId: ").append(userPreferences.getId());
            }

            emailIdText.append("\nAndroid Version: ").append(Build.VERSION.SDK_INT);
            emailIdText.append("\nBrand: ").append(Build.BRAND);
            emailIdText.append("\nModal: ").append(Build.MODEL);
            emailIdText.append("\nProduct: ").append(Build.PRODUCT);
            emailIdText.append("\nInstalled: ").append(userPreferences.getInstalledDate());

            try {
                // logcat -d prints the buffered log and exits, so reading until end of stream
                // terminates.
                Process process = Runtime.getRuntime().exec("logcat -d");

                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {

                    emailIdText.append("\nLog: \n\n");
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        emailIdText.append(line).append('\n');
                    }
                } finally {
                    // Destroys the process even if reading throws, so no logcat process outlives
                    // the call.
                    process.destroy();
                }
            } catch (IOException e) {
                // A failure to run or read logcat is logged, and the report is still sent without
                // the log part.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getMessage());
            }

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            // NEW_TASK lets startActivity work when context is not an Activity.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            emailIntent.setType("vnd.android.cursor.dir/email");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"logs@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // The caller's body goes in EXTRA_TITLE, while the gathered report fills both the HTML
            // and the plain text extras.
            emailIntent.putExtra(Intent.EXTRA_TITLE, body);
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailIdText.toString());
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailIdText.toString());
            context.startActivity(Intent.createChooser(emailIntent, "Send Logs"));

        } catch (Exception e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

}
