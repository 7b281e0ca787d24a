/*
 * Shows a full-screen dialog with a centred card holding a ware's icon, a confirm button, a close
 * button and an ad container. The ware arrives through the constructor and is stored by
 * initParams, which must run before initView because initView loads the ware's icon. Pressing
 * confirm runs convertAndOpenLink: it shows a LoadingDialog, then either opens a cached short link
 * or asks CouponConvertApi to convert the ware's sid, stores the returned links on the ware and
 * opens one. The cached, success and failure paths all end in dismissAndHideLoading, which clears
 * the ad container and closes both dialogs.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.iflytek.dz.voicereader.core.R;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.convert.ConvertBean;
import com.iflytek.dz.voicereader.core.callback.ConvertCallback;
import com.iflytek.dz.voicereader.core.glide.RoundedCornersTransform;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.StringUtil;

import io.realm.internal.SyncObjectServerFacade;

public class TaobaoCouponDialog extends BaseDialog {

    /**
     * Set in initView; while it is null, addAdView and removeAdViews do nothing.
     */
    private RelativeLayout adContainer;
    private WareBean ware;
    /**
     * Holds the LoadingDialog created by the latest showLoading call.
     */
    private LoadingDialog progressDialog;

    public TaobaoCouponDialog(Context context, WareBean ware) {
        super(context, ware);
    }

    /**
     * The loading dialog is shown first. A cached short link opens at once and closes both dialogs,
     * skipping both conversion and the track call. Otherwise the result is converted, cached on the ware,
     * opened, and then both dialogs are dismissed.
     */
    private void convertAndOpenLink() {
        showLoading();

        // Filled by an earlier successful conversion of this same ware, so a second press skips
        // the network call.
        String cachedLink = ware.getCrslink();

        if (!TextUtils.isEmpty(cachedLink)) {
            openLink(cachedLink);
            dismissAndHideLoading();
            return;
        }

        final String sid = ware.getSid();
        CouponConvertApi.convert(sid, new ConvertCallback() {

            @Override
            public void onConvertSuccess(ConvertBean convertBean) {

                String shortCode = convertBean.getTbk_pwd();
                String shortLink = convertBean.getCoupon_short_url();
                String clickLink = convertBean.getCoupon_click_url();

                // Storing all three results on the ware is what lets the cached check above
                // succeed next time.
                ware.setCrtoken(shortCode);
                ware.setCrslink(shortLink);
                ware.setCrllink(clickLink);

                openLink(shortLink);
                dismissAndHideLoading();

                // Links that begin with the fixed click-link prefix are not reported; any other
                // short link is reported with the application context.
                if (!shortLink.startsWith("https://s.click.taobao.com")) {
                    EventTracker.reportConvert(SyncObjectServerFacade.getApplicationContext(), sid, shortLink);
                }
            }

            @Override
            public void onFailure(int failureCode, Exception e) {
                // On failure, the link comes from the ware's own stored fields instead of from the
                // conversion.
                openFallbackLink();
                dismissAndHideLoading();
            }
        });

        // Runs right after the request starts, without waiting for its result, so it fires whether
        // the conversion succeeds or fails.
        AccountApi.track(1, sid);
    }

    private void showLoading() {
        // A new LoadingDialog is built on each call and kept so dismissAndHideLoading can close
        // it.
        progressDialog = new LoadingDialog(getContext());
        progressDialog.show();
    }

    private void openFallbackLink() {
        // A positive coupon value picks getCllink; zero or a negative value picks getSllink.
        openLink(ware.getCoupon() > 0 ? ware.getCllink() : ware.getSllink());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_go_taobao;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void createDialog() {
        // Unlike the other dialogs, no buttons are bound here; their listeners are set directly in
        // initView.
        super.createDialog();
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayout dialogLayout = findView(R.id.d_go_tb_layout);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setLayoutParams(lp);

        // Sizes scale with baseSize. For example, with a baseSize of 120, normalMargin is 20 and
        // imageSize is 300.
        int normalMargin = baseSize / 6;
        int imageSize = baseSize * 5 / 2;

        //准备 确定按钮
        GradientDrawable sureDrawable = new GradientDrawable();
        sureDrawable.setColor(getResources().getColor(R.color.yellow));
        sureDrawable.setCornerRadius(baseSize / 2);

        int buttonWidth = (int) (screenWidth * 0.8);
        // Each button gets half the card width less two margins. With a screenWidth of 1080 and a
        // normalMargin of 20, (864 − 80) / 2 = 392, and two buttons plus their 20 px side margins
        // fill exactly 864.
        buttonWidth = (buttonWidth - normalMargin * 4) / 2;
        TextView dialogSure = findView(R.id.d_go_tb_sure);
        // Button height is 80% of baseSize. Both buttons share this LayoutParams object, so
        // changing it changes both.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, baseSize * 8 / 10);
        buttonParams.setMargins(normalMargin, 0, normalMargin, normalMargin);
        dialogSure.setLayoutParams(buttonParams);
        dialogSure.setBackground(sureDrawable);
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts a new conversion and a new loading dialog.
                convertAndOpenLink();
            }
        });

        //准备 关闭按钮
        GradientDrawable closeDrawable = new GradientDrawable();
        closeDrawable.setColor(Color.WHITE);
        closeDrawable.setCornerRadius(baseSize / 2);
        closeDrawable.setStroke(4, getResources().getColor(R.color.yellow));

        TextView dialogClose = findView(R.id.d_go_tb_close);
        dialogClose.setLayoutParams(buttonParams);
        dialogClose.setBackground(closeDrawable);
        dialogClose.setTextColor(getResources().getColor(R.color.yellow));
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this dialog; any ad views stay in the container.
                TaobaoCouponDialog.this.dismiss();
            }
        });

        // 准备 奖项 image
        int layoutMargin = imageSize / 2;
        int imageWidth = baseSize * 5 / 2;
        int imageHeight = baseSize * 5 / 2;

        GradientDrawable imgLayoutDrawable = new GradientDrawable();
        imgLayoutDrawable.setColor(Color.WHITE);
        imgLayoutDrawable.setCornerRadius(20);
        imgLayoutDrawable.setStroke(2, getContext().getResources().getColor(R.color.red));
        FrameLayout dialogImgLayout = findView(R.id.d_go_tb_img_layout);
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.setMargins(0,-layoutMargin, 0, 0);
        imgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The 2 px padding leaves room for the frame background's 2 px red stroke.
        dialogImgLayout.setPadding(2,2,2,2);
        GradientDrawable imgBg = new GradientDrawable();
        imgBg.setColor(Color.WHITE);
        imgBg.setCornerRadius(20);
        imgBg.setStroke(2, getContext().getResources().getColor(R.color.red));
        dialogImgLayout.setBackground(imgBg);
        dialogImgLayout.setLayoutParams(imgLayoutParams);

        ImageView dialogImg = findView(R.id.d_go_tb_img);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        dialogImg.setLayoutParams(imgParams);

        // 载入 奖品图标 网络图片
        loadRoundedImage(dialogImg, ware.getSicon(), new float[]{20, 20, 20, 20});

        // Ad views can only be added after this lookup has run.
        adContainer = findView(R.id.d_go_tb_adv_content);
    }

    /**
     * The loading dialog is closed only if it is still showing. Ad callbacks may call this before
     * Sure, when there is no loading dialog yet.
     */
    public void dismissAndHideLoading() {
        // Ad views are removed before dismissing, and the loading dialog is closed last.
        removeAdViews();
        dismiss();

        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public void removeAdViews() {
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addAdView(View view) {
        try {
            if (adContainer != null) {
                adContainer.addView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdView(View view) {
        addAdView(view);
        show();
    }

    @Override
    protected void initParams(Object... args) {
        super.initParams(args);
        // Assumes the first argument is a WareBean. initView reads this field, so this must run
        // first.
        ware = (WareBean) args[0];
    }

    @Override
    protected int getHeight() {
        // Together with the full screen width, this makes the dialog cover the screen while the
        // card is centred by its layout rule.
        return screenHeight;
    }

    /**
     * 图片圆角适配
     *
     * @param cornerRadius 边角弧度，长度为 4
     */
    public void loadRoundedImage(ImageView view, String img, float[] cornerRadius) {
        // With no image URL, the ImageView keeps whatever it already shows.
        if (TextUtils.isEmpty(img)) {
            return;
        }

        // The URL goes through StringUtil.truncate with a limit of 500 before loading.
        img = StringUtil.truncate(img, 500);

        RequestOptions options = BaseApplication.getRequestOptions().override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).centerCrop()
                .transform(new RoundedCornersTransform(getContext(), cornerRadius));

        // Glide loads asynchronously into the view, using the rounded-corner transform built
        // above.
        com.bumptech.glide.Glide.with(getContext()).asBitmap().load(img).apply(options).into(view);
    }

    private void openLink(String link) {
        // All links open through DisplayUtils.openUrl with this dialog's context.
        DisplayUtils.openUrl(getContext(), link);
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
