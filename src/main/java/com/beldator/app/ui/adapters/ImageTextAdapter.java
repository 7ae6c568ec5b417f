/*
 * Binds a list of ImageTextBean items to a RecyclerView as two kinds of rows. getItemViewType
 * returns each bean's type, and onCreateViewHolder inflates the image layout for type 1 and the
 * text layout for every other value. onBindViewHolder then fills whichever holder it receives.
 * Image rows load through Glide with a placeholder and report taps to the single registered
 * listener by adapter position. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.beldator.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.app.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图文列表适配器：type 1 为图片格（Glide 加载，点击回调位置），其余为文字格
 */
public class ImageTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ImageTextBean> list;
    private Context context;
    /**
     * Optional; while it is null, taps on image rows do nothing.
     */
    private OnRrecyclerViewItemClickListener listener;

    public ImageTextAdapter(List<ImageTextBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than 1, including 0 or an unexpected value, gets the text layout.
        if (viewType == 1) {
            return new ImageHolder(inflater.inflate(R.layout.item_image_text_image, parent, false));
        }
        return new TextHolder(inflater.inflate(R.layout.item_image_text_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageTextBean bean = list.get(position);
        // The branch is chosen by holder class, which always matches the bean type because each
        // holder was created from that same type in onCreateViewHolder.
        if (holder instanceof ImageHolder) {
            ImageView iv = ((ImageHolder) holder).iv_image;
            Glide.with(context).load(bean.getImage()).placeholder(R.drawable.image_text_placeholder).into(iv);
            // A new listener is attached on every bind. It reads getAdapterPosition at tap time
            // instead of the bound position, so it reports the row's current place after inserts
            // or removals; that can be RecyclerView.NO_POSITION while the row is being removed.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRecyclerViewItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            ((TextHolder) holder).tv_text.setText(bean.getText());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnRrecyclerViewItemClickListener(OnRrecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRrecyclerViewItemClickListener {
        void onRecyclerViewItemClick(int position);
    }

    /**
     * Holder for type 1 rows; iv_image must exist in item_image_text_image or binding fails on a
     * null view.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        ImageHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView tv_text;

        TextHolder(View itemView) {
            super(itemView);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
