/*
 * Checks that ClipboardUtil empties the clipboard after one read. Also checks that
 * extractDescription cuts the text out of a shared-goods message or wraps other text in $#$#$ on
 * both sides.
 */
package com.iflytek.dz.voicereader.core.clipboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClipboardUtilTest {

    @Test
    public void copiedTextIsReadBackOnceThenTheClipboardIsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardUtil.copyText(context, "复制的商品链接");
        assertEquals("复制的商品链接", ClipboardUtil.getClipboardText(context));
        // The second read gives an empty string, not null.
        assertEquals("", ClipboardUtil.getClipboardText(context));
    }

    @Test
    public void extractDescriptionCutsSharedGoodsTextAndWrapsAnyOther() {
        assertEquals("ABC", ClipboardUtil.extractDescription("【淘寳】复制这段描述ABC后到打开"));
        assertEquals("$#$#$连衣裙$#$#$", ClipboardUtil.extractDescription("连衣裙"));
    }
}
