/*
 * Hosts a five-tab bottom bar in which each radio button id maps, through a SparseArray, to a
 * fragment that replaces the main container when that button is checked. initState reads the
 * middle-tab config from the launch intent and preloads an exit ad, and initViews uses that config
 * to build the tab labels, icons and fragments before checking the home tab. initData shows the
 * agreement dialog, loads unread messages, syncs the active flag, sends analytics and may show a
 * guide popup. Accepting the agreement saves a preference flag and starts the permission requests
 * that lead to the active submission. On resume, clipboard text becomes a product search, a search
 * dialog or a product dialog, and back presses either navigate inside the middle tab or open an
 * exit dialog.
 */
package com.iflytek.dz.voicereader;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.iflytek.dz.voicereader.center.MyFragment;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.cmp.H5Activity;
import com.iflytek.dz.voicereader.cmp.H5Fragment;
import com.iflytek.dz.voicereader.cmp.SearchActivity;
import com.iflytek.dz.voicereader.core.GuideActivity;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdCallback;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressLoadCallback;
import com.iflytek.dz.voicereader.core.analytics.ErrorReporter;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.BottomButtonBean;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.bean.SmartSearchBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.clipboard.ClipboardUtil;
import com.iflytek.dz.voicereader.core.dialog.AgreementDialog;
import com.iflytek.dz.voicereader.core.dialog.ConfirmDialog;
import com.iflytek.dz.voicereader.core.dialog.ExitAdDialog;
import com.iflytek.dz.voicereader.core.dialog.NineFunDialog;
import com.iflytek.dz.voicereader.core.dialog.SearchKeywordDialog;
import com.iflytek.dz.voicereader.core.dialog.WareDialog;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.callback.SmartSearchCallback;
import com.iflytek.dz.voicereader.core.presenter.MessagePresenter;
import com.iflytek.dz.voicereader.core.presenter.UserInfoPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.iflytek.dz.voicereader.core.util.UserInfoFetcher;
import com.iflytek.dz.voicereader.core.view.BadgeButton;
import com.iflytek.dz.voicereader.core.view.dialog.DialogListener;
import com.iflytek.dz.voicereader.main.MainFragment;
import com.iflytek.dz.voicereader.other.TypeFragment;
import com.iflytek.dz.voicereader.other.FreeChouFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 底部TAB页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Index i of tabIcons pairs with index i of tabTitles, in bar order: home, second, middle,
     * fourth and me (rbSY, rbFL, rbHQ, rbBY, rbWD in initViews).
     */
    private static int[] tabIcons = new int[]{R.mipmap.ic_tab_sy, R.mipmap.ic_tab_shop, R.mipmap.ic_tab_mfc,
            R.mipmap.ic_tab_pdd, R.mipmap.ic_tab_wd};
    private static int[] tabTitles = new int[]{R.string.main_btm_menu_a, R.string.main_btm_menu_b,
            R.string.main_btm_menu_c, R.string.main_btm_menu_d, R.string.main_btm_menu_e};

    /**
     * initViews calls setLayoutParams and setOnCheckedChangeListener on this with no null check,
     * so it must be bound by then; checkClipboardIfDue and onBackPressed also read it.
     */
    RadioGroup group;

    RadioButton rbSY, rbFL, rbHQ, rbBY;
    /**
     * A BadgeButton rather than a plain RadioButton so refreshUnreadBadge can draw the unread
     * count on the me tab.
     */
    BadgeButton rbWD;

    /**
     * Created in initState; requestPermissions does nothing while this is still null.
     */
    private RxPermissions permissionRequester;
    /**
     * Epoch millis of the last clipboard check; starting at 0 means the first eligible resume
     * always runs a check.
     */
    private long lastClipboardCheckTime = 0;

    /**
     * Every entry must pass permissionRequester.isGranted(p) for requestPermissions to skip the request
     * and go straight to initAfterPermissions.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    // 引导弹窗
    private void showGuideDialog() {
        // Final so the anonymous listener can dismiss it after launching the guide screen.
        final NineFunDialog dialog = new NineFunDialog(this);
        dialog.setListener(new DialogListener() {

            @Override
            public void onClose() {

            }

            @Override
            public void onShow() {
                // Tracking code 0 records that the popup was shown; onClick sends code 1 for the
                // click.
                EventTracker.reportNineFunClick(getApplicationContext(), 0);
            }

            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), GuideActivity.class));
                EventTracker.reportNineFunClick(getApplicationContext(), 1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void checkHomePopup() {
        // A reply of exactly "1" opens the guide dialog. Any other non-empty reply does nothing,
        // and an empty reply is routed to onFailure, which also does nothing.
        AccountApi.fetchHomePopup(new BeanResultCallback() {
            @Override
            public void onData(String data) {
                super.onData(data);
                if(!TextUtils.isEmpty(data)){
                    if(data.equals("1")){
                        showGuideDialog();
                    }
                }else{
                    onFailure(-1, null);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Keyed by radio button id; onCheckedChanged looks the checked id up here, so every tab id
     * must have an entry before group.check runs.
     */
    private SparseArray<RxFragment> fragments;
    /**
     * Kept typed so onBackPressed can cast it: it is a FreeChouFragment when bottomButton's
     * pageType is 0, and an H5Fragment otherwise.
     */
    private RxFragment haoquanFragment;
    private MyFragment myFragment;
    /**
     * Shared by loadUnreadMessages and onMessageCountChanged; whichever wrote last is what
     * refreshUnreadBadge shows.
     */
    private int unreadCount;
    /**
     * Read from the intent extra "main_btm" in initState; null leaves the middle tab with its
     * default title, icon and page.
     */
    private BottomButtonBean bottomButton;//好券位置替换的内容
    private MessagePresenter messageManager;
    /**
     * Starts as an empty list, so a query that finds no unread rows still yields size 0 on first
     * use.
     */
    private List<MessageBean> unreadMessages;

    /**
     * Falls back to the home tab id when group is null. lastClipboardCheckTime throttles the check:
     * resumes at t and t+1500 ms trigger one clipboard check, not two.
     */
    private void checkClipboardIfDue() {
        int checkedItemId = group != null ? group.getCheckedRadioButtonId() : R.id.main_btm_menu_shouye;
        // Only the home, middle and fourth tabs trigger a check; the type and me tabs skip it
        // entirely.
        if (checkedItemId == R.id.main_btm_menu_shouye ||
                checkedItemId == R.id.main_btm_menu_haoquan ||
                checkedItemId == R.id.main_btm_menu_baoyou) {
            long diff = System.currentTimeMillis() - lastClipboardCheckTime;
            // With a 2000 ms window, a resume at t=0 checks, a resume at t=1500 returns here, and
            // a resume at t=2100 checks again.
            if(diff < 2 * 1000){
                return;
            }
            lastClipboardCheckTime = System.currentTimeMillis();
            fetchClipboardSearch();
        }
    }

    private void fetchClipboardSearch(){
        // Clipboard text is never read until the agreement is accepted. Accepting writes the
        // preference but does not set this field, so scanning begins once initViews reads the
        // preference on a later creation.
        if(!agreedToTerms){
            return;
        }
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                // Emits the clipboard text once; empty text completes without emitting, so
                // doOnNext never runs for it.
                String url = ClipboardUtil.getClipboardText(MainActivity.this);
                if (!TextUtils.isEmpty(url)) {
                    e.onNext(url);
                } else {
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST)
                .doOnNext(new Consumer<String>() { // 主线程更新UI
                    @Override
                    public void accept(String url) {
                        try {
                            // Link-shaped text goes to smart search as is. Anything else is
                            // reduced to a description first and then checked for the command
                            // marker.
                            if (DisplayUtils.isLink(url) ||
                                    url.startsWith("https://s.click.taobao.com")) {
                                searchByKeyword(url, false);
                            } else {
                                String keyword = ClipboardUtil.extractDescription(url);
                                // A description wrapped in the marker, e.g. "$#$#$red shoes$#$#$",
                                // has every marker removed and yields "red shoes".
                                if (keyword.startsWith("$#$#$")
                                        && keyword.endsWith("$#$#$")) {
                                    //搜索口令
                                    keyword = keyword.replaceAll("\\$#\\$#\\$", "");
                                    // showSearchDialog ignores empty or all-space keywords, so a
                                    // marker-only string such as "$#$#$$#$#$" shows nothing.
                                    showSearchDialog(keyword);
                                } else {
                                    if (DisplayUtils.isLink(keyword)) {
                                        //如果是链接，进行搜索
                                        searchByKeyword(keyword, false);
                                    } else {
                                        showSearchDialog(keyword);
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // Any parsing failure is only printed, so unusable clipboard text
                            // leads to no dialog and no error shown.
                            e1.printStackTrace();
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribe();
    }

    boolean agreedToTerms;

    @Override
    protected void initViews() {
        super.initViews();
        // The key "user_argument" is written true by option 3 of the agreement dialog.
        agreedToTerms = PreferenceUtil.getBoolean(this, "user_argument");

        // The bar fills the width and is bottomBarHeight tall, centred in its parent.
        RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, bottomBarHeight);
        groupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.setLayoutParams(groupParams);

        // Registered before group.check at the end of this method, so that check fires
        // onCheckedChanged and shows the home fragment.
        group.setOnCheckedChangeListener(this);

        // Icons are half the bar height, truncated: a 110 px bar gives 55 px icons, and a 105 px
        // bar gives 52.5, stored as 52.
        int bottomNaviImgSize = Double.valueOf(bottomBarHeight * 0.5).intValue();

        rbSY.setText(getString(tabTitles[0]));
        setTabIcon(rbSY, tabIcons[0], bottomNaviImgSize);

        rbFL.setText(getString(tabTitles[1]));
        setTabIcon(rbFL, tabIcons[1], bottomNaviImgSize);

        // A supplied bottomButton provides the middle tab's name and a remote icon; the icon
        // arrives later from a background thread.
        if (bottomButton != null) {
            rbHQ.setText(bottomButton.getName());
            setTabIconFromUrl(rbHQ, bottomButton.getIconUrl(), bottomNaviImgSize);
        } else {
            rbHQ.setText(getString(tabTitles[2]));
            setTabIcon(rbHQ, tabIcons[2], bottomNaviImgSize);
        }

        rbBY.setText(getString(tabTitles[3]));
        setTabIcon(rbBY, tabIcons[3], bottomNaviImgSize);

        rbWD.setText(getString(tabTitles[4]));
        setTabIcon(rbWD, tabIcons[4], bottomNaviImgSize);

        // Every tab id gets an entry here before group.check, which needs the home entry to exist.
        fragments = new SparseArray<>();
        fragments.append(R.id.main_btm_menu_shouye, new MainFragment());
        fragments.append(R.id.main_btm_menu_type, new TypeFragment());
        // pageType 1 gets an H5Fragment built from bottomButton.
        // pageType 0 gets a FreeChouFragment. Anything else, including a null bottomButton, gets
        // an H5Fragment with the LinkUtil URL.
        if (bottomButton != null && bottomButton.getPageType() == 1) {
            fragments.append(R.id.main_btm_menu_haoquan, haoquanFragment = new H5Fragment(bottomButton));
        } else if (bottomButton != null && bottomButton.getPageType() == 0) {
            haoquanFragment = new FreeChouFragment();
            fragments.append(R.id.main_btm_menu_haoquan, haoquanFragment);
        } else {
            haoquanFragment = new H5Fragment(com.iflytek.dz.voicereader.core.util.LinkUtil.getPddUrl(),
                    bottomButton == null ? "拼多多" : bottomButton.getName());
            fragments.append(R.id.main_btm_menu_haoquan, haoquanFragment);
        }
        String baoyouTitle = "拼多多商城";
        fragments.append(R.id.main_btm_menu_baoyou, new H5Fragment(com.iflytek.dz.voicereader.core.util.LinkUtil.getPddUrl(), baoyouTitle));
        myFragment = new MyFragment();
        fragments.append(R.id.main_btm_menu_wode, myFragment);
        // Triggers onCheckedChanged, which commits the home fragment into main_container.
        group.check(R.id.main_btm_menu_shouye);
    }

    private void initAfterPermissions(){
        try {
            // A missing network only shows a toast; the flow continues regardless.
            if (!UserInfoFetcher.isNetworkAvailable(this)) {
                DisplayUtils.showToast("网络不可用");
            }
            final UserInfoPresenter userInfoPresenter = new UserInfoPresenter();
            // The source completes only when getUserInfo returns null. In that case doOnComplete
            // submits the active record and reports start code 2; otherwise it neither emits nor
            // completes, so nothing further runs.
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> e) throws Exception {
                    if (userInfoPresenter.getUserInfo() == null) {
                        e.onComplete();
                    }
                }
            }, BackpressureStrategy.LATEST)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            AccountApi.submitActive(new ActiveSubmitter(MainActivity.this, userInfoPresenter));
                            EventTracker.reportAppStart(getApplicationContext(), 2);

                        }
                    }).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 权限申请与逻辑代码
     */
    private void requestPermissions() {
        // A null requester means initState has not run, and the whole request is skipped.
        if (permissionRequester != null) {
            boolean all = true;

            // Stops at the first permission not yet granted; one missing entry is enough to
            // request the full set.
            for (String p : requiredPermissions) {
                if (!permissionRequester.isGranted(p)) {
                    all = false;
                    break;
                }
            }

            if (!all) {
                // ensureEach requests all five permissions and emits one Permission result per
                // name, delivered on the main thread.
                Observable.timer(10, TimeUnit.MILLISECONDS)
                        .compose(permissionRequester.ensureEach(requiredPermissions))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(permission -> {
                            // Of all results, only a granted READ_PHONE_STATE result continues
                            // to initAfterPermissions.
                            if (permission.name.equals(
                                    Manifest.permission.READ_PHONE_STATE)
                                    && permission.granted) {
                                initAfterPermissions();
                            }
                        });
            } else {
                // Everything is already granted, so initialisation continues at once without a
                // prompt.
                initAfterPermissions();
            }
        }
    }

    @Override
    protected void initState() {
        super.initState();
        messageManager = new MessagePresenter();
        unreadMessages = new ArrayList<>();
        // RxPermissions is bound to this activity for both the isGranted checks and the request
        // dialogs.
        permissionRequester = new RxPermissions(this);

        if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is absent, which selects the
            // default middle tab.
            bottomButton = (BottomButtonBean) getIntent().getSerializableExtra("main_btm");
        }

        // loadAd returns early unless the stored active flag is 1, and that flag comes from an
        // earlier syncStartupFlag result.
        loadAd();
    }

    @Override
    protected void initData() {
        super.initData();
        // In this class requestPermissions is reached only through restartPermissionFlow, when
        // this dialog's accept option is chosen.
        showUserAgreement();
        loadUnreadMessages();
        syncStartupFlag();
        EventTracker.reportAppStart(this, 0);
        EventTracker.reportRetention(this);
        // syncStartupFlag is asynchronous, so this reads the flag stored by an earlier run. The
        // first qualifying launch only records startup_time=1, and later launches call
        // checkHomePopup.
        if (DisplayUtils.getActiveFlag(this) == 1) {
            //第一次使用不做
            if (PreferenceUtil.getInt(this,
                    "startup_time") <= 0) {
                PreferenceUtil.put(this,
                        "startup_time",
                        1);
            } else {
                checkHomePopup();
            }
        }
    }

    private void loadUnreadMessages() {
        messageManager.queryUnreadMessages(messageBeans -> {
            // Nothing changes for a null or empty result, leaving the badge at its current count.
            if (messageBeans != null && messageBeans.size() > 0) {
                RealmQuery<MessageBean> realmQuery = messageBeans.where();
                // Filters the Realm results down to rows whose state is 0; only those count as
                // unread.
                realmQuery.equalTo("state", 0);
                List<MessageBean> beans = realmQuery.findAll();
                if (beans != null && beans.size() > 0) {
                    // When no row has state 0 the previous list is kept, so the count repeats the
                    // last value, which starts at 0.
                    unreadMessages = beans;
                }
                unreadCount = unreadMessages.size();
                refreshUnreadBadge();
                // myFragment is created in initViews; this callback dereferences it without a null
                // check.
                myFragment.setMessageCount(unreadCount);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002 && data != null) {
            boolean stateChanged = data.hasExtra("state");
        }
    }

    private void restartPermissionFlow() {
        // A named entry point used by the agreement dialog to start the permission flow.
        requestPermissions();
    }

    private TTNativeExpressAd adNativeAd;
    private void loadAd() {
        // Ads are loaded only while the active flag stored by syncStartupFlag is 1.
        if (DisplayUtils.getActiveFlag(this) != 1) {
            return;
        }
        // Requests one ad sized to 80% of the screen width; for example, 1080 px gives 864 px.
        ExpressAdLoader.getInstance(this).loadExpressAd(0, 1, (int) (screenWidth * 0.8), new ExpressLoadCallback() {
            @Override
            protected void onLoaded(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Only the first returned ad is kept; showBackAdDialog falls back to a plain
                    // dialog while this is null.
                    adNativeAd = ads.get(0);
                }
            }

            @Override
            protected void onLoadFailed() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // On the middle tab, back navigates inside its page; on any other tab it opens the
            // exit flow.
            boolean isHaoquan = group.getCheckedRadioButtonId() == R.id.main_btm_menu_haoquan;
            if (isHaoquan) {
                // The cast follows the same pageType rule used to build haoquanFragment in
                // initViews. Any exception thrown here, including a failed cast, is caught below
                // and finishes the activity.
                if (bottomButton != null && bottomButton.getPageType() == 0) {
                    FreeChouFragment fragment = (FreeChouFragment) haoquanFragment;
                    fragment.goBack();
                } else {
                    H5Fragment fragment = (H5Fragment) haoquanFragment;
                    fragment.goBack();
                }
            } else {
                showBackAdDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void showBackAdDialog() {
        // With no preloaded ad, a plain confirmation dialog is shown instead.
        if(adNativeAd == null){
            showExitDialog();
            return;
        }
        ExitAdDialog dialog = new ExitAdDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View view) {
                // The clicked view's tag selects the action: tag 0 reloads an ad and stays, and
                // any other tag finishes the activity.
                int type = (int) view.getTag();
                if (type == 0) {
                    // Loads a fresh ad for the next back press, since the current one has already
                    // been used in this dialog.
                    loadAd();
                    dialog.dismiss();
                } else {
                    finish();
                }
            }
        });

        // The dialog receives the ad view only once it has rendered; dismissal or a render failure
        // clears and closes it.
        ExpressAdLoader.getInstance(this).showExpressAd(adNativeAd, new ExpressAdCallback() {
            @Override
            protected void onRendered(View adView) {
                super.onRendered(adView);
                dialog.showAdView(adView);
            }

            @Override
            protected void onDismissed() {
                super.onDismissed();
                dialog.clearAndDismiss();
            }

            @Override
            protected void onRenderFailed() {
                super.onRenderFailed();
                dialog.clearAndDismiss();
            }
        });
    }

    private void showExitDialog() {
        // Reports code 0 with an empty detail before asking the user to confirm leaving.
        ErrorReporter.reportErrorSeries1000(0, "");

        ConfirmDialog dialog = new ConfirmDialog(this, "确定不再逛一会了吗？");
        dialog.setListener(new DialogListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // fragments.get returns null for an id that has no entry, so every radio button id must be
        // registered in initViews.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragments.get(checkedId)).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageManager != null) {
            // Null-checked because onDestroy can run without initState having created the
            // presenter.
            messageManager.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the badge with the latest count whenever the activity returns to the foreground.
        refreshUnreadBadge();

        checkClipboardIfDue();
    }

    @Override
    public void onMessageCountChanged(int count) {
        // Overwrites whatever loadUnreadMessages stored; the most recent writer wins.
        unreadCount = count;
        refreshUnreadBadge();
    }

    private void refreshUnreadBadge() {
        // Guards against calls made before rbWD is bound.
        if (rbWD != null) {
            rbWD.setUnreadMessage(unreadCount);
        }
    }

    private void syncStartupFlag() {
        // A reply of "0" or "1" stores active flag 1. Anything else, including an empty reply,
        // falls through to onFailure and stores 0, which disables loadAd and the guide popup on
        // later runs.
        AccountApi.fetchActiveState(new BeanResultCallback() {

            @Override
            public void onData(String data) {
                super.onData(data);
                if(!TextUtils.isEmpty(data)){
                    if(data.equals("0")){
                        DisplayUtils.setActiveFlag(getApplicationContext(), 1);
                        return;
                    }
                    if(data.equals("1")){
                        //更新发起激活的标识
                        DisplayUtils.setActiveFlag(getApplicationContext(), 1);
                        return;
                    }
                }
                onFailure(-1, null);
            }

            @Override
            public void onFailure(int code, Exception e) {
                DisplayUtils.setActiveFlag(getApplicationContext(), 0);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setTabIconFromUrl(RadioButton radioButton, String url, int iconSize) {
        // The network fetch runs on a new thread, and the result is posted back to the button's UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Drawable drawable = loadDrawableFromUrl(url);
                    // If loadDrawableFromUrl fails and returns null, the exception from this call
                    // is caught below, so the button keeps its text with no top icon.
                    drawable.setBounds(0, 0, iconSize, iconSize);
                    radioButton.post(new Runnable() {
                        @Override
                        public void run() {
                            radioButton.setCompoundDrawables(null, drawable, null, null);
                            radioButton.setCompoundDrawablePadding(5);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Drawable loadDrawableFromUrl(String url) {
        InputStream inputs = null;
        Drawable icon = null;
        try {
            // An IOException is swallowed and null is returned; the stream is closed in finally
            // whether or not decoding succeeded.
            inputs = new URL(url).openStream();
            icon = Drawable.createFromStream(inputs, "ic_tab_mf.png");
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (inputs != null) {
                try {
                    inputs.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return icon;
    }

    private void showSearchDialog(final String keyword) {
        // Blank input is dropped: "   " becomes "" once spaces are removed, so no dialog is shown.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replace(" ", ""))) {
            return;
        }
        final SearchKeywordDialog dialog = new SearchKeywordDialog(this, keyword);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClose() {
                // Smart-search tracking codes used in this dialog are 1 for shown, 3 for clicked
                // and 5 for closed; the paired error-series codes are 2, 3 and 4.
                EventTracker.reportSmartSearch(getApplicationContext(), 5);
                ErrorReporter.reportErrorSeries1400(4, keyword);
            }

            @Override
            public void onShow() {
                EventTracker.reportSmartSearch(getApplicationContext(), 1);
                ErrorReporter.reportErrorSeries1400(2, keyword);
            }

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                EventTracker.reportSmartSearch(getApplicationContext(), 3);
                ErrorReporter.reportErrorSeries1400(3, keyword);
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SearchActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    private void setTabIcon(RadioButton radioButton, int resourceId, int iconSize) {
        // The drawable is bounded to a square iconSize so every tab icon matches the size derived
        // from the bar height.
        Drawable top = getResources().getDrawable(resourceId);
        top.setBounds(0, 0, iconSize, iconSize);
        radioButton.setCompoundDrawables(null, top, null, null);
        radioButton.setCompoundDrawablePadding(5);
    }

    /**
     * 显示用户协议弹窗
     */
    private void showUserAgreement() {
        if (agreedToTerms) {
            return;
        }
        final AgreementDialog dialog = new AgreementDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View view) {
                // The tag chooses the action: 0 opens the agreement page, 1 opens the privacy
                // page, 2 declines and exits the process, and 3 accepts.
                int type = (int) view.getTag();
                switch (type) {
                    case 0:
                        Intent agreementIntent = new Intent(getApplicationContext(), H5Activity.class);
                        agreementIntent.putExtra("link", "file:////android_asset/announce.html");
                        agreementIntent.putExtra("title", "用户协议");
                        startActivity(agreementIntent);
                        break;
                    case 1:
                        Intent privacyIntent = new Intent(getApplicationContext(), H5Activity.class);
                        privacyIntent.putExtra("link", "file:////android_asset/private.html");
                        privacyIntent.putExtra("title", "隐私政策");
                        startActivity(privacyIntent);
                        break;
                    case 2:
                        //不同意
                        dialog.dismiss();
                        // Ends the whole process, so a user who declines cannot keep using the
                        // app.
                        System.exit(0);
                        break;
                    case 3:
                        // Persists acceptance so future initViews calls enable clipboard scanning,
                        // then starts the permission requests.
                        PreferenceUtil.put(MainActivity.this, "user_argument", true);
                        dialog.dismiss();
                        restartPermissionFlow();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 智能搜索商品
     */
    protected void searchByKeyword(String keyword, boolean isSearch) {
        // There are three outcomes: a single match opens a type 0 product dialog, a list opens a
        // type 1 dialog for its first item, and failure falls back to a keyword dialog. A null or
        // empty list shows nothing.
        CouponConvertApi.smartSearch(keyword, isSearch, new SmartSearchCallback() {

            @Override
            public void onSmartSuccess(SmartSearchBean searchBean) {
                super.onSmartSuccess(searchBean);
                WareBean bean = SmartSearchBean.parse(searchBean);
                showWareDialog(0, bean);
            }

            @Override
            public void onListSuccess(List<SearchBean> beans) {
                super.onListSuccess(beans);
                if (beans != null && beans.size() > 0) {
                    WareBean bean = SearchBean.parse(beans.get(0));
                    showWareDialog(1, bean);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // The keyword may be the raw link that failed to resolve; showSearchDialog still
                // drops it if it is blank.
                showSearchDialog(keyword);
            }
        });
    }

    /**
     * 显示商品搜索弹窗
     */
    private void showWareDialog(final int type, final WareBean bean) {
        // Type 0 opens the detail screen with the bean as JSON; any other type opens search with
        // the bean's name as the keyword.
        WareDialog dialog = new WareDialog(this, bean);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClose() {
                EventTracker.reportSmartSearch(getApplicationContext(), 4);
                // Clearing the clipboard means the next resume check finds nothing and does not
                // offer the same text again.
                ClipboardUtil.clearClipboard(MainActivity.this);
            }

            @Override
            public void onShow() {
                EventTracker.reportSmartSearch(getApplicationContext(), 0);
                ErrorReporter.reportErrorSeries1400(0, bean.getSid());
            }

            @Override
            public void onClick(View view) {
                ErrorReporter.reportErrorSeries1400(1, bean.getSid());
                dialog.dismiss();
                if (type == 0) {
                    EventTracker.reportSmartSearch(getApplicationContext(), 2);
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    // fastjson serializes the bean to a string so it can travel as an intent
                    // extra.
                    intent.putExtra("data", JSON.toJSONString(bean));
                    startActivity(intent);
                } else {
                    EventTracker.reportSmartSearch(getApplicationContext(), 3);
                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", bean.getSname());
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }
}
