/*
 * Shows ShuJuBean.DataDTO entries as home cards in a RecyclerView, each with a title, an image and
 * a blurred copy of the same image. onCreateViewHolder inflates home_item_card and wires the card
 * click, which stores the adapter position, reports it to the listener if set and rebinds all
 * rows. onBindViewHolder makes two Glide loads from one source per row: one through a blur
 * transformation into obscure_card_image and one unchanged into card_image. addData and updateData
 * change the list object given to the constructor and then redraw everything.
 */
package com.selnonex.gochess.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.ShuJuBean;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    /**
     * Kept by reference from the constructor, so changes made here also appear in the caller's
     * list.
     */
    private List<ShuJuBean.DataDTO> mList;
    private HomeAdapter.OnItemClickListener onItemClickListener;
    private int currentPosition = 0;

    private String[] nums = new String[]{
            "5562次观看", "3235次观看", "3336次观看", "14811次观看", "3365次观看", "9965次观看",
            "5322次观看", "2154次观看", "1417次观看"
    };

    public HomeAdapter(Activity mActivity, List<ShuJuBean.DataDTO> mList) {

        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(HomeAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The callback receives the adapter position read when the click happened.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * obscure_card_image receives the blurred copy and card_image the plain image of the same
     * source.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView card_image;
        private RelativeLayout card_linear;
        private TextView title_text;
        private ImageView obscure_card_image;

        public RecyclerViewHolder(View view) {
            super(view);
            card_image = view.findViewById(R.id.card_image);
            obscure_card_image = view.findViewById(R.id.obscure_card_image);
            card_linear = view.findViewById(R.id.card_linear);
            title_text = view.findViewById(R.id.title_text);

        }
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.home_item_card, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);

        try {
            // Attached once per holder, so the position comes from getAdapterPosition when the
            // click happens.
            viewHolder.card_linear.setOnClickListener(v -> {
                currentPosition = viewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Each click rebinds all rows, which repeats both image loads for each visible
                // card.
                notifyDataSetChanged();
            });
        } catch (Exception ex) {
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Marked non-recyclable, so this holder is not reused for other positions.
        holder.setIsRecyclable(false);
        try {
            holder.title_text.setText(mList.get(position).getTitle());
            // A null or empty URL sends the home_one mipmap to both views, so the blurred copy
            // always has the same source as the plain image.
            if (TextUtils.isEmpty(mList.get(position).getImageUrl())) {
                // BlurTransformation takes a blur radius of 25 and a sampling factor of 3, so the
                // bitmap is scaled down by 3 before it is blurred.
                Glide.with(mActivity).load(R.mipmap.home_one).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(holder.obscure_card_image);
                Glide.with(mActivity).load(R.mipmap.home_one).into(holder.card_image);
            } else {
                Glide.with(mActivity).load(mList.get(position).getImageUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(holder.obscure_card_image);
                Glide.with(mActivity).load(mList.get(position).getImageUrl()).into(holder.card_image);
            }
        } catch (Exception ex) {
            // Any exception while binding is printed, leaving the card partly filled.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Appends with duplicates kept, then requests a full rebind.
     */
    public void addData(List<ShuJuBean.DataDTO> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field; the incoming items replace the adapter's items in order. A
     * null argument throws on size() before clear, so the old contents remain.
     */
    public void updateData(List<ShuJuBean.DataDTO> mList) {
        try {
            Log.e("updateData", "updateData: " + mList.size());
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
