/*
 * Shows a fixed list of FAQ strings as RecyclerView rows. The list is read once from a
 * string-array resource in the constructor, and each row is inflated from item_survey_faq with the
 * string parsed as HTML into the question TextView.
 */
package com.valririo.app.survey.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

import java.util.Arrays;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private List<String> faqItems;

    public FaqAdapter(Context context) {
        // Arrays.asList gives a fixed-size list backed by the array, so the item count never
        // changes after construction.
        this.faqItems = Arrays.asList(context.getResources().getStringArray(R.array.survey_faq));
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_faq, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return faqItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        // Only questionText is filled; answerText is looked up by the holder but given no text in
        // this adapter.
        holder.questionText.setText(Html.fromHtml(faqItems.get(position)));
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        TextView questionText, answerText;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.tvQuestion);
            answerText = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
