/*
 * Drives a scan through the public entry point as a host app would. The helper sets the config and
 * a key on Octus and calls initialise from a host activity. It then takes the intent that call
 * started, builds the scanner activity from it and drains the main looper. The tests check that
 * the OctusResultCallback received error code 806 and no response, and that the scanner is
 * finishing, once with a document country and once without.
 */
package com.zennetia.android.sdk.scanid.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.callback.OctusResultCallback;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OctusTest {

    /**
     * Records what the callback receives. A field stays null if its method is never called, which
     * is how the tests tell that no success was reported.
     */
    static class Result implements OctusResultCallback {
        String error;
        ScanResponse response;

        @Override
        public void onScanSuccess(ScanResponse scanResponse) {
            response = scanResponse;
        }

        @Override
        public void onScanFailure(String errorCode) {
            error = errorCode;
        }
    }

    /** Starts a PAN scan with the stub's key, as the KYC flow does, and lets the scanner run its checks. */
    private static IDScannerActivity scan(OctusConfig.Builder config, Result result) {
        // setup() takes the host through creation and resume, so it is able to start another
        // activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The key and the PAN, OCR, front-side and manual settings are added to the builder each
        // test passes in, so a test supplies only what differs, such as the country.
        Octus.setSdkConfig(config
                        .setLicenseKey("bm8rcEteKZ2yGQ==")
                        .setScanMode(Utility.ScanMode.MANUAL)
                        .setDocumentType(Document.PAN)
                        .setDocumentSubType(Utility.SubType.OCR)
                        .setDocumentSide(Utility.Side.FRONT)
                        .build())
                .enableLogs()
                .initialise(host, result);

        // initialise must have started the scanner activity. The shadow hands back that intent,
        // and setup() on the controller built from it runs the scanner's lifecycle.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(IDScannerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<IDScannerActivity> scanner = Robolectric.buildActivity(IDScannerActivity.class, started).setup();
        // Runs the tasks queued on the main looper, so the scanner's checks finish before the
        // asserts read the callback.
        shadowOf(Looper.getMainLooper()).idle();
        return scanner.get();
    }

    @Test
    public void scanStopsAtTheLicenceCheckWithItsErrorCode() {
        Result result = new Result();
        IDScannerActivity scanner = scan(new OctusConfig.Builder().setDocumentCountry(Country.IN), result);

        // the key is no licence: the scanner refuses it (806) and closes
        assertEquals("806", result.error);
        assertNull(result.response);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanWithoutADocumentCountryStillClosesWithItsErrorCode() {
        Result result = new Result();
        IDScannerActivity scanner = scan(new OctusConfig.Builder(), result);

        assertEquals("806", result.error);
        assertTrue(scanner.isFinishing());
    }
}
