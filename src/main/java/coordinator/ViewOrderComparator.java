/*
 * Comparator whose rule is chosen by kind. Kinds 0 and 3 both go to compareViews, which branches
 * on kind again: kind 0 orders views by descending elevation and kind 3 by ascending top edge.
 * Kind 1 treats all task entries as equal, kind 2 orders scheduled tasks, and every other kind
 * orders constructors by descending parameter count.
 */
package coordinator;

import tasks.ScheduledTask;
import tasks.TaskEntry;

import android.os.Build;
import android.view.View;

import viewsupport.Api21ViewSupport;
import viewsupport.ViewCompatSupport;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * Comparator whose ordering depends on its kind: views by elevation or top edge,
 * scheduled tasks, or constructors by descending parameter count.
 */
public final class ViewOrderComparator implements Comparator {

    public final int kind;

    public ViewOrderComparator(int kind) {
        this.kind = kind;
    }

    public final int compareViews(View childView, View attachedView) {
        switch (kind) {
            default:
                // E.g. tops 10 and 40 give -30, so the higher view on screen sorts first.
                return childView.getTop() - attachedView.getTop();
            case 0:
                WeakHashMap viewMap = ViewCompatSupport.viewMap;
                int sdk = Build.VERSION.SDK_INT;
                // Below SDK 21 both elevations are 0, so every pair compares equal.
                float childElevation = sdk >= 21 ? Api21ViewSupport.getElevation(childView) : 0.0F;
                float attachedElevation = sdk >= 21 ? Api21ViewSupport.getElevation(attachedView) : 0.0F;
                // Higher elevation sorts first, e.g. 8 against 2 returns -1.
                if (childElevation > attachedElevation) {
                    return -1;
                } else if (childElevation < attachedElevation) {
                    return 1;
                }

                return 0;
        }
    }

    @Override
    public final int compare(Object item, Object item2) {
        switch (kind) {

            case 0:
                return compareViews((View) item, (View) item2);
            case 1:
                TaskEntry mcurrentItem = (TaskEntry) item;
                TaskEntry mnewItem = (TaskEntry) item2;
                // Every pair compares equal, so a stable sort keeps the input order.
                return 0;
            case 2:
                ScheduledTask lhs;
                lhs = (ScheduledTask) item;
                ScheduledTask rhs;
                rhs = (ScheduledTask) item2;
                // Tasks that have a recyclerView sort before tasks that do not.
                if (lhs.recyclerView == null != (rhs.recyclerView == null)) return lhs.recyclerView == null ? 1 : -1;
                // Immediate tasks sort before non-immediate ones.
                if (lhs.immediate != rhs.immediate) return lhs.immediate ? -1 : 1;
                // Higher priority sorts first, e.g. lhs 5 and rhs 2 give -3; ties then fall to
                // smaller distance first.
                int d = rhs.priority - lhs.priority;
                if (d != 0) return d;
                d = lhs.distance - rhs.distance;
                return d;
            case 3:
                return compareViews((View) item, (View) item2);
            default:
                Integer lSize = ((Constructor) item).getParameterTypes().length;
                Integer rSize = ((Constructor) item2).getParameterTypes().length;
                // More parameters sort first, e.g. 3 against 1 gives 1.compareTo(3), which is -1,
                // so the three-parameter constructor leads.
                return (rSize == lSize ? 0 : (rSize == null ? -1 : (lSize == null ? 1 : rSize.compareTo(lSize))));
        }
    }
}
