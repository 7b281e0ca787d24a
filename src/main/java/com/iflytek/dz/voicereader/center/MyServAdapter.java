/*
 * Fills each cell of a list of MyServItem entries with an icon sized to the adapter's itemWidth,
 * the item's title, and a rounded theme-colored dot that is shown only when the item is checked.
 */
package com.iflytek.dz.voicereader.center;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;

import java.util.List;

public class MyServAdapter extends BaseAdapter<MyServItem> {
    public MyServAdapter(int layoutResId, @Nullable List<MyServItem> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseVH helper, MyServItem item) {
        super.convert(helper,item);
        ImageView img = helper.getView(R.id.my_serv_icon);
        img.setImageResource(item.getIconRes());
        // The width comes from itemWidth in BaseAdapter. Margins of 10 above and 15 below are in
        // pixels, because setMargins takes pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(0,10,0,15);
        img.setLayoutParams(lp);

        helper.setText(R.id.my_serv_name,item.getTitle());
        // Recycled cells may still show the dot from an earlier item, so the unchecked branch must
        // hide it explicitly.
        if(item.isChecked()){
            TextView tv = helper.getView(R.id.my_serv_dot);
            tv.setVisibility(View.VISIBLE);
            GradientDrawable grad = new GradientDrawable();
            grad.setColor(mContext.getResources().getColor(R.color.theme));
            // A corner radius of 100 rounds the dot's corners. For example, a dot up to 200 pixels
            // tall becomes a circle or a pill.
            grad.setCornerRadius(100f);
            tv.setBackground(grad);
            helper.getView(R.id.my_serv_dot).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.my_serv_dot).setVisibility(View.GONE);
        }
    }
}
