/*
 * Binds each TypeCategory to a grid cell: a translucent rounded orange background, the category
 * label, a centred icon sized from the inherited unitSize, and a selection mark shown only for
 * selected items.
 */
package com.iflytek.dz.voicereader.other;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;

import java.util.List;

public class TypeSubAdapter extends BaseAdapter<TypeCategory> {

    public TypeSubAdapter(int layoutResId, @Nullable List<TypeCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, TypeCategory item) {
        super.convert(helper, item);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getAppContext().getColor(R.color.orange));
        // setAlpha takes 0–255, so 50 leaves the orange about a fifth opaque and tints the cell
        // rather than filling it.
        drawable.setAlpha(50);
        drawable.setCornerRadius(15);
        helper.getView(R.id.type_sub_item).setBackground(drawable);
        helper.setText(R.id.type_sub_item_name, item.getName());
        ImageView iconView = helper.getView(R.id.type_sub_item_icon);
        iconView.setImageResource(item.getIconRes());
        // Icon width is 70% of unitSize truncated to int, so a unitSize of 100 gives 70 px. Height
        // follows the image.
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams((int) (unitSize*0.7), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0,30,20,30);
        iconView.setLayoutParams(params);
        // Both branches set visibility because rows are recycled. Without the GONE branch, a
        // reused view would keep the mark from an earlier selected item.
        if (item.isSelected()) {
            ImageView selectedView = helper.getView(R.id.type_sub_item_sel);
            RelativeLayout.LayoutParams selectedParams = new
                    RelativeLayout.LayoutParams(unitSize/2, RelativeLayout.LayoutParams.WRAP_CONTENT);
            selectedParams.setMargins(0,5,5,0);
            selectedParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            selectedView.setLayoutParams(selectedParams);
            selectedView.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.type_sub_item_sel).setVisibility(View.GONE);
        }

    }
}
