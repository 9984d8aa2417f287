/*
 * Lists addresses in a RecyclerView. Each row has a radio button that marks its address as the
 * default, plus edit and delete icons. Rows read their data from the shared addresses list at
 * their current adapter position. Edit, delete and default changes are reported to the
 * AddressActionListener. Checking a row makes it the only default and selected entry, refreshes
 * the other rows and reports the new default. Edit and delete only forward the address and its
 * position. Apart from the check handler, the list changes only when updateAddresses replaces it.
 */
package com.valririo.app.prepaidcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.model.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private AddressActionListener changeListener;
    private Context context;
    private List<Address> addresses;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public AddressAdapter(Context context, List<Address> kitDetails, AddressActionListener changeListener) {
        this.context = context;
        this.addresses = kitDetails;
        this.changeListener = changeListener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(context).inflate(R.layout.layout_address_item, parent, false);
        return new AddressViewHolder(contactView);
    }

    private CompoundButton.OnCheckedChangeListener createCheckedListener(AddressViewHolder addressViewHolder){
        // The listener captures the holder, not a position, so the row index is read when the
        // click happens and stays correct after items move.
        return checkedChangeListener = (compoundButton, b) -> onAddressChecked(addressViewHolder, compoundButton, b);
    }

    private void onAddressChecked(AddressViewHolder addressViewHolder, CompoundButton compoundButton, boolean isChecked){
            // Clicks are ignored while the row has no adapter position, for example during removal
            // or before a pending data change is laid out.
            if (addressViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            AppLogger.e("Holder Position : " + addressViewHolder.getBindingAdapterPosition());
            AppLogger.e("isChecked : " + isChecked);
            // Unchecking only clears selected; isDefault keeps its value in that case.
            addresses.get(addressViewHolder.getBindingAdapterPosition()).setSelected(isChecked);
            if (isChecked) {
                addresses.get(addressViewHolder.getBindingAdapterPosition()).isDefault = true;
                // Example: with three addresses and row 1 checked, entries 0 and 2 get isDefault
                // and selected set to false and are redrawn by notifyItemChanged(0) and (2). Row 1
                // is skipped because its radio already shows checked.
                for (int i = 0; i < addresses.size(); i++) {
                    if (!(i == addressViewHolder.getBindingAdapterPosition())) {
                        AppLogger.e("for Loop Position : " + i);
                        addresses.get(i).isDefault = false;
                        addresses.get(i).setSelected(false);
                        notifyItemChanged(i);
                    }
                }
                // Called once, after every other entry has been cleared, so the listener sees a
                // single default.
                changeListener.onDefaultChanged(addresses.get(addressViewHolder.getBindingAdapterPosition()));

            }
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.typeRadio.setText(addresses.get(position).addressType);
        // The listener is removed first so that restoring the checked state on a recycled row does
        // not fire onAddressChecked and clear the defaults of other rows.
        holder.typeRadio.setOnCheckedChangeListener(null);
        holder.typeRadio.setChecked(addresses.get(position).isDefault);
        holder.typeRadio.setOnCheckedChangeListener(createCheckedListener(holder));

        // Shows the detail on one line and "city-pin" on the next. pinCode must be non-null for
        // every address shown.
        holder.addressText.setText(addresses.get(position).addressDetail + "\n" + addresses.get(position).city + "-" + addresses.get(position).pinCode.pin);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Keeps the given list reference as is and redraws every row.
     */
    public void updateAddresses(List<Address> newAddresses) {
        this.addresses = newAddresses;
        notifyDataSetChanged();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        private ImageView deleteIcon;
        private ImageView editIcon;
        private TextView addressText;
        private RadioButton typeRadio;
        public AddressViewHolder(View itemView) {
            super(itemView);
            this.typeRadio = itemView.findViewById(R.id.rbAddressType);
            this.editIcon = itemView.findViewById(R.id.imageViewEdit);
            this.deleteIcon = itemView.findViewById(R.id.imageViewDelete);
            this.addressText = itemView.findViewById(R.id.textViewAddress);

            editIcon.setOnClickListener(this::onEditClicked);
            deleteIcon.setOnClickListener(this::onDeleteClicked);
        }

        private void onEditClicked(View v) {
            // The same position guard as the check handler. The position sent to the listener is
            // the row's binding position at the moment of the click.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            changeListener.onEdit(addresses.get(getBindingAdapterPosition()), getBindingAdapterPosition());
        }
        private void onDeleteClicked(View v) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            changeListener.onDelete(addresses.get(getBindingAdapterPosition()), getBindingAdapterPosition());
        }

    }

    public interface AddressActionListener {
        void onEdit(Address address, int position);
        void onDefaultChanged(Address address);
        void onDelete(Address address, int position);
    }
}
