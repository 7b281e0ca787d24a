/*
 * Shows one ware's detail screen: images, price after coupon, rebate hint, collect toggle, buy,
 * share and a popup menu. The ware either arrives as JSON in the "data" extra and is shown at
 * once, or is built from the remote detail response when only "sid" is given. In both cases the
 * detail call also fills the long detail pictures. show stores the ware, applies the "shop_type"
 * and "fcode" extras over it and fills the views. For a logged-in user it also records the view in
 * history and checks whether the ware is already collected. buy, share and toggleCollect return
 * early while ware is null.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.iflytek.dz.voicereader.cmp.adapter.DetailSameAdapter;
import com.iflytek.dz.voicereader.cmp.adapter.ImageAdapter;
import com.iflytek.dz.voicereader.cmp.adapter.MenuAdapter;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.GuessLikeBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.convert.ConvertBean;
import com.iflytek.dz.voicereader.core.bean.convert.DtkDetailBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.callback.ConvertCallback;
import com.iflytek.dz.voicereader.core.callback.DtkDetailCallback;
import com.iflytek.dz.voicereader.core.dialog.LoadingDialog;
import com.iflytek.dz.voicereader.core.dialog.PopupBuilder;
import com.iflytek.dz.voicereader.core.dialog.ShareDialog;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.dialog.DialogListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 商品详情：extra "data"（WareBean JSON），或 "sid" + "fcode" + "shop_type" 按 id 载入；浏览记入浏览记录。
 */
public class DetailActivity extends BaseActivity {

