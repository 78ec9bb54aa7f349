/*
 * Hands each string to ArrayAdapter, which inflates custom_row per position; with no text-view id
 * given, that layout's root must be a TextView.
 */
package com.torbetix.stdia11;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Adapter of the lesson lists: one row per title of noidung, in the array's order, because the
 * click handlers pick pages by position.
 */
public class Custom extends ArrayAdapter<String> {
    public Custom(Context context, String[] noidung) {
        super(context, R.layout.custom_row, noidung);
    }
}
