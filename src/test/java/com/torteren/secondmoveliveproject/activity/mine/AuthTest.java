/*
 * Robolectric tests for the car and education certification screens. Each screen is opened from a
 * mine-page row and submitted step by step: after each submit the test checks the validation
 * toast, fills the next field or picks the next photo, and submits again. The last submit finishes
 * the screen with RESULT_OK and leaves a request on the test server, which the test reads back. A
 * third test stops the server before photos are picked, so their uploads fail and the photos must
 * not count.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.auth.CarAuthActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.EduAuthActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AuthTest extends MineTest {
    /** Taps the photo tile [tile], picks a new picture on the device's picker; waits for its upload. */
    private void pick(Activity a, int tile, BooleanSupplier uploaded) throws Exception {
        // The tile starts the picker for a result; the recorded intent is used again below so the
        // answer reaches the screen under its own request.
        a.findViewById(tile).performClick();
        ShadowActivity.IntentForResult toMatisse = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built from the screen's own intent, so the options the screen set take
        // effect.
        MatisseActivity m = Robolectric.buildActivity(MatisseActivity.class, toMatisse.intent).setup().get();
        // The test writes four bytes into a fresh temporary .png file, and the picker returns that
        // file by its file URI.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker in turn starts an activity for a result; answering it with RESULT_OK and the
        // file makes the picker set its own result.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's result code and intent are handed back to the auth screen. The screen then
        // starts the upload, which runs asynchronously.
        shadowOf(a).receiveResult(toMatisse.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        // The predicate tells when the upload has stored a path. Callers whose upload is expected
        // to fail pass one that is already true.
        waitFor(uploaded);
    }

    /** Submits, expecting [toast] (or, when null, success). */
    private void submit(Activity a, String toast) {
        // Both auth screens use the same submit view id.
        a.findViewById(R.id.ll_sqjr).performClick();
        // With null no toast is awaited, and the caller waits for the screen to finish instead.
        if (toast != null) waitToast(toast);
    }

    private JsonObject lastRequest() {
        // This is the newest request the server recorded; it throws if none was sent.
        return server.list("mineAuthRequests").get(server.list("mineAuthRequests").size() - 1).getAsJsonObject();
    }

    @Test
    public void carBrandAndBothPhotosAreUploadedAndSubmitted() throws Exception {
        signIn("13800000001");
        CarAuthActivity a = open(CarAuthActivity.class, fromMine("车辆认证"));
        // The refusals come in this order: brand, then front photo, then handheld photo. Each one
        // is met by filling the field before the next submit.
        submit(a, "品牌/型号不能为空");
        ((EditText) a.findViewById(R.id.etGraduatedSchool)).setText("宝马 X3");
        submit(a, "请上传行驶证正面照片");
        pick(a, R.id.ivCertificate1, () -> a.getFrontImagePath() != null);
        submit(a, "请上传手持行驶证照片");
        pick(a, R.id.ivCertificate2, () -> a.getBackImagePath() != null);
        // Every field is now set, so no refusal is expected.
        submit(a, null);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("宝马 X3", lastRequest().get("carBrand").getAsString());
        // The submitted photo is a link under the server's files path, not the local file path.
        assertTrue(lastRequest().get("image2").getAsString().startsWith(server.baseUrl() + "/files/"));
    }

    @Test
    public void educationSchoolDegreeAndBothPhotosAreSubmitted() throws Exception {
        signIn("13800000001");
        EduAuthActivity a = open(EduAuthActivity.class, fromMine("学历认证"));
        submit(a, "毕业院校不能为空");
        ((EditText) a.findViewById(R.id.etGraduatedSchool)).setText("浙江大学");
        submit(a, "学历不能为空");
        ((EditText) a.findViewById(R.id.etEducation)).setText("本科");
        submit(a, "请上传毕业证书照片");
        pick(a, R.id.ivCertificate1, () -> a.getFrontImagePath() != null);
        submit(a, "请上传手持毕业证书照片");
        pick(a, R.id.ivCertificate2, () -> a.getBackImagePath() != null);
        submit(a, null);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("本科", lastRequest().get("education").getAsString());
        // Submitting also leaves the server's EDU auth entry with status 1.
        assertEquals(1, server.find("mineAuths", "authNameEn", "EDU").get("status").getAsInt());
    }

    @Test
    public void aPhotoCountsOnlyOnceUploadedAndAFailedUploadIsShown() throws Exception {
        signIn("13800000001");
        // Both screens stay open together, so each gets its own failing upload below.
        EduAuthActivity edu = open(EduAuthActivity.class, fromMine("学历认证"));
        CarAuthActivity car = open(CarAuthActivity.class, fromMine("车辆认证"));
        ((EditText) edu.findViewById(R.id.etGraduatedSchool)).setText("浙江大学");
        ((EditText) edu.findViewById(R.id.etEducation)).setText("本科");
        ((EditText) car.findViewById(R.id.etGraduatedSchool)).setText("宝马 X3");
        // Waits until the calls started while the screens opened have ended, so stopping the
        // server fails only the uploads.
        waitFor(() -> com.tencent.RxRetrofitHttp.EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        server.stop();
        // The toast count is taken now, so only toasts shown from here on are counted.
        int shown = ShadowToast.shownToastCount();
        pick(edu, R.id.ivCertificate1, () -> true);
        // The photo was picked but never uploaded, so the submit still asks for it.
        submit(edu, "请上传毕业证书照片");
        pick(car, R.id.ivCertificate1, () -> true);
        submit(car, "请上传行驶证正面照片");
        // Four new toasts are expected: the two refusals plus two more, one per failed upload.
        waitFor(() -> ShadowToast.shownToastCount() == shown + 4);
    }
}
