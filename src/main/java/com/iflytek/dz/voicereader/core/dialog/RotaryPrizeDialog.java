/*
 * Full-screen prize card for a CopPrize passed at construction: it shows the prize icon, name,
 * price after coupon and coupon amount, plus a claim button and a close icon. The prize reaches
 * initParams through the varargs constructor and is read in initView, both while the superclass
 * constructor runs. Sizes come from screenWidth, screenHeight and baseSize; the claim button goes
 * to the listener's onClick and the close view closes the dialog. The overridden animation,
 * cancel, dim, duration and gravity hooks return the same values as the BaseDialog defaults,
 * fixing them for this dialog.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.R;
import com.iflytek.dz.voicereader.core.bean.rotary.CopPrize;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.dialog.anim.AnimStyle;

public class RotaryPrizeDialog extends BaseDialog {
    /**
     * Has no initializer, so the value set by initParams during the super constructor is kept; an
     * initializer would reset it after initView had already used it.
     */
    private CopPrize prize;

    public RotaryPrizeDialog(Context context, CopPrize prize) {
        // The prize is wrapped as params[0]; it must be non-null because initView calls its
        // getters.
        super(context, prize);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
        // Runs inside the super constructor, before initView reads prize.
        this.prize = (CopPrize) params[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_prize;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        bindClose(R.id.rot_cp_close);
        bindClick(R.id.rot_cp_btn);
    }

    @Override
    protected void initView() {
        super.initView();
        // The top block is 80% of width by a quarter of height: a 1080 by 1920 screen gives 864 by
        // 480.
        int dialogWidth = (int) (screenWidth * 0.8);
        int dialogHeight = screenHeight / 4;
        RelativeLayout topLayout = findView(R.id.rot_cp_top);
        LinearLayout.LayoutParams topLayoutParam = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        topLayout.setLayoutParams(topLayoutParam);
        // One and a half baseSize, truncated: baseSize 100 gives a 150 square image.
        int imgWidth = (int) (baseSize * 1.5);
        ImageView cpImg = findView(R.id.rot_cp_img);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        cpImg.setLayoutParams(imgParam);
        // 加载图片
        GlideImageLoader.loadImage(getContext(), prize.getSicon(), cpImg);
        TextView cpNameTxt = findView(R.id.rot_cp_name);
        cpNameTxt.setText(prize.getSname());
        TextView cpPriceTxt = findView(R.id.rot_cp_price);
        // How zk and coupon combine is left to PriceUtils; only its float result is formatted
        // here.
        float couponPrice = PriceUtils.calcCouponPrice(prize.getZk(), prize.getCoupon());
        // The prefix is exactly four characters with the space, so index 4 in the span below is
        // where the formatted number starts; if formatPrice returned 9.90 the text would be 8 long
        // and the span would cover 4 to 8. A different prefix needs a different start index.
        String priceTxt = "券后￥ " + PriceUtils.formatPrice(couponPrice);
        // 创建 SpannableString，并设置不同部分的字体大小
        SpannableString spannableString = new SpannableString(priceTxt);
        // 从第 4 个字符起到末尾设置为 20 号字体
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 4, priceTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cpPriceTxt.setText(spannableString);

        TextView cpCouponTxt = findView(R.id.rot_cp_coupon);
        cpCouponTxt.setText(PriceUtils.formatPrice(prize.getCoupon()));
        RelativeLayout.LayoutParams couponParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        couponParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 20 px above the coupon text; RelativeLayout params, so its parent must be a
        // RelativeLayout.
        couponParam.setMargins(0, 20, 0, 0);
        cpCouponTxt.setLayoutParams(couponParam);

        TextView cpBtn = findView(R.id.rot_cp_btn);
        cpBtn.setText("立即领取");
        // Half of screen width by a ninth of it, pushed down by baseSize * 3: width 1080 and
        // baseSize 100 give 540 by 120 with a 300 top margin.
        RelativeLayout.LayoutParams btnParam = new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 9);
        btnParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParam.setMargins(0, baseSize * 3, 0, 0);
        cpBtn.setLayoutParams(btnParam);

        ImageView closeView = findView(R.id.rot_cp_close);
        // baseSize / 2 square with the same space above it, centered horizontally.
        LinearLayout.LayoutParams closeParam = new LinearLayout.LayoutParams(baseSize / 2, baseSize / 2);
        closeParam.setMargins(0, baseSize / 2, 0, 0);
        closeParam.gravity = Gravity.CENTER_HORIZONTAL;
        closeView.setLayoutParams(closeParam);
    }

    @Override
    protected AnimStyle getShowAnimation() {
        return AnimStyle.FadeIn;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isDimBehind() {
        return false;
    }

    @Override
    protected int getAnimDuration() {
        return 500;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
