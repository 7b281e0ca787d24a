/*
 * Detail screen for one video goods item passed as JSON in the "data" extra. It fills in the
 * title, image, description and price. The play button opens the item's video URL in H5Activity.
 * The buy button converts the item with BeanConverter.toWareBean and passes it as JSON to
 * DetailActivity.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.tk.HdkGoodsListDataBean;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.iflytek.dz.voicereader.core.util.PriceUtils;

/**
 * 视频商品：视频链接、商品信息与购买
 */
public class VideoDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra must hold a GoodsData JSON object, as written by VideoListActivity's item
        // click. The end price is shown as stored, while the coupon amount goes through
        // PriceUtils.formatPrice.
        HdkGoodsListDataBean.GoodsData goods = JSON.parseObject(getIntent().getStringExtra("data"), HdkGoodsListDataBean.GoodsData.class);
        ((TextView) findViewById(R.id.list_title)).setText(goods.getItemshorttitle());
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        Glide.with(this).load(goods.getItempic()).into((ImageView) findViewById(R.id.video_detail_img));
        ((TextView) findViewById(R.id.video_detail_title)).setText(goods.getItemtitle());
        ((TextView) findViewById(R.id.video_detail_desc)).setText(goods.getItemdesc());
        ((TextView) findViewById(R.id.video_detail_price)).setText("券后￥" + goods.getItemendprice() + "  "
                + PriceUtils.formatPrice(goods.getCouponmoney()) + "元券");
        // Passes the raw video URL as the link extra and the short title as the page title.
        findViewById(R.id.video_detail_play).setOnClickListener(v -> {
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("title", goods.getItemshorttitle());
            intent.putExtra("link", goods.getVideourl());
            startActivity(intent);
        });
        findViewById(R.id.video_detail_buy).setOnClickListener(v -> {
            Intent intent = new Intent(this, DetailActivity.class);
            // DetailActivity takes a WareBean rather than the GoodsData, so the item is converted
            // before it is serialized.
            intent.putExtra("data", JSON.toJSONString(BeanConverter.toWareBean(goods)));
            startActivity(intent);
        });
    }
}
