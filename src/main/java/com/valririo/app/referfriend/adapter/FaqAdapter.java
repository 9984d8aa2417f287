/*
 * Feeds a RecyclerView with FAQ rows, one per SeoFaq in the list given to the constructor. Rows
 * are inflated from item_referral_faqs, and the holder caches the question and answer text views
 * so that binding only has to set text. The question is shown as plain text, while the answer is
 * rendered from HTML and its links respond to taps.
 */
package com.valririo.app.referfriend.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.SeoFaq;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so later changes to this list only show after the adapter is
     * notified. It must not be null, because getItemCount reads its size.
     */
    private ArrayList<SeoFaq> faqs;

    public FaqAdapter(ArrayList<SeoFaq> faqs) {
        super();
        this.faqs = faqs;
    }


    @Override
    public void onBindViewHolder(FaqViewHolder holder, final int position) {
        holder.questionText.setText(faqs.get(position).question);
        holder.answerText.setText(StringUtils.fromHtmlCompat(faqs.get(position).answer));
        // Without LinkMovementMethod, the link spans from the HTML answer would be displayed but
        // would not respond to taps.
        holder.answerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the row's layout params apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_referral_faqs, viewGroup, false);
        return new FaqViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return faqs.size();
    }

    static class FaqViewHolder extends RecyclerView.ViewHolder {


        TextView questionText;
        TextView answerText;

        FaqViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.tvQuestion);
            answerText = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
