/*
 * Shows two endgame cards in a one-row horizontal list that snaps one card per swipe, and opens a
 * card's page in a web activity. On some devices both cards are gated behind a VIP flag or a
 * shared free-use counter, read from preferences at click time. On all other devices both cards
 * open without checks. The gate flag is computed in onCreateView before initData wires the click
 * listener that reads it.
 */
package com.selnonex.gochess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.selnonex.gochess.R;
import com.selnonex.gochess.activity.AllCJWebActivity;
import com.selnonex.gochess.adapter.ClassAdapter;
import com.selnonex.gochess.bean.teletextBean;
import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.Honor.DecideUtils;
import com.selnonex.gochess.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends Fragment {
    private RecyclerView endgame_recycler;
    private List<teletextBean> data = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private ClassAdapter classAdapter;
    /**
     * True only when the device string is huawei or honor and DecideUtils.getDevice() returns
     * false. Only then do clicks check VIP or spend free uses.
     */
    private boolean isHW = false;
    /**
     * One counter serves both cards, so opening either card spends from the same pool.
     */
    private int gratis;
    private String vip_use;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        if (("huawei".equals(ConstantUtils.device) || "honor".equals(ConstantUtils.device))) {
            if (!DecideUtils.getDevice()) {
                isHW = true;
            }
        }
        // initView must run first so that endgame_recycler is set before initData configures it.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        endgame_recycler = view.findViewById(R.id.endgame_recycler);
    }

    private void initData() {
        // Clearing keeps a re-created view from appending the two cards again to the list, which
        // the fragment instance keeps.
        data.clear();
        teletextBean bean = new teletextBean(R.mipmap.endgame_eveyday, "每日残局");
        data.add(bean);
        teletextBean bean1 = new teletextBean(R.mipmap.all_endgame, "残局大全");
        data.add(bean1);
        // One span in horizontal orientation gives a single row. With the PagerSnapHelper below,
        // each swipe settles on exactly one card.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        endgame_recycler.setLayoutManager(gridLayoutManager);
        classAdapter = new ClassAdapter(getActivity(), data);
        endgame_recycler.setAdapter(classAdapter);
        endgame_recycler.setFocusable(false);
        endgame_recycler.setNestedScrollingEnabled(false);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(endgame_recycler);
        classAdapter.setOnItemClickListener(new ClassAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order of insertion into data: 0 is the daily endgame and 1
                // is the collection. Any other position does nothing.
                switch (position) {
                    case 0:
                        if (isHW) {
                            // The counter is read again on every click. A missing key gives -1,
                            // which counts as no free uses left.
                            gratis = (int) SPUtils.getInstance().getInt("gratis", -1);
                            vip_use = (String) SPUtils.getInstance().getString("vip_use");
                            // A VIP flag equal to 是 opens the page without touching the counter.
                            if ("是".equals(vip_use)) {
                                Intent intent = new Intent(getActivity(), AllCJWebActivity.class);
                                intent.putExtra("title", "每日残局");
                                intent.putExtra("url", "https://blacktoplay.com");
                                startActivity(intent);
                            } else {
                                // Example: with gratis 2, the value 1 is stored and the page
                                // opens. With 0 or the default -1, the popup appears and nothing
                                // is written.
                                if (gratis > 0) {
                                    SPUtils.getInstance().put("gratis", gratis - 1);
                                    Intent intent = new Intent(getActivity(), AllCJWebActivity.class);
                                    intent.putExtra("title", "每日残局");
                                    intent.putExtra("url", "https://blacktoplay.com");
                                    startActivity(intent);
                                } else {
                                    // The confirm and cancel listeners are null, so pressing the
                                    // popup's button only closes it.
                                    new XPopup.Builder(getContext()).asConfirm("VIP专属", "体验次数已用完"+"\n"+"请先开通VIP", null, "确定", null, null, true, 0).show();
                                }
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), AllCJWebActivity.class);
                            intent.putExtra("title", "每日残局");
                            intent.putExtra("url", "https://blacktoplay.com");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (isHW) {
                            // Same gate as case 0, reading and decrementing the same gratis key.
                            gratis = (int) SPUtils.getInstance().getInt("gratis", -1);
                            vip_use =(String) SPUtils.getInstance().getString("vip_use");
                            if ("是".equals(vip_use)) {
                                Intent intent = new Intent(getActivity(), AllCJWebActivity.class);
                                intent.putExtra("title", "残局大全");
                                intent.putExtra("url", "https://www.101weiqi.cn/qday/");
                                startActivity(intent);
                            } else {
                                if (gratis > 0) {
                                    SPUtils.getInstance().put("gratis", gratis - 1);
                                    Intent intent = new Intent(getActivity(), AllCJWebActivity.class);
                                    intent.putExtra("title", "残局大全");
                                    intent.putExtra("url", "https://www.101weiqi.cn/qday/");
                                    startActivity(intent);
                                } else {
                                    new XPopup.Builder(getContext()).asConfirm("VIP专属", "体验次数已用完"+"\n"+"请先开通VIP", null, "确定", null, null, true, 0).show();
                                }
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), AllCJWebActivity.class);
                            intent.putExtra("title", "残局大全");
                            intent.putExtra("url", "https://www.101weiqi.cn/qday/");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }
}
