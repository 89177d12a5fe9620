/*
 * Tests a_2's lookup of colour state lists and drawables on the framework path from API 23 and on
 * the older path. Overwriting Build.VERSION.SDK_INT with 22 fakes an older device. Below 23 the
 * tests expect colour selectors to be inflated anew and cached per configuration, and plain
 * colours to keep their colour.
 */
package b.a.k.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {
    /**
     * A framework colour selector, so below API 23 it has to be inflated from XML and can't be
     * read as a plain colour.
     */
    private static final int SELECTOR = android.R.color.primary_text_dark;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colorStateListComesFromTheFrameworkFromApi23() {
        // The very same instance is expected, so from API 23 the call must pass on what the
        // framework returns.
        assertSame(context.getColorStateList(SELECTOR), a_2.c(context, SELECTOR));
    }

    @Test
    public void drawableComesThroughAppcompat() {
        Drawable drawable = a_2.d(context, android.R.drawable.ic_delete);
        assertEquals(context.getDrawable(android.R.drawable.ic_delete).getIntrinsicWidth(), drawable.getIntrinsicWidth());
    }

    @Test
    public void belowApi23SelectorsAreInflatedAndCachedPerConfiguration() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        ColorStateList inflated = a_2.c(context, SELECTOR);
        // Below 23 the list is expected to be a separate instance with the same default colour.
        assertNotSame(context.getColorStateList(SELECTOR), inflated);
        assertEquals(context.getColorStateList(SELECTOR).getDefaultColor(), inflated.getDefaultColor());
        // A second call with the configuration unchanged must return the cached instance.
        assertSame(inflated, a_2.c(context, SELECTOR));

        // Switching to landscape changes the configuration, so the cached entry must not be
        // reused.
        RuntimeEnvironment.setQualifiers("+land");
        assertNotSame(inflated, a_2.c(context, SELECTOR));
    }

    @Test
    public void belowApi23PlainColorsGoToContextCompat() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        assertEquals(Color.BLACK, a_2.c(context, android.R.color.black).getDefaultColor());
    }
}
