/*
 * Shows ShuJuBean.DataDTO entries as video cards in a RecyclerView with an image, title,
 * description, a score and a more icon. onCreateViewHolder inflates video_item and wires the card
 * click, which stores the adapter position, reports it through onItemClick and rebinds all rows.
 * onBindViewHolder fills the views and attaches the more icon's handler, which calls
 * onItemMoreClick. The score is drawn at random on every bind, so any rebind, including the one
 * after each card click, shows new scores. addData and updateData change the list object given to
 * the constructor.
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
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.ShuJuBean;

import java.util.List;
import java.util.Random;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.RecyclerViewHolder> {

    private Activity mActivity;

    private List<ShuJuBean.DataDTO> mList;

    private DetailAdapter.OnItemClickListener onItemClickListener;

    private int currentPosition = 0;

    private String[] nums = new String[]{
            "5562次观看", "3235次观看", "3336次观看", "14811次观看", "3365次观看", "9965次观看",
            "5322次观看", "2154次观看", "1417次观看"
    };

    /**
     * max and min bound the whole-number part of the score computed in onBindViewHolder; changing
     * them changes the range of that part.
     */
    int max = 9;
    int min = 8;

    public DetailAdapter(Activity mActivity, List<ShuJuBean.DataDTO> mList) {

        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(DetailAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.video_item, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);

        try {
            // Only the card container gets a handler here; the more icon gets its own on each
            // bind.
            viewHolder.card_linear.setOnClickListener(v -> {
                currentPosition = viewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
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
        private TextView score_text;
        private TextView description_text;
        /**
         * The more icon, whose click handler is set during binding rather than in this
         * constructor.
         */
        private final ImageView more_iamge;

        public RecyclerViewHolder(View view) {
            super(view);
            card_image = view.findViewById(R.id.card_image);
            title_text = view.findViewById(R.id.title_text);
            score_text = view.findViewById(R.id.score_text);
            description_text = view.findViewById(R.id.description_text);
            card_linear = view.findViewById(R.id.card_linear);
            more_iamge = view.findViewById(R.id.more_iamge);

        }

    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int index) {
        // Marked non-recyclable, so this holder is not reused for other positions.
        holder.setIsRecyclable(false);
        // A new Random is created for every bind, so the score is not tied to the entry or its
        // position.
        Random random = new Random();
        // nextInt(9) gives 0 to 8, % (9 - 8 + 1) reduces that to 0 or 1, and + 8 gives 8 or 9.
        // With scoreTenth in 0 to 8 the label runs from "8.0" to "9.8". For example, 9 and 3 give
        // "9.3".
        int scoreWhole = random.nextInt(max) % (max - min + 1) + min;
        int scoreTenth = random.nextInt(9);
        Log.d("TAG---index", String.valueOf(index));
        try {
            // A null or empty image URL falls back to the home_right mipmap; otherwise Glide loads
            // the URL.
            if (TextUtils.isEmpty(mList.get(index).getImageUrl())) {
                Glide.with(mActivity).load(R.mipmap.home_right).into(holder.card_image);
            } else {
                Glide.with(mActivity).load(mList.get(index).getImageUrl()).into(holder.card_image);
            }
            holder.title_text.setText(mList.get(index).getTitle());
            holder.score_text.setText(scoreWhole + "." + scoreTenth);
            holder.description_text.setText(mList.get(index).getDescriptive());
            // The handler is replaced on every bind; onItemMoreClick passes no position, so the
            // listener cannot learn from this call which row's icon was tapped.
            holder.more_iamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemMoreClick();
                }
            });

        } catch (Exception ex) {
            // Any exception while binding is printed, leaving the row partly filled.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Appends with duplicates kept, then rebinds every row, which also draws new scores for them.
     */
    public void addData(List<ShuJuBean.DataDTO> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * onItemClick receives the card's adapter position; onItemMoreClick receives nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemMoreClick();
    }


    /**
     * The parameter shadows the field; the incoming items replace the adapter's items in order. A
     * null argument throws on size() before clear, so the old contents stay.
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
