package tasks;

/**
 * The item type ViewOrderComparator kind 1 casts to. That ordering treats every entry as equal, so
 * an entry carries nothing.
 */
public final class TaskEntry {
}
