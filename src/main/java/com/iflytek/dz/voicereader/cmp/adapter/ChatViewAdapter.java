/*
 * Binds one chat message per row. Each bind first sizes the avatar from the inherited baseSize,
 * then picks one of two layouts: an image bubble when the message has an image URL, or a white
 * rounded text bubble when it does not. Rows are recycled, so both branches set the visibility of
 * both the image layout and the text view; otherwise a row could keep the state left by the other
 * branch.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.ChatBean;

import java.util.List;

/**
 * 聊天界面adapter
 */
public class ChatViewAdapter extends BaseAdapter<ChatBean> {


    public ChatViewAdapter(int layoutResId, @Nullable List<ChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, ChatBean item) {
        super.convert(helper, item);

        SimpleDraweeView iconImg=helper.findView(R.id.item_chat_icon);
        // The division by 1.5 is done in double and then truncated. With baseSize 90 the icon is
        // 60 px square, and the margins below come out as 22 left, 15 top and 30 bottom because of
        // integer division.
        int iconSize= (int) (baseSize/1.5);
        LinearLayout.LayoutParams iconParam=new LinearLayout.LayoutParams(iconSize,iconSize);
        iconParam.setMargins(baseSize/4,baseSize/6,0,baseSize/3);
        iconImg.setLayoutParams(iconParam);
        iconImg.setImageResource(R.mipmap.ic_launcher);
        LinearLayout imgLayout=helper.findView(R.id.item_chat_img_layout);
        int imgMargin=baseSize/5;

        // A null URL and an empty URL both fall through to the text bubble.
        if (item.getImgUrl()!=null&&!"".equals(item.getImgUrl())){
            imgLayout.setVisibility(View.VISIBLE);
            helper.findView(R.id.item_chat_content).setVisibility(View.GONE);
            RelativeLayout.LayoutParams imgLayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            imgLayoutParam.setMargins(imgMargin,0,0,0);
            imgLayout.setLayoutParams(imgLayoutParam);


            SimpleDraweeView img=helper.findView(R.id.item_chat_img);
            // The multiplication happens before the division, so baseSize 90 gives 630/2 = 315 px.
            // Writing 7/2 first would truncate to 3 and give only 270.
            LinearLayout.LayoutParams imgParam=new LinearLayout.LayoutParams(baseSize*7/2,baseSize*7/2);
            img.setLayoutParams(imgParam);
            img.setImageURI(item.getImgUrl());
        }else {
            imgLayout.setVisibility(View.GONE);
            TextView content=helper.findView(R.id.item_chat_content);

            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(baseSize/5);
            bubble.setColor(Color.WHITE);

            RelativeLayout.LayoutParams contentParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParam.addRule(RelativeLayout.CENTER_VERTICAL);
            contentParam.setMargins(imgMargin,0,imgMargin,0);
            content.setLayoutParams(contentParam);
            content.setBackground(bubble);
            // Capping the width at two thirds of windowWidth (720 px on a 1080 px window) makes
            // long messages wrap instead of filling the whole row.
            content.setMaxWidth(windowWidth*2/3);
            content.setVisibility(View.VISIBLE);
            content.setText(item.getContent());
        }



    }
}
