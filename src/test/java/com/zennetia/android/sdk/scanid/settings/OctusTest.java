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

    @Test
    public void scanStopsAtTheLicenceCheckWithItsErrorCode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Result result = new Result();
        Octus.setSdkConfig(new OctusConfig.Builder()
                        .setLicenseKey("bm8tbGljZW5jZQ==")
                        .setScanMode(Utility.ScanMode.MANUAL)
                        .setDocumentCountry(Country.IN)
                        .setDocumentType(Document.PAN)
                        .setDocumentSubType(Utility.SubType.OCR)
                        .setDocumentSide(Utility.Side.FRONT)
                        .build())
                .enableLogs()
                .initialise(host, result);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(IDScannerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<IDScannerActivity> scanner = Robolectric.buildActivity(IDScannerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the key is no licence: the scanner refuses it (806) and closes
        assertEquals("806", result.error);
        assertNull(result.response);
        assertTrue(scanner.get().isFinishing());
    }

    @Test
    public void scanWithoutADocumentCountryStillClosesWithItsErrorCode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Result result = new Result();
        Octus.setSdkConfig(new OctusConfig.Builder()
                        .setLicenseKey("bm8tbGljZW5jZQ==")
                        .setScanMode(Utility.ScanMode.MANUAL)
                        .setDocumentType(Document.PAN)
                        .setDocumentSubType(Utility.SubType.OCR)
                        .setDocumentSide(Utility.Side.FRONT)
                        .build())
                .enableLogs()
                .initialise(host, result);

        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<IDScannerActivity> scanner = Robolectric.buildActivity(IDScannerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("806", result.error);
        assertTrue(scanner.get().isFinishing());
    }
}
