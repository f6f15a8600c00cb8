package tasks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A prefetch job as ViewOrderComparator kind 2 orders them (RecyclerView's GapWorker task, which
 * the library keeps package-private).
 */
public final class ScheduledTask {
    /** The list to prefetch in; null for an unused task. */
    public RecyclerView recyclerView;
    /** Whether the item is needed for the next frame. */
    public boolean immediate;
    /** Higher runs first. */
    public int priority;
    /** Distance to the item, nearer runs first. */
    public int distance;
}
