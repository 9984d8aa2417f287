/*
 * Renders a voucher into a one-page PDF and records it. downloadVoucherPdf starts an AsyncTask
 * whose background step inflates and fills a voucher layout, including fetching the store logo.
 * Its main-thread completion step draws that view onto a PDF page. The file is written under a
 * timestamped name in the app's external pictures directory, a download-complete notification is
 * shown, and its path is saved in VoucherDatabase under the order detail id. The task holds its
 * Context weakly; if the context is gone by completion, the work ends silently, while a null view
 * shows an error toast.
 */
package com.valririo.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.domain.FileRef;
import com.valririo.app.fcm.NotificationHelper;
import com.valririo.app.html.HtmlTextView;
import com.valririo.app.myvoucher.VoucherDatabase;
import com.valririo.app.networkapi.model.Voucher;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoucherPdfUtil {

    /**
     * Expects a view that is already measured and laid out, because the page height comes from
     * view.getHeight(); createVoucherView performs that layout pass.
     */
    private static void savePdf(Context context, View view, long orderDetailId) {
        if (context == null) return;
        try {
            PdfDocument document = new PdfDocument();

            // Fixed width of 500 PDF points whatever the view's measured width; the height matches
            // the view, and this is page 1.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(500, view.getHeight(), 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();
            view.draw(canvas);
            document.finishPage(page);

            // Save the PDF to the local filesystem
            File outputDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The name follows yyyy-MM-dd_HH-mm-ss in local time plus the order detail id, so
            // saves for different orders within the same second get different file names.
            String fileName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date()) + "_" + orderDetailId;
            File outputFile = new File(outputDir, fileName + ".pdf");


            // The directory is created before the stream opens; outputFile only names a path until
            // then.
            if (!outputDir.exists())
                outputDir.mkdirs();

            // try-with-resources closes the stream. A write error shows a toast and returns early,
            // which skips the notification and the database record.
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                document.writeTo(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
                AppUtils.showToast(context, context.getString(R.string.something_went_wrong));
                return;
            }

            // Closing releases the document's page resources once its content is written out.
            document.close();
            new NotificationHelper(context).showDownloadComplete(outputFile);

            final VoucherDatabase voucherDatabase = new VoucherDatabase(context);
            // Links the orderDetailId to the file's absolute path so the saved PDF can be found
            // again for that order.
            FileRef file = new FileRef(orderDetailId, outputFile.getAbsolutePath());
            voucherDatabase.saveVoucher(file);
        } catch (Exception e) {
            // Any other failure is only logged by message and swallowed, so the caller sees no
            // error.
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    public static void downloadVoucherPdf(Context context, Voucher voucher) {
        // execute runs onPreExecute's toast, then doInBackground off the main thread, then
        // onPostExecute, which saves the PDF.
        VoucherPdfTask voucherPdfTask = new VoucherPdfTask(context, voucher);
        voucherPdfTask.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private static class VoucherPdfTask extends AsyncTask<Void, View, View> {

        /**
         * Held weakly so a pending task does not keep an activity alive; each step must allow for
         * get() returning null.
         */
        private WeakReference<Context> contextRef;
        private Voucher voucher;

        VoucherPdfTask(Context context, Voucher voucher) {
            super();
            this.contextRef = new WeakReference<>(context);
            this.voucher = voucher;
        }

        @Override
        protected View doInBackground(Void... voids) {
            // Returns null if the context was already cleared, which onPostExecute treats as a
            // failure.
            return createVoucherView(contextRef.get(), voucher);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, telling the user the download
            // has started.
            AppUtils.showToast(contextRef.get(), contextRef.get().getString(R.string.download_in_progress_text));
        }

        @Override
        protected void onPostExecute(View view) {
            super.onPostExecute(view);
            Context context = contextRef.get();
            // With the context gone, neither the PDF nor the error toast is attempted.
            if (context == null) return;
            if (view != null) {
                // Create PDF of voucher here
                VoucherPdfUtil.savePdf(context, view, voucher.orderDetailId);
            } else {
                AppUtils.showToast(context, context.getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * Builds a detached view tree by inflating the voucher layout into a wrap_content
     * RelativeLayout and filling it from the voucher. It then measures and lays it out so it can
     * be drawn. It runs on the task's background thread, including the logo download.
     */
    private static View createVoucherView(Context context, Voucher voucher) {
        if (context == null) return null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Without an inflater there is no view, and the caller shows the error toast.
        if (inflater == null) return null;
        // With attachToRoot true, inflate returns the root, so outerLayout is layout itself and
        // the lookups below search the inflated children.
        View outerLayout = inflater.inflate(R.layout.layout_voucher_pdf, layout, true);

        AppCompatTextView storeNameTextView = (AppCompatTextView) outerLayout.findViewById(R.id.storeNameTextView);
        storeNameTextView.setText(voucher.storeName);

        AppCompatTextView expiryTextView = (AppCompatTextView) outerLayout.findViewById(R.id.expiryTextView);

        // Produces the valid-till label, one space, then expiryDate.
        String expiryString = MessageFormat.format("{0} {1}", context.getString(R.string.valid_till), voucher.expiryDate);
        expiryTextView.setText(expiryString);

        AppCompatImageView storeImageView = (AppCompatImageView) outerLayout.findViewById(R.id.storeImageView);
        Bitmap storeLogo = ImageUtils.downloadBitmap(voucher.storeLogo);
        // If the logo cannot be fetched, the image view keeps whatever the layout defines.
        if (storeLogo != null) {
            storeImageView.setImageBitmap(storeLogo);
        }

        AppCompatTextView amountTextView = (AppCompatTextView) outerLayout.findViewById(R.id.amountTextView);
        // The amount is the format argument of the rupees string resource.
        amountTextView.setText(context.getString(R.string.rupees, voucher.amount));

        AppCompatTextView voucherCodeText = (AppCompatTextView) outerLayout.findViewById(R.id.voucherCodeText);
        voucherCodeText.setText(voucher.voucherCode);

        View pinWrapper = outerLayout.findViewById(R.id.voucherPinWrapper);
        AppCompatTextView voucherPinText = (AppCompatTextView) outerLayout.findViewById(R.id.voucherPinText);
        // The pin row and its text are both switched, so neither depends on the layout's default
        // visibility.
        if (StringUtils.hasValue(voucher.voucherPin)) {
            pinWrapper.setVisibility(View.VISIBLE);
            voucherPinText.setVisibility(View.VISIBLE);
            voucherPinText.setText(voucher.voucherPin);
        } else {
            pinWrapper.setVisibility(View.GONE);
            voucherPinText.setVisibility(View.GONE);
        }

        View validityWrapper = outerLayout.findViewById(R.id.validityWrapper);
        // The same pattern repeats for validity, terms, where and how: the wrapper is shown and
        // its HtmlTextView filled only when that voucher field has a value, otherwise the wrapper
        // is gone.
        if (StringUtils.hasValue(voucher.productValidity)) {
            validityWrapper.setVisibility(View.VISIBLE);
            HtmlTextView htmlTextView = (HtmlTextView) outerLayout.findViewById(R.id.validityTextView);
            htmlTextView.setHtml(voucher.productValidity);
        } else {
            validityWrapper.setVisibility(View.GONE);
        }

        View termsWrapper = outerLayout.findViewById(R.id.termsWrapper);
        if (StringUtils.hasValue(voucher.productTerms)) {
            termsWrapper.setVisibility(View.VISIBLE);
            HtmlTextView termsTextView = (HtmlTextView) outerLayout.findViewById(R.id.termsTextView);
            termsTextView.setHtml(voucher.productTerms);
        } else {
            termsWrapper.setVisibility(View.GONE);
        }

        View whereWrapper = outerLayout.findViewById(R.id.whereWrapper);
        if (StringUtils.hasValue(voucher.productWhereToRedeem)) {
            whereWrapper.setVisibility(View.VISIBLE);
            HtmlTextView whereTextView = (HtmlTextView) outerLayout.findViewById(R.id.whereTextView);
            whereTextView.setHtml(voucher.productWhereToRedeem);
        } else {
            whereWrapper.setVisibility(View.GONE);
        }

        View howWrapper = outerLayout.findViewById(R.id.howWrapper);
        if (StringUtils.hasValue(voucher.productHowToRedeem)) {
            howWrapper.setVisibility(View.VISIBLE);
            HtmlTextView howTextView = (HtmlTextView) outerLayout.findViewById(R.id.howTextView);
            howTextView.setHtml(voucher.productHowToRedeem);
        } else {
            howWrapper.setVisibility(View.GONE);
        }

        View providerWrapper = outerLayout.findViewById(R.id.providerWrapper);
        AppCompatImageView wohooImageView = (AppCompatImageView) outerLayout.findViewById(R.id.wohooImageView);
        AppCompatImageView amazonImageView = (AppCompatImageView) outerLayout.findViewById(R.id.amazonImageView);

        // woohooProvider wins when both flags are true and shows only the first image;
        // woohooAmazonProvider alone shows both images; with neither, the whole wrapper is gone.
        if (voucher.woohooProvider) {
            providerWrapper.setVisibility(View.VISIBLE);
            wohooImageView.setVisibility(View.VISIBLE);
            amazonImageView.setVisibility(View.GONE);

        } else if (voucher.woohooAmazonProvider) {
            providerWrapper.setVisibility(View.VISIBLE);
            wohooImageView.setVisibility(View.VISIBLE);
            amazonImageView.setVisibility(View.VISIBLE);

        } else {
            providerWrapper.setVisibility(View.GONE);
        }

        // UNSPECIFIED in both dimensions lets the detached tree take its natural size. Laying it
        // out at the origin then sets the width and height that savePdf reads.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        final Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);

        // The laid-out root is what savePdf draws onto the PDF page.
        return layout;
    }
}
