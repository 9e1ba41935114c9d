/*
 * Builds the home screen from two bundled JSON files. The first file fills a horizontal list with
 * all its entries. The second is a pool from which three random entries appear in a vertical list
 * that does not scroll on its own. The change button reshuffles the pool and refreshes those
 * three. Tapping an entry in either list opens the details activity with that entry's url, title
 * and number, plus the name of the file it came from.
 */
package com.selnonex.gochess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selnonex.gochess.MainActivity;
import com.selnonex.gochess.R;
import com.selnonex.gochess.activity.DetailsActivity;
import com.selnonex.gochess.adapter.HomeAdapter;
import com.selnonex.gochess.adapter.HomeClassAdapter;
import com.selnonex.gochess.bean.ShuJuBean;
import com.selnonex.gochess.utils.LocalJsonUTF8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private RecyclerView race_recycler, mvideo_recycler;
    private HomeAdapter recAdapter;
    private HomeClassAdapter classAdapter;
    private GridLayoutManager gridLayoutManager;
    private ImageView toMyFragment;
    private TextView change_text;
    private List<ShuJuBean.DataDTO> data;
    private List<ShuJuBean.DataDTO> dataVideo;
    private ShuJuBean bean;
    private ShuJuBean beanVideo;
    private MainActivity mActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        // The file names are kept so each click listener can pass on which file its entry was read
        // from.
        initData("homedata.json", "hotspot.json");
        return view;
    }

    private void initView(View view) {
        race_recycler = view.findViewById(R.id.race_recycler);
        mvideo_recycler = view.findViewById(R.id.video_recycler);
        change_text = view.findViewById(R.id.change_text);
        toMyFragment = view.findViewById(R.id.toMyFragment);
        mActivity = (MainActivity) getActivity();
        change_text.setOnClickListener(this);
        toMyFragment.setOnClickListener(this);
    }

    private void initData(String fileName, String fileName2) {
        String json = LocalJsonUTF8.getJson(fileName, getContext());
        Gson gson = new Gson();
        bean = gson.fromJson(json, ShuJuBean.class);
        data = bean.getData();
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        race_recycler.setLayoutManager(gridLayoutManager);
        recAdapter = new HomeAdapter(getActivity(), data);
        race_recycler.setAdapter(recAdapter);
        race_recycler.setFocusable(false);
        race_recycler.setNestedScrollingEnabled(false);

        String jsonVideo = LocalJsonUTF8.getJson(fileName2, getContext());
        Gson gsonVideo = new Gson();
        beanVideo = gsonVideo.fromJson(jsonVideo, ShuJuBean.class);
        dataVideo = beanVideo.getData();
        upData(dataVideo);
        // canScrollVertically returns false, so this list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mvideo_recycler.setLayoutManager(linearLayoutManager);
        // newData is handed over here. Later, upData refills that same list in place and onClick
        // calls notifyDataSetChanged.
        classAdapter = new HomeClassAdapter(getActivity(), newData);
        mvideo_recycler.setAdapter(classAdapter);
        mvideo_recycler.setFocusable(false);
        mvideo_recycler.setNestedScrollingEnabled(false);

        recAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startVideoActivity(data, position, fileName);
            }
        });
        classAdapter.setOnItemClickListener(new HomeClassAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indexing dataVideo rather than newData still finds the tapped entry. upData
                // shuffles dataVideo in place and copies its first three items, so positions 0 to
                // 2 match in both lists until the next shuffle refills newData.
                startVideoActivity(dataVideo, position, fileName2);
            }
        });
    }

    /**
     * This initializer runs when the fragment is constructed, so the list exists before
     * onCreateView reaches initData and upData.
     */
    List<ShuJuBean.DataDTO> newData = new ArrayList<>();

    //定义一个upData方法，实现数据列表刷新随机的功能
    private void upData(List<ShuJuBean.DataDTO> data) {
        // This shuffles the caller's list itself, not a copy. The pool needs at least three
        // entries, or get throws IndexOutOfBoundsException. Example: a pool of ten is reordered
        // and its new first three are copied into newData.
        Collections.shuffle(data);
        if (newData.size() != 0) {
            newData.clear();
        }
        for (int i = 0; i < 3; i++) {
            newData.add(data.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_text:
                upData(dataVideo);
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.toMyFragment:
                MainActivity.toMyFragment();
                break;
        }
    }


    // 点击recycler，跳转视频播放页面
    public void startVideoActivity(List<ShuJuBean.DataDTO> data, int position, String fileName) {
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        intent.putExtra("videurl", data.get(position).getUrl());
        intent.putExtra("title", data.get(position).getTitle());
        intent.putExtra("number", data.get(position).getNumber());
        intent.putExtra("file", fileName);

        startActivity(intent);
    }
}
