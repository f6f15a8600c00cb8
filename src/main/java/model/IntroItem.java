/*
 * Plain holder whose public fields callers set directly; the three-argument form leaves content
 * null, and the empty form leaves every field null or zero.
 */
package model;

/**
 * One intro row. The book-info list builds them with an author line as subtitle; the intro table
 * fills a section's title and content (IntroLoadTask, AyahRepository.getIntroList).
 */
public final class IntroItem {

    public int id;
    public String title;
    public String subtitle;
    public String content;

    public IntroItem() {
    }

    public IntroItem(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }
}
