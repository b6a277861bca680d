/*
 * Exercises the custom emoji manager, the gift share screen and the zone check-in dialog under
 * Robolectric. It drives the base class's picker helpers and checks the server's customImages and
 * zonePosts lists after each step. Stored images are counted per user with images, so records of
 * other users do not affect the counts.
 */
package com.by.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.im.ui.CustomImageManagerActivity;
import com.by.im.ui.GiftShareActivity;
import com.google.gson.JsonElement;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.zone.ZbSMZoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ImTest;

@RunWith(RobolectricTestRunner.class)
public class ImMediaTest extends ImTest {
    /**
     * Counts customImages records with a matching userId. Rows on screen run one ahead because row
     * 0 opens the picker: after an add there are 4 rows against 3 images.
     */
    private int images(int userId) {
        int n = 0;
        for (JsonElement e : server.list("customImages")) if (e.getAsJsonObject().get("userId").getAsInt() == userId) n++;
        return n;
    }

    @Test
    public void customEmojiListAddAndDeleteSelected() throws Exception {
        signIn("13800000001");
        CustomImageManagerActivity screen = Robolectric.buildActivity(CustomImageManagerActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv_image);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        shown(screen);
        tapPicker(rv.getLayoutManager().findViewByPosition(0));
        pickPicture();
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(3, images(1001));
        // The added record, at index 2, must point at a file uploaded under the server's /files/
        // path.
        assertTrue(server.list("customImages").get(2).getAsJsonObject().get("url").getAsString().startsWith(server.baseUrl() + "/files/"));

        // tv_setting switches the grid into selection mode, where row taps mark images for
        // deletion.
        screen.findViewById(R.id.tv_setting).performClick();
        shown(screen);
        rv.getLayoutManager().findViewByPosition(1).performClick();
        rv.getLayoutManager().findViewByPosition(2).performClick();
        // Tapping rows 1 and 2 selects two images, and the delete label shows that count.
        assertEquals("删除（2）", ((TextView) screen.findViewById(R.id.tv_del)).getText().toString());
        screen.findViewById(R.id.tv_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除当前选中图片？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Confirming removes both images: rows drop from 4 to 2, the user's records drop from 3 to
        // 1, the selection resets and delete is disabled.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(1, images(1001));
        assertEquals("已选择0个表情", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(!screen.findViewById(R.id.tv_del).isEnabled());
    }

    @Test
    public void customEmojiGifIsSavedAsGif() throws Exception {
        signIn("13800000001");
        CustomImageManagerActivity screen = Robolectric.buildActivity(CustomImageManagerActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv_image);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        shown(screen);
        tapPicker(rv.getLayoutManager().findViewByPosition(0));
        // A real 40 by 30 GIF is written with the JVM's ImageIO so the upload reads actual GIF
        // data.
        java.io.File gif = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.gif");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.create();
        media.setRealPath(gif.getAbsolutePath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        result.add(media);
        // The selector's result listener is called directly, in place of pickPicture, so the
        // chosen file is this GIF.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // The new record at index 2 must carry type 2 for a GIF pick.
        assertEquals(2, server.list("customImages").get(2).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void giftShareExplainsPermissionsThenSharesToWeChat() throws Exception {
        signIn("13800000001");
        GiftShareActivity host = Robolectric.buildActivity(GiftShareActivity.class).setup().get();
        // The first tap shows the permission explanation rather than the picker; confirming it
        // requests exactly two permissions.
        host.share.binding.ivImage.performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals("存储权限/相机权限使用说明", ((TextView) explain.findViewById(R.id.tv_title)).getText().toString());
        explain.findViewById(R.id.confirm_button).performClick();
        assertTrue(shadowOf(host).getLastRequestedPermission().requestedPermissions.length == 2);

        // Once both permissions are granted, the same tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tapPicker(host.share.binding.ivImage);
        pickPicture();
        ImageView image = host.share.binding.ivImage;
        waitFor(() -> image.getDrawable() != null);
        host.share.binding.etContent.setText("想要一束花");
        // Sharing closes the share dialog at once and later finishes the host screen.
        host.share.binding.tvShare.performClick();
        assertFalse(host.share.dialog.isShowing());
        waitFor(host::isFinishing);
    }

    @Test
    public void zoneCheckInNeedsTextAndPictureThenPosts() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ZbSMZoneActivity zone = Robolectric.buildActivity(ZbSMZoneActivity.class).setup().get();
        // The check-in button is found by position, as the first child of the content root's first
        // child, so a layout change here breaks the test.
        View sign = ((android.view.ViewGroup) ((android.view.ViewGroup) zone.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("打卡签到", ((TextView) sign).getText().toString());
        sign.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping OK with no text typed gets a toast.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("请填写发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("今天打卡");
        // The counter shows the characters typed over 200: a four-character text gives 4/200.
        assertEquals("4/200", ((TextView) dialog.findViewById(R.id.tv_total)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // Text without a picture creates no post, and the latest toast's text reads empty.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("zonePosts").size());

        tapPicker(dialog.findViewById(R.id.iv_image));
        pickPicture();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> !dialog.isShowing());
        // With a picture the dialog closes and the post is stored with the text and the signed-in
        // user 1001 as otherId.
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今天打卡", server.list("zonePosts").get(0).getAsJsonObject().get("message").getAsString());
        assertEquals("1001", server.list("zonePosts").get(0).getAsJsonObject().get("otherId").getAsString());
    }
}
