/*
 * Tests TagStyler.bindTag, which sets up a row holding a text tag and an icon tag from a tag id
 * and a color resource, where -1 means no color given. As the asserts show, ids 11, -9, -2 and 2
 * show the text tag, while -10 and 5 show the icon with the audio strings. Id 4 shows only when
 * the trailing flag is true, and 99 hides the row. Text tags get a 1 dp stroke in their color, and
 * non-white colors also dim the text and background. The last test checks that setGradientColor
 * applies an ARGB fill.
 */
package com.drabetro.cloud.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.dawu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagStylerTest {

    private Context context;
    private LinearLayout tagRow;
    private TextView tagText;
    private TextView tagIcon;
    private GradientDrawable background;
    private int theme;
    private int blue;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // As an item layout holds them: a row with the text tag (stroked background) and the icon.
        tagRow = new LinearLayout(context);
        tagText = new TextView(context);
        tagIcon = new TextView(context);
        background = new GradientDrawable();
        // A GradientDrawable background lets the tests read the stroke color and width through its
        // Robolectric shadow.
        tagText.setBackground(background);
        tagRow.addView(tagText);
        tagRow.addView(tagIcon);
        // Both colors are resolved once here so the asserts can compare against plain color
        // values.
        theme = context.getResources().getColor(R.color.theme_color);
        blue = context.getResources().getColor(R.color.color_59a5ff);
    }

    @Test
    public void bindTagShowsTextTagInThemeColor() {
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, 11, -1);

        assertEquals(View.VISIBLE, tagRow.getVisibility());
        assertEquals(View.VISIBLE, tagText.getVisibility());
        assertEquals(View.GONE, tagIcon.getVisibility());
        assertEquals(context.getString(R.string.live), tagText.getText().toString());
        assertEquals(theme, tagText.getCurrentTextColor());
        assertEquals(theme, shadowOf(background).getStrokeColor());
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP), shadowOf(background).getStrokeWidth());
        // 0.45 of 255 is 114.75, which rounds to 115, so the background is dimmed by the same 45%
        // as the text below.
        assertEquals(115, background.getAlpha());
        assertEquals(0.45f, tagText.getAlpha(), 0.001f);
    }

    @Test
    public void colorResourceAndWhite() {
        // With an explicit color resource, the text and the stroke both take that color instead of
        // the theme color.
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, -9, R.color.color_59a5ff);
        assertEquals(blue, tagText.getCurrentTextColor());
        assertEquals(blue, shadowOf(background).getStrokeColor());

        // White keeps the alpha as it was.
        tagText.setAlpha(1f);
        // Both alphas start at full so the asserts below show that white leaves them as they were,
        // without applying the 0.45 and 115 dimming.
        background.setAlpha(255);
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, -2, R.color.color_ffffff);
        assertEquals(255, background.getAlpha());
        assertEquals(1f, tagText.getAlpha(), 0f);
        // The white resource resolves to opaque white, 0xffffffff.
        assertEquals(0xffffffff, tagText.getCurrentTextColor());
    }

    @Test
    public void audioIconTags() {
        // Stale text is set first so the test shows that an icon tag empties the text tag.
        tagText.setText("old");
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, -10, -1);
        assertEquals(View.GONE, tagText.getVisibility());
        assertEquals(View.VISIBLE, tagIcon.getVisibility());
        assertEquals("", tagText.getText().toString());
        assertEquals(context.getString(R.string.text_icon_audio_playing), tagIcon.getText().toString());
        // With -1, the icon takes the 59a5ff color, while id 11 with -1 takes the theme color.
        assertEquals(blue, tagIcon.getCurrentTextColor());

        // An explicit color resource overrides the icon's default color, just as it does for text
        // tags.
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, 5, R.color.theme_color);
        assertEquals(context.getString(R.string.text_icon_audio_not_play), tagIcon.getText().toString());
        assertEquals(theme, tagIcon.getCurrentTextColor());

        // A later text tag clears the icon's text.
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, 2, -1);
        assertEquals("", tagIcon.getText().toString());
        assertEquals(View.VISIBLE, tagText.getVisibility());
    }

    @Test
    public void slideViewAndUnknownIds() {
        // The trailing true shows id 4, and the call just below without it hides the whole row.
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, 4, -1, true);
        assertEquals(View.VISIBLE, tagRow.getVisibility());
        assertEquals(context.getString(R.string.consult_mic_2), tagText.getText().toString());

        TagStyler.bindTag(context, tagRow, tagText, tagIcon, 4, -1);
        assertEquals(View.GONE, tagRow.getVisibility());

        // An unknown id hides the row, the text tag and the icon.
        TagStyler.bindTag(context, tagRow, tagText, tagIcon, 99, -1);
        assertEquals(View.GONE, tagRow.getVisibility());
        assertEquals(View.GONE, tagText.getVisibility());
        assertEquals(View.GONE, tagIcon.getVisibility());
    }

    @Test
    public void setGradientColorSetsArgbColor() {
        // The 0x80 alpha is kept in the fill, and getColor returns a ColorStateList whose default
        // color is that exact ARGB value.
        TagStyler.setGradientColor(background, 0x8059a5ff);
        assertEquals(0x8059a5ff, background.getColor().getDefaultColor());
    }
}
