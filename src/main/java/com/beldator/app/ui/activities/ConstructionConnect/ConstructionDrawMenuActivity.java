/*
 * Shows the component-drawing menu: a titled screen whose WebView loads the drawing index page,
 * with a native grid list laid over it that the web page drives. Callbacks arriving through
 * JavaScriptInterface1 are turned into Messages with codes 1, 2 and 3 and posted to mHandler, so
 * all list work happens on the main thread. Code 1 rebuilds the grid from comma-separated image
 * URLs and captions, code 2 hides the list and code 3 shows it again. Tapping a grid item opens
 * PicturePreviewActivity with the stored URL list and the tapped position.
 */
package com.beldator.app.ui.activities.ConstructionConnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.HomeActivity;
import com.beldator.app.ui.activities.PicturePreviewActivity;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.adapters.ImageTextAdapter;
import com.beldator.app.ui.adapters.ImageTextBean;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//构件图纸菜单页面
public class ConstructionDrawMenuActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Hosts the drawing index page, which onCreate passes to BaseActivity.loadWeb once the views
     * are bound.
     */
    private WebView wv_construction_draw_menu;

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    /**
     * Looked up in intitView; nothing in this class changes its visibility.
     */
    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    JavaScriptInterface1 javaScriptInterface1; //webView 传值过来
    //数据
    private List<String> urlList;
    /**
     * Captions from the latest code-1 message; each becomes one full-width text row placed after
     * all image cells.
     */
    private List<String> textList;
    /**
     * Recreated on every code-1 message, so it always wraps the current contents of the shared
     * item list.
     */
    private ImageTextAdapter imageTextAdapter;

    //列表
    private RecyclerView mRecy;
    /**
     * Created without a Looper argument inside intitView, which onCreate runs on the main thread,
     * so it binds to the main Looper and handleMessage can touch views safely.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_draw_menu);
        // Must run before loadWeb so the WebView field is set and the JavaScript callbacks are
        // wired before the page can call them.
        intitView();
        loadWeb(wv_construction_draw_menu, Constant.WEB_URL + "/Platform/ConstructionDraw/Index", "home");
    }

    private void intitView(){
        javaScriptInterface1 = new JavaScriptInterface1(this);
        wv_construction_draw_menu = (WebView)findViewById(R.id.wv_construction_draw_menu);

        rl_common_title = (RelativeLayout)findViewById(R.id.rl_common_title);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        tv_center = (TextView)findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("构件图纸");
        mRecy = (RecyclerView) findViewById(R.id.mRecy);
        errorView = (RelativeLayout)findViewById(R.id.error_view);
        tv_reload = (TextView)findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);

        //webView 传值过来，转交给 mHandler 在主线程处理
        javaScriptInterface1.setOnRrecyclerViewItemClickListener(new JavaScriptInterface1.OnRrecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(String url,String text) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", url);
                bundle.putString("text", text);
                Message message = Message.obtain();
                message.setData(bundle);
                message.what=1;
                mHandler.sendMessage(message);
            }

            @Override
            public void step(String text) {

            }

            @Override
            public void setPage() {

                Message message = Message.obtain();
                message.what=2;
                mHandler.sendMessage(message);

            }

            @Override
            public void open() {

                Message message = Message.obtain();
                message.what=3;
                mHandler.sendMessage(message);

            }
        });

        // One list shared by the handler and the span lookup; it is cleared and refilled in place,
        // so the lookup always reads the current items.
        final List<ImageTextBean> list = new ArrayList<>();

        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Clearing first makes each code-1 message replace the grid rather than append
                    // to it.
                    if (list != null) {
                        list.clear();
                    }

                    Bundle bundle = msg.getData();
                    String  url = bundle.getString("msg");
                    String  text = bundle.getString("text");

                    // Example: "a.jpg,b.jpg" and "Plan" yield two image beans followed by one text
                    // bean; an empty string still splits into one empty entry.
                    urlList = Arrays.asList(url.split(","));
                    textList = Arrays.asList(text.split(","));

                    for (int i = 0; i < urlList.size(); i++) {
                        ImageTextBean bean = new ImageTextBean();
                        bean.setImage(urlList.get(i));
                        bean.setType(1);
                        list.add(bean);
                    }
                    for (int i = 0; i < textList.size(); i++) {
                        ImageTextBean bean = new ImageTextBean();
                        bean.setText(textList.get(i));
                        bean.setType(0);
                        list.add(bean);
                    }
                    // With three columns and the spans from setSpanSize, four images fill a row of
                    // three and a row of one, and then each caption takes a full row.
                    GridLayoutManager manager = new GridLayoutManager(ConstructionDrawMenuActivity.this, 3);//设置3列显示
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return setSpanSize(position, list);
                        }
                    });

                    mRecy.setLayoutManager(manager);
                    imageTextAdapter = new ImageTextAdapter(list, ConstructionDrawMenuActivity.this);
                    mRecy.setAdapter(imageTextAdapter);



                    imageTextAdapter.setOnRrecyclerViewItemClickListener(new ImageTextAdapter.OnRrecyclerViewItemClickListener() {
                        @Override
                        public void onRecyclerViewItemClick(int position) {
                            Intent intent = new Intent(ConstructionDrawMenuActivity.this, PicturePreviewActivity.class);
                            if (urlList!=null){
                                // Images occupy the first urlList.size() adapter positions, so a
                                // tapped image's position equals its index in urlList; the list
                                // returned by Arrays.asList is serializable, which is why the cast
                                // holds.
                                intent.putExtra("image_data", (Serializable) urlList);
                            }
                            intent.putExtra("tag", 2);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }
                    });



                }  else if(msg.what == 2){
                    mRecy.setVisibility(View.GONE);

                } else{
                    mRecy.setVisibility(View.VISIBLE);

                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Type 0 is a caption and spans all 3 columns; type 1 is an image and takes one column. The
     * position must be within the bounds of list.
     */
    private int setSpanSize(int position, List<ImageTextBean> list) {
        if (list.get(position).getType() == 0) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload://重新加载
                // Reloads by starting a fresh copy of this screen, whose onCreate loads the page
                // again, and then calls AppManager.finishActivity.
                Intent intent = new Intent();
                intent.setClass(ConstructionDrawMenuActivity.this, ConstructionDrawMenuActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;

            case R.id.iv_left://返回
                // Starts HomeActivity explicitly; this screen is not finished here.
                intent = new Intent();
                intent.setClass(ConstructionDrawMenuActivity.this, HomeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Empty, so any call from BaseActivity has no effect on this screen.
     */
    @Override
    protected void updataUi(String cmd, int resultFlag) {

    }

    @Override
    protected void getData(int type, Object obj) {

    }
}
