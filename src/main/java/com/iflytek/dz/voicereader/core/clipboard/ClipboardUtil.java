/*
 * Reads, writes and clears plain text on the system clipboard through a ClipboardManager that is
 * fetched once and cached in a static field. Reading is destructive: a non-empty first item is
 * returned and the clipboard is then overwritten with empty text, so a second read returns "".
 * extractDescription works only on strings and does not touch the clipboard.
 */
package com.iflytek.dz.voicereader.core.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {

    /**
     * Filled lazily by initManager from the first Context passed in, then reused by every later
     * call.
     */
    private static ClipboardManager clipboardManager;

    public static void clearClipboard(Context context) {
        initManager(context);
        // Replaces the primary clip with an empty plain-text clip rather than removing it.
        ClipData clipData = ClipData.newPlainText(null, "");
        clipboardManager.setPrimaryClip(clipData);
    }

    public static String getClipboardText(Context context) {
        try {
            initManager(context);
            // Returns "" when there is no clip, no items, empty first-item text, or any exception.
            if (clipboardManager.hasPrimaryClip()) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip.getItemCount() > 0) {
                    ClipData.Item firstItem = clipboardManager.getPrimaryClip().getItemAt(0);
                    CharSequence content = firstItem.getText();
                    if (!TextUtils.isEmpty(content)) {
                        //clear the clipboard after reading
                        ClipData clipData = ClipData.newPlainText(null, "");
                        clipboardManager.setPrimaryClip(clipData);
                        return content.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static void initManager(Context context) {
        // Only the first caller's Context is used to look up the service.
        if (clipboardManager == null) {
            clipboardManager = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
        }
    }

    public static void copyText(Context context, String text) {
        // Any failure while copying is ignored without logging.
        try {
            initManager(context);
            ClipData clipData = ClipData.newPlainText(null, text);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {

        }
    }

    /**
     * 从淘宝分享文本中提取“这段描述”与“后到”之间的内容，否则用“$#$#$”包裹原文
     * @param desc 原始字符串
     * @return 处理后的字符串
     */
    public static String extractDescription(String desc) {
        // The marker test passes whenever 寳 appears, since the other two markers contain it. The
        // text must also start with 【 and contain 】, 这段描述 and 后到.
        if (desc.startsWith("【") && (desc.contains("淘♂寳♀") || desc.contains("淘寳") || desc.contains("寳")) &&
                desc.contains("】")&&desc.contains("这段描述")&&desc.contains("后到")){
            // Keeps the text between the first 这段描述 and the next 后到 after it. For example,
            // "【x寳】这段描述ABC后到" returns "ABC".
            return desc.split("这段描述")[1].split("后到")[0];
        }else{
            // Any other input is wrapped in the markers. For example, "abc" becomes
            // "$#$#$abc$#$#$".
            return "$#$#$"+desc+"$#$#$";
        }
    }
}
