package com.eldanix.grammar;

/**
 * One bookmark: its title and its idx, the learnenglish _id it points at, as text.
 */
public class RowItem {

    private final String title;
    private final String idx;

    public RowItem(String title, String idx) {
        this.title = title;
        this.idx = idx;
    }

    public String getTitle() {
        return title;
    }

    public String getIdx() {
        return idx;
    }
}
