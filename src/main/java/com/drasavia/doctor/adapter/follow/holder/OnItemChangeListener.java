/*
 * Callback a question row uses to request moving or deleting an item.
 */
package com.drasavia.doctor.adapter.follow.holder;

public interface OnItemChangeListener {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDelect(int position);
}
