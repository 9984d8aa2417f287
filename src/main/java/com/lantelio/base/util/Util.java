package com.lantelio.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Patterns;

import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.NetworkDataManager;
import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.ModuleNotAvailableException;
import com.lantelio.vikycapi.api.ApiException;
import com.lantelio.vikycapi.wedoapi.WedoApiException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Single;
import retrofit2.HttpException;

/**
 * Helpers shared by the SDK parts: log tags, error codes and texts, input checks.
 */
public class Util {
    private static final String UNKNOWN_ERROR_MESSAGE = "There seems to be an unknown issue. Please try again later.";
    private static final String NETWORK_ERROR_MESSAGE = "Please check your internet connection and try again.";

    public static String getLogTag(Object object) {
        return object.getClass().getSimpleName();
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * The code the SDK reports for an error: the backend's code for API errors, the HTTP status for
     * HTTP errors, 333 for everything else.
     */
    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return ((ApiException) throwable).getCode();
        } else if (throwable instanceof WedoApiException) {
            return ((WedoApiException) throwable).getCode();
        } else if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }
        return 333;
    }

    public static String getErrorMessage(Throwable throwable) {
        if (throwable instanceof ApiException || throwable instanceof WedoApiException) {
            return throwable.getMessage() != null ? throwable.getMessage() : UNKNOWN_ERROR_MESSAGE;
        } else if (throwable instanceof IOException) {
            return NETWORK_ERROR_MESSAGE;
        }
        return UNKNOWN_ERROR_MESSAGE;
    }

    /**
     * A flow module the app does not provide closes the SDK with 666.
     */
    public static int getInitSdkErrorCode(Throwable throwable) {
        if (throwable instanceof ModuleNotAvailableException) {
            return 666;
        }
        return getErrorCode(throwable);
    }

    public static String getInitSdkErrorMessage(Throwable throwable) {
        if (throwable instanceof ModuleNotAvailableException || throwable instanceof InvalidFlowException) {
            return throwable.getMessage();
        }
        return getErrorMessage(throwable);
    }

    /**
     * A network failure shows a popup so the user can try again. Returns true when it did.
     */
    public static boolean ioExceptionInterceptor(Throwable throwable, SdkBus sdkBus) {
        if (throwable instanceof IOException) {
            sdkBus.showPopup.onNext(new Pair<>(NETWORK_ERROR_MESSAGE, null));
            return true;
        }
        return false;
    }

    /**
     * Network failures as in ioExceptionInterceptor; an HTTP error of the backend ends the flow as a
     * fatal error. Returns true when the throwable was dealt with.
     */
    public static boolean fatalAndIoExceptionInterceptor(Throwable throwable, SdkBus sdkBus) {
        if (throwable instanceof HttpException) {
            sdkBus.fatalException.onNext(new Pair<>(getErrorCode(throwable), getErrorMessage(throwable)));
            return true;
        }
        return ioExceptionInterceptor(throwable, sdkBus);
    }

    /**
     * The client config must be of this SDK's major version (11).
     */
    public static boolean isValidConfigJsonVersion(String version) {
        return version != null && version.split("\\.")[0].trim().equals("11");
    }

    /**
     * The four-digit year in a date such as 21/04/1990, or null.
     */
    public static String getYearFromDate(String date) {
        if (date == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\d{4}").matcher(date);
        return matcher.find() ? matcher.group() : null;
    }

    // The verify methods return an error text, or null when the value is valid.

    public static String verifyMobileNumber(String mobileNumber) {
        return mobileNumber != null && mobileNumber.matches("[6-9]\\d{9}") ? null : "Please enter a valid 10 digit mobile number.";
    }

    public static String verifyEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches() ? null : "Please enter a valid email address.";
    }

    public static String verifyOtp(String otp) {
        return otp != null && otp.matches("\\d{6}") ? null : "Please enter the 6 digit OTP.";
    }

    public static String verifyName(String name) {
        return !isBlank(name) && name.trim().matches("[A-Za-z .']+") ? null : "Please enter a valid name.";
    }

    public static String verifyGender(String gender) {
        return gender.trim().matches("(?i)M|F|T|MALE|FEMALE|TRANSGENDER") ? null : "Please enter a valid gender.";
    }

    public static String verifyAadhaarNumberNoVh(String aadhaarNumber) {
        return aadhaarNumber.replace(" ", "").matches("[2-9]\\d{11}") ? null : "Please enter a valid 12 digit Aadhaar number.";
    }

    public static String verifyPanNumber(String panNumber) {
        return panNumber.trim().matches("[A-Z]{5}\\d{4}[A-Z]") ? null : "Please enter a valid PAN.";
    }

    public static String verifyVoterId(String voterId) {
        return voterId.trim().matches("[A-Z]{3}\\d{7}") ? null : "Please enter a valid voter ID number.";
    }

    public static String verifyPassportNumber(String passportNumber) {
        return passportNumber.trim().matches("[A-Z]\\d{7}") ? null : "Please enter a valid passport number.";
    }

    public static String convertFilePathToBase64(String filePath) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(new File(filePath).toPath()), Base64.NO_WRAP);
    }

    /**
     * Downloads the images (the backend.url setting applies to their host as well) and scales them
     * to the screen's density.
     */
    public static Single<List<Bitmap>> createLoadImageCompletable(final float scaledDensity, final String... imageUrls) {
        return Single.fromCallable(new Callable<List<Bitmap>>() {
            @Override
            public List<Bitmap> call() throws IOException {
                List<Bitmap> bitmaps = new ArrayList<>();
                for (String imageUrl : imageUrls) {
                    try (InputStream in = new URL(NetworkDataManager.NetworkDataManagerModule.baseUrl(imageUrl)).openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap == null) {
                            throw new IOException("Could not decode image " + imageUrl);
                        }
                        bitmaps.add(Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scaledDensity)),
                                Math.max(1, (int) (bitmap.getHeight() * scaledDensity)), true));
                    }
                }
                return bitmaps;
            }
        });
    }
}
