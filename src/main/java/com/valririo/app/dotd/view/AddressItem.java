/*
 * Shows one delivery address as a selectable card row in a FlexibleAdapter list. The constructor
 * builds the display text once from the Address fields. bindViewHolder pushes that text, the
 * adapter's selection state and the address's deliverability into the AddressVH holder. The holder
 * forwards card, edit and delete taps to the adapter's item click listener along with the row's
 * position.
 */
package com.valririo.app.dotd.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.Address;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class AddressItem extends BaseRecyclerItem<AddressItem.AddressVH> {

    private final Address address;
    /**
     * Stays null when addressDetail has no value, and bindViewHolder then shows an empty string.
     */
    private StringBuilder addressText;

    public AddressItem(Context context, Address address) {
        super(context);
        this.address = address;
        // Example: detail "12 Main St", landmark "Near Park", city "Pune", state "MH", pin 411001
        // and contact "9999" give "12 Main St, Near Park, Pune, MH 411001", then a newline and
        // "9999". Without a landmark, its ", " pair is skipped.
        if (StringUtils.hasValue(address.addressDetail)) {
            addressText = new StringBuilder(address.addressDetail);
            if (StringUtils.hasValue(address.landmark)) {
                addressText.append(", ");
                addressText.append(address.landmark);
            }
            addressText.append(", ");
            addressText.append(address.city);
            addressText.append(", ");
            addressText.append(address.state);
            addressText.append(" ");
            addressText.append(address.pinCode.pin);
            if (StringUtils.hasValue(address.contactNo)) {
                addressText.append("\n");
                addressText.append(address.contactNo);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Items match on address id alone; name, text and deliverability are not compared.
        return (o instanceof AddressItem)
                && (address.id == ((AddressItem) o).address.id);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AddressVH holder, int position, List<Object> payloads) {
        // The checked state mirrors the adapter's selection for this position, not any field of
        // Address.
        holder.radioButtonDeliver.setChecked(adapter.isSelected(position));
        // An undeliverable address gets a disabled radio, a non-clickable card and a visible
        // delivery note. A deliverable one gets the reverse.
        holder.radioButtonDeliver.setEnabled(address.isDeliverable);
        holder.radioButtonDeliver.setText(address.name);
        holder.textViewAddress.setText(addressText == null ? "" : addressText);
        holder.view.setClickable(address.isDeliverable);
        holder.textViewDeliveryNote.setVisibility(
                address.isDeliverable ? View.GONE : View.VISIBLE);
        holder.textViewAddressType.setText(address.addressType);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_address;
    }

    @Override
    public AddressVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new AddressVH(view, adapter);
    }

    public Address getAddress() {
        return address;
    }

    /**
     * An inner class, so each holder keeps a reference to the item that created it.
     */
    class AddressVH extends BaseViewHolder {

        @BindView(R.id.radioButtonDeliver)
        AppCompatRadioButton radioButtonDeliver;
        @BindView(R.id.textViewAddress)
        AppCompatTextView textViewAddress;
        @BindView(R.id.textViewDeliveryNote)
        AppCompatTextView textViewDeliveryNote;
        @BindView(R.id.textViewAddressType)
        AppCompatTextView textViewAddressType;
        @BindView(R.id.itemView)
        MaterialCardView view;

        AddressVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Made non-clickable so the radio does not take taps itself. Its checked state is set
            // only by bindViewHolder.
            radioButtonDeliver.setClickable(false);
        }

        @OnClick({R.id.itemView, R.id.imageViewEdit, R.id.imageViewDelete})
        void onItemClick(View view) {
            // The tapped view is passed on so the listener can tell the card from the edit and
            // delete icons by its id.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
