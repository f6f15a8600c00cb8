/*
 * Holds one juz for the expandable juz list, which reaches the juz's rows through getChildList.
 */
package model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

/**
 * One juz of the juz list: a group whose children are its quarter rows. name is the juz's
 * opening Arabic words (by which a juz is known), title its Bengali label "পারা n".
 */
public final class JuzInfo implements Parent<SurahItem> {

    public final int number;
    public final String name;
    public final String title;
    public final List<SurahItem> items;

    /**
     * ayahRange is "start,count" of the juz's ayahs in reading order; nothing reads it.
     */
    public JuzInfo(int number, String ayahRange, String name, String title, List<SurahItem> items) {
        this.number = number;
        this.name = name;
        this.title = title;
        this.items = items;
    }

    @Override
    public List<SurahItem> getChildList() {
        // Returns the stored list itself, so any change to items shows up in the group's children.
        return items;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every juz starts collapsed; its quarter rows appear only after the user expands it.
        return false;
    }
}
