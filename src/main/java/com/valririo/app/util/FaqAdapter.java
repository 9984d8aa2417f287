/*
 * Shows a flat list of FAQ strings in a RecyclerView. Even positions are questions and odd
 * positions are answers, and every row inflates the same layout holding both a question and an
 * answer TextView. Binding fills one of the two views per row and clears the other, so the list
 * must alternate question, answer, question, and so on.
 */
package com.valririo.app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private List<String> faqs;
    private Context context;

    public FaqAdapter(Context context, List<String> faqs) {
        this.context = context;
        this.faqs = faqs;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_prepaid_card_faq, viewGroup, false);
        return new FaqViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder viewHolder, int position) {
        // Colour and both texts are set on every bind, so a recycled holder carries nothing over
        // from its previous row.
        viewHolder.questionView.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        // Example: for faqs [Q1, A1, Q2], position 1 is odd, so answerView shows A1 and
        // questionView is blank; positions 0 and 2 show Q1 and Q2 as questions.
        if (position % 2 == 0) {
            viewHolder.questionView.setText(faqs.get(position).trim());
            viewHolder.answerView.setText("");
        } else {
            viewHolder.questionView.setText("");
            viewHolder.answerView.setText(faqs.get(position).trim());
        }
    }

    @Override
    public int getItemCount() {
        // One row per string, so a question and its answer take two rows.
        return faqs.size();
    }

    class FaqViewHolder extends RecyclerView.ViewHolder {

        TextView questionView;
        TextView answerView;

        public FaqViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.tvQuestion);
            answerView = (TextView) itemView.findViewById(R.id.tvAnswer);
        }

    }


}
