/*
 * Builds the account page: one header view, inflated and bound separately, becomes the only item
 * of a ParentRecyclerView. The header holds the user area, order shortcuts, a two-image banner, a
 * four-column service grid and an ad slot. onCreateView runs initPresenters, initHeaderViews and
 * initServices in that order. initHeaderViews then starts the message count load and loadUser,
 * which checks any stored session through fetchUserInfo and verifyLogin. The shared fields user,
 * loggedIn and messageCount drive updateHeader and updateMessageBadge, and are also changed by
 * onActivityResult when login, settings or other screens return.
 */
package com.iflytek.dz.voicereader.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.CollectActivity;
import com.iflytek.dz.voicereader.cmp.ExchangeActivity;
import com.iflytek.dz.voicereader.cmp.HistoryActivity;
import com.iflytek.dz.voicereader.cmp.H5Activity;
import com.iflytek.dz.voicereader.cmp.InfoActivity;
import com.iflytek.dz.voicereader.cmp.LoginActivity;
import com.iflytek.dz.voicereader.cmp.MessageActivity;
import com.iflytek.dz.voicereader.cmp.OrderCommitActivity;
import com.iflytek.dz.voicereader.cmp.OrderListActivity;
import com.iflytek.dz.voicereader.cmp.SchoolActivity;
import com.iflytek.dz.voicereader.cmp.SettingActivity;
import com.iflytek.dz.voicereader.cmp.ShareActivity;
import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.analytics.ErrorReporter;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.glide.RoundedCornersTransform;
import com.iflytek.dz.voicereader.core.net.ResultCallback;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.presenter.MessagePresenter;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.AppLauncher;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.UserInfoFetcher;
import com.iflytek.dz.voicereader.core.view.adsortbent.BaseRecyclerAdapter;
import com.iflytek.dz.voicereader.core.view.adsortbent.ParentRecyclerView;
import com.uis.groupadapter.GroupAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment implements OnBannerListener, OnItemClickListener {

    /**
     * Header views that initHeaderViews sizes and styles and updateHeader refreshes with the
     * current user state.
     */
    ImageView mIcon;
    TextView mPhone;
    TextView mTixian;
    TextView mOrderAdd;
    TextView mOrderFail;
    TextView mOrderComing;
    TextView mOrderIn;
    TextView mMoney;
    Banner mBanner;
    LinearLayout mServiceLayout;
    LinearLayout mainLayout;
    View headerBg;
    LinearLayout mAdvContent;
    RelativeLayout headerLayout;
    RecyclerView mServRecycler;
    LinearLayout phoneParentLayout;
    LinearLayout myLinerOut;

    /**
     * Outer list that hosts the header view; loadAdvert also scrolls it by baseHeight once an ad
     * is rendered.
     */
    private ParentRecyclerView parentRecycler;
    /**
     * Holds exactly one element, the inflated header, and is passed to BaseRecyclerAdapter in
     * initHeaderViews.
     */
    private List<View> headerViews;
    private MyServAdapter servAdapter;
    private UserPresenter userPresenter;
    private MessagePresenter messagePresenter;
    private UserBean user;

    /**
     * Drawable resource ids shown by the banner; the order they are added in must match the
     * position cases in OnBannerClick.
     */
    private List<Integer> bannerImages = new ArrayList<>();
    /**
     * Shared with servAdapter, so flag changes here appear after notifyDataSetChanged; index 2 is
     * the entry updateMessageBadge marks, and the order matches the cases in onItemClick.
     */
    private List<MyServItem> serviceItems = MyServItem.getItems();

    /**
     * Set by loadMessageCount or setMessageCount and pushed to the host activity by
     * updateMessageBadge.
     */
    private int messageCount = 0;

    /**
     * Gates onClick and the header's icon and points; written by loadUser, both verifyLogin
     * callbacks and the 789/890 branch of onActivityResult.
     */
    private boolean loggedIn = false;

    /**
     * Fetches a value whose "cname" field is passed on to verifyLogin. pid and utoken are read
     * before the request, so the check uses the values from when it started. It needs a non-null
     * user; loadUser calls it only after checking that.
     */
    private void fetchUserInfo() {
        String pid = user.getPid();
        String utoken = user.getUtoken();
        UserInfoFetcher.fetch(new BeanResultCallback() {
            @Override
            public void onRawResponse(String text) {
                // An empty body sends "" and an error sends "none", so verifyLogin runs on every
                // outcome.
                String wechat = "";
                if(!TextUtils.isEmpty(text)) {
                    JSONObject data = JSON.parseObject(text);
                    wechat = data.getString("cname");
                }
                verifyLogin(pid, utoken, wechat);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                verifyLogin(pid, utoken, "none");
            }
        });

    }

    /**
     * Reads the stored user. A missing user, or one lacking phone, pid or utoken, counts as logged
     * out. Example: phone "" gives loggedIn false, user null, and a header showing the login
     * prompt and "0.0". A complete user is shown at once and then checked with the server, which
     * may replace or clear it.
     */
    private void loadUser() {
        user = userPresenter.getUser();
        if(user == null) {
            loggedIn = false;
            updateHeader();
            return;
        }
        if(TextUtils.isEmpty(user.getPhone()) || TextUtils.isEmpty(user.getPid()) || TextUtils.isEmpty(user.getUtoken())) {
            //用户信息的关键字段不全时，清除已登录标记
            loggedIn = false;
            user = null;
            updateHeader();
        } else {
            loggedIn = true;
            updateHeader();
            fetchUserInfo();
        }
    }

    /**
     * The ad loads only when the ad switch is 1 and is sized to baseWidth. A rendered ad
     * replaces any earlier one, and closing it empties the container.
     */
    private void loadAdvert() {
        // Any switch value other than 1 skips the ad request.
        if (DisplayUtils.getAdSwitch(getContext()) != 1) {
            return;
        }
        NativeAdLoader.getInstance(getActivity()).loadBannerAd(0, 1, baseWidth, new AdCallback() {
            @Override
            public void onRendered(@Nullable View view) {
                if (mAdvContent != null) {
                    mAdvContent.removeAllViews();
                    mAdvContent.addView(view);
                }

                if (parentRecycler != null) {
                    parentRecycler.smoothScrollBy(0, baseHeight);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (mAdvContent != null) {
                    mAdvContent.removeAllViews();
                }
            }
        });
    }

    /**
     * A null or empty list sets the count to 0. On failure the previous count stays, but the badge
     * and host activity are still updated.
     */
    private void loadMessageCount() {
        messagePresenter.loadMessages(new ResultCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> list) {
                if (list != null && list.size() > 0) {
                    messageCount = list.size();
                } else {
                    messageCount = 0;
                }
                updateMessageBadge();
            }

            @Override
            public void onFailure(Throwable t) {
                updateMessageBadge();
            }
        });
    }

    /**
     * Request code 3001 is not tested on return; onActivityResult branches only on resultCode.
     */
    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 3001);
    }

    /**
     * 更新头部用户信息
     */
    private void updateHeader() {
        // The icon image follows loggedIn, and the icon is enabled only while logged out.
        if (getContext() != null) {
            GlideImageLoader.load(getContext(), loggedIn ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon, baseSize, true, true, true, true, mIcon);
        }

        if (mIcon != null) {
            mIcon.setEnabled(!loggedIn);
        }

        // With no user or an empty phone, the login/register prompt is shown instead.
        String phone = user != null ? user.getPhone() : "";
        if (mPhone != null && !TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        } else if (mPhone != null) {
            mPhone.setText("立即登录/注册");
        }

        long point = user != null ? user.getPoints() : 0;
        // Points show as zero while logged out even if a user is held: loggedIn false with 120
        // stored points displays "0.0".
        point = loggedIn ? point : 0;

        if(point == 0) {
            mMoney.setText("0.0");
        } else {
            // A nonzero point value implies a user is present, so user.getPoints() here is reached
            // only with a non-null user.
            mMoney.setText(DisplayUtils.formatPoints(user.getPoints()));
        }
    }

    /**
     * 更新消息数量标志
     */
    private void updateMessageBadge() {
        // The flag on item 2 is only set, not cleared, when the count drops to zero.
        if (messageCount > 0) {
            serviceItems.get(2).setChecked(true);
            servAdapter.notifyDataSetChanged();
        }

        //向外通知消息数量
        try {
            ((BaseActivity) getActivity()).setMessageCount(messageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header is inflated with a null parent because it is added to parentRecycler through the
     * adapter, not to container. parentRecycler and headerViews must be set before
     * initHeaderViews, which uses both. Presenters come first because initHeaderViews calls
     * loadUser and loadMessageCount.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_my, container, false);

        parentRecycler = (ParentRecyclerView) findView(root, R.id.my_parent_recycler);

        View headerView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, headerView);
        headerViews = new ArrayList<>();
        headerViews.add(headerView);

        initPresenters();
        initHeaderViews();
        initServices();

        return root;
    }

    /**
     * Releases both presenters so their callbacks stop once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messagePresenter != null) {
            messagePresenter.destroy();
        }
        if (userPresenter != null) {
            userPresenter.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_header;
    }

    @Override
    protected void initPresenters() {
        super.initPresenters();
        messagePresenter = new MessagePresenter();
        userPresenter = new UserPresenter();
    }

    @Override
    protected void initHeaderViews() {
        super.initHeaderViews();
        // baseSize, baseWidth and baseHeight come from the base class. Example: baseSize 90 gives
        // offset 30, icon margins of 30 right and bottom, mainLayout padding 15/30/15/30 with a 30
        // corner radius, and a banner 207 tall.
        int offset = baseSize / 3;
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMargins((int) (baseSize * 0.8), 0, 0, 0);
        phoneParentLayout.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(baseSize, baseSize);
        ((LinearLayout.LayoutParams) params).setMargins(0, 0, offset, offset);
        mIcon.setLayoutParams(params);
        GlideImageLoader.load(getContext(), R.mipmap.ic_logout_icon, baseSize, true, true, true, true, mIcon);

        mPhone.setText("立即登录/注册");

        // Example: baseHeight 600 gives a header block 540 tall and a background 500 tall pinned
        // to its top.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (baseHeight * .9D));
        headerLayout.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (baseHeight / 1.2D));
        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerBg.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMargins(5, 5, 0, 0);
        mPhone.setLayoutParams(params);
        mPhone.setTextColor(Color.WHITE);

        setOrderIcon(mOrderAdd, R.mipmap.ic_order_a, baseSize);
        setOrderIcon(mOrderComing, R.mipmap.ic_order_b, baseSize);
        setOrderIcon(mOrderIn, R.mipmap.ic_order_c, baseSize);
        setOrderIcon(mOrderFail, R.mipmap.ic_order_d, baseSize);

        // The white rounded card is 90% of baseWidth wide and keeps its content height.
        params = new LinearLayout.LayoutParams((int) (baseWidth * .9D), ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(params);
        mainLayout.setPadding(offset / 2, offset, offset / 2, offset);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(offset);
        drawable.setColor(Color.WHITE);
        mainLayout.setBackground(drawable);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (baseSize * 2.3D));
        ((LinearLayout.LayoutParams) params).setMargins(0, offset, 0, offset / 2);
        ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        mBanner.setLayoutParams(params);
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setImageLoader(bannerImageLoader);
        mBanner.setOnBannerListener(this);
        // Clearing first keeps the list at two entries if this method runs again; index 0 and 1
        // line up with OnBannerClick.
        bannerImages.clear();
        bannerImages.add(0, R.mipmap.ic_freechou_banner);
        bannerImages.add(1, R.mipmap.ic_ninefun_banner);
        mBanner.setImages(bannerImages);
        mBanner.start();

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMargins(0, 0, 0, offset / 2);
        ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        mServiceLayout.setLayoutParams(params);

        // The adapter is built over the single header view, so the whole page scrolls as the outer
        // list.
        GroupAdapter adapter = new BaseRecyclerAdapter(headerViews);
        adapter.initGroup(10);
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecycler.setAdapter(adapter);
        parentRecycler.setEnableConflict(true);
        parentRecycler.setEnableParentChain(false);
        parentRecycler.setEnableChildChain(true);
        // The loads run last, after every view they update has been configured.
        loadMessageCount();
        loadUser();
    }

    @Override
    protected void initServices() {
        super.initServices();
        // The grid uses 4 columns, so positions 0-3 fill the first row and 4-7 the second. Nested
        // scrolling is off so the outer recycler handles the scroll. initServices must assign
        // servAdapter before any message result reaches updateMessageBadge, which uses it. The ad
        // load starts only after the grid is ready.
        servAdapter = new MyServAdapter(R.layout.my_serv_item, serviceItems);
        servAdapter.setAnimationFirstOnly(true);
        servAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        servAdapter.setHeaderWithEmptyEnable(false);
        servAdapter.setOnItemClickListener(this);

        int count = 4;
        GridLayoutManager manager = new GridLayoutManager(getContext(), count);
        mServRecycler.setLayoutManager(manager);
        mServRecycler.setHasFixedSize(true);
        mServRecycler.setNestedScrollingEnabled(false);
        mServRecycler.setAdapter(servAdapter);
        loadAdvert();
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set here to a size x size
     * square above the text.
     */
    private void setOrderIcon(TextView target, int resId, int size) {
        // Both the drawable size and the 15px gap below it are fixed here, so every order shortcut
        // lines up the same.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, size, size);
        target.setCompoundDrawables(null, drawable, null, null);
        target.setCompoundDrawablePadding(15);
    }

    /**
     * This field initializer runs when the fragment is constructed, before onCreateView, so
     * initHeaderViews gets a non-null loader. Each path is an Integer resource id from
     * bannerImages; any other type would fail the cast. Images are center-cropped with 20-radius
     * rounded corners, and the memory cache is skipped.
     */
    private ImageLoader bannerImageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            int resId = (int) path;

            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .centerCrop()
                    .transform(new RoundedCornersTransform(context, 20F));

            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(Integer.valueOf(resId))
                    .apply(options)
                    .into(imageView);
        }
    };

    /**
     * Only resultCode is checked, so these branches apply whatever request started the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 456) {
            if (data != null) data.getBooleanExtra("checked", false);
            return;
        }

        // The state extra alone sets loggedIn. When it is false the method returns without
        // touching user or the header. When true with a non-empty, parseable bean, that bean
        // replaces user and the header is refreshed, but it is not saved through userPresenter.
        if (resultCode == 789 || resultCode == 890) {
            if (data == null) {
                return;
            }
            data.getIntExtra("requestCode", 0);
            loggedIn = data.getBooleanExtra("state", false);
            if (!loggedIn) {
                return;
            }
            String dataJson = data.getStringExtra("bean");
            if (TextUtils.isEmpty(dataJson)) {
                return;
            }
            UserBean bean = JSON.parseObject(dataJson, UserBean.class);
            if (bean == null) {
                return;
            }
            user = bean;
            updateHeader();
            return;
        }

        // Either the state or the logout extra reloads the stored user, which resets both loggedIn
        // and the header. Otherwise a login extra opens the login screen.
        if(resultCode == 900 || resultCode == 999) {
            if(data == null) {
                return;
            }
            boolean state = data.getBooleanExtra("state", false);
            boolean logout = data.getBooleanExtra("logout", false);
            if(state || logout) {
                loadUser();
            } else if(data.getBooleanExtra("login", false)) {
                openLogin();
            }
        }

    }

    /**
     * While logged out, every click opens login. Otherwise the icon and phone report code 0, the
     * exchange and new order items open their screens, and the three order lists open with type 1,
     * 2 or 3.
     */
    public void onClick(View v) {
        if(!loggedIn) {
            openLogin();
            return;
        }
        int id = v.getId();
        if(id == R.id.my_icon || id == R.id.my_phone) {
            ErrorReporter.reportErrorSeries4000(0);
        } else if(id == R.id.my_tixian_btn) {
            Intent intent = new Intent(getActivity(), ExchangeActivity.class);
            startActivity(intent);
        } else if(id == R.id.my_order_add) {
            startActivity(new Intent(getActivity(), OrderCommitActivity.class));
        } else if(id == R.id.my_order_coming) {
            openOrderList(1);
        } else if(id == R.id.my_order_in) {
            openOrderList(2);
        } else if(id == R.id.my_order_fail) {
            openOrderList(3);
        }
    }

    private void openOrderList(int type) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Position 0 checks for a held user, not loggedIn, before opening its screen. Position 1
     * launches the external package if installed, otherwise opens the market page. Both outcomes
     * report the same event with 2. Any exception is caught and printed.
     */
    @Override
    public void OnBannerClick(int position) {
        try {
            switch (position) {
                case 0:

                    if(user == null) {
                        DisplayUtils.showToast("请先登录");
                        return;
                    }

                    Intent intent = new Intent(getContext(), FreeGetActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    if (DisplayUtils.isAppInstalled(getContext(), "com.ninefun.yhg")) {
                        DisplayUtils.showToast("正在打开淘淘集");
                        AppLauncher.launch(getActivity(), "com.ninefun.yhg", "");
                        EventTracker.reportNineFunClick(getActivity(), 2);
                    } else {
                        DisplayUtils.showToast("正在跳转应用市场");
                        DisplayUtils.openMarket(getContext(), "淘淘集", "com.ninefun.yhg");
                        EventTracker.reportNineFunClick(getActivity(), 2);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reportCode is a code for ErrorReporter, not an activity request code. Settings leaves it
     * at -1 and is not reported. Messages (3000) and settings (3003) are started for a
     * result.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = null;
        int reportCode = -1;
        // Positions follow the order of serviceItems; a position outside 0-7 starts nothing and
        // reports nothing.
        switch (position) {
            case 0:
                reportCode = 1;
                //观看历史
                intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
                break;
            case 1:
                //我的收藏
                reportCode = 2;
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case 2:
                //消息通知
                reportCode = 3;
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivityForResult(intent, 3000);
                break;
            case 3:
                reportCode = 7;
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("link", "file:////android_asset/private.html");
                startActivity(intent);
                break;
            case 4:
                reportCode = 6;
                intent = new Intent(getActivity(), InfoActivity.class);
                startActivity(intent);
                break;
            case 5:
                //软件设置
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(intent, 3003);
                break;
            case 6:
                //分享应用
                reportCode = 4;
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case 7:
                //学习圈
                reportCode = 5;
                startActivity(new Intent(getContext(), SchoolActivity.class));
                break;

        }
        if (reportCode > 0) {
            ErrorReporter.reportErrorSeries4000(reportCode);
        }
    }

    /**
     * Stores the count only; the badge and the host activity are updated the next time
     * updateMessageBadge runs.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * Checks the stored session with the server. On failure the user counts as logged out and the
     * stored user is cleared. An empty or unparsable body returns early and changes nothing. On
     * success a fresh bean is built from the response, shown and saved.
     */
    private void verifyLogin(String pid, String utoken, String cname) {
        AccountApi.checkLogin(pid, utoken, cname, new BeanResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                //接口请求失败，同步此时的登录状态
                try {
                    // The stored user is cleared through the presenter only if one is held. Any
                    // exception raised while resetting the state or the header is ignored.
                    loggedIn = false;
                    if(user != null) {
                        userPresenter.clearUser();
                    }
                    user = null;
                    updateHeader();
                } catch (Exception ignore){}
            }

            @Override
            public void onData(String data) {
                // The lock is the anonymous callback object, not the fragment.
                synchronized (this) {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject object = JSON.parseObject(data);
                    if (object == null) {
                        return;
                    }
                    // loggedIn is set before updateHeader so the icon, enabled state and points
                    // reflect the logged-in state.
                    loggedIn = true;
                    UserBean bean = new UserBean();
                    bean.setPid(object.getString("pid"));
                    bean.setUtoken(object.getString("utoken"));
                    bean.setPhone(object.getString("phone"));
                    bean.setWechat(object.getString("wechat"));
                    bean.setZwechat(object.getString("zwechat"));
                    bean.setPoints(object.getLong("points"));
                    user = bean;
                    updateHeader();
                    // Saving last means a later loadUser reads the bean just shown.
                    if(userPresenter != null) {
                        userPresenter.saveUser(bean);
                    }
                }
            }

        });
    }
}
