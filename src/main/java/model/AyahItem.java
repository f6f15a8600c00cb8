/*
 * Plain holder whose public fields callers fill directly; the no-argument constructor leaves every
 * field null or zero.
 */
package model;

/**
 * One ayah as the readers, the search results and the bookmarks hold it. Bookmarks fill only the
 * surah, the ayah and the time they were saved.
 */
public final class AyahItem {

    public int suraNo;
    public Long ayahNo;
    public String arabic;
    public String translation;
    public String tafseer;
    public String time;

    public AyahItem() {
    }

    /**
     * Bookmark form: arabic, translation and tafseer stay null.
     */
    public AyahItem(int suraNo, Long ayahNo, String time) {
        this.suraNo = suraNo;
        this.ayahNo = ayahNo;
        this.time = time;
    }
}
