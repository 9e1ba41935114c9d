/*
 * Shows three difficulty tiles. A click starts the game web activity, with that tile's page
 * address passed as the url extra. initView attaches the listeners, and onClick dispatches on the
 * clicked view's id. The simple and ordinary tiles pass the same address, so only the difficult
 * tile opens a different page.
 */
package com.selnonex.gochess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.selnonex.gochess.R;
import com.selnonex.gochess.activity.gameWebActivity;

public class GameFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        initView(view);
        return view;
    }

    /**
     * Each tile is looked up once and given this fragment as its listener, so all three clicks
     * route through onClick below.
     */
    private void initView(View view) {
        RelativeLayout simple_game_relative = view.findViewById(R.id.simple_game_relative);
        RelativeLayout ordinary_game_relative = view.findViewById(R.id.ordinary_game_relative);
        RelativeLayout difficulty_game_relative = view.findViewById(R.id.difficulty_game_relative);
        simple_game_relative.setOnClickListener(this);
        ordinary_game_relative.setOnClickListener(this);
        difficulty_game_relative.setOnClickListener(this);
    }

    /***
     * 人机对战的WebView，按难度（简单、普通、困难）打开对应页面
     */
    @Override
    public void onClick(View v) {
        // Only the three views registered in initView call this method, so each click matches
        // exactly one case.
        switch (v.getId()) {
            case R.id.simple_game_relative:
                Intent intent2 = new Intent(getActivity(), gameWebActivity.class);
                intent2.putExtra("url", "https://www.cosumi.net/zh/");
                startActivity(intent2);
                break;
            case R.id.ordinary_game_relative:
                Intent intent = new Intent(getActivity(), gameWebActivity.class);
                intent.putExtra("url", "https://www.cosumi.net/zh/");
                startActivity(intent);
                break;
            case R.id.difficulty_game_relative:
                Intent intent1 = new Intent(getActivity(), gameWebActivity.class);
                intent1.putExtra("url", "https://www.gog361.com/renji.html#/pages/play/renjigame?gamemode=0");
                startActivity(intent1);

                break;
        }
    }
}
