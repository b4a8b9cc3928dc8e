/*
 * Finds the binding for an inflated view by building a class name from the layout's resource entry
 * name and calling that class's constructor by reflection. A view is accepted only when its tag is
 * a key in BindingLayoutMap.layoutNames and is also exactly "layout/" + name + "_0". getLayoutId
 * and convertBrIdToString read the two shared maps.
 */
package com.evmevex.mfgq;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.BindingLayoutMap;
import databinding.BindingVariableNames;

/**
 * Maps a data binding layout to its binding: layout {@code item_song_list}, whose root carries the
 * tag {@code layout/item_song_list_0}, is bound by {@code databinding.ItemSongListBindingImpl}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            // Every binding needs a root tag, so an untagged view fails here.
            throw new RuntimeException("view must have a tag");
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        // Both checks must pass: for item_song_list the tag must be "layout/item_song_list_0" and
        // it must also be a key in the map.
        if (!BindingLayoutMap.layoutNames.containsKey(tag) || !tag.equals("layout/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // The prefix is this class's package, so for item_song_list the parts "item", "song" and
        // "list" become com.evmevex.mfgq.databinding.ItemSongList.
        StringBuilder className = new StringBuilder(getClass().getPackage().getName()).append(".databinding.");
        for (String part : name.split("_")) {
            className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            // The class needs a public constructor taking (DataBindingComponent, View). Any
            // reflective failure is rethrown with the layout name.
            return (ViewDataBinding) Class.forName(className.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("No binding for " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Object id = tag == null ? null : BindingLayoutMap.layoutNames.get(tag);
        // A null tag or an unknown tag gives 0.
        return id == null ? 0 : (Integer) id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return (String) BindingVariableNames.variableNames.get(localId);
    }
}
