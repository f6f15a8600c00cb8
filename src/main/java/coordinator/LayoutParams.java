/*
 * Holds the per-child layout settings of a CoordinatorLayout, plus scratch fields such as tempRect
 * and the last child position. The attribute constructor reads gravity, anchor, keyline, inset
 * edges and an optional behavior class name. It then turns that name into a full class name,
 * builds the behavior reflectively through a constructor cached per thread, and notifies it of
 * attachment. setBehavior swaps the behavior with detach and attach callbacks. The copy
 * constructors pass only to the superclass, so the fields declared here keep their defaults.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import styleables.CoordinatorStyleables;

/**
 * Parameters describing the position and behavior of a child view of a
 * {@link CoordinatorLayout}.
 *
 * @see CoordinatorBehavior
 */
public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = Gravity.NO_GRAVITY;
    public int anchorGravity = Gravity.NO_GRAVITY;
    /**
     * -1 means no keyline is set; the attribute constructor uses the same default when the
     * attribute is absent.
     */
    public int keyline = -1;
    public int anchorId = View.NO_ID;
    public int insetEdge = Gravity.NO_GRAVITY;
    public int dodgeInsetEdges = Gravity.NO_GRAVITY;
    public final Rect tempRect = new Rect();
    /**
     * Whether a behavior was given by attributes or through setBehavior.
     */
    public boolean behaviorResolved = false;
    public CoordinatorBehavior behavior;
    public boolean didBlockNestedScroll;
    public boolean blocksInteractionBelow;
    public boolean blocksNestedScroll;
    public boolean isAnchorSet;
    public int lastChildLeft;
    public int lastChildTop;
    public View anchorView;
    public View dependentView;

    public LayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }


    public LayoutParams(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, CoordinatorStyleables.layoutParams);
        this.gravity = a.getInteger(0, Gravity.NO_GRAVITY);
        this.anchorId = a.getResourceId(1, View.NO_ID);
        this.anchorGravity = a.getInteger(2, Gravity.NO_GRAVITY);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, Gravity.NO_GRAVITY);
        this.dodgeInsetEdges = a.getInt(4, Gravity.NO_GRAVITY);
        // Set whenever the attribute exists, even if its string is empty, in which case behavior
        // ends up null.
        behaviorResolved = a.hasValue(3);
        if (behaviorResolved) {
            String behaviorName = a.getString(3);
            CoordinatorBehavior resolved;
            if (TextUtils.isEmpty(behaviorName)) {
                resolved = null;
            } else {
                // Relative names use the app package, bare names the widget package
                if (behaviorName.startsWith(".")) {
                    // A leading dot is relative to the app package, e.g. ".MyBehavior" in package
                    // "com.example" becomes "com.example.MyBehavior".
                    behaviorName = context.getPackageName() + behaviorName;
                } else if (behaviorName.indexOf('.') < 0) {
                    String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        behaviorName = widgetPackage + "." + behaviorName;
                    }
                }
                try {
                    // Constructors are cached per thread in a map keyed by the full class name, so
                    // Class.forName and getConstructor run once per name on each thread.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(behaviorName);
                    if (constructor == null) {
                        // Passing false loads the class without running its static initializers
                        // until the first instance is created.
                        constructor = Class.forName(behaviorName, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(behaviorName, constructor);
                    }
                    // newInstance passes context and attrs, so the looked-up constructor must
                    // accept those two arguments.
                    resolved = (CoordinatorBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure, such as a missing class, a missing constructor or a class that
                    // is not a CoordinatorBehavior, is rethrown and fails the inflation.
                    throw new RuntimeException("Could not inflate Behavior subclass " + behaviorName, e);
                }
            }
            behavior = resolved;
        }
        // The TypedArray is returned to its pool here and must not be read after this line.
        a.recycle();

        // The attach callback runs only after every field has been read, so the behavior sees
        // fully set params.
        if (behavior != null) {
            // If we have a behavior, dispatch that it has been attached
            behavior.onAttachedToLayoutParams(this);
        }
    }


    /**
     * Only the superclass fields are copied; gravity, anchor, behavior and the other fields
     * declared here keep their defaults.
     */
    public LayoutParams(LayoutParams p) {
        super(p);
    }


    public LayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public LayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }


    public final void setBehavior(CoordinatorBehavior behavior) {
        // Passing the current instance again does nothing, and behaviorResolved is left as it was.
        if (this.behavior != behavior) {
            if (this.behavior != null) {
                // First detach any old behavior
                this.behavior.onDetachedFromLayoutParams();
            }

            this.behavior = behavior;
            // Marked even when behavior is null, recording that a choice was made explicitly.
            this.behaviorResolved = true;

            if (behavior != null) {
                // Now dispatch that the behavior has been attached
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }

    /**
     * Type 0 maps to blocksInteractionBelow, type 1 to blocksNestedScroll, and any other type
     * never blocks.
     */
    public final boolean blocksInteractionForType(int type) {
        switch (type) {
            case 0:
                return this.blocksInteractionBelow;
            case 1:
                return this.blocksNestedScroll;
        }
        return false;
    }
}
