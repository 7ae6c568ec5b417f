/*
 * Screen that inflates the working-demo layout and wires up its text views. onCreate runs initView
 * first, which sets the layout and looks up the six TextViews into fields. It then runs initData,
 * which attaches click listeners to the start, end and delivery time views. The fields are only
 * usable after initView has run.
 */
package com.beldator.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class WorkingDemoActivity extends Activity {

    /**
     * 组件类型
     */
    private TextView tv_component_type;

    /**
     * 巡检流程
     */
    private TextView tv_inspection_procedure;

    /**
     * 开始时间
     */
    private TextView tv_start_time;

    /**
     * 计划发料时间
     */
    private TextView tv_delivery_time;

    /**
     * 截止时间
     */
    private TextView tv_end_time;

    /**
     * 选择产品
     */
    private TextView tv_selection_component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData calls setOnClickListener on fields
        // that stay null until initView fills them.
        initView();
        initData();
    }

    private void initData() {
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_delivery_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initView() {
        // The layout has to be set before any findViewById call, or the lookups return null and
        // every field stays null.
        setContentView(R.layout.activity_working_demo);
        tv_selection_component = (TextView) findViewById(R.id.tv_selection_component);
        tv_component_type = (TextView) findViewById(R.id.tv_component_type);
        tv_inspection_procedure = (TextView) findViewById(R.id.tv_inspection_procedure);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_delivery_time = (TextView) findViewById(R.id.tv_delivery_time);
    }
}
