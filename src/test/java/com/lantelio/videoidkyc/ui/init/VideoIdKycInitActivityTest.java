/*
 * Drives VideoIdKycInitActivity under Robolectric against a local stub backend. Each test steps
 * through a KYC flow as a user would, then checks the stub's log lines, the views on screen and
 * the activity's result. Each test fetches a payload over HTTP, builds the init request and starts
 * the activity, and helper methods then tap, type and wait. Time moves on two clocks: RxJava's
 * computation scheduler is a TestScheduler advanced by idle, and the main looper is drained.
 * Meanwhile waitFor polls in real time so the stub's own threads can answer.
 */
package com.lantelio.videoidkyc.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantelio.aadharidosdk.AadhaarIdoSdkModuleFactory;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.vikycapi.FlowConstants.ModuleCode;
import com.lantelio.facesdk.FaceSdkModuleFactory;
import com.lantelio.ocrsdk.OcrSdkModuleFactory;
import com.lantelio.videoidkyc.R;
import com.valririo.app.redemption.EarningsTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

/**
 * The video-ID KYC flow as the app starts it: the payload comes from the app backend's
 * uidai-kyc.json, the flow config from initiateSDK, both on the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoIdKycInitActivityTest {
    /**
     * The stub backend. Its log list and state map are what the tests read and tune.
     */
    private StubServer server;
    /**
     * Replaces RxJava's computation scheduler, so delays and timers fire only when a test advances
     * it.
     */
    private TestScheduler computation;
    /**
     * Stays null in tests that never start the activity, which is why tearDown checks it.
     */
    private ActivityController<VideoIdKycInitActivity> controller;
    private VideoIdKycInitActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend URL is read back from the running server and published as a system property,
        // which tearDown clears again.
        server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        computation = new TestScheduler();
        // Every computation scheduler request now gets the same TestScheduler until
        // RxJavaPlugins.reset in tearDown.
        RxJavaPlugins.setComputationSchedulerHandler(s -> computation);
        // Granting the camera up front keeps the selfie and scan steps from stopping at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The SDK keeps its transaction in a process-wide TxnManager: start each test with a new one.
        com.lantelio.base.flow.txnmanager.TxnManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    @After
    public void tearDown() {
        // The lifecycle must be walked down in order, pause then stop then destroy, before the
        // scheduler hooks and server go away.
        if (controller != null) controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        server.stop();
        System.clearProperty("backend.url");
    }

    /** Back on a module that names no module to go back to leaves the flow on that module. */
    @Test
    public void backWithNoBackTargetKeepsTheFlowOnItsModule() {
        // Two modules, Aadhaar input then OTP input, give the flow a node to step back from.
        FlowGraph flow = new FlowGraph.Builder(7, "A", "B", "Aadhaar", "OTP")
                .addModule(ModuleCode.XML_WEDO_AADHAAR_INPUT, 1)
                .addModule(ModuleCode.XML_WEDO_OTP_INPUT, 1)
                .build();
        // A success moves the flow from the first module to the second.
        flow.nodeSuccess();
        assertTrue(flow.hasPrevious());
        // A null result means nothing to go back to. The current node stays on OTP, and
        // hasPrevious is still true, so the history was not popped.
        assertNull(flow.nodeBack());
        assertEquals(ModuleCode.XML_WEDO_OTP_INPUT, flow.getCurNode().getModuleCode());
        assertTrue(flow.hasPrevious());
    }

    @Test
    public void runsSelectedFlowToTheEndAndTheAppVerifiesIt() throws Exception {
        // Passing an OTP type and mobile number skips typing them, so the contact screen already
        // holds the number.
        JsonObject payload = start("MOB_NO", "9876543210");
        pickProduct("Mobile OTP and selfie");
        acceptConsent();
        proceedWithMobile();
        // lastCode returns the six digits from the stub's most recent OTP line for this number.
        enterOtp(lastCode("kyc OTP for MOBILE 9876543210: (\\d{6})"));
        captureSelfie(true);
        finishResult();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String userId = shadowOf(activity).getResultIntent().getStringExtra("user_id");
        // The result's user id is the payload's request id with the KYCU prefix, so the app can
        // match the result to its request.
        assertEquals("KYCU" + payload.get("request_id").getAsString(), userId);
        assertTrue(log().contains("POST /video-id-kyc/api/1.0/storeConsent -> 200"));
        assertTrue(log().stream().anyMatch(l -> l.startsWith("kyc selfie of ")));
        // The app reports the result; its backend then counts the KYC as done.
        assertEquals(200, http("POST", "/v2/uidai-kyc-return.json", "user_id=" + userId
                + "&request_id=" + payload.get("request_id").getAsString() + "&channel_version=11.0.2-GA")[0]);
        // A second request for a payload is refused with 422 once the app has reported the
        // finished KYC.
        assertEquals(422, http("GET", "/v2/uidai-kyc.json?device_type=android", null)[0]);
    }

    @Test
    public void verifiesMobileByOtp_resentCodeReplacesOldAndWrongCodeIsRefused() throws Exception {
        start("MOB_NO", "9876543210");
        pickProduct("Mobile OTP and selfie");
        acceptConsent();
        proceedWithMobile();
        String first = lastCode("kyc OTP for MOBILE 9876543210: (\\d{6})");
        // Resend runs in the background, so the test waits for a second OTP line before reading
        // the new code.
        click(R.id.resendOtpBtn);
        waitFor(() -> log().stream().filter(l -> l.startsWith("kyc OTP for MOBILE")).count() == 2);
        String second = lastCode("kyc OTP for MOBILE 9876543210: (\\d{6})");
        typeOtp(first);                       // the replaced code no longer counts
        // The old code is refused with error 370007, and the OTP screen stays up.
        waitFor(() -> log().contains("kyc FAIL 370007: Invalid OTP. Please try again."));
        assertNotNull(find(R.id.otpInputView));
        assertTrue(log().stream().noneMatch(l -> l.startsWith("kyc OTP verified")));
        // enterOtp, unlike typeOtp, also waits for the verification line.
        enterOtp(second);
        assertTrue(log().contains("kyc OTP verified for 9876543210"));
        waitFor(() -> find(R.id.faceInsParentV) != null);   // the selfie step follows the verified OTP
    }

    @Test
    public void enterKeyOnTheMobileNumberSendsOneOtp() throws Exception {
        start(null, null);
        pickProduct("Mobile OTP and selfie");
        acceptConsent();
        type(R.id.mobileNoEt, "9876543210");
        View mobileNo = find(R.id.mobileNoEt);
        // A key-down and key-up pair of the Enter key must send the OTP only once.
        mobileNo.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        mobileNo.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        waitFor(() -> find(R.id.otp1Et) != null);
        // About 20 more idle passes give any duplicate request time to reach the stub before the
        // count is taken.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, log().stream().filter(l -> l.startsWith("kyc OTP for MOBILE 9876543210")).count());
    }

    @Test
    public void fetchesAadhaarOfflineXmlThroughWedo() throws Exception {
        start(null, null);
        pickProduct("Aadhaar");
        pickProduct("Fetch from UIDAI");
        acceptConsent();
        // The terms screen and the stub's session line must both exist before proceeding, since
        // the captcha belongs to that session.
        waitFor(() -> find(R.id.wedoXmlTncProceedBtn) != null && log().stream().anyMatch(l -> l.startsWith("wedo session")));
        click(R.id.wedoXmlTncProceedBtn);
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc consent WEDO")));
        type(R.id.aadhaarEt, "234567890124");
        type(R.id.confirmAadhaarEt, "234567890124");
        // The user reads the security code off its picture; a wrong one is refused and a new picture comes.
        String captcha = lastCode("wedo captcha for session .*: (\\d{5})");
        // The typed code always differs from the real one: 11111 if the real code is 00000,
        // otherwise 00000.
        type(R.id.securityCodeEt, captcha.equals("00000") ? "11111" : "00000");
        click(R.id.proceedBtn);
        // A wrong code must both log the 370003 refusal and issue a second captcha, so the test
        // waits for two captcha lines.
        waitFor(() -> log().contains("kyc FAIL 370003: The security code is wrong. Please try again.")
                && log().stream().filter(l -> l.startsWith("wedo captcha for session")).count() == 2);
        tapPopupOk();
        // lastCode takes the newest captcha line, which is the one the replacement picture shows.
        type(R.id.securityCodeEt, lastCode("wedo captcha for session .*: (\\d{5})"));
        click(R.id.proceedBtn);
        // The log masks all but the last four digits of the Aadhaar number. The regex must match
        // that form exactly, with the brackets escaped.
        String otp = lastCode("wedo UIDAI OTP for Aadhaar xxxxxxxx0124 \\(mobile 9876543210\\): (\\d{6})");
        waitFor(() -> find(R.id.otpEt) != null);
        type(R.id.otpEt, otp);
        click(R.id.proceedBtn);
        // The share code the user picks for the XML is asked for before the OTP is sent on.
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Please enter the 4 digit share code.",
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The four share-code fields are found by resource name, sharecode1Et to sharecode4Et, and
        // get the digits 1 to 4.
        for (int i = 1; i <= 4; i++) type(getId("sharecode" + i + "Et"), String.valueOf(i));
        click(R.id.proceedBtn);
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc document XML processed")));
        // The processed document's log line must carry the name from the stub's XML.
        assertTrue(log().stream().anyMatch(l -> l.contains("\"name\":\"Asha Verma\"")));
        finishResult();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backFromTheStepsScreenShowsTheAadhaarMethodsUnderTheirOwnTitle() throws Exception {
        start(null, null);
        pickProduct("Aadhaar");
        // Picking Aadhaar opens a second product list, a list of methods, under its own toolbar
        // title.
        assertEquals("Choose a method", ((androidx.appcompat.widget.Toolbar) find(R.id.toolbar)).getTitle().toString());
        pickProduct("Fetch from UIDAI");
        waitFor(() -> find(R.id.tncCb) != null);
        // Going back from the consent step must return to the methods list, not the first product
        // list, keeping both the title and the subtitle.
        activity.onBackPressed();
        idle();
        waitFor(() -> find(R.id.productsRv) != null);
        assertEquals("Choose a method", ((androidx.appcompat.widget.Toolbar) find(R.id.toolbar)).getTitle().toString());
        assertEquals("Select a document", ((TextView) find(R.id.productSelectTv)).getText().toString());
    }

    @Test
    public void uploadsAadhaarOfflineZipOpenedWithItsShareCode() throws Exception {
        start(null, null);
        pickProduct("Aadhaar");
        pickProduct("Upload offline XML");
        acceptConsent();
        // The UIDAI portal's zip holds the offline XML, locked with the share code the user chose there.
        PickedFile.content = lockedZip("<OfflinePaperlessKyc><UidData><Poi name=\"Asha Verma\" dob=\"21-04-1990\" gender=\"F\"/>"
                + "</UidData></OfflinePaperlessKyc>", "4321");
        // Registers PickedFile under the authority that pickFile builds its content Uri from.
        // PickedFile.content must be set before this.
        Robolectric.setupContentProvider(PickedFile.class, "kyc.test.documents");
        // A wrong share code cannot open the zip, so the stub logs refusal 380086.
        uploadZip("1234");
        waitFor(() -> log().contains("kyc FAIL 380086: The share code does not match the file."));
        tapPopupOk();
        // The same zip with the right code, 4321, must be processed into the name, date of birth
        // and gender.
        uploadZip("4321");
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc document ZIP processed")
                && l.contains("\"name\":\"Asha Verma\",\"dob\":\"21-04-1990\",\"gender\":\"F\"")));
        // The user checks and completes the details before the KYC ends.
        type(R.id.nameEt, "Asha Verma");
        type(R.id.genderEt, "F");
        type(R.id.dobEt, "21/04/1990");
        type(R.id.addressEt, "12 MG Road, Bengaluru 560038");
        type(R.id.docNo1Et, "234567890124");
        click(R.id.proceedBtn);
        // The declared info is logged with the name in capitals, even though it was typed in mixed
        // case.
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc declared info") && l.contains("\"name\":\"ASHA VERMA\"")));
        finishResult();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void uploadsPlainOfflineXmlWithConsentAndNoShareCode() throws Exception {
        start(null, null);
        pickProduct("Aadhaar");
        pickProduct("Upload offline XML");
        acceptConsent();
        // A plain XML needs no share code to read, even though its root carries one.
        PickedFile.content = ("<OfflinePaperlessKyc shareCode=\"4321\"><UidData><Poi name=\"Ravi Kumar\" dob=\"02-11-1985\" gender=\"M\"/>"
                + "</UidData></OfflinePaperlessKyc>").getBytes(StandardCharsets.UTF_8);
        Robolectric.setupContentProvider(PickedFile.class, "kyc.test.documents");
        pickFile("offlineaadhaar.xml");
        // A plain XML asks for no share code, but for the consent.
        assertEquals(View.GONE, find(R.id.shareCodeView).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.consentText).getVisibility());
        // Proceeding without consent shows a snackbar, and no document is sent.
        click(R.id.proceedBtn);
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Please give your consent!",
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue(log().stream().noneMatch(l -> l.startsWith("kyc document")));
        ((android.widget.CompoundButton) find(R.id.consentText)).setChecked(true);
        click(R.id.proceedBtn);
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc document XML processed") && l.contains("\"name\":\"Ravi Kumar\"")));
        waitFor(() -> find(R.id.nameEt) != null && find(R.id.nameEt).isShown());
    }

    @Test
    public void documentScanStartsTheScannerWhichRefusesWithoutLicence() throws Exception {
        start(null, null);
        pickProduct("PAN card");
        acceptConsent();
        // Proceeds past the scan instructions, then taps the button that launches the external
        // scanner.
        click(R.id.scanDocInsProceedBtn);
        click(R.id.scanDocBtn);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zennetia.android.sdk.scanid.activities.IDScannerActivity", scan.getComponent().getClassName());
        // The backend hands out no licence: the scanner's own check refuses its key and answers 806.
        ActivityController<com.zennetia.android.sdk.scanid.activities.IDScannerActivity> scanner =
                Robolectric.buildActivity(com.zennetia.android.sdk.scanid.activities.IDScannerActivity.class, scan).setup();
        // With no licence from the backend, the scanner finishes itself on start and reports code
        // 806 for the PAN scan.
        idle();
        assertTrue(scanner.get().isFinishing());
        waitFor(() -> log().stream().anyMatch(l -> l.contains("\"operation_code\":\"PAN_SCAN\"") && l.contains("806")));
        // After the refusal the flow returns to the scan step instead of closing.
        waitFor(() -> find(R.id.scanDocInsParentV).getVisibility() == View.VISIBLE);   // back on the scan step
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void selfieWithoutBlinkIsRecordedAsFailedAndCanBeRetaken() throws Exception {
        start("MOB_NO", "9876543210");
        pickProduct("Mobile OTP and selfie");
        acceptConsent();
        proceedWithMobile();
        enterOtp(lastCode("kyc OTP for MOBILE 9876543210: (\\d{6})"));
        captureSelfie(false);
        // triggerActions runs what is already due on the TestScheduler without moving its clock.
        computation.triggerActions();
        // A selfie whose blink check failed is recorded with code 904, and the selfie step stays
        // open for a retake.
        waitFor(() -> log().stream().anyMatch(l -> l.contains("\"operation_code\":\"SELFIE\"") && l.contains("904")));
        captureSelfie(true);
        finishResult();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelClosesWith555() throws Exception {
        start(null, null);
        waitFor(() -> find(R.id.productsRv) != null);
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button of the cancel dialog closes the SDK with error code 555.
        EarningsTesting.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(activity::isFinishing);
        assertEquals(555, shadowOf(activity).getResultIntent().getIntExtra("error_code", 0));
    }

    @Test
    public void expiredSessionClosesWith777() throws Exception {
        // The stub's session now lasts 2 seconds, so the 3 seconds of looper time below outlast it
        // and the SDK closes with 777.
        server.state.put("kyc.sessionSeconds", 2L);
        start(null, null);
        waitFor(() -> find(R.id.productsRv) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(activity::isFinishing);
        assertEquals(777, shadowOf(activity).getResultIntent().getIntExtra("error_code", 0));
    }

    @Test
    public void flowWithModuleTheAppLacksClosesWith666() throws Exception {
        // Leaving out the OCR module factory gives a host without the document scanner, which the
        // flow needs, so the activity finishes with 666.
        start(null, null, false);             // a host without the document scanner; the PAN flow needs it
        waitFor(activity::isFinishing);
        assertEquals(666, shadowOf(activity).getResultIntent().getIntExtra("error_code", 0));
    }

    // ---- the user's steps ------------------------------------------------------------------------

    /** Gets the payload from the app backend and starts the SDK the way the app does. */
    private JsonObject start(String otpType, String mobile) throws Exception {
        // Document scanning is on by default.
        return start(otpType, mobile, true);
    }

    private JsonObject start(String otpType, String mobile, boolean withDocScanner) throws Exception {
        // The app backend's answer holds the payload under uidai_kyc, and that payload is returned
        // so tests can read request_id.
        Object[] answer = http("GET", "/v2/uidai-kyc.json?device_type=android", null);
        JsonObject payload = JsonParser.parseString((String) answer[1]).getAsJsonObject()
                .getAsJsonObject("uidai_kyc").getAsJsonObject("payload");
        // Client code, API key, purpose, request id and hash come straight from the payload. The
        // face and Aadhaar module factories are always added.
        VideoIdKycInitRequest.Builder builder = new VideoIdKycInitRequest.Builder(
                payload.get("client_code").getAsString(), payload.get("api_key").getAsString(),
                payload.get("purpose").getAsString(), payload.get("request_id").getAsString(),
                payload.get("hash").getAsString()).closeSDKOnError(true)
                .moduleFactory(FaceSdkModuleFactory.newInstance())
                .moduleFactory(AadhaarIdoSdkModuleFactory.newInstance());
        if (withDocScanner) builder.moduleFactory(OcrSdkModuleFactory.newInstance());
        // The mobile number is only passed along with an OTP type. Without one, the user types it
        // on the contact screen.
        if (otpType != null) builder.otpType(otpType).mobile(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoIdKycInitActivity.class)
                .putExtra("init_request", builder.build());
        // setup walks the activity through create, start and resume before the helpers look for
        // views.
        controller = Robolectric.buildActivity(VideoIdKycInitActivity.class, intent).setup();
        activity = controller.get();
        return payload;
    }

    /** Taps the product of that name on the product screen. */
    private void pickProduct(String name) {
        // A one-element array lets the lambda hand the matched card back, since a local variable
        // cannot be assigned from inside it.
        View[] card = new View[1];
        waitFor(() -> {
            RecyclerView rv = (RecyclerView) find(R.id.productsRv);
            if (rv == null || rv.getAdapter() == null) return false;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // Rows not yet laid out have no holder. They are skipped, and the next poll looks
                // again.
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                android.widget.TextView label = holder == null ? null : holder.itemView.findViewById(R.id.productNameTv);
                // contentEquals compares against the label's CharSequence directly, so the label
                // need not be turned into a String.
                if (label != null && name.contentEquals(label.getText())) {
                    card[0] = holder.itemView.findViewById(R.id.parentCv);
                    return true;
                }
            }
            return false;
        });
        // The tap goes to the card view parentCv, not the label.
        EarningsTesting.tap(card[0]);
        idle();
    }

    private void acceptConsent() {
        waitFor(() -> find(R.id.tncCb) != null);
        ((android.widget.CompoundButton) find(R.id.tncCb)).setChecked(true);
        click(R.id.proceedBtn);
        // Consent counts as stored only once the stub logs it.
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc consent KYC")));
    }

    /** The contact screen, with the mobile number the app passed in. */
    private void proceedWithMobile() {
        // The number is already filled in from the init request, so proceeding is all that is
        // needed.
        waitFor(() -> find(R.id.mobileNoEt) != null);
        click(R.id.proceedBtn);
    }

    private void typeOtp(String otp) {
        waitFor(() -> find(R.id.otp1Et) != null);
        // One box per digit, so the OTP must have at least six characters, or substring throws.
        int[] ids = {R.id.otp1Et, R.id.otp2Et, R.id.otp3Et, R.id.otp4Et, R.id.otp5Et, R.id.otp6Et};
        // Each box gets one digit.
        for (int i = 0; i < 6; i++) ((EditText) find(ids[i])).setText(otp.substring(i, i + 1));
        click(R.id.proceedBtn);
    }

    private void enterOtp(String otp) {
        typeOtp(otp);
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc OTP verified")));
    }

    /** Proceeds from the selfie instructions; the face SDK's capture screen answers with a picture. */
    private void captureSelfie(boolean blinkPassed) throws Exception {
        waitFor(() -> find(R.id.faceInsProceedBtn) != null && find(R.id.faceInsParentV).getVisibility() == View.VISIBLE);
        click(R.id.faceInsProceedBtn);
        // The face SDK's capture screen is started for a result. The test answers in its place
        // instead of running it.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.zennetia.android.sdk.forus.internal.activities.FaceCaptureActivity", capture.getComponent().getClassName());
        File face = File.createTempFile("face", ".jpg");
        // The bytes open and close with the JPEG start and end markers, so the file looks like a
        // JPEG without holding a real image.
        Files.write(face.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The capture result carries the picture's path and the blink check's outcome. A false
        // blink is what makes the selfie fail.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("CROPPED_IMAGE_PATH", face.getPath()).putExtra("BLINK_PASSED", blinkPassed));
        idle();
    }

    /** From the upload instructions: opens the portal, picks the zip and sends it with that share code. */
    private void uploadZip(String shareCode) {
        pickFile("offlineaadhaar.zip");
        // The share code must have at least four characters. Each goes into its own field in
        // order.
        for (int i = 1; i <= 4; i++) type(getId("sharecode" + i + "Et"), String.valueOf(shareCode.charAt(i - 1)));
        ((android.widget.CompoundButton) find(R.id.consentText)).setChecked(true);
        click(R.id.proceedBtn);
    }

    /** From the upload instructions: opens the portal and picks the named file in the document picker. */
    private void pickFile(String name) {
        // The upload instructions must be visible before the proceed tap can open the portal.
        waitFor(() -> find(R.id.xmlIdoTncProceedBtn) != null && find(R.id.xmlIdoTncProceedBtn).getVisibility() == View.VISIBLE);
        click(R.id.xmlIdoTncProceedBtn);
        // The UIDAI portal opens for the user to download the offline XML.
        assertEquals("https://resident.uidai.gov.in/offline-kyc", shadowOf(activity).getNextStartedActivity().getDataString());
        // The media and storage read permissions are granted before the upload button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.uploadDocBtn);
        // The upload button must open a system chooser, which the test answers with its own Uri.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The document picker answers with a content Uri of the chosen file.
        android.net.Uri uri = android.net.Uri.parse("content://kyc.test.documents/" + name);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /**
     * Builds an in-memory zip with a single entry, offlineaadhaar.xml, AES-encrypted with the
     * share code as password.
     */
    private static byte[] lockedZip(String xml, String shareCode) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Closing the stream at the end of the try block writes the zip's closing records.
        // toByteArray must come after that, or the archive is incomplete.
        try (net.lingala.zip4j.io.outputstream.ZipOutputStream zip =
                     new net.lingala.zip4j.io.outputstream.ZipOutputStream(bytes, shareCode.toCharArray())) {
            net.lingala.zip4j.model.ZipParameters entry = new net.lingala.zip4j.model.ZipParameters();
            entry.setEncryptFiles(true);
            entry.setEncryptionMethod(net.lingala.zip4j.model.enums.EncryptionMethod.AES);
            entry.setFileNameInZip("offlineaadhaar.xml");
            zip.putNextEntry(entry);
            zip.write(xml.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The RESULT module marks the transaction done and closes the SDK after its delay. */
    private void finishResult() {
        // The stub logs the completed session first. Then 6 seconds of scheduler time let the
        // RESULT module's delayed close run.
        waitFor(() -> log().stream().anyMatch(l -> l.startsWith("kyc session") && l.endsWith("completed")));
        computation.advanceTimeBy(6, TimeUnit.SECONDS);
        waitFor(activity::isFinishing);
    }

    // ---- plumbing ---------------------------------------------------------------------------------

    private int getId(String name) {
        // getIdentifier returns 0 when no id has that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** A view of the module fragment on screen (or of the activity). */
    private View find(int id) {
        // The current module's fragment lives in containerFl. Before it has a view, lookups fall
        // back to the whole window.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.containerFl);
        View root = fragment != null && fragment.getView() != null ? fragment.getView() : activity.getWindow().getDecorView();
        return root.findViewById(id);
    }

    /** Taps OK on the popup once it shows (the stub logs a refusal before the app has shown it). */
    private void tapPopupOk() {
        // Waits until the latest dialog is an AlertDialog that is actually showing before tapping
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        EarningsTesting.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void click(int id) {
        // Waits until the view exists, then taps it and lets the app react.
        waitFor(() -> find(id) != null);
        EarningsTesting.tap(find(id));
        idle();
    }

    private void type(int id, String text) {
        // The field must also be enabled, because some fields unlock only after an earlier step.
        waitFor(() -> find(id) != null && find(id).isEnabled());
        ((EditText) find(id)).setText(text);
        idle();
    }

    /**
     * The pattern must match a whole log line, and its first group is the code.
     */
    private String lastCode(String regex) {
        Pattern p = Pattern.compile(regex);
        waitFor(() -> log().stream().anyMatch(l -> p.matcher(l).matches()));
        String code = null;
        // Every matching line is scanned and the last one wins, so a resent OTP or a new captcha
        // replaces the earlier code.
        for (String line : log()) {
            Matcher m = p.matcher(line);
            if (m.matches()) code = m.group(1);
        }
        idle();
        return code;
    }

    /** Runs the main looper and lets a second pass on the computation scheduler (delays, timers). */
    /** The stub's log so far (it grows while the test reads it). */
    private java.util.List<String> log() {
        // Copies the log under the server's lock, so callers iterate a snapshot while the stub
        // keeps adding lines.
        synchronized (server) {
            return new java.util.ArrayList<>(server.log);
        }
    }

    private void idle() {
        // Each pass moves the RxJava clock one second. So every waitFor poll also pushes delays
        // and timers forward, then drains the main looper's tasks.
        computation.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier condition) {
        // The 15-second limit is in real time, not scheduler time.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            // Idling comes before each check, so a condition that one pass of work makes true is
            // seen at once.
            idle();
            if (condition.getAsBoolean()) return;
            try {
                // The real 20 ms sleep gives the stub's threads and the network calls time to
                // answer between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout, the stub's whole log is put in the error to show how far the flow got.
        throw new AssertionError("timed out; stub log: " + log());
    }

    /** A plain call to the app backend on the stub: status and body. */
    private Object[] http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        // With a form, the request sends it as a URL-encoded body. Without one, nothing is
        // written.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // Statuses of 400 and up are read from the error stream, since getInputStream throws for
        // them.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            // Returns the status as an Integer and the body as a String. Callers cast the parts.
            return new Object[]{status, new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }

    /** The file the user picks in the document picker. */
    public static class PickedFile extends android.content.ContentProvider {
        /**
         * Shared with the tests, which set it before the provider is registered. Every Uri serves
         * these same bytes.
         */
        static byte[] content;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(
                    new String[]{android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            // Reports the Uri's last segment as the display name and the byte count as the size.
            // content must already be set.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), (long) content.length});
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            try {
                // Each open writes the bytes to a new temp file and hands it out read-only.
                File file = File.createTempFile("picked", ".bin");
                Files.write(file.toPath(), content);
                return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                // An I/O error becomes FileNotFoundException, the only checked exception openFile
                // may throw.
                throw new java.io.FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every Uri reports text/xml, the zip as well.
            return "text/xml";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update return 0.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
