/*
 * Progress dialog that shows a frame animation beside a text label. The constructor only stores
 * the text and the drawable resource; the views are built in onCreate, which runs when the dialog
 * is first shown. setContent works both before and after that point.
 */
package com.beldator.app.logic.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.app.R;

/**
 * Description：自定义带动画的进度提示框
 */
public class CustomProgressDialog extends ProgressDialog {

    private AnimationDrawable mAnimation;
    private Context mContext;
    private ImageView mImageView;
    private String mLoadingTip;
    private TextView mLoadingTv;
    private int mResid;

    /**
     * id must name an animation-list drawable, because initData casts the background to
     * AnimationDrawable.
     */
    public CustomProgressDialog(Context context, String content, int id) {
        super(context);
        this.mContext = context;
        this.mLoadingTip = content;
        this.mResid = id;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData uses the views it looks up.
        initView();
        initData();
    }

    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {
        //设置需要显示的样式
        mImageView.setBackgroundResource(mResid);
        //获取AnimationDrawable
        mAnimation = (AnimationDrawable) mImageView.getBackground();
        //通过start()方法启动动画
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers start() until the view is attached; calling
                // AnimationDrawable.start directly in onCreate may leave it on the first frame.
                mAnimation.start();
            }
        });
        // 数据
        mLoadingTv.setText(mLoadingTip);
    }

    /**
     * 设置显示内容
     * 有时候内容根据某些不同需要显示不同的内容
     *
     * @param content 要显示的内容
     */
    public void setContent(String content) {
        mLoadingTip = content;
        // Before onCreate the label does not exist yet, so only mLoadingTip is stored and initData
        // shows it later.
        if (mLoadingTv != null) {
            mLoadingTv.setText(content);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setContentView(R.layout.progress_dialog);
        mLoadingTv = (TextView) findViewById(R.id.loadingTv);
        mImageView = (ImageView) findViewById(R.id.loadingIv);
    }

}
