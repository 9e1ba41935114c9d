/*
 * Shows ShuJuBean.DataDTO entries as course rows in a RecyclerView, each with an image, a title, a
 * number and a date. onCreateViewHolder inflates item_course_detail and wires one click handler on
 * the row container, and onBindViewHolder fills the views from the list entry at the bound index.
 * A click stores the clicked adapter position, forwards it to the listener when one is set, and
 * then rebinds all rows. addData and updateData change the list object handed to the constructor
 * and then redraw the whole list.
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

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.ShuJuBean;

import java.util.Date;
import java.util.List;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.RecyclerViewHolder> {

    private Activity mActivity;

    /**
     * Kept by reference from the constructor, so additions and replacements here show up in the
     * caller's list.
     */
    private List<ShuJuBean.DataDTO> mList;

    private CourseDetailAdapter.OnItemClickListener onItemClickListener;

    private int currentPosition = 0;

    private String[] nums = new String[]{
            "5562次观看", "3235次观看", "3336次观看", "14811次观看", "3365次观看", "9965次观看",
            "5322次观看", "2154次观看", "1417次观看"
    };

    public CourseDetailAdapter(Activity mActivity, List<ShuJuBean.DataDTO> mList) {

        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(CourseDetailAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_course_detail, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);

        try {
            // The listener field is read when the click happens, so setOnItemClickListener may be
            // called after holders have been created.
            viewHolder.course_item_container.setOnClickListener(v -> {
                currentPosition = viewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Every click triggers a full rebind, so each visible row is filled again.
                notifyDataSetChanged();
            });
        } catch (Exception ex) {
        }

        return viewHolder;
    }

    /**
     * Views are looked up once per inflated row; number_text is bound to the view with id fs.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView number_text;
        private ImageView course_d_img;
        private TextView course_d_title;
        private TextView course_d_time;
        private LinearLayout course_item_container;

        public RecyclerViewHolder(View view) {
            super(view);
            number_text = view.findViewById(R.id.fs);
            course_d_img = view.findViewById(R.id.course_d_img);
            course_d_title = view.findViewById(R.id.course_d_title);
            course_d_time = view.findViewById(R.id.course_d_time);
            course_item_container = view.findViewById(R.id.course_item_container);


        }

    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int index) {
        // Marked non-recyclable, so this holder is not reused for other positions.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(index));
        try {
            // TextUtils.isEmpty is true for null as well as for an empty string, so both fall back
            // to the home_right mipmap; otherwise Glide loads the URL.
            if (TextUtils.isEmpty(mList.get(index).getImageUrl())) {
                Glide.with(mActivity).load(R.mipmap.home_right).into(holder.course_d_img);
            } else {
                Glide.with(mActivity).load(mList.get(index).getImageUrl()).into(holder.course_d_img);
            }

            // The date shown comes from the device clock at bind time in year-month-day form, not
            // from the entry, so every row shows the same day.
            holder.course_d_time.setText(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
            holder.course_d_title.setText(mList.get(index).getTitle());
            holder.number_text.setText(mList.get(index).getNumber());

        } catch (Exception ex) {
            // Any exception while binding, such as an index past the end of the list, is printed
            // and leaves the row partly filled.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Appends with duplicates kept and then requests a full rebind instead of an insert
     * notification.
     */
    public void addData(List<ShuJuBean.DataDTO> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }


    /**
     * The parameter shadows the field; the incoming items replace the adapter's items in order. A
     * null argument fails on size() before clear, so the old contents remain.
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
