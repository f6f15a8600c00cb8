/*
 * Filled column by column through its setters, then read through its public fields. Several
 * setters store into a field with a different name, so trace a value by its field, not by its
 * setter.
 */
package model;

/**
 * One row of the surah table as the surah list shows it. The list reads suraName (the Bengali
 * name), nameMeaning (its Bengali meaning) and suraNumber; the toolbar search also matches
 * nameEnglish and suraNoBn.
 */
public final class SurahInfo {

    /**
     * id and suraNumber are separate fields, and nothing here keeps them equal.
     */
    public long id;
    public long suraNumber;
    public String suraNoBn;
    public long ayahCount;
    public String nameArabic;
    public String nameArabicPlain;
    public String suraName;
    public String nameEnglish;
    public String nameMeaning;
    public String meaningEnglish;
    public String preface;
    public String type;

    public void setId(long id) {
        this.id = id;
    }

    public void setSuraNo(long suraNo) {
        // Stores into suraNumber; there is no suraNo field.
        this.suraNumber = suraNo;
    }

    public void setSuraNoBn(String suraNoBn) {
        this.suraNoBn = suraNoBn;
    }

    public void setAyahCount(long ayahCount) {
        this.ayahCount = ayahCount;
    }

    public void setNameArabic(String nameArabic) {
        this.nameArabic = nameArabic;
    }

    public void setNameArabicPlain(String nameArabicPlain) {
        this.nameArabicPlain = nameArabicPlain;
    }

    public void setNameBengali(String nameBengali) {
        // The Bengali name goes into suraName, the field the list shows.
        this.suraName = nameBengali;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public void setMeaningBengali(String meaningBengali) {
        // The Bengali meaning goes into nameMeaning.
        this.nameMeaning = meaningBengali;
    }

    public void setMeaningEnglish(String meaningEnglish) {
        this.meaningEnglish = meaningEnglish;
    }

    public void setPreface(String preface) {
        this.preface = preface;
    }

    public void setType(String type) {
        this.type = type;
    }
}
