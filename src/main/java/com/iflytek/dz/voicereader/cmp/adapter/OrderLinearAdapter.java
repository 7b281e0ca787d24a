/*
 * Binds order records into rows with a thumbnail, title, order number, amount, a coloured status
 * badge, a points label, and creation and settlement times. The dstatus switch picks the status
 * text, the colour resource and, for settled and pending orders, the points wording and time
 * caption. These four values then drive the badge, the outlined points label and whether the
 * settlement line is written. Status -1 leaves the points wording and caption empty, which clears
 * those two texts.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.user.OrderBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;

import java.util.List;

public class OrderLinearAdapter extends BaseAdapter<OrderBean> {

    public OrderLinearAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH holder, OrderBean item) {
        super.convert(holder, item);
        int position = holder.getLayoutPosition();
        LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            paramsRoot.topMargin = 10;
        }
        paramsRoot.bottomMargin = 10;
        View viewRoot = holder.getView(R.id.order_list_item_layout);
        viewRoot.setLayoutParams(paramsRoot);
        viewRoot.setPadding(20, 20, 20, 20);

        // The thumbnail is 1.5 times itemWidth, truncated to int, so 80 gives 120 px.
        int imgWidth = (int)( itemWidth * 1.5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        params.gravity = Gravity.CENTER_VERTICAL;
        ImageView img = holder.getView(R.id.order_list_item_img);
        img.setLayoutParams(params);
        GlideImageLoader.load(getAdapterContext(), item.getSicon(), img);

        holder.setText(R.id.order_list_item_title, item.getSname());

        String oid = item.getOid();
        // A missing order id, or the literal text "null", shows a dash placeholder instead.
        if (TextUtils.isEmpty(oid) || oid.equals("null")) {
            oid = "  - -  ";
        }
        holder.setText(R.id.order_list_item_oid, "订单编号:" + oid);
        holder.setText(R.id.order_list_item_price, "成交金额:" + item.getFmoney());

        String stateText = "";
        String pointsState = "";
        String timeCaption = "";
        // Holds a colour resource id, not a colour value; it is resolved with getColor when the
        // badge and points label are styled.
        int stateColor = 0;
        // Statuses 1 and 0 fill all four values, while -1 sets only the text and the grey colour.
        switch (item.getDstatus()) {
            case 1:
                stateColor = R.color.greenb;
                stateText = "已到账";
                pointsState = "已到账";
                timeCaption = "到账时间";
                break;
            case 0:
                stateText = "即将到账";
                stateColor = R.color.yellowb;
                pointsState = "预计到账";
                timeCaption = "预计到账时间";
                break;
            case -1:
                stateText = "订单失效";
                stateColor = R.color.grey;
                break;
        }

        TextView tvState = holder.getView(R.id.order_list_item_state);
        tvState.setText(stateText);
        GradientDrawable shapeState = new GradientDrawable();
        shapeState.setCornerRadius(15);
        shapeState.setColor(getAdapterContext().getResources().getColor(stateColor));
        tvState.setBackground(shapeState);
        // The badge is imgWidth wide and half of itemWidth high. For example, itemWidth 80 gives
        // 120 x 40.
        RelativeLayout.LayoutParams stateParams = new RelativeLayout.LayoutParams(imgWidth, itemWidth / 2);
        stateParams.addRule(RelativeLayout.CENTER_VERTICAL);  //居中显示
        stateParams.setMargins(0, 10, 0, 10);
        tvState.setLayoutParams(stateParams);

        TextView tvJifen = holder.getView(R.id.order_list_item_jifen);
        // An invalid order clears the points text and its box. Its earlier params are left as they
        // were.
        if (TextUtils.isEmpty(pointsState)) {
            tvJifen.setText("");
            tvJifen.setBackground(null);
        } else {
            tvJifen.setText(pointsState + ":" + item.getScode()+"积分");
            tvJifen.setTextColor(getAdapterContext().getResources().getColor(stateColor));
            GradientDrawable shapeJifen = new GradientDrawable();
            shapeJifen.setCornerRadius(15);
            // The label is outlined only: a 2 px stroke in the status colour and no fill, matching
            // its text colour.
            shapeJifen.setStroke(2, getAdapterContext().getResources().getColor(stateColor));
            tvJifen.setBackground(shapeJifen);
            // The points label is twice imgWidth wide, which is three times itemWidth, and is
            // pinned to the right; an itemWidth of 80 gives 240 x 40.
            RelativeLayout.LayoutParams jiFenParams = new RelativeLayout.LayoutParams(imgWidth*2, itemWidth / 2);
            jiFenParams.addRule(RelativeLayout.CENTER_VERTICAL);
            jiFenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            jiFenParams.setMargins(0, 10, 0, 10);
            tvJifen.setLayoutParams(jiFenParams);
        }
        holder.setText(R.id.order_list_item_ctime, "创建时间:" + item.getCtime());

        // The settle-time line is only written when a caption exists, else it is cleared.
        if(!TextUtils.isEmpty(timeCaption)) {
            holder.setText(R.id.order_list_item_jtime, timeCaption+":"+item.getJtime());
        } else {
            holder.setText(R.id.order_list_item_jtime, "");
        }

    }

}
