package testsupport;

import android.app.Activity;
import android.view.View;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The group-im area's test helpers: a laid-out window's texts, and a picture handed back by the picker. */
public abstract class ImTest extends AppTest {
    protected static List<String> shown(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 3000);
        return texts(a);
    }

    /** Taps [v], which opens the picker (its double-tap guard, kept across tests, is reset first). */
    protected static void tapPicker(View v) throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        v.performClick();
        android.content.Intent picker;
        do {
            picker = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (picker.getComponent() == null);
        org.junit.Assert.assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());
    }

    /** Answers the open picker (PictureSelector) with one picture, as the picker screen does. */
    protected static String pickPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = LocalMedia.create();
        media.setRealPath(file.getAbsolutePath());
        media.setPath(file.getAbsolutePath());
        media.setWidth(40);
        media.setHeight(30);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        return file.getAbsolutePath();
    }
}
