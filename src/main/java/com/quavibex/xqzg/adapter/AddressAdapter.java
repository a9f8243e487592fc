/*
 * Shows a list of delivery addresses, each with name, phone, a joined address line and a default
 * marker. Taps go to an AddressActionListener that the caller sets. Binding fills the row and,
 * only when a listener is set at that moment, attaches handlers for the whole row, edit, remove
 * and, on rows that are not the default, set-default. Those handlers read the adapter's listener
 * field when clicked. Edit and remove get the position captured at bind time. Set-default reads
 * the holder's current layout position.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.AddressBean;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<AddressBean> addresses;
    /**
     * Package-private so the handler classes in this package can call it. If it is null at bind
     * time, the row gets no click handlers.
     */
    AddressAdapter.AddressActionListener listener;

    /**
     * Set this before rows are bound. A row bound earlier gets handlers only when it is bound
     * again.
     */
    public void setActionListener(AddressAdapter.AddressActionListener listener) {
        this.listener = listener;
    }

    public AddressAdapter(Context context, ArrayList<AddressBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressAdapter.AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.row_receining, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder vh = (AddressViewHolder) holder;
        AddressBean address = this.addresses.get(position);
        vh.nameText.setText(address.getName());
        vh.phoneText.setText(address.getMobile());
        // Parts are joined with no separator and null parts are skipped. Province "A", null city,
        // region "C" and addr "D" give "ACD".
        StringBuffer buffer = new StringBuffer();
        if (address.getProvince() != null) {
            buffer.append(address.getProvince());
        }

        if (address.getCity() != null) {
            buffer.append(address.getCity());
        }

        if (address.getRegion() != null) {
            buffer.append(address.getRegion());
        }

        if (address.getAddr() != null) {
            buffer.append(address.getAddr());
        }

        vh.addressText.setText(buffer.toString());
        // Only 1 marks the default address; any other value is shown as "set as default" with the
        // box unchecked.
        if (address.getDef_addr() == 1) {
            vh.defaultText.setText("默认地址");
            ((AddressViewHolder) holder).defaultCheck.setChecked(true);
        } else {
            vh.defaultText.setText("设为默认");
            ((AddressViewHolder) holder).defaultCheck.setChecked(false);
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new AddressItemClickListener(this,address));

            // The current default row gets no set-default handler, so tapping its box or label
            // does not call onSetDefault.
            if (address.getDef_addr() != 1) {
                ((AddressViewHolder) holder).defaultCheck.setOnClickListener(new AddressDefaultClickListener(holder));
                ((AddressViewHolder) holder).defaultText.setOnClickListener(new AddressDefaultClickListener(holder));
            }

            ((AddressViewHolder) holder).modifyText.setOnClickListener(new AddressModifyClickListener(this,address,position));
            ((AddressViewHolder) holder).removeText.setOnClickListener(new AddressRemoveClickListener(this,address, position));
        }

    }

    @Override
    public int getItemCount() {
        return this.addresses.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView phoneText;
        private TextView addressText;
        private TextView defaultText;
        private TextView modifyText;
        private TextView removeText;
        private CheckBox defaultCheck;

        public AddressViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.receining_name_tv);
            phoneText = (TextView) view.findViewById(R.id.receining_phone_tv);
            addressText = (TextView) view.findViewById(R.id.receining_address_tv);
            defaultText = (TextView) view.findViewById(R.id.receining_default_tv);
            modifyText = (TextView) view.findViewById(R.id.receining_modify_tv);
            removeText = (TextView) view.findViewById(R.id.receining_remove_tv);
            defaultCheck = (CheckBox) view.findViewById(R.id.receining_default_img);
        }
    }

    /**
     * Handles set-default taps on both the checkbox and its label. It uses the enclosing adapter's
     * list and listener.
     */
    class AddressDefaultClickListener implements View.OnClickListener {

        private RecyclerView.ViewHolder holder;

        public AddressDefaultClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the address looked up matches where the row
            // is now laid out.
            int position = holder.getLayoutPosition();
            listener.onSetDefault(addresses.get(position), position);
        }
    }

    /**
     * Callbacks the adapter's owner implements. Every method except onItemClick also receives a
     * list position.
     */
    public interface AddressActionListener {

        void onItemClick(AddressBean address);

        void onEdit(AddressBean address, int position);

        void onRemove(AddressBean address, int position);

        void onSetDefault(AddressBean address, int position);
    }
}
