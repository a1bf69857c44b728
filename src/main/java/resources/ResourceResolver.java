/*
 * Static helpers that resolve a resource id into a ColorStateList through AppCompatResources, or
 * into a Drawable through the shared ResourceManagerInternal instance, both using the given
 * Context.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class ResourceResolver {
    public static ColorStateList resolveColorStateList(Context context, int i) {
        return AppCompatResources.getColorStateList(context, i);
    }

    public static Drawable resolveDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