    /**
     * Null until show runs; it is then set from the intent's JSON or from the detail response, and
     * every action reads it.
     */
    private WareBean ware;
    private UserBean user;
    /**
     * Local copy of whether the server lists this ware as collected; changed only through
     * setCollected so the icon stays in step.
     */
    private boolean collected;
    private ImageView collectView;
    /**
     * imageAdapter holds the single main image, picAdapter the split detail pictures, and
     * sameAdapter the guess-like row.
     */
    private ImageAdapter imageAdapter;
    private ImageAdapter picAdapter;
    private DetailSameAdapter sameAdapter;
    /**
     * Built on the first menu tap and reused afterwards.
     */
    private PopupBuilder menu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.detail_menu).setOnClickListener(this::showMenu);
        findViewById(R.id.detail_share).setOnClickListener(v -> share());
        findViewById(R.id.detail_buy).setOnClickListener(v -> buy());
        collectView = findViewById(R.id.detail_collect);
        collectView.setOnClickListener(v -> toggleCollect());
        imageAdapter = new ImageAdapter(R.layout.detail_info_image_item, new ArrayList<>());
        picAdapter = new ImageAdapter(R.layout.detail_info_image_item, new ArrayList<>());
        sameAdapter = new DetailSameAdapter(R.layout.recycler_detail_same_item, new ArrayList<>());
        sameAdapter.setOnItemClickListener((a, v, position) -> {
            // GuessLikeBean.parse can return null, and such items do nothing when tapped; a valid
            // one opens a new DetailActivity on top of this one.
            WareBean bean = GuessLikeBean.parse(sameAdapter.getItem(position));
            if (bean != null) {
                startActivity(new Intent(this, DetailActivity.class).putExtra("data", JSON.toJSONString(bean)));
            }
        });
        bind(R.id.detail_images, imageAdapter, RecyclerView.HORIZONTAL);
        bind(R.id.detail_same, sameAdapter, RecyclerView.HORIZONTAL);
        bind(R.id.detail_pics, picAdapter, RecyclerView.VERTICAL);
        // The presenter is released immediately, so the user is a snapshot; a login made while
        // this screen is open is not picked up here.
        UserPresenter presenter = new UserPresenter();
        user = presenter.getUser();
        presenter.release();
    }

    /**
     * Nested scrolling is turned off so each list scrolls with the enclosing page instead of on
     * its own.
     */
    private void bind(int id, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView recycler = findViewById(id);
        recycler.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // When "data" is present the ware is shown at once. The detail call below still runs, but
        // its success branch only loads the detail pictures because ware is already set.
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            show(JSON.parseObject(data, WareBean.class));
        }
        // The id comes from the parsed ware when "data" was given, otherwise from the "sid" extra.
        CouponConvertApi.getDetail(data != null ? ware.getSid() : getIntent().getStringExtra("sid"), new DtkDetailCallback() {
            @Override
            public void onDetailSuccess(DtkDetailBean bean) {
                // A WareBean is built only when none was passed in. Both price fields get the
                // original price, and show subtracts the coupon for display. For example, original
                // 59.9 with coupon 10 shows 49.9 after the "券后 ￥" label.
                if (ware == null) {
                    WareBean loaded = new WareBean();
                    loaded.setSid(bean.getGoodsId());
                    loaded.setSname(bean.getTitle());
                    loaded.setSicon(bean.getMainPic());
                    loaded.setSprice(bean.getOriginalPrice());
                    loaded.setSyprice(bean.getOriginalPrice());
                    loaded.setCoupon(bean.getCouponPrice());
                    loaded.setSales(String.valueOf(bean.getMonthSales()));
                    loaded.setFcode(bean.getFcode());
                    loaded.setMtype(bean.getShopType());
                    loaded.setCllink(bean.getCouponLink());
                    show(loaded);
                }
                // The detail pictures arrive as one comma-separated string, and each piece becomes
                // one row of picAdapter.
                if (!TextUtils.isEmpty(bean.getDetailPics())) {
                    picAdapter.setList(Arrays.asList(bean.getDetailPics().split(",")));
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                // A failure is reported only when nothing is shown; if the ware came from the
                // intent, the failure stays silent.
                if (ware == null) {
                    DisplayUtils.showToast("商品已失效");
                }
            }
        });
        // The guess-like list fills the horizontal row no matter which ware is shown.
        AccountApi.getGuessLike(0, DisplayUtils.getRequestParam(this), 1, 10, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                sameAdapter.setList(JSON.parseArray(data, GuessLikeBean.class));
            }
        });
    }

    private void show(WareBean bean) {
        ware = bean;
        // Intent extras override the ware's own values. When an extra is missing, its default is
        // the ware's current value, which is then kept unchanged.
        ware.setMtype(getIntent().getIntExtra("shop_type", ware.getMtype()));
        ware.setFcode(getIntent().getFloatExtra("fcode", ware.getFcode()));
        imageAdapter.setList(Collections.singletonList(ware.getSicon()));
        // A coupon of 0 or less hides the coupon badge and switches the labels to "现价 ￥" and
        // "立即购买".
        boolean hasCoupon = ware.getCoupon() > 0;
        ((TextView) findViewById(R.id.detail_name)).setText(ware.getSname());
        ((TextView) findViewById(R.id.detail_price)).setText((hasCoupon ? "券后 ￥" : "现价 ￥")
                + PriceUtils.format(PriceUtils.subtract(ware.getSprice(), ware.getCoupon())));
        ((TextView) findViewById(R.id.detail_buy)).setText(hasCoupon ? "领券购买" : "立即购买");
        TextView coupon = findViewById(R.id.detail_coupon);
        coupon.setText(PriceUtils.format(ware.getCoupon()) + "元券");
        coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        TextView fanli = findViewById(R.id.detail_fanli);
        // The rebate is cast to long before formatting, so any fraction is dropped: an fcode of
        // 3.7 is formatted as 3. The hint shows only when rebates are enabled and fcode is above
        // 0.
        fanli.setText(getString(R.string.fanli_hint, "￥" + DisplayUtils.formatFanli((long) ware.getFcode())));
        fanli.setVisibility(DisplayUtils.isFanliEnabled() && ware.getFcode() > 0 ? View.VISIBLE : View.GONE);
        // Without a user no history is written and collected keeps its default false.
        if (user == null) {
            return;
        }
        // The history entry is sent with an empty callback, so its result is ignored.
        AccountApi.addHistory(user.getPid(), user.getUtoken(), JSON.toJSONString(ware), new BeanResultCallback());
        AccountApi.getCollects(user.getPid(), user.getUtoken(), new BeanResultCallback() {
            @Override
            public void onData(String data) {
                // Scans the whole collected list for a matching sid; a match sets the collected
                // state, and no match leaves it as it was.
                for (WareBean w : JSON.parseArray(data, WareBean.class)) {
                    if (w.getSid().equals(ware.getSid())) {
                        setCollected(true);
                    }
                }
            }
        });
    }

    private void setCollected(boolean state) {
        collected = state;
        collectView.setImageResource(state ? R.mipmap.ic_d_collect : R.mipmap.ic_d_uncollect);
    }

    /**
     * Chooses cancel or add from the current flag. The flag and icon flip only when the server
     * reports success, so a failed request leaves both unchanged. Adding sends the full ware JSON,
     * while cancelling sends only its id.
     */
    private void toggleCollect() {
        if (user == null || ware == null) {
            DisplayUtils.showToast("请先登录");
            return;
        }
        BeanResultCallback callback = new BeanResultCallback() {
            @Override
            public void onData(String data) {
                setCollected(!collected);
                DisplayUtils.showToast(collected ? "已收藏" : "已取消收藏");
            }
        };
        if (collected) {
            AccountApi.cancelCollect(user.getPid(), user.getUtoken(), ware.getSid(), callback);
        } else {
            AccountApi.addCollect(user.getPid(), user.getUtoken(), JSON.toJSONString(ware), callback);
        }
    }

    /**
     * An existing converted short link is opened directly. Otherwise the id is converted, and on
     * success the token, short link and long link are stored on the ware, so a later tap reuses
     * the link without another call. On failure it opens the coupon link when there is a coupon,
     * otherwise the ware's own link.
     */
    private void buy() {
        if (ware == null) {
            return;
        }
        // Shown while a link is being obtained and dismissed on every path.
        LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        if (!TextUtils.isEmpty(ware.getCrslink())) {
            DisplayUtils.openUrl(this, ware.getCrslink());
            loading.dismiss();
            return;
        }
        String sid = ware.getSid();
        CouponConvertApi.convert(sid, new ConvertCallback() {
            @Override
            public void onConvertSuccess(ConvertBean bean) {
                String link = bean.getCoupon_short_url();
                ware.setCrtoken(bean.getTbk_pwd());
                ware.setCrslink(link);
                ware.setCrllink(bean.getCoupon_click_url());
                DisplayUtils.openUrl(DetailActivity.this, link);
                loading.dismiss();
                // Short links that start with this fixed prefix are not reported; all others go to
                // EventTracker with the id and link.
                if (!link.startsWith("https://s.click.taobao.com")) {
                    EventTracker.reportConvert(DetailActivity.this, sid, link);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                DisplayUtils.openUrl(DetailActivity.this, ware.getCoupon() > 0 ? ware.getCllink() : ware.getSllink());
                loading.dismiss();
            }
        });
        // Reached only when a conversion was started, because the cached-link path returns
        // earlier; it runs without waiting for the conversion result.
        AccountApi.track(1, sid);
    }

    /**
     * In the share dialog, any view whose tag is not 2 shares the name and link as text to a fixed
     * target package. Tag 2 loads the main image as a bitmap and inserts it into the media store,
     * then shows a toast that depends on whether a URI came back.
     */
    private void share() {
        if (ware == null) {
            return;
        }
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if ((int) view.getTag() != 2) {
                    ShareActivity.shareText(DetailActivity.this, ware.getSname() + " " + ware.getSllink(), "com.tencent.mm");
                    return;
                }
                // Glide delivers the bitmap later. onLoadCleared has nothing to release because
                // the bitmap is used only inside onResourceReady.
                Glide.with(DetailActivity.this).asBitmap().load(ware.getSicon()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, ware.getSname(), null);
                        DisplayUtils.showToast(uri == null ? "保存失败" : "已保存到相册");
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Menu position 0 opens CollectActivity, 1 opens HistoryActivity, and 2 calls share. The popup
     * is a third of screenWidth wide and as tall as its content.
     */
    private void showMenu(View anchor) {
        if (menu == null) {
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            MenuAdapter adapter = new MenuAdapter(R.layout.menu_item, Arrays.asList("我的收藏", "浏览记录", "分享"));
            adapter.setOnItemChildClickListener((a, v, position) -> {
                // menu is already assigned when this runs, because clicks can only arrive after
                // show.
                menu.dismiss();
                if (position == 2) {
                    share();
                } else {
                    startActivity(new Intent(this, position == 0 ? CollectActivity.class : HistoryActivity.class));
                }
            });
            list.setAdapter(adapter);
            menu = new PopupBuilder(this, list).setAnchorView(anchor)
                    .setWidth(screenWidth / 3).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        menu.show();
    }
}
