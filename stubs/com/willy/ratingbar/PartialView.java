package com.willy.ratingbar;

import android.content.Context;
import android.view.View;

/** Stand-in for the rating-bar library's star view: a plain View. */
public class PartialView extends View {
    public PartialView(Context context) {
        super(context);
    }
}
