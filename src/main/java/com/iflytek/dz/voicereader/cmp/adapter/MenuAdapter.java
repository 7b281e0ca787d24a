/*
 * Binds plain strings as menu rows: each text view is centred, as tall as the inherited itemWidth
 * and indented by a third of it, and each row's divider is coloured by its position. The whole
 * menu_item view is the only child id this override registers for clicks.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;

import java.util.List;

public class MenuAdapter extends BaseAdapter<String> {

    /**
     * Same list handed to the base class; convert reads its size to spot the last row, so it must
     * not be null.
     */
    private List<String> items;

    public MenuAdapter(int layoutResId, @Nullable List<String> list) {
        super(layoutResId, list);
        this.items = list;
    }

    @Override
    protected void initChildClick() {
        addChildClickViewIds(R.id.menu_item);
    }

    @Override
    protected void convert(BaseVH holder, String s) {
        super.convert(holder, s);
        int position = holder.getLayoutPosition();
        TextView textView = holder.getView(R.id.menu_item_text);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The left margin is a third of itemWidth, so 90 gives a 30 px indent.
        params.setMargins(itemWidth / 3, 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setText(s);
        // A transparent background on the divider hides it after the last entry. Other entries get
        // the layout's divider colour back.
        if (position == items.size() - 1){
            holder.getView(R.id.menu_item_line).setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.getView(R.id.menu_item_line).setBackgroundColor(getAdapterResources().getColor(R.color.bgcolor));
        }
    }
}
