/*
 * Shows a list of teletextBean items as cards in a RecyclerView, each with a title and an image
 * chosen by resource id. onCreateViewHolder inflates class_item and attaches one click handler per
 * holder, and onBindViewHolder fills the title and image for each position. A click stores the
 * holder's adapter position in currentPosition, reports it to the listener if one is set, then
 * rebinds every row. addData and updateData change the same list object passed to the constructor,
 * so the caller's list changes with them.
 */
package com.selnonex.gochess.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.teletextBean;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.RecyclerViewHolder> {

    /**
     * Serves as the context for inflating rows and for every Glide load.
     */
    private Activity mActivity;

    private List<teletextBean> mList;

    private ClassAdapter.OnItemClickListener onItemClickListener;

    private int currentPosition = 0;

    private String[] nums = new String[]{
            "5562次观看", "3235次观看", "3336次观看", "14811次观看", "3365次观看", "9965次观看",
            "5322次观看", "2154次观看", "1417次观看"
    };

    public ClassAdapter(Activity mActivity, List<teletextBean> mList) {

        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(ClassAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.class_item, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);

        try {
            // The handler is attached once per holder, so it reads the position when the click
            // happens through getAdapterPosition instead of keeping a bind index.
            viewHolder.card_linear.setOnClickListener(v -> {
                currentPosition = viewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Every click redraws all rows, not just the clicked one.
                notifyDataSetChanged();
            });
        } catch (Exception ex) {
        }

        return viewHolder;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView card_image;
        private RelativeLayout card_linear;
        private TextView title_text;

        public RecyclerViewHolder(View view) {
            super(view);
            card_image = view.findViewById(R.id.card_image);
            card_linear = view.findViewById(R.id.card_linear);
            title_text = view.findViewById(R.id.title_text);

        }

    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int index) {
        // Holders are marked non-recyclable, so RecyclerView does not hand this holder to another
        // position.
        holder.setIsRecyclable(false);

        try {
            holder.title_text.setText(mList.get(index).getTitle());
            // An image id of -1 selects the fallback mipmap home_one; any other value is given to
            // Glide as the resource id to load.
            if (-1 == mList.get(index).getImageId()) {
                Glide.with(mActivity).load(R.mipmap.home_one).into(holder.card_image);
            } else {
                Glide.with(mActivity).load(mList.get(index).getImageId()).into(holder.card_image);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Appends to the end with duplicates kept, then rebinds the whole list.
     */
    public void addData(List<teletextBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The parameter shadows the field: this.mList is the adapter's list and mList is the incoming
     * one, whose items replace the old ones in order. A null argument throws on size() before
     * clear runs, so the exception is printed and the list stays as it was.
     */
    public void updateData(List<teletextBean> mList) {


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
