/*
 * Resolves color state lists and drawables from resource ids. Below API 23 it keeps a per-Context
 * cache keyed by resource id, and each entry is stamped with a copy of the Configuration it was
 * built under. A lookup reuses an entry only while the current configuration still equals that
 * copy; otherwise it drops the entry so the caller inflates again. Plain color values are never
 * inflated, and failed inflation falls through to ContextCompat. All cache access holds one shared
 * lock.
 */
package b.a.k.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class a_2
{
	/**
	 * From API 23 the framework resolves the list itself. Below that, the order is the per-Context
	 * cache, then XML inflation (cached on success), then ContextCompat.getColorStateList as the
	 * last fallback.
	 */
	public static ColorStateList c(final Context context, int resId)
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        final ColorStateList customTintList = getCachedColorStateList(context, resId);
        if (customTintList != null) {
            return customTintList;
        }
        final ColorStateList inflated = inflateColorStateList(context, resId);
        if (inflated != null) {
            addColorStateListToCache(context, resId, inflated);
            return inflated;
        }
        return ContextCompat.getColorStateList(context, resId);
    }
    
    /**
     * Weak keys let a Context be collected while it still has entries here. Each Context maps
     * resource ids to cached entries, and every read and write of this map holds c.
     */
    private static final WeakHashMap<Context, SparseArray<a_3>>
		b_4 = new WeakHashMap(0);
    
    /**
     * Lock for b_4 and the SparseArrays inside it; neither collection is synchronized by itself.
     */
    private static final Object c = new Object();
    
    /**
     * One scratch TypedValue per thread, so concurrent callers of isColorInt never share it.
     */
    private static final ThreadLocal<TypedValue> a = new ThreadLocal();
    
    /**
     * Drawable lookup goes entirely to the shared ResourceManagerInternal instance and does not
     * use the color cache below.
     */
    public static Drawable d(final Context context, final int resId)
    {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
    
    private static void addColorStateListToCache(final Context context, int resId,
    		final ColorStateList csl)
    {
        synchronized (c) {
            SparseArray<a_3> entries = b_4.get(context);
            if (entries == null) {
                entries = new SparseArray();
                b_4.put(context, entries);
            }
            // The Configuration is copied so later changes to the resources' own configuration
            // cannot alter the stamp. If resId is already present, SparseArray.append replaces its
            // value.
            entries.append(resId,
            	new a_3(csl, new Configuration(context.getResources().getConfiguration())));
        }
    }
    
    private static ColorStateList getCachedColorStateList(final Context context, int resId)
    {
        synchronized (c) {
            final SparseArray<a_3> entries = b_4.get(context);
            if (entries != null && entries.size() > 0)
            {
                final a_3 entry = entries.get(resId);
                if (entry != null)
                {
                    // Any differing configuration field, such as a new orientation, makes the
                    // entry stale. It is removed and null is returned, so c inflates the list
                    // again and re-caches it.
                    if (entry.b.equals(context.getResources().getConfiguration()))
                    {
                        return entry.a;
                    }
                    entries.remove(resId);
                }
            }
        }
        return null;
    }
    
    /**
     * Pairs a cached list with the configuration snapshot taken when it was stored.
     */
    private static class a_3
    {
        final ColorStateList a;
        
        final Configuration b;
        
        a_3(final ColorStateList _colorStateList,
        		final Configuration _configuration)
        {
            a = _colorStateList;
            b = _configuration;
        }
    }
    
    private static ColorStateList inflateColorStateList(final Context context,
    		final int resId)
    {
        // A color literal has no XML to parse, so null here makes c fall back to ContextCompat.
        if (isColorInt(context, resId))
        {
            /* ColorStateList exists only if resource isn't a color. If in fact
            	resource ref. is a color, return null: */
            return null;
        }
        // try to inflate:
        final Resources r = context.getResources();
        final XmlResourceParser xmlParser = r.getXml(resId);
        try
        {
            // Any exception thrown while parsing is caught below and logged, and null is returned
            // instead.
            return ColorStateListInflaterCompat.createFromXml(r, xmlParser, context.getTheme());
        }
        catch (final Exception e)
        {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
        }
        return null;
    }
    
    private static boolean isColorInt(final Context context, final int resId)
    {
        final Resources r = context.getResources();
        final TypedValue value = getTypedValue();
        // Passing true resolves references through to the final value, so an alias to a color also
        // counts as a color.
        r.getValue(resId, value, true);
        // Covers every color int form, from the first to the last color type constant.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }
    
    /**
     * Returns this thread's TypedValue, creating it on first use. Each call to isColorInt overwrites it, so
     * callers must not keep it.
     */
    private static TypedValue getTypedValue()
    {
        TypedValue tv = a.get();
        if (tv == null) {
            tv = new TypedValue();
            a.set(tv);
        }
        return tv;
    }
}
