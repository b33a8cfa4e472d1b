/*
 * Registers this module with Android data binding without supplying any generated bindings of its
 * own. Both lookup tables it consults are empty, so layout and binding requests fall through to
 * null results. Real bindings are resolved through the two dependency mappers returned by
 * collectDependencies. The only named binding id is 0.
 */
package com.selvoza.v3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Empty table, so get returns 0 for every layout id and both getDataBinder overloads always
	 * return null.
	 */
	public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// Capacity 2 matches the two mappers added, and the framework searches them for layouts
		// this mapper does not know.
		ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
		dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		dependencies.add(new zalroria.ikara.ikarasdk.DataBinderMapperImpl());
		return dependencies;
	}

	@Override
	public final String convertBrIdToString(int id) {
		// SparseArray.get returns null for any id without an entry, so only 0 maps to a name.
		return BrIdMap.brIdNames.get(id);
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// A positive entry marks a layout whose root view must carry a tag. Since the table is
		// empty, the check yields 0 and the method returns null.
		if (tagRequiredIds.get(layoutId) <= 0)
			return null;
		else if (view.getTag() == null)
			throw new RuntimeException("view must have a tag");
		else
			return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// A null or empty array returns null before views[0] is read.
		if (views != null && views.length != 0) {
			if (tagRequiredIds.get(layoutId) <= 0)
				return null;
			else if (views[0].getTag() == null)
				throw new RuntimeException("view must have a tag");
			else
				return null;
		} else
			return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		int defaultId = 0;
		if (tag == null)
			return defaultId;
		else {
			// With an empty map every tag misses, so the result is 0, the same value returned for
			// a null tag.
			Integer layoutId = LayoutIdMap.layoutIdsByName.get(tag);
			return layoutId != null
				? layoutId.intValue()
				: defaultId;
		}
	}
	public static final class BrIdMap {
		public static final SparseArray<String> brIdNames;

		static {
			SparseArray<String> names = new SparseArray<>(1);
			brIdNames = names;
			names.put(0, "_all");
		}
	}
	public static final class LayoutIdMap {
		public static final HashMap<String, Integer> layoutIdsByName;

		static {
			layoutIdsByName = new HashMap<>(0);
		}
	}
}
