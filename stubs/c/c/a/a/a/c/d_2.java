package c.c.a.a.a.c;

import android.view.View;

import c.c.a.a.a.a_2;

/** Stand-in for BaseRecyclerViewAdapterHelper 3.x's item-click listener, under the app's names. */
public interface d_2 {
    /** Called with the adapter, the tapped row's view and its position. */
    void a(a_2 adapter, View view, int position);
}
