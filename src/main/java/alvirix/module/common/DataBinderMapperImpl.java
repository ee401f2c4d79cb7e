/*
 * Supplies the data-binding mapper list for this module: a single-element list holding the base
 * adapters mapper, alongside an empty layout-id lookup table.
 */
package alvirix.module.common;

import android.util.SparseIntArray;

import androidx.databinding.d_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    /**
     * Built with capacity 0 and filled nowhere in the shown code, so every lookup in it finds no
     * entry.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<d_2> a() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<d_2> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
