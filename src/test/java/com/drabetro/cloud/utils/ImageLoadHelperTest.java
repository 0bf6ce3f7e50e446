/*
 * Tests ImageLoadHelper.loadImage under Robolectric, with Universal Image Loader initialized
 * before each test and destroyed after it. One test loads a real PNG written to a temporary folder
 * and waits for its bitmap to reach the view. The other two check the view's tag and drawable
 * right after the call. A .gif name, in either letter case, cancels a pending Universal Image
 * Loader display, shows the placeholder color and leaves a Glide Request as the tag. A null or
 * empty URL clears that tag and shows the options' empty-URI drawable.
 */
package com.drabetro.cloud.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.cj.yun.dawu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private ImageView imageView;
    /**
     * The third test compares drawables by identity against this instance's empty-URI image, so
     * the same options object must be passed to every loadImage call.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(new ColorDrawable(0xff59a5ff)).build();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The app's one-time set-up at start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        imageView = new ImageView(context);
    }

    @After
    public void tearDown() {
        // ImageLoader is a process-wide singleton, so destroying it here lets the next setUp
        // initialize it again from scratch.
        ImageLoader.getInstance().destroy();
    }

    private String writeImage(String name) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        return "file://" + file.getAbsolutePath();
    }

    @Test
    public void loadsImageFileIntoView() throws Exception {
        ImageLoadHelper.loadImage(context, writeImage("photo.png"), imageView, R.color.color_59a5ff, options);

        // The image is decoded on the loader's thread and shown from the main looper.
        for (int i = 0; i < 200 && !(imageView.getDrawable() instanceof BitmapDrawable); i++) {
            // Each pass sleeps 25 ms and then runs the tasks posted to the main looper, so 200
            // passes bound the wait at about 5 seconds before the assertion below fails.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable drawable = imageView.getDrawable();
        assertTrue(drawable instanceof BitmapDrawable);
        // A width of 8 matches the written PNG, which shows the decoded file is displayed and not
        // a placeholder.
        assertEquals(8, ((BitmapDrawable) drawable).getBitmap().getWidth());
    }

    @Test
    public void gifUrlGoesToGlideAndCancelsUniversalImageLoader() throws Exception {
        // Starting a plain display first registers a loading URI for the view, so the assertNull
        // below can only pass if loadImage cancels it.
        ImageLoader.getInstance().displayImage(writeImage("pending.png"), imageView);
        assertNotNull(ImageLoader.getInstance().getLoadingUriForView(imageView));

        ImageLoadHelper.loadImage(context, writeImage("anim.GIF"), imageView, R.color.color_59a5ff, options);

        assertNull(ImageLoader.getInstance().getLoadingUriForView(imageView));
        // The color resource handed to loadImage is the one shown while the GIF loads.
        assertEquals(context.getResources().getColor(R.color.color_59a5ff),
                ((ColorDrawable) imageView.getDrawable()).getColor());
        assertTrue(imageView.getTag() instanceof Request);
    }

    @Test
    public void otherUrlsClearGlideAndUseOptions() throws Exception {
        // A lowercase .gif name also sets a Request tag, so the null-URL call below has a tag to
        // clear.
        ImageLoadHelper.loadImage(context, writeImage("a.gif"), imageView, R.color.color_59a5ff, options);
        assertTrue(imageView.getTag() instanceof Request);

        ImageLoadHelper.loadImage(context, null, imageView, R.color.color_59a5ff, options);
        assertNull(imageView.getTag());
        assertSame(options.getImageForEmptyUri(context.getResources()), imageView.getDrawable());

        // Clearing the drawable means the identity check after the empty-string call cannot pass
        // on the drawable left by the null call.
        imageView.setImageDrawable(null);
        ImageLoadHelper.loadImage(context, "", imageView, R.color.color_59a5ff, options);
        assertSame(options.getImageForEmptyUri(context.getResources()), imageView.getDrawable());
    }
}
