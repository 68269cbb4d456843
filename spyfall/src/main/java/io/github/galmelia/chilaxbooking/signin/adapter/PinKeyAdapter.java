/*
 * Shows a PIN as a row of keys from a string array in which a null entry marks an empty slot. Each
 * key shows its text or hides the text view when the entry is null. An underline appears only on
 * the first empty slot that follows filled ones, and the frame background separates filled keys,
 * the last filled key before an empty slot, and empty slots. setData must be called before the
 * RecyclerView asks for the item count, because getItemCount reads mData.length.
 */
package io.github.galmelia.chilaxbooking.signin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.galmelia.chilaxbooking.R;
import io.github.galmelia.extensions_module.UiUtils;

import org.jetbrains.annotations.NotNull;

public class PinKeyAdapter extends RecyclerView.Adapter<PinKeyAdapter.PinKeyViewHolder> {

    private String[] mData;

    public void setData(String[] data) {
        mData = data;
        // Every key depends on its neighbours, so the whole list is rebound rather than single
        // items.
        notifyDataSetChanged();
    }

    @Override
    public PinKeyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pin_key, parent, false);
        return new PinKeyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull PinKeyViewHolder holder, int position) {
        holder.bind(position, mData[position]);
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }


    class PinKeyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mKeyLine;
        FrameLayout mKeyFrame;
        TextView mKeyText;

        PinKeyViewHolder(View itemView) {
            super(itemView);
            mKeyLine = itemView.findViewById(R.id.pin_key_line);
            mKeyFrame = itemView.findViewById(R.id.pin_key_frame);
            mKeyText = itemView.findViewById(R.id.pin_key_text);
        }

        void bind(int position, String data) {
            UiUtils.setTextOrHide(mKeyText, data);
            // With {"1","2",null,null}, only position 2 shows the line: position 3 is empty but
            // follows another empty slot.
            mKeyLine.setVisibility(isFirstEmpty(position) ? View.VISIBLE : View.GONE);
            if (data != null) {
                // In the same example position 1 gets the bordered background, position 0 the
                // plain one, and positions 2 and 3 the empty-slot drawable.
                mKeyFrame.setBackgroundResource(isLastNotEmpty(position) ? R.drawable.border_pin_key_background_with_border : R.drawable.border_pin_key_background);
            } else {
                mKeyFrame.setBackgroundResource(R.drawable.border_pin_key_on_background);
            }
        }

        private boolean isFirstEmpty(int position) {
            // The loop only reaches the return when i equals position, so it amounts to checking
            // mData[position] == null.
            for (int i = 0; i < mData.length; i++) {
                if (mData[i] == null && i == position) {
                    // position == 0 is tested first so mData[position - 1] is never read at index
                    // -1.
                    return (position == 0) || (mData[position - 1] != null);
                }
            }
            return false;
        }

        // true when the next key is empty; the final key never counts
        private boolean isLastNotEmpty(int position) {
            return position != mData.length - 1 && mData[position + 1] == null;
        }
    }

}
