/*
 * Binds withdrawal history rows from ExchargeBean. Each row gets an alternating background, a
 * height of baseSize, the time, the amount, a status label and the code. It also gets a rounded
 * grey copy button, registered for child clicks so the host can react to taps.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.user.ExchargeBean;

import java.util.List;

public class TixianAdapter extends BaseAdapter<ExchargeBean> {

    public TixianAdapter(int layoutResId, @Nullable List<ExchargeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, ExchargeBean item) {
        super.convert(helper, item);

        // Even layout positions get bgcolor and odd ones white, giving striped rows.
        int bgColor = helper.getLayoutPosition()%2==0?R.color.bgcolor : R.color.white;
        helper.getView(R.id.tixian_his_item_layout).setBackgroundColor(getAdapterContext().getResources().getColor(bgColor));
        helper.getView(R.id.tixian_his_item_layout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, baseSize));

        helper.setText(R.id.tixian_his_item_time, item.getCtime());
        helper.setText(R.id.tixian_his_item_money, item.getDmoney());

        String status = "";
        // Only -1, 0 and 1 map to a label; any other status leaves the text empty.
        switch (item.getDstatus()){
            case -1:
                status = "未通过";
                break;
            case 0:
                status = "审核中";
                break;
            case 1:
                status = "已打款";
                break;
        }
        helper.setText(R.id.tixian_his_item_state, status);
        helper.setText(R.id.tixian_his_item_qcode, item.getQcode());

        TextView qcode_copy = helper.getView(R.id.tixian_his_item_qcode_copy);
        qcode_copy.setText("复制");
        // The copy button is baseSize wide and 0.4 of it high, so 100 gives 100 by 40.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(baseSize, (int) (baseSize * 0.4));
        lp.setMargins(10,0,10,0);
        qcode_copy.setLayoutParams(lp);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(baseSize/2);
        gd.setColor(Color.LTGRAY);
        qcode_copy.setBackground(gd);
        // Registering the id lets the adapter's child click listener receive taps on the copy
        // button.
        addChildClickViewIds(R.id.tixian_his_item_qcode_copy);
    }

}
