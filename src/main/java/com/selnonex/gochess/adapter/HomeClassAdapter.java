/*
 * Shows ShuJuBean.DataDTO entries as rows in a RecyclerView with an avatar, a title, a number and
 * a description label. onCreateViewHolder inflates home_class_item_card and wires the row
 * container's click, which stores the adapter position, reports it to the listener if set and
 * rebinds all rows. onBindViewHolder fills the title, number and avatar from the entry, and puts a
 * label picked at random from nums into description_text. That pick is made again on each bind, so
 * the label of a row can change after any click or data change. addData and updateData change the
 * list object handed to the constructor.
 */
package com.selnonex.gochess.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.ShuJuBean;

import java.util.List;
import java.util.Random;

public class HomeClassAdapter extends RecyclerView.Adapter<HomeClassAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<ShuJuBean.DataDTO> mList;
    private HomeClassAdapter.OnItemClickListener onItemClickListener;
    private int currentPosition = 0;

    /**
     * The only source for description_text; no label is linked to any entry.
     */
    private String[] nums = new String[]{
            "5562在线", "3235在线", "3336在线", "14811在线", "3365在线", "9965在线",
            "5322在线", "2154在线", "1417在线"
    };

    public HomeClassAdapter(Activity mActivity, List<ShuJuBean.DataDTO> mList) {

        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    public void setOnItemClickListener(HomeClassAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The callback receives the adapter position read at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar_image;
        private LinearLayout home_class_linear;
        private TextView title_text;
        private TextView number_text;
        private final TextView description_text;

        public RecyclerViewHolder(View view) {
            super(view);
            avatar_image = view.findViewById(R.id.avatar_image);
            home_class_linear = view.findViewById(R.id.home_class_linear);
            title_text = view.findViewById(R.id.title_text);
            number_text = view.findViewById(R.id.number_text);
            description_text = view.findViewById(R.id.description_text);

        }
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.home_class_item_card, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);

        try {
            // The click target is the row container, attached once per holder, so the position
            // comes from getAdapterPosition when tapped.
            viewHolder.home_class_linear.setOnClickListener(v -> {
                currentPosition = viewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Each click rebinds every row, which also picks new labels for them.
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
        // A new Random is created on every bind, so the label does not depend on the position or
        // entry.
        Random random = new Random();
        // nextInt returns 0 to nums.length - 1, so any label can be picked. A new pick is made on
        // each bind.
        int randomIndex = random.nextInt(nums.length);
        try {
            holder.title_text.setText(mList.get(position).getTitle());
            holder.number_text.setText(mList.get(position).getNumber());
            holder.description_text.setText(nums[randomIndex]);
            // A null or empty URL falls back to the home_one mipmap; otherwise Glide loads the URL
            // into the avatar.
            if (TextUtils.isEmpty(mList.get(position).getImageUrl())) {
                Glide.with(mActivity).load(R.mipmap.home_one).into(holder.avatar_image);
            } else {
                Glide.with(mActivity).load(mList.get(position).getImageUrl()).into(holder.avatar_image);
            }
        } catch (Exception ex) {
            // Any exception while binding, such as an index past the end of the list, is printed
            // and the row stays partly filled.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Appends with duplicates kept, then rebinds every row.
     */
    public void addData(List<ShuJuBean.DataDTO> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field; the incoming items replace the adapter's items in order. A
     * null argument throws on size() before clear, so the old contents are kept.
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
