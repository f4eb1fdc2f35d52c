/*
 * Stand-in for RecyclerView of Android's support library v7, which no reachable registry serves:
 * only the ViewHolder that MyRecyclerViewHolder extends.
 */
package android.support.v7.widget;

import android.view.View;

public class RecyclerView {

    public abstract static class ViewHolder {

        public ViewHolder(View itemView) {
        }
    }
}
