/*
 * Callback for a row tap: view is the tapped row, position is its adapter position.
 */
package my.fenritia.koleksidoa.util;

import android.view.View;

/**
 * Told which row of a list was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
