/*
 * Shows a list of items parsed from a bundled JSON file and opens a detail screen for the item
 * tapped. initView picks the file from the "biaoshi" intent extra and parses it with Gson into
 * ShuJuBean. It hands the bean's data list to CourseDetailAdapter inside a vertical RecyclerView.
 * The same list and the chosen file name are captured by the item click listener, so the position
 * it receives indexes the exact list the adapter shows.
 */
package com.selnonex.gochess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selnonex.gochess.R;
import com.selnonex.gochess.adapter.CourseDetailAdapter;
import com.selnonex.gochess.bean.ShuJuBean;
import com.selnonex.gochess.utils.LocalJson;
import com.selnonex.gochess.utils.LocalJsonUTF8;
import com.selnonex.gochess.utils.StatusBarUtil;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class ListActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private RecyclerView list_recycler;
    private String title;
    private String typeId;

    private String TAG="ListActivity";
    private String jsonData;
    private String fileName;
    private CourseDetailAdapter recAdapter;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar styling is applied before setContentView; StatusBarUtil then sizes the top bar once
        // the layout exists and findViewById can return it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.table_cocle)//设置状态栏背景色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)//导航栏颜色
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_list);
        //设置顶部状态栏高度
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);

        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("biaoshi");
        typeId = getIntent().getStringExtra("typeId");

        promptDialog = new PromptDialog(this);
        list_recycler=findViewById(R.id.list_recycler);
        back=findViewById(R.id.back);

        back.setOnClickListener(this);

        //读取本地json
        if ("one".equals(type)){
            fileName="yyz.json";
            jsonData= LocalJson.getJson(fileName,this);
        }else if ("two".equals(type)){
            fileName="yyzdata2.json";
            jsonData= LocalJsonUTF8.getJson(fileName,this);
        }else if ("three".equals(type)){
            fileName="yyzdata3.json";
            jsonData= LocalJsonUTF8.getJson(fileName,this);
        }else {
            fileName="yyzdata4.json";
            jsonData= LocalJsonUTF8.getJson(fileName,this);
        }

        Gson gson = new Gson();
        // If jsonData is null, fromJson returns null and the getData call below throws, so the
        // chosen asset must exist and parse to an object.
        ShuJuBean bean = gson.fromJson(jsonData, ShuJuBean.class);
        final List<ShuJuBean.DataDTO> data = bean.getData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ListActivity.this);
        list_recycler.setLayoutManager(linearLayoutManager);
        recAdapter = new CourseDetailAdapter(ListActivity.this, data);
        list_recycler.setAdapter(recAdapter);
        // With focus and nested scrolling turned off, the list neither takes initial focus nor
        // dispatches nested-scroll events to a parent.
        list_recycler.setFocusable(false);
        list_recycler.setNestedScrollingEnabled(false);

        recAdapter.setOnItemClickListener(new CourseDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                    // Each extra is read from the tapped entry of the captured list; "file" also
                    // passes along the asset name this list was built from.
                    Intent intent = new Intent(ListActivity.this, DetailsActivity.class);
                    intent.putExtra("videurl", data.get(position).getUrl());
                    intent.putExtra("title", data.get(position).getTitle());
                    intent.putExtra("number", data.get(position).getNumber());
                    intent.putExtra("file", fileName);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
