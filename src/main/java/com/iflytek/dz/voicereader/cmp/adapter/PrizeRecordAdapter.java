/*
 * Binds prize records into rows with an icon, a display name, a time line and a rounded action
 * button. A record named "现金红包" is handled as cash: its amount is prefixed to the name, the time
 * line shows when it was obtained, and the button offers claiming while state is 0. Every other
 * record shows its expiry time and is offered for use until the current time passes the parsed
 * expiry. The button id is registered as a clickable child only in the claimable and usable
 * branches.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.rotary.CopPrize;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;

import java.util.List;

public class PrizeRecordAdapter extends BaseAdapter<CopPrize> {

    public PrizeRecordAdapter(int layoutResId, @Nullable List<CopPrize> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH holder, CopPrize item) {
        super.convert(holder, item);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        params.setMargins(10, 10, 10, 10);
        params.gravity = Gravity.CENTER_VERTICAL;
        ImageView img = holder.getView(R.id.rot_record_item_img);
        img.setLayoutParams(params);
        String url = item.getSicon();
        String name = item.getSname();
        // An empty icon URL falls back to a bundled prize drawable.
        if (TextUtils.isEmpty(url)) {
            img.setImageResource(R.mipmap.prize_hb);
        } else
            GlideImageLoader.loadImage(getAdapterContext(), url, img);
        TextView textName = holder.getView(R.id.rot_record_item_name);
        TextView timeText = holder.getView(R.id.rot_record_item_dtime);
        TextView btnState = holder.getView(R.id.rot_record_item_btn);
        String displayName = name;
        RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(
                itemWidth * 3 / 2, itemWidth / 2);
        bParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bParams.setMargins(0, 0, 20, 0);
        btnState.setLayoutParams(bParams);
        GradientDrawable shapeBtn = new GradientDrawable();
        shapeBtn.setCornerRadius(itemWidth / 2);
        if (name.equals("现金红包")) {
            // Cash prizes show the formatted zk and "元" ahead of the name.
            displayName = PriceUtils.formatPrice(item.getZk()) + "元" + displayName;
            timeText.setText(item.getDtime() + " 获得");
            if (item.getState() == 0) {
                btnState.setText("立即领取");
                shapeBtn.setColor(getAdapterContext().getResources().getColor(R.color.redb));
                addChildClickViewIds(R.id.rot_record_item_btn);
            } else {
                btnState.setText("已领取");
                shapeBtn.setColor(getAdapterContext().getResources().getColor(R.color.gray));
            }
        } else {
            timeText.setText(item.getEtime() + " 过期");
            long endTime = DisplayUtils.parseDate("yyyy-MM-dd", item.getEtime());
            // The record counts as expired once the current epoch millis exceed the time parsed
            // from etime with the pattern yyyy-MM-dd.
            if (System.currentTimeMillis() - endTime > 0) {
                btnState.setText("已过期");
                shapeBtn.setColor(getAdapterContext().getResources().getColor(R.color.gray));
            } else {
                btnState.setText("立即使用");
                shapeBtn.setColor(getAdapterContext().getResources().getColor(R.color.redb));
                addChildClickViewIds(R.id.rot_record_item_btn);
            }
        }
        textName.setText(displayName);
        btnState.setBackground(shapeBtn);

    }
}
