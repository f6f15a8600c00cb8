/*
 * Plain holder with public fields only; each starts at its default (null, zero or false) until a
 * reader sets it.
 */
package model;

/**
 * One quarter row of a juz (a row of the juz table). lastReadPosition is the position of the
 * row's first ayah in the juz's ayah list, where the reader opens.
 */
public final class SurahItem {

    public String page;
    public int surahId;
    public int hizb;
    public String image;
    public String arabic;
    public boolean starred;
    public int lastReadPosition;
}
