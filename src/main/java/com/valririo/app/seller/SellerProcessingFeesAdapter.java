/*
 * Builds processing-fee rows from two lists read in parallel by position. Each row shows a
 * cashback range and a verified percentage from the verified list, and an unverified percentage
 * from the unverified list at the same index. The row count comes only from the verified list, so
 * the unverified list must have at least that many entries. Each verified entry's range must hold
 * at least two values. The fullProfileVerified flag is set once in the constructor and hides the
 * unverified column in every holder.
 */
package com.valririo.app.seller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.SellerStoreDetails;

import java.util.List;

public class SellerProcessingFeesAdapter extends RecyclerView.Adapter<SellerProcessingFeesAdapter.ProcessingFeeViewHolder>{

    private List<SellerStoreDetails.ProcessingFee> verifiedFees, unverifiedFees;
    private boolean fullProfileVerified;

    public SellerProcessingFeesAdapter(List<SellerStoreDetails.ProcessingFee> mVerifiedProcessingFeeList,
                                       List<SellerStoreDetails.ProcessingFee> mUnVerifiedProcessingFeeList,
                                       boolean fullProfileVerified) {
        verifiedFees = mVerifiedProcessingFeeList;
        unverifiedFees = mUnVerifiedProcessingFeeList;
        this.fullProfileVerified = fullProfileVerified;
    }

    @Override
    public void onBindViewHolder(SellerProcessingFeesAdapter.ProcessingFeeViewHolder holder, int position) {
        // The first two range values make the text; e.g. a range of 2 and 5 shows "2% - 5%".
        holder.cashbackRangeTxt.setText(String.valueOf(verifiedFees.get(position).range.get(0)) + "%" + " - " + String.valueOf(verifiedFees.get(position).range.get(1)) +"%");

        // The percent sign is joined on before String.valueOf runs, so a cashbackPercent of 3
        // gives "3%".
        holder.unverifiedTxt.setText(String.valueOf(unverifiedFees.get(position).cashbackPercent + "%"));
        holder.verifiedTxt.setText(String.valueOf(verifiedFees.get(position).cashbackPercent + "%"));

    }

    @Override
    public SellerProcessingFeesAdapter.ProcessingFeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_processing_fees_item, parent, false);
        return new SellerProcessingFeesAdapter.ProcessingFeeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return verifiedFees.size();
    }

    /**
     * Not static, so each holder can read the enclosing adapter's fullProfileVerified.
     */
    class ProcessingFeeViewHolder extends RecyclerView.ViewHolder {
        private TextView cashbackRangeTxt, unverifiedTxt, verifiedTxt;

        ProcessingFeeViewHolder(View itemView) {
            super(itemView);
            this.cashbackRangeTxt = itemView.findViewById(R.id.cashback);
            this.unverifiedTxt = itemView.findViewById(R.id.unVerified);
            this.verifiedTxt = itemView.findViewById(R.id.verified);
            // Visibility is set when the holder is created, not on bind. This is enough because
            // the flag is only assigned in the constructor, so recycled holders stay correct.
            this.unverifiedTxt.setVisibility(fullProfileVerified ? View.GONE : View.VISIBLE);
        }
    }
}
