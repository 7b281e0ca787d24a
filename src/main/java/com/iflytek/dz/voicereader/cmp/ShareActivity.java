/*
 * Share screen. The button opens a ShareDialog, and a long press on the poster opens a
 * BottomMenuDialog; listen wires both dialogs and closes each one before acting. A dialog choice
 * tagged 2 saves the bundled poster image to the gallery; any other choice sends a text message
 * aimed at the WeChat package. shareText is package-visible, so other screens in the package can
 * call it.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.dialog.BaseDialog;
import com.iflytek.dz.voicereader.core.dialog.BottomMenuDialog;
import com.iflytek.dz.voicereader.core.dialog.ShareDialog;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.view.dialog.DialogListener;

/**
 * 软件分享：分享海报给微信好友/朋友圈，或保存海报。
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("软件分享");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_btn).setOnClickListener(v -> {
            ShareDialog dialog = new ShareDialog(this);
            listen(dialog, view -> {
                // The tag identifies which dialog item was tapped; only the value 2 means save.
                if ((int) view.getTag() == 2) {
                    savePoster();
                } else {
                    shareText(this, "我在用" + getString(R.string.app_name) + "，领券购物更省钱！", "com.tencent.mm");
                }
            });
            dialog.show();
        });
        findViewById(R.id.share_poster).setOnLongClickListener(v -> {
            BottomMenuDialog dialog = new BottomMenuDialog(this);
            listen(dialog, view -> savePoster());
            dialog.show();
            // Returning true marks the long press as consumed.
            return true;
        });
    }

    private void listen(BaseDialog dialog, View.OnClickListener click) {
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick(View view) {
                // Dismissing first means the dialog is already gone when the action opens another
                // screen or shows a toast.
                dialog.dismiss();
                click.onClick(view);
            }
        });
    }

    private void savePoster() {
        // insertImage returns null when the image cannot be stored, which selects the failure
        // toast below.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(),
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ewm_bg), "share_poster", null);
        DisplayUtils.showToast(uri == null ? "保存失败" : "已保存到相册");
    }

    /**
     * 以文本分享；pkg 不为空时只交给该应用。
     */
    static void shareText(Context context, String text, String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (pkg != null) {
            intent.setPackage(pkg);
            // With a package set, the intent is checked first, so a missing app gives a toast
            // instead of opening the chooser.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                DisplayUtils.showToast("未安装微信");
                return;
            }
        }
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
